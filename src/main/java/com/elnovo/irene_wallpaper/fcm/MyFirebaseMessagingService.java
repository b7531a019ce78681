/*
 * Receives Firebase Cloud Messaging pushes and turns each into a system notification that opens
 * MainActivity when tapped. onMessageReceived takes a title and text from the data map and from
 * the notification payload, and hands each pair to showNotification. showNotification builds the
 * custom layout through buildNotificationView, registers the channel on Android O and later, and
 * posts the result. Every post uses notification id 0, so a new message replaces the one already
 * on screen instead of stacking.
 */
package com.elnovo.irene_wallpaper.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.main.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Fills the custom notification layout with the given title, the body and the launcher icon,
     * for use as the content view on API 16 and later.
     */
    private RemoteViews buildNotificationView(String remoteMessageTitle, String remoteMessageBody) {
        final RemoteViews notificationView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification);

        notificationView.setTextViewText(R.id.noti_title, remoteMessageTitle);
        notificationView.setTextViewText(R.id.noti_message, remoteMessageBody);
        notificationView.setImageViewResource(R.id.noti_icon, R.mipmap.ic_launcher);

        return notificationView;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            // The data keys are "title" and "message"; a missing key gives null, which is passed
            // on unchanged.
            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("message");

            showNotification(title, message);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // A message that has both a data map and a notification payload posts twice, and
            // because both posts use id 0 the second replaces the first.
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }


    public void showNotification(String title, String body) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uses request code 0 and FLAG_ONE_SHOT, so the intent can fire once. CLEAR_TOP brings an
        // existing MainActivity forward and drops any activities above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        //채널 id로 정하고 싶은 문자열 아무거나 입력
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "채널 id로 정하고 싶은 문자열 아무거나 입력")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);


        // API 16 and later get the custom RemoteViews layout; older versions fall back to the
        // standard title and text fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notificationBuilder.setContent(buildNotificationView(title, body));
        } else {
            notificationBuilder.setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. The id here must equal the one given to the builder,
        // or the notification targets a channel that was never created. Creating an existing
        // channel again on each message does not reset the importance the user chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("채널 id로 정하고 싶은 문자열 아무거나 입력", "web_app", NotificationManager.IMPORTANCE_HIGH);

            channel.setSound(defaultSoundUri, null);


            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means only one notification from this service is visible at a time.
        notificationManager.notify(0, notificationBuilder.build());
    }

}
