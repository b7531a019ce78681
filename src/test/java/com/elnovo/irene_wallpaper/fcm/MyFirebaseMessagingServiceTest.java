/*
 * Delivers one message to the messaging service and reads back the title and text of the
 * notification it posts. It does this once for a data payload and once for a notification payload.
 */
package com.elnovo.irene_wallpaper.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elnovo.irene_wallpaper.AppTestBase;
import com.elnovo.irene_wallpaper.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyFirebaseMessagingServiceTest extends AppTestBase {

    /**
     * Sends one message to a freshly set-up service and returns the texts of the notification's
     * title and message views. It expects the notification under id 0 with no tag, and inflates
     * its custom RemoteViews to read them.
     */
    private static String[] postedTitleAndBody(Bundle message) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        View view = notification.contentView.apply(service, null);
        return new String[]{((TextView) view.findViewById(R.id.noti_title)).getText().toString(),
                ((TextView) view.findViewById(R.id.noti_message)).getText().toString()};
    }

    @Test
    public void aDataPayloadPostsItsTitleAndMessage() {
        Bundle data = new Bundle();
        data.putString("title", "New wallpapers");
        data.putString("message", "Ten more today");
        assertEquals("New wallpapers|Ten more today", String.join("|", postedTitleAndBody(data)));
    }

    @Test
    public void aNotificationPayloadPostsItsTitleAndBody() {
        Bundle notification = new Bundle();
        // A gcm.n.e value of 1 makes RemoteMessage treat the bundle as a notification message,
        // whose title and body come from the gcm.n.title and gcm.n.body keys.
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.title", "Weekly pick");
        notification.putString("gcm.n.body", "See this week's wallpaper");
        assertEquals("Weekly pick|See this week's wallpaper", String.join("|", postedTitleAndBody(notification)));
    }
}
