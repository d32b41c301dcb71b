/*
 * Reloads the ad WebView from the amoad_icon_url string resource; it must run on the UI thread.
 */
package jp.co.landeto.story.henbokareshi;

import android.util.Log;

class AmoadReloadUiTask implements Runnable {

    @Override
    public void run() {
        // 広告ビューをリロードします。
        Log.i("load...", "loadUrl: " + HenboKareshi.activity.getString(R.string.amoad_icon_url));
        HenboKareshi.amoadWebView.loadUrl(HenboKareshi.activity.getString(R.string.amoad_icon_url));
    }
}
