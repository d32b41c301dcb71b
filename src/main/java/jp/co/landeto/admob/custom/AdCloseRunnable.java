/*
 * Runnable that reports the closed spot ID to the cocos2dx Module, then tells the interstitial
 * listener the ad closed.
 */
package jp.co.landeto.admob.custom;

/** Adを閉じた。 */
class AdCloseRunnable implements Runnable {
	private final String spotId;
	AdCloseRunnable(String spotId) {
		this.spotId = spotId;
	}
	public void run() {
		jp.co.imobile.sdkads.android.cocos2dx.Module.onAdCloseCompleted(spotId);
		AdmobCustomEvent.interstitialListener.onAdClosed();
	}
}
