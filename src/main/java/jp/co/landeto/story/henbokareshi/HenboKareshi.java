/*
 * Main activity whose static entry points the game calls. Each entry wraps its work in a Runnable
 * task and posts it to the UI thread through the static activity reference. Results the game
 * polls, such as movie end, SNS result, owned SKUs and movie ad state, are kept in public static
 * fields. onCreate fills in the static view roots and ad helpers, so entries must come after it.
 * Lifecycle callbacks pass the lifecycle on to the ad helpers, and a timer reloads the Amoad icon
 * every 30 seconds until onDestroy cancels it.
 */
package jp.co.landeto.story.henbokareshi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import jp.co.landeto.InAppBilling.utils.IabHelper;
import jp.co.landeto.ad.AdColonyHelper;
import jp.co.landeto.ad.AdGenerationHelper;
import jp.co.landeto.ad.AdfurikunHelper;
import jp.co.landeto.ad.BaseHelper;
import jp.co.landeto.ad.MaioHelper;
import jp.co.landeto.ad.MovieAdFinishListener;
import jp.co.landeto.ad.SmaADHelper;
import jp.co.landeto.ad.VungleHelper;

/**
 * メインアクティビティ。ゲーム本体からJNIでstaticメソッドが呼ばれ、処理はTaskとしてUIスレッドで行う。
 * ゲームへの結果はpublic staticフィールドに残す。
 */
public class HenboKareshi extends Activity implements MovieAdFinishListener {
    /** WebViewのサイズ指定の基準となる幅 */
    static final float WEB_VIEW_CONTENT_SIZE = 640.0f;
    /** Amoadアイコンのリロード間隔(ミリ秒) */
    static final long AMOAD_RELOAD_PERIOD = 30 * 1000;

    /**
     * Set in onCreate. Every static entry reaches the UI thread through it, so those entries need
     * a created activity first.
     */
    static HenboKareshi activity;
    static Resources    resource;
    /**
     * Screen size in pixels, read once in onCreate.
     */
    static int          windowWidht;
    static int          windowHeight;

    // WebView
    static HashMap<Integer, WebView> mWebViews;
    /**
     * Container that the web view tasks add to. Views are keyed by tag id in mWebViews, and
     * RemoveWebViewTask uses that key.
     */
    static LinearLayout mWebViewRoot;

    // オープニングムービー
    static FrameLayout mVideoViewRoot;
    static VideoView   mVideoView;
    /**
     * Music stream volume that stopOpeningMovie restores.
     */
    static int         old_volume;
    /**
     * Polled by the game. playOpeningMovie clears it and openingMovieEnd sets it.
     */
    public static boolean m_isOpeningMovieEnd = false;

    // Amoad
    static FrameLayout mAmoadViewRoot;
    static WebView     amoadWebView;
    /**
     * While the icon shows, AmoadReloadTimerTask reloads it and resets this to 0. A tick while it
     * is hidden raises it by one instead, for example from 0 to 1.
     */
    static int         amoad_load_wait_counter = 0;
    private static Timer mAmoadTimer;

    // LINE
    public static int m_snsResult = 0;

    // 課金
    static IabHelper mHelper;
    /**
     * Separate helper for side-story purchases. Its results go to m_ownedSideStorySkus.
     */
    static IabHelper mHelperSideStory;
    /**
     * The single SKU list that both inventory listeners filter against.
     */
    static ArrayList<String> skuList;
    static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new GotInventoryListener(false);
    static IabHelper.QueryInventoryFinishedListener mGotSideStoryInventoryListener = new GotInventoryListener(true);
    /**
     * Empty until a successful query replaces them. The game reads these arrays directly.
     */
    public static String[] m_ownedSkus = new String[0];
    public static String[] m_ownedSideStorySkus = new String[0];
    /**
     * Only one dialog exists at a time. showProgress does nothing while one is open, and
     * dismissProgress clears this field so the next show creates a new dialog.
     */
    private static ProgressDialog mProgressDialog;

