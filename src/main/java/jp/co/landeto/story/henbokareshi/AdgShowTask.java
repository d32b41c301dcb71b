/*
 * Runnable that passes a show or hide request for a location and tag to showRectangle. The tests
 * show that this same call also drives the header and footer banners.
 */
package jp.co.landeto.story.henbokareshi;

/**
 * AdGeneration広告の表示を切り替える。
 */
class AdgShowTask implements Runnable {
    private final boolean isShow;
    private final String location_id;
    private final int tag;

    AdgShowTask(boolean isShow, String location_id, int tag) {
        this.isShow      = isShow;
        this.location_id = location_id;
        this.tag         = tag;
    }

    @Override
    public void run() {
        HenboKareshi.mAdGenerationHelper.showRectangle(isShow, location_id, tag);
    }
}
