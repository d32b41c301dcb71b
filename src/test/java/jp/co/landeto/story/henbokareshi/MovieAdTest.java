/*
 * Checks how the movie-ad layer picks a provider, reports its state and tells the game when a
 * movie ends. Provider readiness is set through the SDK classes' static test setters, and their
 * listener callbacks are fired by hand. noFill marks the zones unready again after each test so
 * that no setting carries over. assertFinished reads the three static fields the game polls:
 * finished, shown and request code.
 */
package jp.co.landeto.story.henbokareshi;

import static jp.co.landeto.ad.BaseHelper.AD_MOVIE_INIT_ADFURIKUN;
import static jp.co.landeto.ad.BaseHelper.AD_MOVIE_INIT_DIRECT;
import static jp.co.landeto.ad.BaseHelper.MOVIE_STATE_NOW_LOADING;
import static jp.co.landeto.ad.BaseHelper.MOVIE_STATE_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;

import java.util.ArrayList;

import jp.co.landeto.ad.BaseHelper;
import jp.gmotech.smaad.video.ad.SmaAdVideo;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MovieAdTest extends AppTest {
    /**
     * These are the two request codes passed to showMovieAd; each finish must carry back the one
     * that was shown.
     */
    private static final int TICKET = BaseHelper.AD_MOVIE_REQ_CODE_TICKET_PIECE;
    private static final int SIDESTORY = BaseHelper.AD_MOVIE_REQ_CODE_SIDESTORY_PIECE;
    /**
     * An AdColony ad whose shown() is true; a plain AdColonyAd is used where the movie counts as
     * not shown.
     */
    private static final AdColonyAd WATCHED = new AdColonyAd() {
        @Override
        public boolean shown() {
            return true;
        }
    };

    @After
    public void noFill() {
        AdColony.setZoneAvailable(string(R.string.adcolony_zone_id_ticket_piece), false);
        SmaAdVideo.setCanPlayVideo(string(R.string.smaad_zone_id), false);
        AdfurikunMovieReward.setPrepared(string(R.string.adfurikun_app_id), false);
    }

    private static void assertFinished(boolean shown, int reqCode) {
        assertTrue(HenboKareshi.m_isMovieAdFinished);
        assertEquals(shown, HenboKareshi.m_isMovieAdShown);
        assertEquals(reqCode, HenboKareshi.m_movieAdReqCode);
    }

    @Test
    public void directAdIsShownByTheFirstReadyProviderAndItsFinishReachesTheGame() {
        HenboKareshi.initMovieAd(AD_MOVIE_INIT_DIRECT);
        assertEquals(MOVIE_STATE_NOW_LOADING, HenboKareshi.getMovieAdState(TICKET));
        String zone = string(R.string.adcolony_zone_id_ticket_piece);
        AdColony.setZoneAvailable(zone, true);
        SmaAdVideo.setCanPlayVideo(string(R.string.smaad_zone_id), true);
        // Both AdColony and SmaAD are ready here, and the log checks below show that AdColony is
        // the one that plays.
        assertEquals(MOVIE_STATE_OK, HenboKareshi.getMovieAdState(TICKET));

        HenboKareshi.showMovieAd(TICKET);
        assertTrue(ShadowLog.getLogsForTag("AdColony").stream().anyMatch(log -> log.msg.equals("show: " + zone)));
        assertTrue(ShadowLog.getLogsForTag("SmaAD").stream().noneMatch(log -> log.msg.startsWith("playVideo")));
        HenboKareshi.mAdColonyHelper.m_AdColonyAdListener.onAdColonyAdAttemptFinished(WATCHED);
        idle();
        assertFinished(true, TICKET);
    }

    @Test
    public void withNoAdTheGameHearsAtOnce() {
        HenboKareshi.initMovieAd(AD_MOVIE_INIT_DIRECT);
        HenboKareshi.showMovieAd(SIDESTORY);
        // With no provider ready, showMovieAd reports a finish with shown false at once, since no
        // idle call comes before the check.
        assertFinished(false, SIDESTORY);
        assertEquals("", BaseHelper.getZoneIdByReqCode(new ArrayList<String>(), SIDESTORY));
    }

    @Test
    public void adColonyStateFollowsAvailabilityAndItsFinishCarriesTheShownRequest() {
        HenboKareshi.initMovieAd(AD_MOVIE_INIT_DIRECT);
        String zone = string(R.string.adcolony_zone_id_sidestory_piece);
        AdColony.setZoneAvailable(zone, true);
        // getState gives 0 while the zone is available and 1 once it is not.
        assertEquals(0, HenboKareshi.mAdColonyHelper.getState(zone));
        HenboKareshi.showMovieAd(SIDESTORY);
        AdColony.setZoneAvailable(zone, false);
        assertEquals(1, HenboKareshi.mAdColonyHelper.getState(zone));
        HenboKareshi.mAdColonyHelper.m_AdColonyAdListener.onAdColonyAdAttemptFinished(new AdColonyAd());
        idle();
        // The finish carries SIDESTORY, the code given to showMovieAd, even though availability
        // changed in the meantime; shown is false because this AdColonyAd reports not shown.
        assertFinished(false, SIDESTORY);
        // Showing an unavailable zone directly fails at once and records the new request code.
        HenboKareshi.mAdColonyHelper.show(zone, TICKET);
        assertFinished(false, TICKET);
    }

    @Test
    public void maioShowsWhenItCanAndFailsAtOnceWhenItCannot() {
        HenboKareshi.initMovieAd(AD_MOVIE_INIT_DIRECT);
        String zone = string(R.string.maio_zone_id_sidestory_piece);
        HenboKareshi.mMaioHelper.m_maioAdsListener.onChangedCanShow(zone, true);
        assertEquals(MOVIE_STATE_OK, HenboKareshi.getMovieAdState(SIDESTORY));
        HenboKareshi.showMovieAd(SIDESTORY);
        HenboKareshi.mMaioHelper.m_maioAdsListener.onFinishedAd(30, false, 30, zone);
        idle();
        assertFinished(true, SIDESTORY);

        HenboKareshi.mMaioHelper.m_maioAdsListener.onChangedCanShow(zone, false);
        // After onChangedCanShow false, the zone reads as MOVIE_STATE_NOW_LOADING.
        assertEquals(MOVIE_STATE_NOW_LOADING, HenboKareshi.mMaioHelper.getState(zone));
        HenboKareshi.mMaioHelper.show(zone, TICKET);
        assertFinished(false, TICKET);
    }

    @Test
    public void smaAdReportsFailureAndEndCardOnErrorStopAndWhenNotReady() {
        HenboKareshi.initMovieAd(AD_MOVIE_INIT_DIRECT);
        // SmaAD is not ready, so show fails at once and also sets m_isCloseEndCard.
        HenboKareshi.mSmaADHelper.show(SIDESTORY);
        assertFinished(false, SIDESTORY);
        assertTrue(HenboKareshi.m_isCloseEndCard);

        // The flag is cleared before each callback, so each assertion shows that this callback
        // alone set it.
        HenboKareshi.m_isCloseEndCard = false;
        HenboKareshi.mSmaADHelper.m_SmaAdVideoListener.onSmaAdVideoError(1);
        idle();
        assertTrue(HenboKareshi.m_isCloseEndCard);

        HenboKareshi.m_isCloseEndCard = false;
        HenboKareshi.mSmaADHelper.m_SmaAdVideoListener.onSmaAdVideoStop();
        idle();
        assertTrue(HenboKareshi.m_isCloseEndCard);
    }

    @Test
    public void adfurikunIsPreparedFinishedAndFailed() {
        HenboKareshi.initMovieAd(AD_MOVIE_INIT_ADFURIKUN);
        // Adfurikun's state is 1 before onPrepareSuccess, and it is 1 again once the app ID is no
        // longer prepared.
        assertEquals(1, HenboKareshi.mAdfurikunHelper.getState());
        AdfurikunMovieReward.setPrepared(string(R.string.adfurikun_app_id), true);
        HenboKareshi.mAdfurikunHelper.m_adfurikunAdsListener.onPrepareSuccess();
        assertEquals(MOVIE_STATE_OK, HenboKareshi.getMovieAdState(SIDESTORY));
        HenboKareshi.showMovieAd(SIDESTORY);
        HenboKareshi.mAdfurikunHelper.m_adfurikunAdsListener.onFinishedPlaying(null);
        idle();
        assertFinished(true, SIDESTORY);

        // A failed play after a good one resets shown to false and keeps the request code.
        HenboKareshi.mAdfurikunHelper.m_adfurikunAdsListener.onFailedPlaying(null);
        idle();
        assertFinished(false, SIDESTORY);
        AdfurikunMovieReward.setPrepared(string(R.string.adfurikun_app_id), false);
        assertEquals(1, HenboKareshi.mAdfurikunHelper.getState());
        HenboKareshi.mAdfurikunHelper.show(TICKET);
        assertFinished(false, TICKET);
    }
}
