// Stand-in for i-mobile's SDK: no network, no ads. A spot has an ad only after a test's own setAdReady call; it keeps the listener it is handed.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImobileSdkAd {
    private static final Set<String> readySpots = new HashSet<String>();
    private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<String, ImobileSdkAdListener>();

    public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
        listeners.put(spotId, listener);
    }

    public static ImobileSdkAdListener getImobileSdkAdListener(String spotId) {
        return listeners.get(spotId);
    }

    public static boolean isShowAd(String spotId) {
        return readySpots.contains(spotId);
    }

    public static void showAd(Activity activity, String spotId) {
        Log.d("ImobileSdkAd", "showAd: " + spotId);
    }

    /** A test plays the SDK: the spot gets, or loses, an ad to show. */
    public static void setAdReady(String spotId, boolean ready) {
        if (ready) {
            readySpots.add(spotId);
        } else {
            readySpots.remove(spotId);
        }
    }
}
