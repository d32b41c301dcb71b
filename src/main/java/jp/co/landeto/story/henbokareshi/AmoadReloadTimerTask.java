/*
 * Timer tick that reloads the ad WebView, but only while it exists and its root is visible; the
 * reload itself is posted to the UI thread.
 */
package jp.co.landeto.story.henbokareshi;

import android.view.View;

import java.util.TimerTask;

class AmoadReloadTimerTask extends TimerTask {

    @Override
    public void run() {
        // 広告ビューが表示中ならUIスレッドでリロードします。
        HenboKareshi.amoad_load_wait_counter++;
        if  (HenboKareshi.amoadWebView != null && HenboKareshi.mAmoadViewRoot.getVisibility() == View.VISIBLE) {
            // The counter counts ticks since the last reload; it is reset only when a reload is
            // actually posted.
            HenboKareshi.amoad_load_wait_counter = 0;
            HenboKareshi.activity.runOnUiThread(new AmoadReloadUiTask());
        }
    }
}
