/*
 * Starts the main screen under Robolectric, waits for the first poster grid to fill, prints the
 * tab labels and poster count, and saves a PNG of the whole window. The class's native graphics
 * mode is what makes drawing the window produce real pixels.
 */
package com.elnovo.irene_wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnovo.irene_wallpaper.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command (README): runs the app under Robolectric against the stub server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Posters arrive asynchronously, so the count is read only once it is positive. The null
        // check covers the time before the grid has an adapter.
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);

        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int id : new int[]{R.id.firstTabButton, R.id.secondTabButton, R.id.thirdTabButton, R.id.fourthTabButton}) {
            tabs.append(" [").append(((TextView) activity.findViewById(id)).getText()).append(']');
        }
        TabLayout innerTabs = activity.findViewById(R.id.tabLayout);
        for (int i = 0; i < innerTabs.getTabCount(); i++) {
            // Two inner tabs X and Y add "  Grid tabs: X, Y" after the four bracketed button
            // labels.
            tabs.append(i == 0 ? "  Grid tabs: " : ", ").append(innerTabs.getTabAt(i).getText());
        }
        System.out.println(tabs);
        System.out.println("Posters in the first grid: " + grid.getAdapter().getItemCount());

        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the laid-out window has a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start-screen.png");
    }
}
