/*
 * Fires the interstitial ad's listener callbacks by hand, then checks the game's ready flag and
 * its show and loadAd calls, which are counted from log lines under the InterstitialAd tag.
 */
package jp.co.landeto.story.henbokareshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class InterstitialTest extends AppTest {
    /**
     * Counts log entries under the InterstitialAd tag whose message equals the given text exactly.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void loadsShowsWhenReadyAndReloadsAfterClose() {
        HenboKareshi.loadAdmobInterstatial("unit-1");
        InterstitialAd ad = HenboKareshi.mAdMobInterStatialView;
        assertFalse(HenboKareshi.m_isReadyAdMobInterStatial);
        HenboKareshi.showAdmobInterstatial();
        // Before onAdLoaded the ready flag is false, so the show request must not reach the ad.
        assertEquals(0, logged("show: unit-1"));

        ad.getAdListener().onAdLoaded();
        assertTrue(HenboKareshi.m_isReadyAdMobInterStatial);
        HenboKareshi.showAdmobInterstatial();
        assertEquals(1, logged("show: unit-1"));

        ad.getAdListener().onAdClosed();
        assertFalse(HenboKareshi.m_isReadyAdMobInterStatial);
        assertSame(ad, HenboKareshi.mAdMobInterStatialView);
        // There are two loads: the first from loadAdmobInterstatial and the second from closing,
        // both on the same ad object.
        assertEquals(2, logged("loadAd: unit-1"));
    }

    @Test
    public void failedLoadIsRetriedTenSecondsLater() throws Exception {
        HenboKareshi.loadAdmobInterstatial("unit-2");
        long failedAt = System.currentTimeMillis();
        HenboKareshi.mAdMobInterStatialView.getAdListener().onAdFailedToLoad(3);
        idleUntil(() -> logged("loadAd: unit-2") == 2);
        assertEquals(2, logged("loadAd: unit-2"));
        // The retry must come at least ten seconds of wall-clock time after the failure.
        assertTrue(System.currentTimeMillis() - failedAt >= 10 * 1000);
    }
}
