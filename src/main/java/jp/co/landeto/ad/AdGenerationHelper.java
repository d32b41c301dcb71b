/*
 * Places Ad Generation (ADG) banner and rectangle ads into RelativeLayout containers. It keeps one
 * ADG per location id and one container per pair of location id and integer tag. init creates the
 * ADG on first use of a location, records the container for the pair, starts loading and leaves
 * the placement hidden. showRectangle then moves the shared ADG view into the container's child
 * tagged "adg_container" and toggles its visibility. After load failures other than no-connection
 * and exceeded-limit, both listener classes restart the ADG. When mediation delivers a Facebook
 * NativeAd, they build a native layout and hand it to the ADG.
 */
package jp.co.landeto.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.utils.DisplayUtils;

import java.util.HashMap;

import jp.co.landeto.story.henbokareshi.R;

public class AdGenerationHelper
{
	/**
	 * The type is chosen once per location, at its first init. It selects the listener class and
	 * decides whether showing a placement restarts its ADG.
	 */
	private static final int AdType_rect = 1;
	private static final int AdType_banner = 2;

	/**
	 * Stored in adgStateMap for each location and tag; showRectangle ignores a request that equals
	 * the stored value.
	 */
	private static final int	AdState_show	= 1;
	private static final int	AdState_hide	= 2;

	private static final String _TAG = "AdGenerationHelper";

	private HashMap<String, ADG > adgMap;
	private HashMap<String, ViewGroup > adgViewMap;
	/**
	 * Written only when the ADG is created, so a later init of the same location with another type
	 * keeps the first type.
	 */
	private HashMap<String, Integer > adgTypeMap;

	private HashMap<String, Integer > adgStateMap; //AdState_*
	private Activity activity;



	public AdGenerationHelper(Activity activity) 
	{
		this.activity = activity;

		adgMap = new HashMap<String, ADG >();
		adgViewMap = new HashMap<String, ViewGroup >();
		adgTypeMap = new HashMap<String, Integer >();

		adgStateMap = new HashMap<String, Integer >();
	}


	public void initBannerHeader( String location_id, RelativeLayout ad_container, int tag ) {
		// Header and footer placements are built the same way, as 320 by 50 banners; only the
		// container and the tag tell them apart.
		init( location_id, ad_container, 320, 50, 1.0F, AdType_banner, tag);
	}
	public void initBannerFooter( String location_id, RelativeLayout ad_container, int tag ) {
		init( location_id, ad_container, 320, 50, 1.0F, AdType_banner, tag);
	}

	public void initRectangle( String location_id, RelativeLayout ad_container, int tag ) {
		initRectangle(location_id, ad_container, 1.0F, tag);
	}
	public void initRectangle( String location_id, RelativeLayout ad_container, float scale, int tag) {
		// Always passes a 300 by 250 frame to init.
		init( location_id, ad_container, 300, 250, 1, AdType_rect, tag);
	}

	private void init( String location_id, RelativeLayout ad_container, int width, int height, float scale, int adType, int tag) {
		
		ADG adg;
		
		// A location's ADG is reused for every later call and tag, together with its listener
		// bound to the first call's tag. Its size, type and listener are not changed again.
		adg = adgMap.get(location_id);
		/* adgごとの初期化 */
		if(adg == null){

			adg = new ADG(activity);
			adg.setLocationId(location_id);
			adg.setAdFrameSize(ADG.AdFrameSize.FREE.setSize(width, height));
			if(adType == AdType_rect){
				adg.setAdListener(new RectAdListener(location_id, tag));
			}else{
				adg.setAdListener(new BannerAdListener(location_id, tag));
			}
			adg.setReloadWithVisibilityChanged(false);
			adg.setFillerRetry(true);
			adg.setAdBackGroundColor(Color.TRANSPARENT);

			adgMap.put(location_id, adg);
			adgTypeMap.put(location_id, adType);
		}

		/* adgViewMapの作成 */
		if(adgViewMap.get(makeKey(tag, location_id))== null){
			adgViewMap.put(makeKey(tag, location_id), ad_container);
		}else{
			adgViewMap.remove(makeKey(tag, location_id));
			adgViewMap.put(makeKey(tag, location_id), ad_container);
		}

		adg.start();
		// Marking the placement as shown makes the following showRectangle(false) differ from the
		// stored state, so it runs in full. It stores hidden, empties adg_container, stops the ADG
		// and sets the container GONE. The placement stays hidden until showRectangle(true).
		adgStateMap.put(makeKey(tag, location_id), AdState_show);

		showRectangle(false, location_id, tag);
	}

