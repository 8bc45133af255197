/*
 * Turns an FCM RemoteMessage into a shown notification. The title and text come from the data
 * payload's title and text keys, then from the notification payload, then fall back to the app
 * name and empty text. Tapping the notification opens the activity that TargetActivity picks for
 * the payload's target, with the target passed as an extra. Each notification and each
 * PendingIntent gets a random id.
 */
package com.talrafen.estore.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.talrafen.estore.R;

import java.util.Map;
import java.util.Random;

class NotificationHelper {

    private static final String CHANNEL_ID = "mopush";

    void sendNotification(RemoteMessage remoteMessage, Context context) {
        // A message with no data map is dropped without a notification.
        if (remoteMessage != null && remoteMessage.getData() != null) {
            Notification notification = buildNotification(remoteMessage, context);
            sendNotification(notification, context);
        }
    }

    private void sendNotification(Notification notification, Context context) {
        NotificationManager notificationManager
                = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification shows only on a channel; creating an existing one is a no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With a random id, a new notification usually sits beside earlier ones; if an id repeats,
        // it replaces that notification.
        notificationManager.notify(new Random().nextInt(), notification);
    }

    private Notification buildNotification(RemoteMessage remoteMessage, Context context) {
        Map<String, String> data = remoteMessage.getData();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // createContentIntent calls MoPush.getInstance, so MoPush must be initialised before any
        // message is handled.
        builder.setContentIntent(createContentIntent(remoteMessage.getData(), context))
                .setSmallIcon(R.drawable.ic_launcher)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);

        String title = "";
        String text = "";

        if (data != null && !data.isEmpty()) {
            title = data.get(GlobalConstants.TITLE);
            text = data.get(GlobalConstants.TEXT);
        }

        // fall back to the notification payload when the data payload has no usable text
        if (title == null || text == null || title.isEmpty() && text.isEmpty()) {
            if (remoteMessage.getNotification() != null) {
                title = remoteMessage.getNotification().getTitle();
                text = remoteMessage.getNotification().getBody();
            }
        }


        // A null or empty title becomes the app name, and a null text becomes "", so the builder
        // never gets null.
        title = (title != null && !title.isEmpty()) ? title : context.getString(R.string.app_name);
        text = text != null ? text : "";

        builder.setContentTitle(title);
        builder.setContentText(text);

        title = (title != null && !title.isEmpty()) ? title : context.getString(R.string.app_name);
        builder.setTicker(title);

        Notification notification = builder.build();

        // Adds the system default vibration and sound on top of the builder's defaults.
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;

        return notification;
    }

    private PendingIntent createContentIntent(Map<String, String> data, Context context) {
        PendingIntent pendingIntent = null;

        // A missing target gives null, which TargetActivity resolves to the default "main"
        // activity.
        String target = data.get(GlobalConstants.KEY_REMOTE_DATA_TARGET);
        Intent targetIntent = new Intent(context,
                MoPush.getInstance().getTargetActivity().getActivityClass(target));
        targetIntent.putExtra(GlobalConstants.PUSH_TARGET_KEY,target);

        // A random request code with FLAG_CANCEL_CURRENT gives each notification its own
        // PendingIntent and extras, instead of reusing a matching earlier one.
        pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(), targetIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        return pendingIntent;
    }

}
