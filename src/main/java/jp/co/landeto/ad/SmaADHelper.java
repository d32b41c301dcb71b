/*
 * Drives rewarded video for the single SmaAD zone named in resources. init stores the activity and
 * listener and initializes the SDK, then marks the helper initialized so resume and pause start
 * forwarding lifecycle calls; every other method reads the activity, so init must run first. show
 * plays only if the SDK says the zone can play, and it stores the request code. The SDK callbacks
 * later report that code to the MovieAdFinishListener on the UI thread. Readiness is kept in
 * fields that the callbacks update and that getState recomputes from the SDK.
 */
package jp.co.landeto.ad;

import android.app.Activity;
import android.util.Log;

import jp.co.landeto.story.henbokareshi.R;
import jp.gmotech.smaad.video.ad.SmaAdVideo;
import jp.gmotech.smaad.video.ad.SmaAdVideoListener;

/**
 * SmaADの処理
 */
public class SmaADHelper extends BaseHelper {
    private Activity activity;

    /**
     * Guards resume and pause so no SDK lifecycle call is made before initialize.
     */
    private boolean is_init = false;
    private int mState = MOVIE_STATE_NOW_LOADING;
    private boolean old_isReady= false;
    /**
     * Fixed string passed as the user id to SmaAdVideo.initialize.
     */
    private String userId = "userId";

    /**
     * 動画広告の終了を通知するリスナ
     */
    public MovieAdFinishListener mFinishListener = null;

    public static String getIdStrings(Activity activity){
        return "SmaAD:\n" +
                "  zone_id=" + activity.getString(R.string.smaad_zone_id) +"\n";
    }

    // 読み込み中は NOW_LOADING, 再生可能なら OK
    public void setState(int state){
        mState = state;
    }

    /**
     * The SDK's live answer overwrites both fields, so a value stored with setState or by a
     * callback lasts only until the next getState.
     */
    public int getState(){
        if (!isReady()) {
            old_isReady = false;
            mState = MOVIE_STATE_NOW_LOADING;
        } else {
            old_isReady = true;
            mState = MOVIE_STATE_OK;
        }
        return mState;
    }

    public SmaADHelper(){  }

    public void init(Activity activity, MovieAdFinishListener listener) {
        this.activity = activity;
        mFinishListener = listener;
        old_isReady = false;
        mState = MOVIE_STATE_NOW_LOADING;
        SmaAdVideo.initialize(activity, activity.getString(R.string.smaad_zone_id), userId, true, m_SmaAdVideoListener);
        Log.d("SmaAD", "SmaAdVideo.initialize(): " + activity.getString(R.string.smaad_zone_id) + " : " + userId);

        // Set before resume so that the resume call at the end of init actually reaches
        // SmaAdVideo.onResume.
        is_init = true;
        resume();
    }

    /**
     * SmaAD動画広告のイベントリスナ
     */
    public SmaAdVideoListener m_SmaAdVideoListener = new SmaAdVideoListener() {
        public void onSmaAdVideoReady() {

            Log.d("SmaAD", "onSmaAdVideoReady()");
            // Mirrors getState's ready branch; onSmaAdVideoStart later clears it again.
            mState = MOVIE_STATE_OK;
            old_isReady = true;
        }

        public void onSmaAdVideoStart() {
            Log.d("SmaAD", "onSmaAdVideoStart()");

            // Playback start returns the helper to not ready and loading until the next ready
            // callback.
            mState = MOVIE_STATE_NOW_LOADING;
            old_isReady = false;

        }

        public void onSmaAdVideoComplete(String pay) {
            Log.d("SmaAD", "onSmaAdVideoComplete(): " + pay);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mFinishListener != null){
                        // Completion is the only callback that reports isShown true.
                        mFinishListener.onAdFinished(true, mMovieAdReqCode);
                    }
                }
            });
        }

        public void onSmaAdVideoError(int paramInt) {
            Log.d("SmaAD", "onSmaAdVideoError(): errorCode=" + paramInt);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Error and stop both send a failed finish with the stored request code and
                    // then an end-card close, so the caller receives the same pair as when show
                    // finds nothing to play.
                    if(mFinishListener != null){
                        mFinishListener.onAdFinished(false, mMovieAdReqCode);
                        mFinishListener.onCloseEndCard();
                    }
                }
            });
        }

        public void onSmaAdVideoInitEnd() {
            Log.d("SmaAD", "onSmaAdVideoInitEnd()");
        }

        public void onSmaAdVideoInitError(int paramInt) {
            Log.d("SmaAD", "onSmaAdVideoInitError(): errorCode=" + paramInt);
        }

        public void onSmaAdEndcardClosed() {
            Log.d("SmaAD", "onSmaAdEndcardClosed()");

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the end-card notice is sent here; the finish result comes from the
                    // other callbacks.
                    if(mFinishListener != null){
                        mFinishListener.onCloseEndCard();
                    }
                }
            });
        }

        public void onSmaAdVideoStop() {
            Log.d("SmaAD", "onSmaAdVideoStop()");

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mFinishListener != null){
                        mFinishListener.onAdFinished(false, mMovieAdReqCode);
                        mFinishListener.onCloseEndCard();
                    }
                }
            });
        }
    };

    /**
     * 動画広告再開
     */
    public void resume(){
        if (is_init){
            //動画広告の再開処理
            SmaAdVideo.onResume(activity.getString(R.string.smaad_zone_id));
        }
    }

    /**
     * 動画広告一時停止
     */
    public void pause(){
        if (is_init) {
            //動画広告の一時停止処理
            SmaAdVideo.onPause(activity.getString(R.string.smaad_zone_id));
        }
    }

    /**
     * SmaADの動画広告処理
     * @param req_code リクエストの種類コード
     */
    public void show(int req_code){
        if(SmaAdVideo.canPlayVideo(activity.getString(R.string.smaad_zone_id))){
            //trueだったら動画広告を再生

            mMovieAdReqCode = req_code;
            //動画再生開始
            SmaAdVideo.playVideo(activity, activity.getString(R.string.smaad_zone_id));
        }else{
            // The unavailable case calls the listener synchronously on the caller's thread, not on
            // the UI thread, with the req_code passed in.
            if(mFinishListener != null){
                mFinishListener.onAdFinished(false, req_code);
                mFinishListener.onCloseEndCard();
            }
        }
    }

    /**
     * SmaAD広告再生可出来るかのチェック
     * @return 広告動画を設定しているzoneIDが再生可出来るならtrue そうでないならfalse
     */
    public boolean isReady(){
        // Queries the SDK on each call rather than reading the cached old_isReady flag.
        return SmaAdVideo.canPlayVideo(activity.getString(R.string.smaad_zone_id));
    }
}
