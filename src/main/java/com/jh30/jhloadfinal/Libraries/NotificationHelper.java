/*
 * Builds a notification and posts it, and tapping it launches the given Intent as an activity.
 * Only title and message reach the notification's text. On Android 8.0 (API 26) and later, a
 * high-importance channel with lights and vibration is registered and assigned before posting. The
 * notification ID is always 0, so each call replaces the notification posted before it.
 */
package com.jh30.jhloadfinal.Libraries;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.jh30.jhloadfinal.R;

public class NotificationHelper {


    /**
     * Supplies the PendingIntent, the builder and the NotificationManager service.
     */
    private Context mContext;
    /**
     * Fetched again from the system on every createNotification call.
     */
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Must equal the ID given to the channel and to setChannelId, or the post on API 26+ has no
     * matching channel.
     */
    private static String NOTIFICATION_CHANNEL_ID = "10001";


    public NotificationHelper(Context context) {
        mContext = context;
    }


    /**
     * Create and push the notification
     */
    public void createNotification(String title, String message, String sumText, String summary, String text, Intent intent) {

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and refreshes
        // its extras from the new Intent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setSmallIcon(R.drawable.ic_stat_name);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(message);
        mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        // Tapping the notification also dismisses it.
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);


        /*
         * On API level 26 or higher, create the notification channel.
         */

        int importance = NotificationManager.IMPORTANCE_HIGH;

        // NotificationChannel exists only from API 26, so the check keeps those calls off older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel mNotificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            mNotificationChannel.enableLights(true);
            mNotificationChannel.setLightColor(Color.RED);
            mNotificationChannel.enableVibration(true);
            // The first value is the delay before vibrating, then the values alternate between on
            // and off durations in milliseconds.
            mNotificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            // Calling this again with the same ID does not reset most settings of a channel that
            // already exists.
            mNotificationManager.createNotificationChannel(mNotificationChannel);
        }
        mNotificationManager.notify(0 /* Notification ID */, mBuilder.build());
    }
}
