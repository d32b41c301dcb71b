// Stand-in for Adjust's install referrer receiver: it logs the referrer it gets.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AdjustReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("AdjustReferrerReceiver", "referrer=" + intent.getStringExtra("referrer"));
    }
}
