/*
 * Starts in-app billing setup for either the main store or the side-story store. It shows a
 * progress indicator, copies the product ids into the shared HenboKareshi.skuList and creates a
 * new IabHelper. Setup then goes on to the matching finished listener.
 */
package jp.co.landeto.story.henbokareshi;

import android.util.Log;

import java.util.ArrayList;

import jp.co.landeto.InAppBilling.utils.IabHelper;

/**
 * ビリングの初期化タスク
 */
class BillingSetupTask implements Runnable {
    /**
     * Product ids to copy into skuList.
     */
    private final String[] list;
    /** trueなら外伝ストア(mHelperSideStory)をセットアップする。 */
    private final boolean isSideStory;

    BillingSetupTask(String[] list, boolean isSideStory) {
        this.list = list;
        this.isSideStory = isSideStory;
    }

    @Override
    public void run() {
        HenboKareshi.showProgress("");
        // skuList is replaced on every run, so the main and side-story setups share one list and
        // the last run wins.
        HenboKareshi.skuList = new ArrayList<String>();
        for (String s : list) { HenboKareshi.skuList.add(s); }
        IabHelper helper = new IabHelper(HenboKareshi.activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        // The helper must be in its static field before startSetup, because the finished listeners
        // read it from there to start the inventory query.
        if (isSideStory) { HenboKareshi.mHelperSideStory = helper; } else { HenboKareshi.mHelper = helper; }

        // デバッグ出力は必要時に変更する事（基本Releaseでの設定とする）
        helper.enableDebugLogging(false);

        Log.d("HenboKareshi::", "HenboKareshi::Starting setup.");
        // Setup is asynchronous; its outcome arrives in BillingSetupFinishedListener (or the side-story one).
        if (isSideStory) {
            helper.startSetup(new SideStoryBillingSetupFinishedListener());
        } else {
            helper.startSetup(new BillingSetupFinishedListener());
        }
    }
}
