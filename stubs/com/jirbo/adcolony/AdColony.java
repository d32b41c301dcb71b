// Stand-in for the AdColony SDK: no network, no ads. A zone has a video only after a test's own setZoneAvailable call.
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdColony {
    private static boolean configured = false;
    private static final List<AdColonyAdAvailabilityListener> listeners = new ArrayList<AdColonyAdAvailabilityListener>();
    static final Set<String> availableZones = new HashSet<String>();

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        Log.d("AdColony", "configure: " + appId);
        configured = true;
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        listeners.add(listener);
    }

    public static boolean isConfigured() {
        return configured;
    }

    public static void resume(Activity activity) {
    }

    public static void pause() {
    }

    /** A test plays the SDK: the zone gains or loses its video and every listener is told. */
    public static void setZoneAvailable(String zoneId, boolean available) {
        if (available) {
            availableZones.add(zoneId);
        } else {
            availableZones.remove(zoneId);
        }
        for (AdColonyAdAvailabilityListener listener : listeners) {
            listener.onAdColonyAdAvailabilityChange(available, zoneId);
        }
    }
}
