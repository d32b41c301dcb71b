// Stand-in for the maio SDK: no network, no ads. It keeps the listener; a test calls it to play the SDK.
package jp.maio.sdk.android;

import android.app.Activity;
import android.util.Log;

public class MaioAds {
    private static MaioAdsListener listener;

    public static void init(Activity activity, String mediaId, MaioAdsListener listener) {
        Log.d("Maio", "init: " + mediaId);
        MaioAds.listener = listener;
    }

    public static void show(String zoneId) {
        Log.d("Maio", "show: " + zoneId);
    }
}
