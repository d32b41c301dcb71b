/*
 * Handles the events of the shared interstitial ad and keeps m_isReadyAdMobInterStatial in step
 * with them. A closed ad is reloaded at once through forceReloadAdmobInterstatial. A failed load
 * is retried after 10 seconds, and a loaded ad marks it ready to show.
 */
package jp.co.landeto.story.henbokareshi;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import java.util.Timer;

class InterstitialAdListener extends AdListener {
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.i("HenboKareshi::", "AdmobInterstatial: AdListener: onAdClosed()");
        // 閉じられたので状態をもとに戻します。
        HenboKareshi.forceReloadAdmobInterstatial();
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.i("HenboKareshi::", "AdmobInterstatial: AdListener: onAdFailedToLoad()");
        // 10秒後に再読み込み
        Timer oneshot_timer = new Timer();
        // Each failure makes a new Timer, and the retry runs on that Timer's thread, not the UI
        // thread.
        oneshot_timer.schedule(new InterstitialRetryTask(), 10 * 1000);
    }
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i("HenboKareshi::", "AdmobInterstatial: AdListener: onAdLoaded()");
        // 広告を読み込んだので表示OK
        HenboKareshi.m_isReadyAdMobInterStatial = true;
    }
}
