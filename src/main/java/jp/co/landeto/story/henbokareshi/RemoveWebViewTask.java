/*
 * Runnable that removes the tag's entry from the web view map and detaches that view from the
 * root. An unknown tag changes nothing.
 */
package jp.co.landeto.story.henbokareshi;

import android.webkit.WebView;

/**
 * タグIDのWebViewを取り外す。
 */
class RemoveWebViewTask implements Runnable {
    private final int l_tag_id;

    RemoveWebViewTask(int tag_id) {
        l_tag_id = tag_id;
    }

    @Override
    public void run() {
        WebView v = HenboKareshi.mWebViews.remove(l_tag_id);
        if (v != null) {
            HenboKareshi.mWebViewRoot.removeView(v);
        }
    }
}
