/*
 * Install-referrer broadcast receiver that logs the action and the referrer extra. It then hands
 * the same intent, in order, to the Google Analytics campaign, IGAWorks and Adjust receivers, so
 * each SDK gets the referrer.
 */
package jp.co.landeto.story.henbokareshi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.igaworks.IgawReceiver;

public class CustomInstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i("==============", "(CustomInstallReferrerReceiver) act=" + intent.getAction() + " data=" + intent.getStringExtra("referrer"));

        // A fresh instance of each receiver is made for every broadcast, and none is kept between
        // calls.
        new CampaignTrackingReceiver().onReceive(context, intent);
        new IgawReceiver().onReceive(context, intent);
        new AdjustReferrerReceiver().onReceive(context, intent);
    }

}