    // AdMob インタースティシャル
    static InterstitialAd mAdMobInterStatialView;
    /**
     * InterstitialShowTask shows the ad only while this is true.
     */
    public static boolean m_isReadyAdMobInterStatial = false;
    /**
     * Holds the last unit id given to loadAdmobInterstatial, and forceReloadAdmobInterstatial
     * reuses it. It is null before the first load.
     */
    private static String mAdMobUnitID;

    // 動画広告
    static AdColonyHelper  mAdColonyHelper;
    static MaioHelper      mMaioHelper;
    static VungleHelper    mVungleHelper;
    static SmaADHelper     mSmaADHelper;
    static AdfurikunHelper mAdfurikunHelper;
    /**
     * Non-null only after initMovieAd with direct init. It then acts as the marker that gates
     * pause, resume and readiness checks for the four direct providers.
     */
    static List<String>    mAdColonyZoneIds;
    static List<String>    mMaioZoneIds;
    /**
     * The game polls these fields. showMovieAd clears the finished and end-card flags, and
     * onAdFinished and onCloseEndCard set them.
     */
    public static boolean m_isMovieAdFinished = false;
    public static boolean m_isMovieAdShown = false;
    public static int     m_movieAdReqCode = 0;
    public static boolean m_isCloseEndCard = false;

    // AdGeneration
    static AdGenerationHelper mAdGenerationHelper;
    static RelativeLayout mAdgHeaderRoot;
    static RelativeLayout mAdgFooterRoot;
    static RelativeLayout mAdgRectangleRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        resource = getResources();
        DisplayMetrics metrics = resource.getDisplayMetrics();
        windowWidht  = metrics.widthPixels;
        windowHeight = metrics.heightPixels;

        setContentView(R.layout.main);
        mWebViews        = new HashMap<Integer, WebView>();
        mWebViewRoot     = (LinearLayout)findViewById(R.id.webview_root);
        mVideoViewRoot   = (FrameLayout)findViewById(R.id.movie_root);
        mAmoadViewRoot   = (FrameLayout)findViewById(R.id.amoad_root);
        // Static fields outlive an activity instance. A WebView left from an earlier instance
        // would make AmoadShowTask skip creating one for this instance's root.
        amoadWebView     = null;
        mAdgHeaderRoot   = (RelativeLayout)findViewById(R.id.adg_header);
        mAdgFooterRoot   = (RelativeLayout)findViewById(R.id.adg_footer);
        mAdgRectangleRoot = (RelativeLayout)findViewById(R.id.adg_rectangle);

        mAdColonyHelper  = new AdColonyHelper();
        mMaioHelper      = new MaioHelper();
        mVungleHelper    = new VungleHelper();
        mSmaADHelper     = new SmaADHelper();
        mAdfurikunHelper = new AdfurikunHelper();
        // Resetting keeps the direct providers out of pause and resume until initMovieAd runs
        // again for this instance.
        mAdColonyZoneIds = null;
        mMaioZoneIds     = null;
        mAdGenerationHelper = new AdGenerationHelper(this);

        DebugUtil.init(this);