	/* onResume 関数で一括で呼び出す */
	public void resume(){
		ADG adg;
		// Starts every known ADG, including those whose placements are currently hidden.
		if(adgMap.isEmpty() == false){
			for(String key : adgMap.keySet()){
				adg = adgMap.get(key);
				if(adg != null){
					adg.start();
				}
			}
		}

	}
	/* onPause 関数で一括で呼び出す */
	public void pause(){
		ADG adg;
		if(adgMap.isEmpty() == false){
			for(String key : adgMap.keySet()){
				adg = adgMap.get(key);
				if(adg != null){
					adg.pause();
				}
			}
		}
	}

	/**
	 * Only the maps are cleared; the ADG views stay attached wherever they are. Afterwards
	 * showRectangle finds no state and does nothing until init runs again.
	 */
	public void clean(){
		adgMap.clear();
		adgViewMap.clear();
		adgTypeMap.clear();
		adgStateMap.clear();
	}

	/**
	 * Drives banners as well as rectangles. An unknown key, as before init or after clean, does
	 * nothing.
	 */
	public void showRectangle(boolean isShow, String locationId, int tag){
	
		Integer state = adgStateMap.get(makeKey(tag, locationId));

		if(state != null){
			// When showing, this returns if the placement is already shown; when hiding, it
			// returns if it is already hidden.
			if(isShow?state == AdState_show:state == AdState_hide){
				Log.d(_TAG, "__showRectangle:表示中広告が呼ばれた id:" + locationId);
				return;
			}else{

				// The new state is stored before any view is looked up, so it changes even when
				// the container or its adg_container child is missing.
				adgStateMap.put(makeKey(tag, locationId), isShow?AdState_show:AdState_hide);
				
				LinearLayout adg_container;
				RelativeLayout ad_container;
				ADG adg = adgMap.get(locationId);

				if(adgViewMap.isEmpty() == false){
					ad_container = (RelativeLayout) adgViewMap.get(makeKey(tag, locationId));
					if(ad_container != null){
						// The child is found by the tag string "adg_container" and must be a
						// LinearLayout for the cast.
						adg_container = (LinearLayout) ad_container.findViewWithTag("adg_container");
						if(adg_container != null){
							// The child is emptied on both paths, so after a hide the container no
							// longer holds the ADG.
							adg_container.removeAllViews();
	
							if(isShow){
								// One ADG serves every tag of a location: take it from the container
								// of the tag that showed it before.
								if(adg.getParent() != null){
									((ViewGroup) adg.getParent()).removeView(adg);
								}
								adg_container.addView(adg);
								ad_container.setVisibility(View.VISIBLE);
								// Only rectangles are restarted with stop then start when shown;
								// banners keep running. The stored type exists whenever the ADG
								// does, because init writes both together.
								if(adgTypeMap.get(locationId) == AdType_rect){
									adg.stop();
									adg.start();
								}
							}else{
								// Hiding stops the ADG, but resume starts it again even while its
								// container stays GONE.
								adg.stop();
								ad_container.setVisibility(View.GONE);
							}
						}
					}
				}

			}
		}
		
	}
	/**
	 * For example, location "123" with tag 2 gives "123_2", so tags keep the placements of one
	 * location apart.
	 */
	private String makeKey(int tag, String location_id){
		return location_id + "_" + tag;
	}

	/**
	 * Bound to the location, and to the tag given, when the location's ADG was first created.
	 */
	class BannerAdListener extends ADGListener {
		private String locationId;
		private int tag;

