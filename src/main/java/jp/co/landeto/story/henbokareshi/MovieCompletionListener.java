/*
 * When the opening movie finishes playing, stops it and tells the activity the opening is over,
 * the same path as a skip.
 */
package jp.co.landeto.story.henbokareshi;

import android.media.MediaPlayer;

class MovieCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        HenboKareshi.stopOpeningMovie();
        HenboKareshi.activity.openingMovieEnd();
    }

}
