/*
 * Trampoline activity that starts HenboKareshi as a launcher main intent on creation and then
 * finishes itself, so it never stays on screen.
 */
package jp.co.landeto.story.henbokareshi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class ConversionActivity extends Activity
{
	private static final String TAG = "conversion";


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Log.i(TAG, "onCreate()");

		// 本来のアプリ起動
		Intent intent = new Intent(this, HenboKareshi.class);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setAction(Intent.ACTION_MAIN);
		// NEW_TASK together with RESET_TASK_IF_NEEDED lets the launch start or reset the app's
		// task, as a home-screen launch would.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);

		// 起動完了
		finish();
	}


	@Override
	protected void onDestroy()
	{
		Log.i(TAG, "onDestroy()");
		super.onDestroy();
	}


}
