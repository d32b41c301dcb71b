/*
 * One-shot timer task that asks for the interstitial ad to be loaded again.
 */
package jp.co.landeto.story.henbokareshi;

import java.util.TimerTask;

class InterstitialRetryTask extends TimerTask {

    InterstitialRetryTask() {
    }

    @Override
    public void run() {
        // 再読み込みを指示します。
        HenboKareshi.forceReloadAdmobInterstatial();
    }
}
