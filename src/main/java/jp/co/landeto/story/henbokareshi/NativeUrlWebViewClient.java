package jp.co.landeto.story.henbokareshi;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NativeUrlWebViewClient extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // デフォルトの処理に任せます。
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("HenboKareshi::", "shouldOverrideUrlLoading:" + url);
        // The length checks keep substring from throwing on URLs shorter than the prefix.
        if (url.length() >= 9 && url.substring(0, 9).equals("native://")) {
            // ブラウザで開くだけ
            String replace_url = url.replaceFirst("native", "http");
            Intent  browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(replace_url));
            HenboKareshi.activity.startActivity(browserIntent);
        } else if (url.length() >= 10 && url.substring(0, 10).equals("natives://")) {
            // ブラウザで開くだけ
            String replace_url = url.replaceFirst("natives", "https");
            Intent  browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(replace_url));
            HenboKareshi.activity.startActivity(browserIntent);
        } else {
            // False lets the WebView load the URL itself, for example another page from the
            // assets.
            return false;
        }
        return true;
    }
}
