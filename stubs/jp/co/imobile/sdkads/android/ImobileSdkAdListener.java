// Stand-in for i-mobile's SDK listener.
package jp.co.imobile.sdkads.android;

public interface ImobileSdkAdListener {
    void onAdCloseCompleted();
}
