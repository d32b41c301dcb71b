/*
 * Builds a transparent WebView with JavaScript on, loads a page from the assets, records it under
 * its tag id and lays it over the last child of HenboKareshi.mWebViewRoot. It differs from
 * AddNativeWebViewTask in two ways. Its pages use ExternalUrlWebViewClient, so every link opens
 * outside the app. All four geometry values are scaled from content units, with top measured from
 * the vertical middle of the window and left indented by 10 content units. It creates and attaches
 * views, so it must run on the UI thread.
 */
package jp.co.landeto.story.henbokareshi;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * WebViewを追加する。
 */
class AddWebViewTask implements Runnable {
    /**
     * Width, height and left are in content units; top is a content-unit offset from the middle of
     * the window, negative for above it.
     */
    private final int    l_width, l_height, l_top, l_left, l_tag_id;
    private final String l_load_file;

    /**
     * コンストラクタ
     * @param width Webブラウザの幅（WEB_VIEW_CONTENT_SIZEを基準とする）
     * @param height Webブラウザの高さ（WEB_VIEW_CONTENT_SIZEを基準とする）
     * @param top Webブラウザの上端位置（画面中央を基準とする）
     * @param left Webブラウザの左端位置（WEB_VIEW_CONTENT_SIZEを基準とする）
     * @param load_file 読み込むファイル名
     * @param tag_id WebViewに埋め込むタグID
     */
    AddWebViewTask(int width, int height, int top, int left, String load_file, int tag_id) {
        l_width       = width;
        l_height      = height;
        l_top         = top;
        l_left        = left;
        l_load_file   = load_file;
        l_tag_id = tag_id;
    }

    @Override
    public void run() {
        WebView v = new WebView(HenboKareshi.activity);
        // WebViewの背景を透明に。
        v.setBackgroundColor(Color.TRANSPARENT);
        // JavaScriptを有効化
        v.getSettings().setJavaScriptEnabled(true);
        // スクロールバーを無効化
        v.setHorizontalScrollBarEnabled(false);
        v.setVerticalScrollBarEnabled(false);
        // 外部URL読み込み用ViewClientを設定する。
        ExternalUrlWebViewClient webViewClient = new ExternalUrlWebViewClient();
        v.setWebViewClient(webViewClient);
        // width, height, top, left のユニットがWEB_VIEW_CONTENT_SIZEに依存しているのでScaling補正をかける。
        float scale = HenboKareshi.windowWidht / HenboKareshi.WEB_VIEW_CONTENT_SIZE;
        // For a scale of 1.5, a width of 101 gives 151.5, and the int cast cuts it to 151.
        int v_width  = (int)(l_width  * scale);
        int v_height = (int)(l_height * scale);
        // With windowHeight 1920, scale 2.0 and top -100: 960 + (-200) = 760 pixels from the
        // root's top.
        int v_top    = (int)((HenboKareshi.windowHeight / 2.0f) + (l_top * scale));
        // The fixed 10-unit indent is scaled as well; with scale 2.0 and left 20 this gives 20 +
        // 40 = 60.
        int v_left   = (int)((10.0f * scale) + (l_left * scale));
        // デバッグコード。検証用。
        Log.d("HenboKareshi::", "windowWidht:" + HenboKareshi.windowWidht);
        Log.d("HenboKareshi::", "windowHeight:" + HenboKareshi.windowHeight);
        Log.d("HenboKareshi::", "l_width:" + l_width);
        Log.d("HenboKareshi::", "l_height:" + l_height);
        Log.d("HenboKareshi::", "v_width:" + v_width);
        Log.d("HenboKareshi::", "v_height:" + v_height);
        Log.d("HenboKareshi::", "v_top:" + v_top);
        Log.d("HenboKareshi::", "v_left:" + v_left);
        String url = String.format("file:///android_asset/%s.html", l_load_file);
        Log.d("HenboKareshi::", "load url:" + url);
        // ロードします
        v.loadUrl(url);
        // ロードを開始したViewを保存しておきます。
        HenboKareshi.mWebViews.put(l_tag_id, v);
        // 最後のViewに次のViewを重ねる
        View last_view = HenboKareshi.mWebViewRoot.getChildAt(HenboKareshi.mWebViewRoot.getChildCount() - 1);
        // getChildAt returns null for an empty root, so the first view gets no overlap. A bottom
        // margin of minus the previous child's height puts the next child at the same top edge. If
        // that child has not been laid out yet, getHeight is 0 and no overlap happens.
        if (last_view != null) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)last_view.getLayoutParams();
            llp.bottomMargin = last_view.getHeight() * -1;
            last_view.setLayoutParams(llp);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(v_width, v_height);
        // Only left and top are set; bottom stays 0 until a later view is added on top.
        lp.setMargins(v_left, v_top, 0, 0);
        v.setLayoutParams(lp); 
        HenboKareshi.mWebViewRoot.addView(v);  // ページを追加
    }
}
