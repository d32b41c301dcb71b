// Stand-in for the AdColony SDK's rewarded video: it plays nothing and keeps the listener it is handed.
package com.jirbo.adcolony;

import android.util.Log;

public class AdColonyV4VCAd extends AdColonyAd {
    private final String zoneId;
    private AdColonyAdListener listener;

    public AdColonyV4VCAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public int getAvailableViews() {
        return isReady() ? 1 : 0;
    }

    public boolean isReady() {
        return AdColony.availableZones.contains(zoneId);
    }

    public void show() {
        Log.d("AdColony", "show: " + zoneId);
    }
}
