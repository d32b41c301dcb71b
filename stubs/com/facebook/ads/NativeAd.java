// Stand-in for Facebook Audience Network's native ad: no network; its values come from whoever makes one.
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

public class NativeAd {
    public static class Image {
        private final int width;
        private final int height;

        public Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final Image coverImage;
    private final Image icon;
    private final String title;
    private final String body;
    private final String socialContext;
    private final String callToAction;

    public NativeAd(Image coverImage, Image icon, String title, String body, String socialContext, String callToAction) {
        this.coverImage = coverImage;
        this.icon = icon;
        this.title = title;
        this.body = body;
        this.socialContext = socialContext;
        this.callToAction = callToAction;
    }

    public Image getAdCoverImage() {
        return coverImage;
    }

    public Image getAdIcon() {
        return icon;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    /**
     * The body is empty in this stub, while the Audience Network SDK uses this call to track
     * clicks and impressions on the view.
     */
    public void registerViewForInteraction(View view) {
    }

    /** No network here: the image is not fetched and the view keeps what it shows. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }
}
