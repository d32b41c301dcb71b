// Stand-in for the SmaAD video SDK's listener.
package jp.gmotech.smaad.video.ad;

/**
 * Eight callbacks that every implementing listener must provide.
 */
public interface SmaAdVideoListener {
    void onSmaAdVideoReady();

    void onSmaAdVideoStart();

    void onSmaAdVideoComplete(String pay);

    void onSmaAdVideoError(int errorCode);

    void onSmaAdVideoInitEnd();

    void onSmaAdVideoInitError(int errorCode);

    void onSmaAdEndcardClosed();

    void onSmaAdVideoStop();
}
