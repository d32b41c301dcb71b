/*
 * Inventory listener shared by both billing paths. The flag given at construction decides whether
 * the owned SKUs go to the main array or the side-story array.
 */
package jp.co.landeto.story.henbokareshi;

import android.util.Log;

import java.util.ArrayList;

import jp.co.landeto.InAppBilling.utils.IabHelper;
import jp.co.landeto.InAppBilling.utils.IabResult;
import jp.co.landeto.InAppBilling.utils.Inventory;

/**
 * 在庫の問い合わせ結果。成功ならskuListのうち所有しているものをゲーム用に残し、どの場合もプログレスを閉じる。
 */
class GotInventoryListener implements IabHelper.QueryInventoryFinishedListener {
    private final boolean isSideStory;

    GotInventoryListener(boolean isSideStory) {
        this.isSideStory = isSideStory;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Log.d("HenboKareshi::", "HenboKareshi::Query inventory finished: " + result);
        if (result.isSuccess()) {
            ArrayList<String> owned = new ArrayList<String>();
            // Only SKUs in skuList are checked, and their order is kept. For example, skuList [a,
            // b, c] with a and c owned gives [a, c].
            for (String sku : HenboKareshi.skuList) {
                if (inventory.hasPurchase(sku)) { owned.add(sku); }
            }
            if (isSideStory) {
                HenboKareshi.m_ownedSideStorySkus = owned.toArray(new String[0]);
            } else {
                HenboKareshi.m_ownedSkus = owned.toArray(new String[0]);
            }
        }
        // This runs on success and on failure alike, so the dialog closes after every query
        // result. A failed query leaves the previous array untouched.
        HenboKareshi.dismissProgress();
    }
}
