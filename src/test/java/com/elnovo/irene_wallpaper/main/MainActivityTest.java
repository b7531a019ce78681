package com.elnovo.irene_wallpaper.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.elnovo.irene_wallpaper.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.common.core.databinding.ActivityMainBinding;

public class MainActivityTest extends AppTestBase {

    @Test
    public void eachTabButtonShowsItsPageAndOnlyItsCard() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding binding = activity.binding;
        View[] buttons = {binding.firstTabButton, binding.secondTabButton, binding.thirdTabButton, binding.fourthTabButton};
        View[] cards = {binding.firstTabCard, binding.secondTabCard, binding.thirdTabCard, binding.fourthTabCard};
        for (int tab : new int[]{2, 3, 1, 0}) {
            buttons[tab].performClick();
            idleUntil(() -> true);
            assertEquals(tab, binding.viewPager.getCurrentItem());
            for (int i = 0; i < cards.length; i++) {
                assertEquals(i == tab ? View.VISIBLE : View.GONE, cards[i].getVisibility());
            }
        }
    }
}
