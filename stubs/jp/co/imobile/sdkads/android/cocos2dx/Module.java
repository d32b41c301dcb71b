// Stand-in for i-mobile's cocos2dx module, which passes ad events on to the game: it logs what it gets.
package jp.co.imobile.sdkads.android.cocos2dx;

import android.util.Log;

public class Module {
    public static void onAdCloseCompleted(String spotId) {
        Log.i("Module", "onAdCloseCompleted: " + spotId);
    }
}
