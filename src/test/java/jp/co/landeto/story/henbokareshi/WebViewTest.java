package jp.co.landeto.story.henbokareshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.junit.Test;

public class WebViewTest extends AppTest {
    @Test
    public void layersAreScaledLoadedAndRemovedByTag() {
        HenboKareshi.windowWidht = 1280;  // scale 2
        HenboKareshi.windowHeight = 1280;
        // Width 100 and height 50 become 200 by 100. The top of -100 is measured from the centre,
        // 1280/2 - 100*2 = 440. The left of 20 gains 10 units, (20+10)*2 = 60.
        HenboKareshi.addWebView(100, 50, -100, 20, "menu", 1);
        HenboKareshi.addNativeWebView(100, 50, 30, 20, "news", 2);
        idle();
        WebView menu = HenboKareshi.mWebViews.get(1);
        WebView news = HenboKareshi.mWebViews.get(2);
        assertEquals("file:///android_asset/menu.html", shadowOf(menu).getLastLoadedUrl());
        assertEquals("file:///android_asset/news.html", shadowOf(news).getLastLoadedUrl());
        assertTrue(shadowOf(menu).getWebViewClient() instanceof ExternalUrlWebViewClient);
        assertTrue(shadowOf(news).getWebViewClient() instanceof NativeUrlWebViewClient);
        // AddWebViewTask: top from the centre and left offset by 10 units; AddNativeWebViewTask: raw top.
        assertParams(menu, 200, 100, 640 - 200, (10 + 20) * 2);
        // The native layer keeps its top of 30 unscaled, while its left of 20 is doubled to 40.
        assertParams(news, 200, 100, 30, 20 * 2);

        HenboKareshi.removeWebView(1);
        idle();
        assertEquals(1, HenboKareshi.mWebViewRoot.getChildCount());
        assertEquals(news, HenboKareshi.mWebViewRoot.getChildAt(0));
        assertFalse(HenboKareshi.mWebViews.containsKey(1));
    }

    private static void assertParams(WebView view, int width, int height, int top, int left) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        assertEquals(width, lp.width);
        assertEquals(height, lp.height);
        assertEquals(top, lp.topMargin);
        assertEquals(left, lp.leftMargin);
    }

    @Test
    public void externalClientSendsEveryLinkToTheBrowser() {
        WebViewClient client = new ExternalUrlWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(null, "native://a.example/x"));
        assertBrowserOpened("http://a.example/x");
        assertTrue(client.shouldOverrideUrlLoading(null, "https://b.example/"));
        assertBrowserOpened("https://b.example/");
    }

    @Test
    public void nativeClientSendsOnlyNativeLinksToTheBrowser() {
        WebViewClient client = new NativeUrlWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(null, "native://a.example/x"));
        assertBrowserOpened("http://a.example/x");
        assertTrue(client.shouldOverrideUrlLoading(null, "natives://a.example/y"));
        assertBrowserOpened("https://a.example/y");
        // Any other scheme returns false, which leaves the WebView to load the link, and starts no
        // activity.
        assertFalse(client.shouldOverrideUrlLoading(null, "https://a.example/z"));
        assertNull(nextStartedActivity());
    }

    private static void assertBrowserOpened(String url) {
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
