/*
 * Tests that drive the custom event with a listener that records each callback as a string in
 * calls, then compare the whole sequence. The i-mobile SDK used here offers setAdReady and
 * getImobileSdkAdListener, so a test can mark a spot ready and fire its close callback.
 */
package jp.co.landeto.admob.custom;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.landeto.story.henbokareshi.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdmobCustomEventTest extends AppTest {
    private final List<String> calls = new ArrayList<String>();

    /** AdMob's side, played by the test. */
    private final CustomEventInterstitialListener admob = new CustomEventInterstitialListener() {
        public void onAdLoaded() { calls.add("loaded"); }
        public void onAdFailedToLoad(int errorCode) { calls.add("failed " + errorCode); }
        public void onAdOpened() { calls.add("opened"); }
        // The closed entry includes the first Module log line, so the assertion checks that the
        // i-mobile close was logged before AdMob heard of it.
        public void onAdClosed() { calls.add("closed after " + ShadowLog.getLogsForTag("Module").get(0).msg); }
    };

    @Test
    public void showsTheSpotsAdAndReportsItsCloseToImobileThenAdmob() {
        ImobileSdkAd.setAdReady("spot-1", true);
        AdmobCustomEvent event = new AdmobCustomEvent();
        event.requestInterstitialAd(app, admob, "spot-1", null, null);
        event.showInterstitial();
        ImobileSdkAd.getImobileSdkAdListener("spot-1").onAdCloseCompleted();
        // Drains the main looper so UI-thread work from the close callback has run before the
        // check.
        idle();
        assertEquals(Arrays.asList("loaded", "opened", "closed after onAdCloseCompleted: spot-1"), calls);
        // Marks the spot not ready again so the state does not carry into other tests.
        ImobileSdkAd.setAdReady("spot-1", false);
    }

    @Test
    public void spotWithoutAnAdFailsToLoad() {
        new AdmobCustomEvent().requestInterstitialAd(app, admob, "spot-2", null, null);
        // spot-2 was never marked ready, so the request reports AdRequest.ERROR_CODE_NO_FILL,
        // which is 3.
        assertEquals(Arrays.asList("failed 3"), calls);
    }
}
