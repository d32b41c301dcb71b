/*
 * Ends the opening movie on a tap, by the same two calls as MovieCompletionListener.
 */
package jp.co.landeto.story.henbokareshi;

import android.util.Log;
import android.view.View;

class MovieSkipClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // クリックされたらムービーを終了します。
        Log.i("HenboKareshi::", "  onClick");
        HenboKareshi.stopOpeningMovie();
        HenboKareshi.activity.openingMovieEnd();
    }
}
