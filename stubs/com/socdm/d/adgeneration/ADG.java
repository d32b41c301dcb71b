// Stand-in for the AdGeneration SDK's ad view: no network, no ads. It keeps the listener it is handed and shows the native views it gets.
package com.socdm.d.adgeneration;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Ad view that logs start, stop and pause, keeps its location id and listener, adds native views
 * as children, and ignores size, reload and retry settings.
 */
public class ADG extends FrameLayout {
    public enum AdFrameSize {
        FREE;

        private int width;
        private int height;

        public AdFrameSize setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }

    private String locationId;
    private ADGListener listener;

    public ADG(Context context) {
        super(context);
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setAdFrameSize(AdFrameSize size) {
    }

    public void setAdListener(ADGListener listener) {
        this.listener = listener;
    }

    public ADGListener getAdListener() {
        return listener;
    }

    public void setReloadWithVisibilityChanged(boolean reload) {
    }

    public void setFillerRetry(boolean retry) {
    }

    public void setAdBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    public void start() {
        Log.d("ADG", "start: " + locationId);
    }

    public void stop() {
        Log.d("ADG", "stop: " + locationId);
    }

    public void pause() {
        Log.d("ADG", "pause: " + locationId);
    }

    public void addMediationNativeAdView(View view) {
        addView(view);
    }
}
