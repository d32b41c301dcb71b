/*
 * Starts playback of the shared VideoView once its media is prepared.
 */
package jp.co.landeto.story.henbokareshi;

import android.media.MediaPlayer;

class MoviePreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer mp) {
        // ビデオを開始
        HenboKareshi.mVideoView.start();
    }
}
