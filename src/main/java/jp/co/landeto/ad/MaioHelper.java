/*
 * Tracks readiness of several maio zones and shows their rewarded videos. init fills the zone id
 * list, seeds the per-zone maps with not-ready and NOW_LOADING, then starts the SDK with the
 * listener. The listener's can-show and failure callbacks then update those maps. show plays only
 * when the zone is marked ready and records the request code. The finish callback later hands that
 * code and a not-skipped flag to the MovieAdFinishListener on the UI thread.
 */
package jp.co.landeto.ad;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.landeto.story.henbokareshi.R;
import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListener;

public class MaioHelper extends BaseHelper {
	public final int MAIO_RELOAD_TIMEOUT = 60;

	public Activity activity;
	private Map<String, Integer> timer_counter = new HashMap<>();
	private Map<String, Boolean>old_isReady = new HashMap<>();
	private Map<String, Integer> mState = new HashMap<>();
	private List<String> zoneIdList = new ArrayList<>();

	public MaioAdsListener m_maioAdsListener = new MaioAdsListener() {

		@Override
		public void onClosedAd(String zoneEid){
			super.onClosedAd(zoneEid);
			Log.e("Maio::", "onCloseAd(): id="+zoneEid);
		}

		@Override
		public void onChangedCanShow(final String zoneEid, boolean newValue) {
			super.onChangedCanShow(zoneEid, newValue);
			Log.e("Maio::", "onChangedCanShow(): id="+zoneEid+ " state="+newValue);
			// A ready-to-unready change means the ad is reloading, and turning ready sets OK; a
			// false-to-false change leaves the state alone, so an ERROR from onFailed stays until
			// the zone becomes showable.
			if(old_isReady.get(zoneEid) && !newValue){
				mState.put(zoneEid, MOVIE_STATE_NOW_LOADING);
			}else if(newValue){
				mState.put(zoneEid, MOVIE_STATE_OK);
			}
			old_isReady.put(zoneEid, newValue);
		}

		@Override
		public void onClickedAd(String zoneEid){
			super.onClickedAd(zoneEid);
		}

		@Override
		public void onOpenAd(String zoneEid){
			super.onOpenAd(zoneEid);
		}

		@Override
		public void onStartedAd(String zoneEid){
			super.onStartedAd(zoneEid);
		}

		@Override
		public void onFailed(FailNotificationReason reason, String zoneEid) {
			super.onFailed(reason, zoneEid);
			Log.e("Maio::", "onFailed(): id="+zoneEid + " reason="+reason.name());
			setState(zoneEid, MOVIE_STATE_ERROR);
		}

		@Override
		public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneEid) {
			super.onFinishedAd(playtime, skipped, duration, zoneEid);

			// skipped: 動画がスキップされた場合、true, そうでない場合falseになります
			Log.e("Maio::", "onFinishedAd(): skipped=" + skipped);

			// A skipped video counts as not shown; the request code reported is the one stored by
			// the last show call that actually played.
			final boolean isShown = !skipped;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if( mFinishListener != null ){
						mFinishListener.onAdFinished(isShown, mMovieAdReqCode);
					}
				}
			});
		}

		@Override
		public void onInitialized() {
			super.onInitialized();
			Log.e("Maio::", "onInitialized()");
		}

	};


	public static String getIdStrings(Activity activity){
		return "Maio:\n" +
				"  media_id=" + activity.getString(R.string.maio_media_id) +"\n" +
				"  欠片用zone_id=" + activity.getString(R.string.maio_zone_id_ticket_piece) +"\n"+
				"  外伝用zone_id=" + activity.getString(R.string.maio_zone_id_sidestory_piece) +"\n";
	}

	// 失敗時は ERROR, 読み込み中は NOW_LOADING, 再生可能なら OK
	public void setState(String target_zone_id, int state){
		mState.put(target_zone_id, state);
	}

	public int getState(String target_zone_id){
		return mState.get(target_zone_id);
	}

	public MovieAdFinishListener mFinishListener = null;

	public MaioHelper(){  }


	public List<String> init(Activity activity, MovieAdFinishListener listener){
		this.activity = activity;
		mFinishListener = listener;

		// Order matters: index 0 is the ticket-piece zone and index 1 the side-story zone,
		// matching request codes 0 and 1 for getZoneIdByReqCode.
		zoneIdList.add(activity.getString(R.string.maio_zone_id_ticket_piece));
		zoneIdList.add(activity.getString(R.string.maio_zone_id_sidestory_piece));

		// Every zone starts as not ready and loading, so isReady returns false until the SDK
		// reports the zone showable.
		for(int i=0;i < zoneIdList.size();i++){
			timer_counter.put(zoneIdList.get(i), 0);
			old_isReady.put(zoneIdList.get(i),false);
			mState.put(zoneIdList.get(i), MOVIE_STATE_NOW_LOADING);
		}

		MaioAds.init(activity, activity.getString(R.string.maio_media_id),m_maioAdsListener);

		return zoneIdList;
	}

	public void resume(){
	}

	public void pause(){
	}


	public void show(String target_zone_id, int req_code) {
		// When the zone is not ready, the listener is told synchronously on the caller's thread
		// with isShown false and the passed req_code, and mMovieAdReqCode keeps its old value.
		if(isReady(target_zone_id)){
			mMovieAdReqCode = req_code;
			MaioAds.show(target_zone_id);
		}else{
			if(mFinishListener != null){
				mFinishListener.onAdFinished(false, req_code);
			}
		}
	}

	public boolean isReady(String target_zone_id){
		return old_isReady.get(target_zone_id);
	}

}
