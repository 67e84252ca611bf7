/*
 * Posts an offer notification with the default sound, a vibration pattern and auto-cancel.
 * showNotification asks isAppInForeground whether this process is foreground or visible and picks
 * where a tap leads: NewOffersActivity if so, SplashActivity otherwise. Both carry the offer text
 * in extras. Posting uses ID 1 on channel "id", so a newer offer replaces the one shown.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.selbeto.ebsEcommerce.Activities.NewOffersActivity;
import com.selbeto.ebsEcommerce.Activities.SplashActivity;
import com.selbeto.ebsEcommerce.R;

import java.util.List;

public class NotificationHelper {

    private Context context;
    private String currentActivity;
    private Uri soundUri;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Takes the top activity of the first task from getRunningTasks(1), keeps its class name in
     * currentActivity and logs it. An empty task list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private String getCurrentActivityName() {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = mActivityManager.getRunningTasks(1);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        currentActivity = componentInfo.getClassName();
        Log.i("CURRENT Activity ", currentActivity);
        return currentActivity;
    }

    public void showNotification(String title, String offer) {
        soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        boolean isAppInForeground = isAppInForeground();

        Log.i("CheckAppNot", "" + isAppInForeground);
        Intent navigationIntent = null;
        if (isAppInForeground) {
            Log.i("openActivity","" + getCurrentActivityName());
            // With CLEAR_TOP and SINGLE_TOP, an existing NewOffersActivity in the task is reused
            // and the activities above it are finished. It then gets this intent through
            // onNewIntent instead of being recreated.
            navigationIntent = new Intent(context, NewOffersActivity.class);
            navigationIntent.setAction(Intent.ACTION_MAIN);
            navigationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            navigationIntent.putExtra("screen_offer", offer);
            navigationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            // From the background, the app is entered through SplashActivity, with the offer under
            // two keys.
            navigationIntent = new Intent(context, SplashActivity.class);
            navigationIntent.putExtra("screen_offer", offer);
            navigationIntent.putExtra("SplashActivity_offer", offer);
        }
        navigationIntent.putExtra("fcm_notification", offer);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every post reuse one pending intent and
        // replace its extras with the latest offer. Apps targeting Android 12 or later must set a
        // mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "id");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_logo);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setSound(soundUri);
        notificationBuilder.setAutoCancel(true);
        // Alternates off and on times in milliseconds, starting with a 100 ms wait before the
        // first buzz.
        notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        notificationBuilder.setContentText(offer);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // From Android 8 a notification shows only on a channel that was created
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationManager.createNotificationChannel(new NotificationChannel("id", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    /**
     * Reads this process's importance through getMyMemoryState. FOREGROUND and VISIBLE both count
     * as foreground, and any lower importance counts as background.
     */
    public boolean isAppInForeground() {
        RunningAppProcessInfo appProcessInfo = new RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        if (appProcessInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || appProcessInfo.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
            return true;
        }
        return false;
    }


}
