/*
 * Checks that the Amoad icon shows on demand. It also checks that one timer tick, run directly
 * instead of waiting the 30 s period, reloads the icon URL only while the container is visible.
 */
package jp.co.landeto.story.henbokareshi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

public class AmoadTest extends AppTest {
    @Test
    public void timerReloadsTheIconOnlyWhileItShows() {
        HenboKareshi.showAmoad(true);
        WebView icon = HenboKareshi.amoadWebView;
        assertEquals(View.VISIBLE, HenboKareshi.mAmoadViewRoot.getVisibility());
        assertEquals(icon, HenboKareshi.mAmoadViewRoot.getChildAt(0));
        String url = string(R.string.amoad_icon_url);
        assertEquals(url, shadowOf(icon).getLastLoadedUrl());

        // One tick of the timer that HenboKareshi schedules.
        icon.loadUrl("about:blank");
        // A tick while the icon is visible resets the counter, here from 5 to 0.
        HenboKareshi.amoad_load_wait_counter = 5;
        new AmoadReloadTimerTask().run();
        idle();
        assertEquals(url, shadowOf(icon).getLastLoadedUrl());
        assertEquals(0, HenboKareshi.amoad_load_wait_counter);

        HenboKareshi.showAmoad(false);
        assertEquals(View.GONE, HenboKareshi.mAmoadViewRoot.getVisibility());
        icon.loadUrl("about:blank");
        // A tick while the icon is hidden leaves the blank page loaded and only raises the counter
        // from 0 to 1.
        new AmoadReloadTimerTask().run();
        idle();
        assertEquals("about:blank", shadowOf(icon).getLastLoadedUrl());
        assertEquals(1, HenboKareshi.amoad_load_wait_counter);
    }
}
