/*
 * Builds, but does not post, the daily-limit notification. On API 26 and up it first makes sure
 * the high-importance channel exists. It then cancels anything already shown under the fixed
 * daily-limit id and wires a tap to relaunch the splash screen in a fresh task. Posting is left to
 * the caller, and because the old notification is cancelled here, calling this before each post
 * clears the previous one first.
 */
package com.mivavik.ldc.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.mivavik.ldc.R;
import com.mivavik.ldc.ui.splash.SplashActivity;

public class NotificationUtils {
    private static final int NOTIFICATION_ID_DAILY_LIMTI = 84092503;

    public static Notification getDailyLimitNotification(Context context, String title, String description) {
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created only when missing, so changing its name or importance here has no
        // effect on devices where it already exists. The same id string must match the builder's
        // channel id below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nManager.getNotificationChannel("NEW UPDATES CHANNEL") == null) {
            NotificationChannel chan = new NotificationChannel("NEW UPDATES CHANNEL", "Northwind New Offer", NotificationManager.IMPORTANCE_HIGH);
            chan.enableVibration(false);
            nManager.createNotificationChannel(chan);
        }

        // Removes any notification this app posted under the daily-limit id, even though the one
        // built here is not posted yet.
        nManager.cancel(NOTIFICATION_ID_DAILY_LIMTI);

        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction("ACTION.Update");
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK wipes the existing
        // task so the splash screen becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent and
        // refresh its intent rather than creating new ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "NEW UPDATES CHANNEL");
        // With OnlyAlertOnce false, reposting under the same id alerts again. BigTextStyle lets a
        // long description expand beyond one line.
        builder.setContentTitle(title)
                .setContentText(description)
                .setSmallIcon(R.drawable.app_icon)
                .setCategory("msg")
                .setOnlyAlertOnce(false)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(description))
                .setContentIntent(pendingIntent);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        return builder.build();
    }


}
