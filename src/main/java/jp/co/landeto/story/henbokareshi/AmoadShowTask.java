/*
 * Runnable for the UI thread that shows or hides the icon container. The first show creates the
 * WebView, adds it to the container and loads the icon URL. Later shows and every hide only switch
 * visibility, and hiding uses GONE.
 */
package jp.co.landeto.story.henbokareshi;

import android.view.View;
import android.webkit.WebView;

/**
 * Amoadアイコンの表示を切り替える。最初の表示でWebViewを作る。
 */
class AmoadShowTask implements Runnable {
    private final boolean isShow;

    AmoadShowTask(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public void run() {
        if (isShow && HenboKareshi.amoadWebView == null) {
            HenboKareshi.amoadWebView = new WebView(HenboKareshi.activity);
            HenboKareshi.mAmoadViewRoot.addView(HenboKareshi.amoadWebView);
            HenboKareshi.amoadWebView.loadUrl(HenboKareshi.activity.getString(R.string.amoad_icon_url));
        }
        HenboKareshi.mAmoadViewRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
