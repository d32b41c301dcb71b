/*
 * Gets the result of side-story billing setup: on failure it closes the progress indicator, on
 * success it asks mHelperSideStory for the inventory, and the answer goes to
 * mGotSideStoryInventoryListener.
 */
package jp.co.landeto.story.henbokareshi;

import android.util.Log;

import jp.co.landeto.InAppBilling.utils.IabHelper;
import jp.co.landeto.InAppBilling.utils.IabResult;

class SideStoryBillingSetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {

	@Override
	public void onIabSetupFinished(IabResult result) {
		Log.d("HenboKareshi::", "HenboKareshi::Setup finished.");
		if (!result.isSuccess()) {
			// クエリを実行させない。
			HenboKareshi.dismissProgress();
		} else {
			// 在庫を非同期で問い合わせる
			HenboKareshi.mHelperSideStory.queryInventoryAsync(HenboKareshi.mGotSideStoryInventoryListener);
		}
	}

}
