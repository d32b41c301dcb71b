package jp.co.landeto.story.henbokareshi;

import android.util.Log;

import java.util.ArrayList;

import jp.co.landeto.InAppBilling.utils.IabHelper;

/**
 * ビリングの初期化タスク
 */
class BillingSetupTask implements Runnable {
    /**
     * Must not be null. It is copied into a new skuList that replaces any earlier one.
     */
    private final String[] list;

    BillingSetupTask(String[] list) {
        this.list = list;
    }

    @Override
    public void run() {
        HenboKareshi.showProgress("");
        HenboKareshi.skuList = new ArrayList<String>();
        for (String s : list) { HenboKareshi.skuList.add(s); }
        HenboKareshi.mHelper = new IabHelper(HenboKareshi.activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

        // デバッグ出力は必要時に変更する事（基本Releaseでの設定とする）
        HenboKareshi.mHelper.enableDebugLogging(false);

        Log.d("HenboKareshi::", "HenboKareshi::Starting setup.");
        // Setup is asynchronous; its outcome arrives in BillingSetupFinishedListener.
        HenboKareshi.mHelper.startSetup(new BillingSetupFinishedListener());
    }
}
