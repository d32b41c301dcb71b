/*
 * Gets the result of main-store billing setup: on failure it closes the progress indicator that
 * BillingSetupTask opened, on success it asks for the inventory, and the answer goes to
 * mGotInventoryListener.
 */
package jp.co.landeto.story.henbokareshi;

import android.util.Log;

import jp.co.landeto.InAppBilling.utils.IabHelper;
import jp.co.landeto.InAppBilling.utils.IabResult;

class BillingSetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {

    @Override
    public void onIabSetupFinished(IabResult result) {
        Log.d("HenboKareshi::", "HenboKareshi::Setup finished.");
        if (!result.isSuccess()) {
            // クエリを実行させない。
            HenboKareshi.dismissProgress();
        } else {
            // 在庫を非同期で問い合わせる
            HenboKareshi.mHelper.queryInventoryAsync(HenboKareshi.mGotInventoryListener);
        }
    }
}
