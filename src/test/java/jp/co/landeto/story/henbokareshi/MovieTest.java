/*
 * Plays the opening movie in Robolectric's VideoView and checks the skip handling. With skip on, a
 * tap on movie_frame stops the video, empties the video root, restores the music volume and sets
 * m_isOpeningMovieEnd. With skip off, the tap is not handled, and only the completion callback
 * ends the movie.
 */
package jp.co.landeto.story.henbokareshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class MovieTest extends AppTest {
    private AudioManager audio;

    @Before
    public void setVolume() {
        audio = app.getSystemService(AudioManager.class);
        // The music volume starts at 7, so the test can see it scaled during the movie and
        // restored afterwards.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
    }

    @Test
    public void skipTapStopsTheMovieRestoresTheVolumeAndTellsTheGame() {
        HenboKareshi.playOpeningMovie(true, 0.5f);
        ShadowVideoView video = shadowOf(HenboKareshi.mVideoView);
        assertEquals("android.resource://" + app.getPackageName() + "/2131034113", video.getVideoPath());
        assertEquals("opening_movie", app.getResources().getResourceEntryName(2131034113));
        // 7 times 0.5 is 3.5 and the volume reads 3, so the fractional part is dropped.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(HenboKareshi.m_isOpeningMovieEnd);

        assertTrue(app.findViewById(R.id.movie_frame).performClick());
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertEquals(0, HenboKareshi.mVideoViewRoot.getChildCount());
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(HenboKareshi.m_isOpeningMovieEnd);
    }

    @Test
    public void withoutSkipOnlyTheEndStopsTheMovie() {
        HenboKareshi.playOpeningMovie(false, 1.0f);
        // performClick returns false because no click listener ran while skip is off.
        assertFalse(app.findViewById(R.id.movie_frame).performClick());
        assertEquals(1, HenboKareshi.mVideoViewRoot.getChildCount());
        assertFalse(HenboKareshi.m_isOpeningMovieEnd);

        shadowOf(HenboKareshi.mVideoView).getOnCompletionListener().onCompletion(null);
        assertEquals(0, HenboKareshi.mVideoViewRoot.getChildCount());
        assertTrue(HenboKareshi.m_isOpeningMovieEnd);
    }
}
