/*
 * Runnable that picks an AdGenerationHelper init by comparing the container by identity with the
 * activity's three ad roots. The rectangle root gets initRectangle and the header root gets
 * initBannerHeader. Any other container falls through to initBannerFooter.
 */
package jp.co.landeto.story.henbokareshi;

import android.widget.RelativeLayout;

/**
 * AdGeneration広告をコンテナに合わせて初期化する。
 */
class AdgInitTask implements Runnable {
    private final RelativeLayout ad_container;
    private final String location_id;
    private final int tag;

    AdgInitTask(RelativeLayout ad_container, String location_id, int tag) {
        this.ad_container = ad_container;
        this.location_id  = location_id;
        this.tag          = tag;
    }

    @Override
    public void run() {
        if (ad_container == HenboKareshi.mAdgRectangleRoot) {
            HenboKareshi.mAdGenerationHelper.initRectangle(location_id, ad_container, tag);
        } else if (ad_container == HenboKareshi.mAdgHeaderRoot) {
            HenboKareshi.mAdGenerationHelper.initBannerHeader(location_id, ad_container, tag);
        } else {
            HenboKareshi.mAdGenerationHelper.initBannerFooter(location_id, ad_container, tag);
        }
    }
}
