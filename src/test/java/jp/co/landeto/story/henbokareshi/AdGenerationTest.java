/*
 * End-to-end tests of the AdGeneration entry points of HenboKareshi. Each test inits and shows ads
 * by location and tag, and takes the ADG view placed inside the root's adg_container child. It
 * then fires that view's ad listener by hand and checks the resulting views and ADG log lines.
 * Logs are cleared before each phase, so the counts cover only that phase.
 */
package jp.co.landeto.story.henbokareshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts.ADGErrorCode;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdGenerationTest extends AppTest {
    /**
     * Returns the first child of the view tagged adg_container inside the root. It throws if
     * nothing was shown there.
     */
    private static ADG shownAdg(ViewGroup root) {
        return (ADG) ((ViewGroup) root.findViewWithTag("adg_container")).getChildAt(0);
    }

    /**
     * Counts ADG-tagged log lines whose message matches exactly.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag("ADG").stream().filter(log -> log.msg.equals(message)).count();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void rectangleShowsAFacebookNativeAdAndFollowsTheLifecycle() {
        HenboKareshi.initAdgRectangle("rect", 1);
        // Init alone leaves the rectangle hidden, and only showAdg makes it visible.
        assertEquals(View.GONE, HenboKareshi.mAdgRectangleRoot.getVisibility());
        HenboKareshi.showAdg(true, "rect", 1);
        assertEquals(View.VISIBLE, HenboKareshi.mAdgRectangleRoot.getVisibility());
        ADG adg = shownAdg(HenboKareshi.mAdgRectangleRoot);

        // The 28-character title is cut to its first 14 characters plus an ellipsis. The body is
        // exactly 30 characters, keeps all of them and still gets an ellipsis. The null social
        // context shows as empty.
        adg.getAdListener().onReceiveAd(new NativeAd(new NativeAd.Image(1200, 628), new NativeAd.Image(64, 64),
                "A title longer than fourteen", "A body of exactly thirty chars", null, "Install"));
        assertEquals("A title longer...", text(adg, R.id.native_title));
        assertEquals("A body of exactly thirty chars...", text(adg, R.id.native_ad_body));
        assertEquals("", text(adg, R.id.native_social_context));
        assertEquals("Install", text(adg, R.id.native_action_btn));
        assertEquals(View.VISIBLE, adg.findViewById(R.id.native_action_btn).getVisibility());

        // Cleared so the counts below cover one pause and one resume only.
        ShadowLog.clear();
        app.onPause();
        app.onResume();
        // Pause logs a pause line and resume logs a start line, once each for the rectangle
        // location.
        assertEquals(1, logged("pause: rect"));
        assertEquals(1, logged("start: rect"));
    }

    @Test
    public void bannerIgnoresASecondShowAndCapsItsMediaAtAThirdOfTheScreen() {
        HenboKareshi.initAdgBannerHeader("head", 2);
        HenboKareshi.initAdgBannerFooter("foot", 3);
        HenboKareshi.showAdg(true, "head", 2);
        ADG adg = shownAdg(HenboKareshi.mAdgHeaderRoot);
        ShadowLog.clear();
        // A second show of the visible header logs no start and keeps the same ADG instance.
        HenboKareshi.showAdg(true, "head", 2);
        assertEquals(0, logged("start: head"));
        assertEquals(adg, shownAdg(HenboKareshi.mAdgHeaderRoot));
        // The footer was inited but never shown, so it stays GONE.
        assertEquals(View.GONE, HenboKareshi.mAdgFooterRoot.getVisibility());

        // A 100-wide, 1000-high image scaled to the screen width would be ten times taller. The
        // media height is capped at a third of the screen height instead, using integer division.
        adg.getAdListener().onReceiveAd(new NativeAd(new NativeAd.Image(100, 1000), null, "", "", "", ""));
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        View media = adg.findViewById(R.id.native_ad_media);
        assertEquals(metrics.widthPixels, media.getLayoutParams().width);
        assertEquals(metrics.heightPixels / 3, media.getLayoutParams().height);
    }

    @Test
    public void oneLocationMovesToTheTagShownLast() {
        HenboKareshi.initAdgBannerHeader("both", 1);
        HenboKareshi.initAdgBannerFooter("both", 2);
        HenboKareshi.showAdg(true, "both", 1);
        // The same location was inited under header tag 1 and footer tag 2. Showing tag 2 last
        // moves the ad into the footer, which becomes visible with an ADG inside.
        HenboKareshi.showAdg(true, "both", 2);
        assertEquals(View.VISIBLE, HenboKareshi.mAdgFooterRoot.getVisibility());
        assertNotNull(shownAdg(HenboKareshi.mAdgFooterRoot));
    }

    @Test
    public void failureIsRetriedUnlessOfflineOrOverTheLimit() {
        HenboKareshi.initAdgBannerFooter("foot", 1);
        HenboKareshi.showAdg(true, "foot", 1);
        ADG adg = shownAdg(HenboKareshi.mAdgFooterRoot);
        ShadowLog.clear();
        // NEED_CONNECTION and EXCEED_LIMIT are not retried, so no start is logged. NO_AD then
        // causes exactly one new start.
        adg.getAdListener().onFailedToReceiveAd(ADGErrorCode.NEED_CONNECTION);
        adg.getAdListener().onFailedToReceiveAd(ADGErrorCode.EXCEED_LIMIT);
        assertEquals(0, logged("start: foot"));
        adg.getAdListener().onFailedToReceiveAd(ADGErrorCode.NO_AD);
        assertEquals(1, logged("start: foot"));
    }
}
