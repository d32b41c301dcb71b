/*
 * Runnable that shows the AdMob interstitial only while the ready flag is set, and otherwise does
 * nothing.
 */
package jp.co.landeto.story.henbokareshi;

/**
 * 読み込み済みならインタースティシャル広告を表示する。
 */
class InterstitialShowTask implements Runnable {

    @Override
    public void run() {
        if (HenboKareshi.m_isReadyAdMobInterStatial) {
            HenboKareshi.mAdMobInterStatialView.show();
        }
    }
}
