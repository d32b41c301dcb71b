// Stand-in for the SmaAD video SDK: no network, no ads. A zone can play only after a test's own setCanPlayVideo call.
package jp.gmotech.smaad.video.ad;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class SmaAdVideo {
    private static final Set<String> playableZones = new HashSet<String>();
    private static SmaAdVideoListener listener;

    public static void initialize(Activity activity, String zoneId, String userId, boolean isTest, SmaAdVideoListener listener) {
        SmaAdVideo.listener = listener;
    }

    public static void onResume(String zoneId) {
    }

    public static void onPause(String zoneId) {
    }

    public static boolean canPlayVideo(String zoneId) {
        return playableZones.contains(zoneId);
    }

    public static void playVideo(Activity activity, String zoneId) {
        Log.d("SmaAD", "playVideo: " + zoneId);
    }

    /** A test plays the SDK: the zone gets, or loses, a video that can play. */
    public static void setCanPlayVideo(String zoneId, boolean canPlay) {
        if (canPlay) {
            playableZones.add(zoneId);
        } else {
            playableZones.remove(zoneId);
        }
    }
}