        // Amoadアイコンを定期的にリロードする。
        mAmoadTimer = new Timer();
        // The first reload comes 30 s after creation and then every 30 s, run on the Timer's own
        // thread.
        mAmoadTimer.schedule(new AmoadReloadTimerTask(), AMOAD_RELOAD_PERIOD, AMOAD_RELOAD_PERIOD);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAdfurikunHelper.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The direct providers are only paused or resumed after their init, while Adfurikun and
        // AdGeneration always are.
        if (mAdColonyZoneIds != null) {
            mAdColonyHelper.resume();
            mMaioHelper.resume();
            mVungleHelper.resume();
            mSmaADHelper.resume();
        }
        mAdfurikunHelper.resume();
        mAdGenerationHelper.resume();
    }

    @Override
    protected void onPause() {
        if (mAdColonyZoneIds != null) {
            mAdColonyHelper.pause();
            mMaioHelper.pause();
            mVungleHelper.pause();
            mSmaADHelper.pause();
        }
        mAdfurikunHelper.pause();
        mAdGenerationHelper.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mAdfurikunHelper.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the reload ticks before the helpers are torn down.
        mAmoadTimer.cancel();
        mAdfurikunHelper.destroy();
        mVungleHelper.destroy();
        mAdGenerationHelper.clean();
        super.onDestroy();
    }

    // ---- WebView ----

    public static void addWebView(int width, int height, int top, int left, String load_file, int tag_id) {
        // These entries only queue work. The view exists only once the UI thread has run the task.
        activity.runOnUiThread(new AddWebViewTask(width, height, top, left, load_file, tag_id));
    }

    public static void addNativeWebView(int width, int height, int top, int left, String load_file, int tag_id) {
        activity.runOnUiThread(new AddNativeWebViewTask(width, height, top, left, load_file, tag_id));
    }

    public static void removeWebView(int tag_id) {
        activity.runOnUiThread(new RemoveWebViewTask(tag_id));
    }

    // ---- オープニングムービー ----

    public static void playOpeningMovie(boolean isEnableSkip, float volume) {
        // Cleared on the calling thread before the task is queued, so the game cannot read the end
        // flag left by an earlier movie.
        m_isOpeningMovieEnd = false;
        activity.runOnUiThread(new MoviePlayTask(isEnableSkip, volume));
    }

    /** ムービーを止めて画面から外し、音量を元に戻す。UIスレッドから呼ぶ。 */
    static void stopOpeningMovie() {
        mVideoView.stopPlayback();
        mVideoViewRoot.removeAllViews();
        AudioManager manager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
        // Puts back the saved level. Flags 0 asks for no volume UI.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, old_volume, 0);
    }

    /** ムービーが終わったことをゲームに伝える。 */
    void openingMovieEnd() {
        m_isOpeningMovieEnd = true;
    }

    // ---- LINE ----

    public static void shareLine(String text) {
        activity.runOnUiThread(new LineShareTask(text));
    }

    static void onSNSResult(int result) {
        // Kept for the game to poll.
        m_snsResult = result;
    }

    // ---- 課金 ----

    public static void setupBilling(String[] skus) {
        // The boolean chooses the main path here and the side-story path in setupSideStoryBilling.
        activity.runOnUiThread(new BillingSetupTask(skus, false));
    }

    public static void setupSideStoryBilling(String[] skus) {
        activity.runOnUiThread(new BillingSetupTask(skus, true));
    }

    static void showProgress(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(activity, "", message);
        }
    }

    static void dismissProgress() {
        // The field is cleared after dismissing so a later showProgress can open a new dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    // ---- AdMob インタースティシャル ----

    public static void loadAdmobInterstatial(String unitID) {
        // Stored before queueing, so a forced reload reuses this id.
        mAdMobUnitID = unitID;
        activity.runOnUiThread(new InterstitialLoadTask(unitID));
    }

    static void forceReloadAdmobInterstatial() {
        // Uses the stored id, which is null if loadAdmobInterstatial was never called.
        activity.runOnUiThread(new InterstitialLoadTask(mAdMobUnitID));
    }

    public static void showAdmobInterstatial() {
        activity.runOnUiThread(new InterstitialShowTask());
    }

    // ---- Amoad ----

    public static void showAmoad(boolean isShow) {
        activity.runOnUiThread(new AmoadShowTask(isShow));
    }

    // ---- 動画広告 ----

    public static void initMovieAd(int init_type) {
        // AD_MOVIE_INIT_DIRECT initialises the four direct providers and stores the AdColony and
        // Maio zone lists. AD_MOVIE_INIT_ADFURIKUN initialises only Adfurikun. Any other value
        // does nothing.
        if (init_type == BaseHelper.AD_MOVIE_INIT_DIRECT) {
            mAdColonyZoneIds = mAdColonyHelper.init(activity, activity);
            mMaioZoneIds = mMaioHelper.init(activity, activity);
            mVungleHelper.init(activity, activity);
            mSmaADHelper.init(activity, activity);
        } else if (init_type == BaseHelper.AD_MOVIE_INIT_ADFURIKUN) {
            mAdfurikunHelper.init(activity, activity);
        }
    }

    public static int getMovieAdState(int req_code) {
        // Any ready provider, index 0 to 4, gives MOVIE_STATE_OK. A result of -1 gives
        // MOVIE_STATE_NOW_LOADING.
        return readyMovieAd(req_code) >= 0 ? BaseHelper.MOVIE_STATE_OK : BaseHelper.MOVIE_STATE_NOW_LOADING;
    }

    public static void showMovieAd(int req_code) {
        // Both flags are cleared before showing so the game polls fresh values. When no provider
        // is ready, the default branch reports at once. For example, req_code 7 with nothing ready
        // sets m_isMovieAdShown false, m_movieAdReqCode 7 and m_isMovieAdFinished true.
        m_isMovieAdFinished = false;
        m_isCloseEndCard = false;
        switch (readyMovieAd(req_code)) {
            case 0:  mAdColonyHelper.show(BaseHelper.getZoneIdByReqCode(mAdColonyZoneIds, req_code), req_code); break;
            case 1:  mMaioHelper.show(BaseHelper.getZoneIdByReqCode(mMaioZoneIds, req_code), req_code); break;
            case 2:  mSmaADHelper.show(req_code); break;
            case 3:  mVungleHelper.show(); break;
            case 4:  mAdfurikunHelper.show(req_code); break;
            default: activity.onAdFinished(false, req_code); break;
        }
    }

    /** 広告のある最初のプロバイダ。0:AdColony 1:Maio 2:SmaAD 3:Vungle 4:アドフリくん -1:無し */
    private static int readyMovieAd(int req_code) {
        // The direct providers are checked only after direct init, in a fixed priority order.
        // Adfurikun is checked last in every case.
        if (mAdColonyZoneIds != null) {
            if (mAdColonyHelper.isReady(BaseHelper.getZoneIdByReqCode(mAdColonyZoneIds, req_code))) return 0;
            if (mMaioHelper.isReady(BaseHelper.getZoneIdByReqCode(mMaioZoneIds, req_code))) return 1;
            if (mSmaADHelper.isReady()) return 2;
            if (mVungleHelper.isReady()) return 3;
        }
        return mAdfurikunHelper.isReady() ? 4 : -1;
    }

    @Override
    public void onAdFinished(boolean isShown, int req_code) {
        m_isMovieAdShown = isShown;
        m_movieAdReqCode = req_code;
        // The finished flag is written last, after the values the game reads together with it.
        m_isMovieAdFinished = true;
    }

    @Override
    public void onCloseEndCard() {
        m_isCloseEndCard = true;
    }

    // ---- AdGeneration ----

    public static void initAdgBannerHeader(String location_id, int tag) {
        // Passing the header root makes AdgInitTask pick initBannerHeader. The footer and
        // rectangle entries below select their inits the same way.
        activity.runOnUiThread(new AdgInitTask(mAdgHeaderRoot, location_id, tag));
    }

    public static void initAdgBannerFooter(String location_id, int tag) {
        activity.runOnUiThread(new AdgInitTask(mAdgFooterRoot, location_id, tag));
    }

    public static void initAdgRectangle(String location_id, int tag) {
        activity.runOnUiThread(new AdgInitTask(mAdgRectangleRoot, location_id, tag));
    }

    /**
     * Banners and rectangles share this one show path.
     */
    public static void showAdg(boolean isShow, String location_id, int tag) {
        activity.runOnUiThread(new AdgShowTask(isShow, location_id, tag));
    }
}
