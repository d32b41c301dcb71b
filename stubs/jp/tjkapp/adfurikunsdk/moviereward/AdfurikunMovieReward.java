// Stand-in for the Adfurikun movie reward SDK: no network, no ads. An app id has a movie only after a test's own setPrepared call.
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class AdfurikunMovieReward {
    private static final Set<String> preparedAppIds = new HashSet<String>();
    private final String appId;
    private AdfurikunMovieRewardListener listener;

    public AdfurikunMovieReward(String appId, Activity activity) {
        this.appId = appId;
    }

    public void setAdfurikunMovieRewardListener(AdfurikunMovieRewardListener listener) {
        this.listener = listener;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public boolean isPrepared() {
        return preparedAppIds.contains(appId);
    }

    public void play() {
        Log.d("Adfurikun", "play: " + appId);
    }

    /** A test plays the SDK: a movie for the app id is ready, or no longer. */
    public static void setPrepared(String appId, boolean prepared) {
        if (prepared) {
            preparedAppIds.add(appId);
        } else {
            preparedAppIds.remove(appId);
        }
    }
}
