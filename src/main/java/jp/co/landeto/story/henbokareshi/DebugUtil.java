/*
 * Debug helpers that share one static Activity, set by init: a touch injector, a repeating timer
 * that taps a fixed point, a dump of ad-network IDs and a memory log. init must run before
 * startTouchEvent, getIdInfoString or printMemory, because each of these reads mActivity. The
 * timer thread only posts each tap to mHandler, so the injection runs on the handler's thread.
 */
package jp.co.landeto.story.henbokareshi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.landeto.ad.AdColonyHelper;
import jp.co.landeto.ad.AdfurikunHelper;
import jp.co.landeto.ad.MaioHelper;
import jp.co.landeto.ad.SmaADHelper;
import jp.co.landeto.ad.VungleHelper;

public class DebugUtil
{
	private static Activity mActivity;
	private static Timer mainTimer;
	private static MainTimerTask mainTimerTask;
	private static int count = 0;
	/**
	 * Bound to the looper of the thread that first loads this class; new Handler() throws if that
	 * thread has no looper.
	 */
	private static Handler mHandler = new Handler();


	public static void init(final Activity activity)
	{
		DebugUtil.mActivity = activity;
	}


	/* タッチイベントの送信 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void sendTouchEvent(final Activity activity, final float x, final float y) throws NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		long downTime = SystemClock.uptimeMillis();
		// Both events below share downTime and this eventTime, which is 100 ms later.
		long eventTime = SystemClock.uptimeMillis() + 100;
		InputManager inputManager = (InputManager)activity.getSystemService(Context.INPUT_SERVICE);
		// injectInputEvent is not public API, so it is looked up by reflection;
		// NoSuchMethodException propagates if the platform lacks it.
		Method injectInputEvent = InputManager.class.getDeclaredMethod("injectInputEvent", InputEvent.class, int.class);
		MotionEvent event;
		// A DOWN and then an UP at the same (x, y), with meta state 0 and the touchscreen source,
		// make a single tap.
		event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0);
		event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
		injectInputEvent.invoke(inputManager, event, 0);
		event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, x, y, 0);
		event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
		injectInputEvent.invoke(inputManager, event, 0);
	}


	/* テスト中にずっとタッチしていてもらうためのTimerTask */
	public class MainTimerTask extends TimerTask
	{
		/* タイマー呼び出しで呼ばれるメインルーチン */
		public void run() 
		{
			mHandler.post( new Runnable() 
			{
				public void run()
				{
					count++;

					try {
						// Taps pixel (300, 300) on each tick, about 20 taps a second at a 50 ms
						// period; exceptions are only printed, so the timer keeps running.
						sendTouchEvent(DebugUtil.mActivity, 300, 300);

					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}

				}
			});
		}
	}


	/* テスト中にずっとタッチイベントが発生するための仕込み */
	public static void startTouchEvent() 
	{
		mainTimer = new Timer();
		// MainTimerTask is a non-static inner class, so a throwaway DebugUtil instance is needed
		// to create it.
		mainTimerTask = (new DebugUtil()).new MainTimerTask();
		mainTimer.schedule(mainTimerTask, 0, 50); /* 0ミリ秒後から50ミリ秒間隔で呼び出す */

	}


	/* テスト中にずっとタッチイベントが発生するためのタイマーを停める */
	public static void stopTouchEvent()
	{
		// The null check covers a stop before any start; the field keeps its value after cancel,
		// and Timer allows cancel to be called again.
		if( mainTimer != null ) 
			mainTimer.cancel();
	}


	/* IDテスト情報を文字列で作成 */
	public static String getIdInfoString()
	{
		String ids = "";

		// Each helper's string is appended in a fixed order, with no separator added here.
		ids += AdColonyHelper.getIdStrings(mActivity);				//AdColony
		ids += MaioHelper.getIdStrings(mActivity);					//Maio
		ids += VungleHelper.getIdStrings(mActivity);				//Vungle
		ids += SmaADHelper.getIdStrings(mActivity);					//スマアド
		ids += AdfurikunHelper.getIdStrings(mActivity);				//アドフリ

		return ids;
	}


	/* メモリプロファイル出力 */
	public static void printMemory()
	{
		// マニフェストで最大ヒープサイズを指定した場合も返される値は変わらない
		int memClass = ((ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();                //最大ヒープサイズ
		int memorylargeClass = ((ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass();    //マニフェストで最大ヒープサイズを指定した場合の最大ヒープサイズ
		// Runtime values are in bytes, divided by 1024 twice with truncation, so 201,326,592 bytes
		// becomes 192 MB.
		long max_mem = Runtime.getRuntime().maxMemory() / 1024 / 1024;                                                    //アプリケーションが使用できる最大メモリ
		long free_mem = Runtime.getRuntime().freeMemory() / 1024 / 1024;                                                //確保しているメモリの内未使用のメモリ
		long total_mem = Runtime.getRuntime().totalMemory() / 1024 / 1024;                                                //確保しているメモリ

		Log.i("memory::", "--------- Memory Status ---------");
		Log.i("memory::", "  getMemoryClass      = " + memClass + " [MB]");
		Log.i("memory::", "  getLargeMemoryClass = " + memorylargeClass + " [MB]");
		Log.i("memory::", "  maxMemory           = " + max_mem + " [MB]");
		Log.i("memory::", "  freeMemory          = " + free_mem + " [MB]");
		Log.i("memory::", "  totalMemory         = " + total_mem + " [MB]");
	}

}
