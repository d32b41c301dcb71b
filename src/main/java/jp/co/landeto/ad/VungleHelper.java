/*
 * Gives Vungle the same method shape as the other helpers. init stores the activity and listener,
 * the lifecycle and show methods do nothing beyond calling isReady, and isReady is fixed at false.
 * As a result getState always resets the state to NOW_LOADING and returns it.
 */
package jp.co.landeto.ad;

import android.app.Activity;

import jp.co.landeto.story.henbokareshi.R;

/**
 * Vungle関係の処理
 */
public class VungleHelper extends BaseHelper {
    private Activity activity;

    /**
     * These state fields are static, so every VungleHelper instance reads and writes the same
     * values.
     */
    private static int mState = MOVIE_STATE_NOW_LOADING;
    private static boolean old_isReady= false;
    private static boolean is_finish = false;

	/**
	 * 動画広告の終了を通知するリスナ
	 */
	public MovieAdFinishListener mFinishListener = null;

    public static String getIdStrings(Activity activity){
        return "Vungle:\n" +
                "  app_id=" + activity.getString(R.string.vungle_app_id) +"\n";
    }

    // 読み込み中は NOW_LOADING, 再生可能なら OK
    public void setState(int state){
        mState = state;
    }

    /**
     * Each call recomputes state from isReady, replacing whatever setState stored.
     */
    public int getState(){
        if(!isReady()) {
            old_isReady = false;
            mState = MOVIE_STATE_NOW_LOADING;
        }else{
            old_isReady= true;
            mState = MOVIE_STATE_OK;
        }
        return mState;
    }


     //  初期化処理
    public void init(Activity activity, MovieAdFinishListener listener) {

        this.activity = activity;
        mFinishListener = listener;
        // init ends by calling resume, which has an empty body here.
        resume();

    }


    public VungleHelper(){  }



    /**
     * 動画広告の再開(現在は処理なし)
     */
    public void resume(){
    }

    /**
     * 動画広告の一時停止(現在は処理なし)
     */
    public void pause(){
    }

    /**
     * 動画広告の破棄(現在は処理なし)
     */
    public void destroy(){
    }



    /**
     * 動画広告再生の処理(現在は再生しない)
     */
    public void show() {
        isReady();
    }

    /**
     * Vungle広告再生可出来るかのチェック
     * @return 現在は常にfalse
     */
    public boolean isReady(){
        boolean result = false;//返戻値を準備

        //動画広告再生可出来るかのチェック処理
        result = false;

        return result;
    }
}
