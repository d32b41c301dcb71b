/*
 * Binds to the store's in-app billing service, checks that API version 3 supports in-app items,
 * and then reads the owned item SKUs into an Inventory. startSetup has to succeed before
 * queryInventoryAsync does any work, because only the successful setup path sets mSetupDone, and
 * the query uses the mService proxy obtained while binding. The query runs on a new thread and
 * pages through getPurchases with a continuation token. It then posts the IabResult and Inventory
 * back to the main looper. Failures reach the same listeners as IabResult codes instead of
 * exceptions.
 */
package jp.co.landeto.InAppBilling.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

/**
 * ストアのアプリ内課金サービス (API version 3) のクライアント。
 * サービスをバインドしてセットアップし、所有アイテムを問い合わせる。
 */
public class IabHelper {
    /**
     * Codes 0 and 3 are compared with or passed on from service responses. The two negative codes
     * are created only inside this helper, so a listener can tell a local failure apart from a
     * store answer.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_NOT_SET_UP = -1002;

    /**
     * Sent with every service call: isBillingSupported checks this version, and getPurchases
     * requests data for it.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String TAG = "IabHelper";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    /**
     * The application context is kept so the service binding is not tied to the caller's activity.
     */
    private final Context mContext;
    private boolean mDebugLog = false;
    /**
     * Becomes true only after isBillingSupported answers OK, and queryInventoryAsync refuses to
     * run until then.
     */
    private boolean mSetupDone = false;
    /**
     * Set when the connection arrives and cleared when it is lost. The query worker thread reads
     * it.
     */
    private IInAppBillingService mService;

    public IabHelper(Context context, String base64PublicKey) {
        mContext = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * サービスをバインドする。結果はメインスレッドで listener に届く。
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Setting the package restricts the bind intent to the store app's service.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // When nothing answers the intent, the listener is told at once on the calling thread, and
        // no binding is attempted.
        if (mContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
            // 課金サービスが端末にない。
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service not found."));
            return;
        }
        logDebug("Binding billing service.");
        // BIND_AUTO_CREATE lets the system start the service if needed. The connection callbacks
        // below arrive later.
        mContext.bindService(serviceIntent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                mService = IInAppBillingService.Stub.asInterface(binder);
                int response;
                try {
                    // Any non-OK answer, for example 3 when billing is unavailable, goes to the
                    // listener unchanged as the result's response code.
                    response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException in setup."));
                    return;
                }
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    listener.onIabSetupFinished(new IabResult(response, "In-app billing v3 not supported."));
                    return;
                }
                // The flag is set before the listener runs, so a listener that starts an inventory
                // query right away passes the set-up check.
                mSetupDone = true;
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * 所有アイテムを別スレッドで問い合わせ、結果をメインスレッドで listener に渡す。
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // Called before setup succeeds, this gives the listener -1002 and a null inventory,
        // synchronously on the caller's thread.
        if (!mSetupDone) {
            listener.onQueryInventoryFinished(new IabResult(IABHELPER_NOT_SET_UP, "Billing is not set up."), null);
            return;
        }
        // The handler is bound to the main looper, so the result is delivered on the main thread
        // whichever thread calls this method.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker fills this inventory, and it reaches the listener only through the
                // posted runnable. After a failure it still holds the pages that arrived before
                // the error.
                final Inventory inventory = new Inventory();
                IabResult result;
                try {
                    result = queryPurchases(inventory);
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException in inventory query.");
                }
                // A final copy is needed because the anonymous runnable below can only capture
                // final locals.
                final IabResult finalResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, inventory);
                    }
                });
            }
        }).start();
    }

    /** 継続トークンが尽きるまで所有アイテムを集める。 */
    private IabResult queryPurchases(Inventory inventory) throws RemoteException {
        // A null token asks for the first page.
        String continuationToken = null;
        do {
            Bundle items = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
            int response = items.getInt("RESPONSE_CODE");
            // The first non-OK page ends the query with that code. SKUs from earlier pages stay in
            // the inventory.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "getPurchases failed.");
            }
            ArrayList<String> skus = items.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            // A page without a SKU list adds nothing, but its continuation token is still read.
            if (skus != null) {
                for (String sku : skus) {
                    inventory.addPurchase(sku);
                }
            }
            continuationToken = items.getString("INAPP_CONTINUATION_TOKEN");
            logDebug("Continuation token: " + continuationToken);
        } while (!TextUtils.isEmpty(continuationToken));
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory query successful.");
    }

    /**
     * Writes only after enableDebugLogging(true).
     */
    private void logDebug(String message) {
        if (mDebugLog) {
            Log.d(TAG, message);
        }
    }
}
