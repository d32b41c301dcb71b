/*
 * Shows AdColony video ads for two zones whose ids come from string resources, keeps a state for
 * each zone and reports each outcome to a MovieAdFinishListener. init has to run first: it fills
 * the zone list and both maps, configures the SDK with the two zones, registers the availability
 * listener and resumes. The availability listener moves each zone between NOW_LOADING and OK as
 * the SDK reports changes. show records the request code, and the ad listener passes it back on
 * the UI thread when the attempt ends. resume and pause act only once the SDK reports itself
 * configured.
 */
package jp.co.landeto.ad;

import android.app.Activity;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.landeto.story.henbokareshi.R;

public class AdColonyHelper extends BaseHelper
{
	private Activity activity;
	private Map<String,Integer> mState = new HashMap<String,Integer>();
	/**
	 * Holds the last availability flag seen for each zone, so the listener can tell a drop from
	 * ready to unavailable apart from a repeated unavailable report.
	 */
	private Map<String,Boolean> old_isReady = new HashMap<String,Boolean>();
	/**
	 * init fills this with the zone from adcolony_zone_id_ticket_piece at index 0 and the one from
	 * adcolony_zone_id_sidestory_piece at index 1, and configure reads those two positions.
	 */
	private List<String> zoneIdList = new ArrayList<String>();

	public static String getIdStrings( Activity activity )
	{
		String message;

		message =
			"AdColony:\n" +
			"  app_id=" + activity.getString( R.string.adcolony_app_id ) + "\n" +
			"  欠片用zone_id=" + activity.getString( R.string.adcolony_zone_id_ticket_piece ) + "\n" +
			"  外伝用zone_id=" + activity.getString( R.string.adcolony_zone_id_sidestory_piece ) + "\n";
		return message;
	}
	
	public void setState(String target_zone_id,int state)
	{
		mState.put( target_zone_id , state );
	}
	
	public int getState(String target_zone_id)
	{
		// Unboxing a missing entry throws NullPointerException, so only zone ids seeded by init or
		// stored through setState can be queried.
		return mState.get(target_zone_id).intValue();
	}

	public List<String> init( Activity activity, MovieAdFinishListener finishListener )
	{
		int i;

		this.activity = activity;
		mFinishListener = finishListener;

		// AdColony :初期化
		zoneIdList.add( activity.getString( R.string.adcolony_zone_id_ticket_piece ) );
		zoneIdList.add( activity.getString( R.string.adcolony_zone_id_sidestory_piece ) );
		
		// Seeds every zone as not ready (NOW_LOADING) before the availability listener is registered,
		// so the callback's old_isReady lookup finds an entry.
		for ( i = 0; i < zoneIdList.size(); i++ )
		{
			old_isReady.put(zoneIdList.get(i) ,false );
			mState.put( zoneIdList.get(i)  , MOVIE_STATE_NOW_LOADING );
		}
		AdColony.configure( activity,  activity.getString( R.string.adcolony_client_options ), activity.getString( R.string.adcolony_app_id ), zoneIdList.get(0), zoneIdList.get(1) );

		AdColony.addAdAvailabilityListener( m_AdColonyAdAvailabilityListener );
		Log.d( "AdColony", "AdColony.isConfigured(): " + AdColony.isConfigured() );

		resume();
		return zoneIdList;
	}


	public void resume()
	{
		if( AdColony.isConfigured() == true )
		{
			AdColony.resume( activity );
		}
	}


	public void pause()
	{
		if( AdColony.isConfigured() == true )
		{
			AdColony.pause();
		}
	}


	public void show( String target_zone_id, int req_code )
	{
		AdColonyV4VCAd ad;

		// The listener is attached so that the end of the attempt reaches
		// onAdColonyAdAttemptFinished and, from there, mFinishListener.
		ad = new AdColonyV4VCAd( target_zone_id ).withListener( m_AdColonyAdListener );
		// With no views left or no ad ready, failure is reported at once with the passed req_code.
		if( ad.getAvailableViews() > 0 && ad.isReady() == true )
		{
			// The code is stored before show because the finish callback reads it rather than
			// receiving it. A second show before the first one finishes replaces it.
			mMovieAdReqCode = req_code;
			ad.show();
		}
		else if( mFinishListener != null )
		{
			mFinishListener.onAdFinished( false, req_code );
		}
	}


	public boolean isReady( String target_zone_id )
	{
		AdColonyV4VCAd ad;
		boolean result;

		// A fresh ad object is built without a listener and given the same test as show. mState is
		// not consulted, so the two answers can disagree.
		ad = new AdColonyV4VCAd( target_zone_id );
		result = ( ad.getAvailableViews() > 0 && ad.isReady() == true );
		return( result );
	}
	public MovieAdFinishListener mFinishListener = null;
	


	public AdColonyAdAvailabilityListener m_AdColonyAdAvailabilityListener = new AdColonyAdAvailabilityListener()
	{
		@Override
		public void onAdColonyAdAvailabilityChange( boolean avail_flag, String zone_id )
		{
			Log.d( "AdColony", "onAdColonyAdAvailabilityChange: " + avail_flag );
			// A ready-to-unavailable change sets NOW_LOADING and any available report sets OK.
			// Unavailable after unavailable leaves the state as it was. An unseeded zone_id throws
			// here.
			if ( old_isReady.get(zone_id).booleanValue() == true && avail_flag == false )
			{
				mState.put( zone_id , MOVIE_STATE_NOW_LOADING );
			}
			else if ( avail_flag == true )
			{
				mState.put( zone_id , MOVIE_STATE_OK );
			}
			old_isReady.put(zone_id , avail_flag);
		}
	};
	

	public AdColonyAdListener m_AdColonyAdListener = new AdColonyAdListener()
	{
		@Override
		public void onAdColonyAdStarted( AdColonyAd ad )
		{
		}

		@Override
		public void onAdColonyAdAttemptFinished( AdColonyAd ad )
		{
			final boolean shown;

			// The flag is read before posting so the Runnable can capture it as a final value; the
			// listener call then runs on the UI thread.
			shown = ad.shown();
			activity.runOnUiThread( new Runnable()
				{
					public void run()
					{
						if ( mFinishListener != null )
						{
							mFinishListener.onAdFinished( shown, mMovieAdReqCode );
						}
					} } );
		}
	};
}
