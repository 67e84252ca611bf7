/*
 * Compares the installed app version with the version scraped from the store's web page, and tells
 * the user when a newer one exists. The constructor reads the installed versionName.
 * doInBackground fetches the page off the main thread and returns the version text, or null on any
 * failure. onPostExecute then compares the two on the UI thread and shows an update dialog or,
 * when asked, a no-update toast. A null or empty online version shows nothing.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

public class VersionChecker extends AsyncTask<Void, String, String>
{

    Context context;
    /**
     * Being static, this value is shared by all instances and overwritten by each construction. It
     * stays unchanged when the package lookup fails.
     */
    static String currentVersion;
    boolean showNoUpdateMessage;
    public  VersionChecker(Context context, boolean showNoUpdateMessage)
    {
        try {




        this.context = context;
        this.showNoUpdateMessage = showNoUpdateMessage;
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;

            info = manager.getPackageInfo(this.context.getPackageName(), 0);

        currentVersion = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(Void... voids)
    {
        String newVersion = null;
        try {


        // The URL is built from ApiConfig.storeUrl when it is set, with the Play details address
        // as the fallback, followed by the package name and hl=en.
        String url = (ApiConfig.storeUrl != null ? ApiConfig.storeUrl : "https://play.google.com/store/apps/details") + "?id=" + context.getPackageName() + "&hl=en";
        org.jsoup.Connection connnection = org.jsoup.Jsoup.connect(url);
        // The timeout is given in milliseconds, so a slow page is abandoned after 30 seconds.
        connnection.timeout(30000);
        connnection.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
        connnection.referrer("http://www.google.com");
        // the eighth detail cell of the store page holds the published version
        newVersion = connnection.get().select(".hAyfc .htlgb").get(7).ownText();
        } catch (Exception e) {
            // Any failure, including a page with fewer than eight matching cells, which makes
            // get(7) throw, returns null and suppresses every message.
            return newVersion;
        }

        return newVersion;
    }

    @Override
    protected void onPostExecute(String onlineVersion)
    {
        super.onPostExecute(onlineVersion);
        if (onlineVersion != null && !onlineVersion.isEmpty())
        {
            if (isNewer(currentVersion, onlineVersion))
            {
                MessageUtils.buildAlertDialog(context, "تحديث متاح", "هناك تحديث جديد متوفر على سوق بلاي يرجى تحديث النسخة لعمل التطبيق بشكل صحيح", "لاحقا", "تحديث الان").show();
            }
            else if (this.showNoUpdateMessage)
            {
                MessageUtils.showToast(context, "لا يوجد تحديث حاليا");
            }
        }
    }

    /**
     * Whether the online version is higher, compared number by number ("2.10" after "2.9", "2.1.1"
     * after "2.1"); a missing number, or an unknown installed version, counts as 0.
     */
    private static boolean isNewer(String installed, String online)
    {
        String[] current = installed == null ? new String[0] : installed.split("\\.");
        String[] published = online.split("\\.");
        for (int i = 0; i < Math.max(current.length, published.length); i++)
        {
            long a = part(current, i), b = part(published, i);
            if (a != b)
            {
                // The first differing number decides the result: for installed "2.3" and online
                // "2.10", 3 < 10 gives true. Equal versions fall through and return false.
                return a < b;
            }
        }
        return false;
    }

    private static long part(String[] parts, int i)
    {
        // Non-digits are stripped before parsing, so "0b" counts as 0 and installed "3.0b" against
        // online "3.0" is not newer.
        String digits = i < parts.length ? parts[i].replaceAll("[^0-9]", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
