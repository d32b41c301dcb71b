/*
 * WebView client that lets the WebView load nothing itself: every link is handed to an outside app
 * through an ACTION_VIEW intent. SSL errors get the default handling.
 */
package jp.co.landeto.story.henbokareshi;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExternalUrlWebViewClient extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // デフォルトの処理に任せます。
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("HenboKareshi::", "shouldOverrideUrlLoading:" + url);
        if (url.length() >= 6 && url.substring(0, 6).equals("native")) {
            url = url.replaceFirst("native", "http");
        }
        // ブラウザで開く
        Intent  browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        HenboKareshi.activity.startActivity(browserIntent);
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }
}
