/*
 * Application subclass that installs multidex when its base context attaches, then on creation
 * registers a font, enables vector resources and forces an Arabic locale. It also offers a static
 * device identifier: the Wi-Fi MAC address and the Android ID are read, hashed together with
 * SHA-256, and the digest is turned into a name-based UUID string, so the same inputs always yield
 * the same identifier.
 */
package com.selbeto.ebsEcommerce.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;

import com.selbeto.ebsEcommerce.Extra.FontHelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

public class AppController extends Application {

    //region Device identifier
    private static String bytesToUuid(byte[] sha256) {
        // nameUUIDFromBytes hashes the 32-byte digest again with MD5 and formats it as a version 3
        // UUID string.
        return UUID.nameUUIDFromBytes(sha256).toString().toLowerCase() ;
    }

    private static String buildDeviceId(Context context) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return bytesToUuid(sha256(readMacAddress(context), readAndroidId(context))) ;
    }

    private static String readMacAddress(Context context)
    {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE) ;
        // The address comes from the current Wi-Fi connection info; a null address is replaced by
        // a constant so hashing still runs.
        String address = manager.getConnectionInfo().getMacAddress() ;
        if (address == null)
            address = "000000000000" ;
        return address ;
    }

    private static String readAndroidId(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) ;
        if (androidID == null)
            androidID = "0000000000000000" ;
        return androidID ;
    }

    public static String getDeviceId(Context context) {
        try {
            return buildDeviceId(context) ;
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException exception) {
            // The checked digest and encoding exceptions are wrapped so callers need not declare
            // them.
            throw new IllegalStateException("Could not determine device identifier", exception) ;
        }
    }

    private static byte[] sha256(String macAddress, String androidID)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256") ;
        md.reset() ;
        // MAC bytes are fed before Android ID bytes; swapping the order would change every
        // identifier.
        md.update(macAddress.getBytes("UTF-8")) ;
        md.update(androidID.getBytes("UTF-8")) ;
        return md.digest() ;
    }
    //endregion

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FontHelper.setFont(getApplicationContext(), "SERIF", "fonts/NeoSansArabic.ttf");
        try {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        } catch (Exception ignored) {
        }

        Locale locale = new Locale("ar");
        Locale.setDefault(locale);

        Configuration configuration = getBaseContext().getResources().getConfiguration();
        configuration.setLocale(locale);

        // The locale is set both as the JVM default and on the base context's resource
        // configuration, so formatting and resource lookup follow Arabic.
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }


}