		BannerAdListener (String locationId, int tag){
			this.locationId = locationId;
			this.tag = tag;
		}
		@Override
		public void onReceiveAd(){
			Log.d(AdGenerationHelper._TAG, "BannerAdListener:onReceiveAd:" + locationId + ":" + "tag:" + tag);
		}

		@Override
		public void onFailedToReceiveAd( ADGConsts.ADGErrorCode errorCode ) {
			Log.d(AdGenerationHelper._TAG, "BannerAdListener:onFailedToReceiveAd:" + locationId + ":" + "tag:" + tag);

			// No-connection and exceeded-limit errors are left alone; any other error starts the
			// location's ADG again to retry.
			switch ( errorCode ) {
				case NEED_CONNECTION:
				case EXCEED_LIMIT:
					break;
				default:
					ADG adg;
					if(adgMap.isEmpty() == false){
						adg = adgMap.get(locationId);
						if(adg != null){
							adg.start();
						}
					}
					break;
			}
		}

		@Override
		public void onOpenUrl(){
			Log.d(AdGenerationHelper._TAG, "BannerAdListener:onOpenUrl");
		}

		/**
		* メディエーションを設定しているときに呼び出されます。
		*/
		@SuppressLint("InflateParams")
		@Override
		public void onReceiveAd ( Object mediationNativeAd ) {
			Log.d(AdGenerationHelper._TAG, "BannerAdListener + mediationNativeAd:" + locationId + ":" + "tag:" + tag);
			RelativeLayout ad_container;

			// The container is only checked to exist for this location and tag; the native view
			// goes to the ADG, not into the container.
			if(adgViewMap.isEmpty()) {
				return;
			}
			ad_container = (RelativeLayout) adgViewMap.get(makeKey(tag, locationId));


			if(ad_container != null){
				if (mediationNativeAd instanceof NativeAd) {
					LayoutInflater inflater = activity.getLayoutInflater();
					// Because a root is passed, inflate attaches the layout to container and
					// returns container itself, so adView and container are the same view.
					LinearLayout container = new LinearLayout(activity.getBaseContext());
					LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.adg_fan_banner, container);

					NativeAd nativeAd = ( NativeAd ) mediationNativeAd;
					MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);

					// Extract the image content from the image
					NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
					int bannerWidth = adCoverImage.getWidth();
					int bannerHeight = adCoverImage.getHeight();
					final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

					int width;
					// A view that has not been laid out reports width 0, and in that case the
					// screen width is used.
					if(adView.getWidth() > 0){
						width = adView.getWidth();
					}else{
						width = metrics.widthPixels;
					}

					// The height follows the cover image's aspect ratio, capped at a third of the
					// screen height. A width of 1080 with a 1200 by 628 cover gives 565, under the
					// 640 cap of a 1920-pixel screen. A zero cover width with a nonzero height
					// makes the ratio infinite, so the cap applies.
					nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(width,Math.min((int) ((double) width / bannerWidth * bannerHeight), metrics.heightPixels / 3)));


					
					nativeAdMedia.setNativeAd(nativeAd);
					nativeAd.registerViewForInteraction(adView);
					ADG adg = adgMap.get(locationId);
					if(adg != null){
						adg.addMediationNativeAdView(container);
					}
				
				}
			}
		}
	}
	
	/**
	 * Handles failures the same way as BannerAdListener. Its mediation path builds the rectangle
	 * layout with icon, texts, button, cover image and AdChoices view.
	 */
	class RectAdListener extends ADGListener {
		private String locationId;
		private int tag;

		RectAdListener (String locationId, int tag){
			this.locationId = locationId;
			this.tag = tag;
		}

		@Override
		public void onReceiveAd(){
			Log.d(AdGenerationHelper._TAG, "onReceiveAd:" + locationId + ":" + "tag:" + tag);

		}

		@Override
		public void onFailedToReceiveAd ( ADGConsts.ADGErrorCode errorCode ) {
			Log.d(AdGenerationHelper._TAG, "onFailedToReceiveAd:" + locationId + ":" + "tag:" + tag);
			switch ( errorCode ) {
				case NEED_CONNECTION:
				case EXCEED_LIMIT:
					break;
				default:
					ADG adg;
					if(adgMap.isEmpty() == false){
						adg = adgMap.get(locationId);
						if(adg != null){
							adg.start();
						}
					}
					break;
			}
		}

		@Override
		public void onOpenUrl(){
			Log.d(AdGenerationHelper._TAG, "onOpenUrl");
		}

		/**
		* メディエーションを設定しているときに呼び出されます。
		*/
		@Override
		public void onReceiveAd ( Object mediationNativeAd ) {
			Log.d(AdGenerationHelper._TAG, "onReceiveAd + mediationNativeAd:" + locationId + ":" + "tag:" + tag);
			RelativeLayout ad_container;

			if(adgViewMap.isEmpty()) {
				return;
			}

			ad_container = (RelativeLayout) adgViewMap.get(makeKey(tag, locationId));

			if(ad_container != null){
				if (mediationNativeAd instanceof NativeAd) {
					LayoutInflater inflater = activity.getLayoutInflater();
					LinearLayout container = new LinearLayout(activity.getBaseContext());
					// As in the banner listener, inflate returns container, so layout and
					// container are the same view.
					LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.adg_fan_rect, container);
					NativeAd nativeAd = (NativeAd) mediationNativeAd;
					MediaView mediaView = (MediaView) layout.findViewById(R.id.native_ad_cover_image);
					ImageView nativeIcon = (ImageView) layout.findViewById(R.id.native_icon);
					TextView titleView = (TextView) layout.findViewById(R.id.native_title);
					TextView native_ad_body = (TextView) layout.findViewById(R.id.native_ad_body);
					TextView socialContext = (TextView) layout.findViewById(R.id.native_social_context);
					Button  actionBtn  = (Button  ) layout.findViewById(R.id.native_action_btn);
					RelativeLayout adChoiceContainer = (RelativeLayout) layout.findViewById(R.id.native_ad_choice_container);

					// Download and display the ad icon.
					NativeAd.Image icon = nativeAd.getAdIcon();
					NativeAd.downloadAndDisplayImage(icon, nativeIcon);

					//Title
					String adTitle = nativeAd.getAdTitle();
					// Titles longer than 14 characters are cut to 14 and given "...", so a
					// 20-character title shows as 17 characters.
					adTitle = adTitle.length() > 14?adTitle.substring(0,14) + "..." : adTitle;
					titleView.setText(adTitle);
					//Body
					String adBody = nativeAd.getAdBody();
					int MAX_LENGTH = 30;
					// Unlike the title, the body is cut once it reaches the limit, so a body of
					// exactly 30 characters becomes those 30 characters plus "...".
					adBody = adBody.length() >= MAX_LENGTH?adBody.substring(0, MAX_LENGTH)+"..." : adBody;
					native_ad_body.setText(adBody);
					//Social
					socialContext.setText(nativeAd.getAdSocialContext() != null? nativeAd.getAdSocialContext() : "");
					//Action
					actionBtn.setText(nativeAd.getAdCallToAction());
					actionBtn.setVisibility(View.VISIBLE);
					//Cover image
					mediaView.setLayoutParams(
							new LinearLayout.LayoutParams(
									DisplayUtils.getPixels(activity.getResources(), 300), DisplayUtils.getPixels(activity.getResources(), 157)
							)
					);
					// The media view gets a fixed 300 by 157 size through DisplayUtils.getPixels
					// before the ad is bound to it.
					mediaView.setNativeAd(nativeAd);

					AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
					adChoiceContainer.addView(adChoicesView);

					// Only the native_ad_container subview is registered for interaction, whereas
					// the banner path registers the whole inflated view.
					nativeAd.registerViewForInteraction(layout.findViewById(R.id.native_ad_container));
					ADG adg = adgMap.get(locationId);
					if(adg != null){
						adg.addMediationNativeAdView(container);
					}
					
				
				}
			}
		}
	}


}
