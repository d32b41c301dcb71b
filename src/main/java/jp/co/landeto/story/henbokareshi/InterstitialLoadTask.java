/*
 * Requests an interstitial ad, creating the shared InterstitialAd on the first run and reusing it
 * afterwards. InterstitialAdListener sets the ready flag once the ad arrives.
 */
package jp.co.landeto.story.henbokareshi;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialLoadTask implements Runnable {
    private final String unitID;

    InterstitialLoadTask(String unitID) {
        this.unitID = unitID;
    }

    @Override
    public void run() {
        // 広告読み込み状態に変える
        HenboKareshi.m_isReadyAdMobInterStatial = false;
        // The unit id and listener are applied only when the ad object is created, so a later task
        // with another unitID still loads the first unit.
        if (HenboKareshi.mAdMobInterStatialView == null) {
            HenboKareshi.mAdMobInterStatialView = new InterstitialAd(HenboKareshi.activity);
            HenboKareshi.mAdMobInterStatialView.setAdUnitId(unitID);
            HenboKareshi.mAdMobInterStatialView.setAdListener(new InterstitialAdListener());
        }
        // 広告の読み込み
        AdRequest adRequest = new AdRequest.Builder().build();
        HenboKareshi.mAdMobInterStatialView.loadAd(adRequest);
        // 現時点で読み込み済みかを反映します。
        HenboKareshi.m_isReadyAdMobInterStatial = HenboKareshi.mAdMobInterStatialView.isLoaded();
    }
}
