/*
 * Plays Adfurikun movie-reward ads for the app id in string resources, forwards activity lifecycle
 * calls to the reward object and reports each result to a MovieAdFinishListener on the UI thread.
 * Until init creates mReward, the lifecycle calls and show do nothing and isReady returns false.
 * old_isReady and mState are static, so every instance shares them. The reward listener writes
 * them, and getState recomputes mState from isReady on each call.
 */
package jp.co.landeto.ad;

import android.app.Activity;
import android.util.Log;

import jp.co.landeto.story.henbokareshi.R;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieRewardListener;
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData;

public class AdfurikunHelper extends BaseHelper
{
	private Activity activity;
	private AdfurikunMovieReward mReward;
	private static boolean	old_isReady = false;
	private static int		mState = MOVIE_STATE_NOW_LOADING;

	public AdfurikunHelper()
	{
	}

	public static String getIdStrings( Activity activity )
	{
		String message;

		message =
			"アドフリくん:\n" +
			"  app_id=" + activity.getString( R.string.adfurikun_app_id ) + "\n";
		return message;
	}

	/**
	 * Creates a new reward object on each call, then calls start before resume, the same order the
	 * activity lifecycle uses.
	 */
	public void init( Activity activity, MovieAdFinishListener finishListener )
	{
		this.activity = activity;
		mFinishListener = finishListener;

		mReward = new AdfurikunMovieReward( activity.getString( R.string.adfurikun_app_id ), this.activity ) ;
		mReward.setAdfurikunMovieRewardListener( m_adfurikunAdsListener );

		//ライフサイクル連携
		start();
		resume();
	}

	public void resume()
	{
		if ( mReward != null )
		{
			mReward.onResume();
		}
	}

	public void pause()
	{
		if ( mReward != null )
		{
			mReward.onPause();
		}
	}

	public void start()
	{
		if ( mReward != null )
		{
			mReward.onStart();
		}
	}

	public void stop()
	{
		if ( mReward != null )
		{
			mReward.onStop();
		}
	}

	public void destroy()
	{
		if ( mReward != null )
		{
			mReward.onDestroy();
		}
	}

	/**
	 * While mReward is still null, nothing is shown and the finish listener is not called.
	 */
	public void show( int req_code )
	{

		if ( mReward != null )
		{
			// When nothing is prepared, failure is reported at once with the passed req_code.
			if ( mReward.isPrepared() == true )
			{
				// Kept for the reward callbacks, which read it when their Runnable runs.
				mMovieAdReqCode = req_code;
				mReward.play();
			}
			else if ( mFinishListener != null )
			{
				mFinishListener.onAdFinished( false, req_code );
			}
		}
	}

	public boolean isReady()
	{
		if ( mReward == null ) return false;
		return mReward.isPrepared();
	}

	public MovieAdFinishListener mFinishListener = null;

	public AdfurikunMovieRewardListener m_adfurikunAdsListener = new AdfurikunMovieRewardListener()
	{
		/*
		 * 動画が閉じられる際に発動します。
		 */
		public void onAdClose( MovieRewardData rewardData )
		{

		}

		/*
		 * 動画の再生に失敗しました。
		 */
		public void onFailedPlaying( MovieRewardData rewardData )
		{
			Log.e( "Adfurikun::", "onFailedPlaying()" );
			// A failed play marks the ad as not ready and reports false with the stored request
			// code.
			old_isReady = false;
			mState = MOVIE_STATE_NOW_LOADING;
			activity.runOnUiThread( new Runnable()
				{
					public void run()
					{
						if ( mFinishListener != null )
						{
							mFinishListener.onAdFinished( false, mMovieAdReqCode );
						}
					} } );
		}

		/*
		 * 動画を最後まで再生しました。
		 */
		public void onFinishedPlaying( MovieRewardData rewardData )
		{
			Log.e( "Adfurikun::", "onFinishedPlaying()" );
			// After a full play the state is set from isPrepared at that moment; the result
			// reported is true either way.
			if( isReady() == true )
			{
				old_isReady = true;
				mState = MOVIE_STATE_OK;
			}else{
				old_isReady = false;
				mState = MOVIE_STATE_NOW_LOADING;
			}

			activity.runOnUiThread( new Runnable()
				{
					public void run()
					{
						if ( mFinishListener != null )
						{
							mFinishListener.onAdFinished( true, mMovieAdReqCode );
						}
					} } );
		}

		/*
		 * 動画の準備が完了しました。
		 */
		public void onPrepareSuccess()
		{
			Log.d( "Adfurikun::", "onPrepareSuccess()" );
			// A finished preparation only updates the shared state; no listener is called.
			old_isReady = true;
			mState = MOVIE_STATE_OK;

		}

		/*
		 * 動画が開始されました。
		 */
		public void onStartPlaying( MovieRewardData rewardData )
		{

		}
	};

	public void setState( int state )
	{
		// The stored value is overwritten on the next getState call, which recomputes mState from
		// isReady.
		mState = state;
	}

	/**
	 * MOVIE_STATE_OK means an ad is prepared, MOVIE_STATE_NOW_LOADING means not.
	 */
	public int getState()
	{
	    if ( isReady() == true )
		{
			mState = MOVIE_STATE_OK;
		}
		else{
			mState = MOVIE_STATE_NOW_LOADING;
	    }
		return mState;
	}

}
