/*
 * Checks the about tab end to end in Robolectric. It opens the fourth tab of MainActivity, waits
 * for the tab's view, reads the version label and taps each row, checking the intent each tap
 * started. Started intents are read back in order through the shadow activity, and each read
 * consumes one, so every tap must start exactly one intent. The last step makes Robolectric refuse
 * intents nothing can handle and checks that the feedback row answers with a toast.
 */
package app.about;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elnovo.irene_wallpaper.AppTestBase;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AboutFragmentTest extends AppTestBase {

    @Test
    public void showsTheVersionAndEachRowStartsItsIntent() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fourthTabButton).performClick();
        // The pager builds the about page after the click, not during it, so the test idles the
        // main looper until the version label can be found.
        idleUntil(() -> activity.findViewById(R.id.settings_app_version) != null);

        assertEquals("v1.0", ((TextView) activity.findViewById(R.id.settings_app_version)).getText().toString());

        activity.findViewById(R.id.settings_more_app).performClick();
        Intent developer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", developer.getDataString());

        activity.findViewById(R.id.settings_review).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.elnovo.irene_wallpaper", review.getDataString());

        activity.findViewById(R.id.settings_share).performClick();
        // Share goes through a chooser, so the actual send intent is the one wrapped in the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.elnovo.irene_wallpaper",
                share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.settings_suggestion).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"developer@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("com.elnovo.irene_wallpaper", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("text/plain", mail.getType());

        // With no mail app to take it, the tap tells so instead of crashing.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Nothing in the test environment handles the mail intent, so startActivity throws
        // ActivityNotFoundException, and the app must catch it to show the toast.
        activity.findViewById(R.id.settings_suggestion).performClick();
        assertEquals("No app can send the feedback mail.", ShadowToast.getTextOfLatestToast());
    }
}
