/*
 * Lets AdMob mediation show an i-mobile interstitial. requestInterstitialAd stores the listener,
 * the activity and the spot id, and registers a close callback for the spot. It then reports
 * either loaded or no-fill at once, depending on whether i-mobile has an ad ready.
 * showInterstitial uses the stored activity and spot id, so a request must come first. The close
 * callback hands its work to the UI thread.
 */
package jp.co.landeto.admob.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

/** AdMobのカスタムイベント。AdMobから渡されたスポットIDでi-mobileの全画面広告を表示する。 */
public class AdmobCustomEvent implements CustomEventInterstitial {
	/**
	 * Static, so all instances share it and the latest request replaces it.
	 */
	static CustomEventInterstitialListener interstitialListener;
	private Activity activity;
	private String spotId;

	@Override
	public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
		interstitialListener = listener;
		// The context must be an Activity or this cast throws.
		activity = (Activity) context;
		spotId = serverParameter;
		ImobileSdkAd.setImobileSdkAdListener(spotId, new ImobileSdkAdListener() {
			@Override
			public void onAdCloseCompleted() {
				activity.runOnUiThread(new AdCloseRunnable(spotId));
			}
		});
		if (ImobileSdkAd.isShowAd(spotId)) {
			listener.onAdLoaded();
		} else {
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}

	@Override
	public void showInterstitial() {
		ImobileSdkAd.showAd(activity, spotId);
		// Opened is reported right after the show call, without waiting for any i-mobile callback.
		interstitialListener.onAdOpened();
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
