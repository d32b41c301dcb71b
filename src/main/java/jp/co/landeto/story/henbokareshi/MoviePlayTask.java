/*
 * Plays the bundled opening movie in a full-size layout inflated into HenboKareshi.mVideoViewRoot.
 * It saves the current music volume in old_volume and scales it by the given factor. It sets the
 * video path, and playback starts only when MoviePreparedListener runs. The completion listener,
 * and the skip click listener when enabled, end the movie through stopOpeningMovie. It adds views,
 * so it runs on the UI thread.
 */
package jp.co.landeto.story.henbokareshi;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

class MoviePlayTask implements Runnable {
    /**
     * When true, a tap on the movie frame ends the movie.
     */
    private final boolean isEnableSkip;
    /**
     * Factor applied to the current music volume, for example 0.5 for half.
     */
    private final float   volume;

    MoviePlayTask(boolean isEnableSkip, float volume) {
        this.isEnableSkip = isEnableSkip;
        this.volume       = volume;
    }
    @Override
    public void run() {
        FrameLayout fl = (FrameLayout)HenboKareshi.activity.getLayoutInflater().inflate(R.layout.movie_layout, null);
        fl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        HenboKareshi.mVideoViewRoot.addView(fl);
        HenboKareshi.mVideoView = (VideoView)fl.findViewById(R.id.movie_videoView);
        // 動画のパスの設定
        String filepath = "android.resource://" + HenboKareshi.activity.getPackageName() + "/" + R.raw.opening_movie;
        Log.i("HenboKareshi::", "filepath = " + filepath + " isEnableSkip: " + isEnableSkip);
        // 背景を透明に
        fl.setBackgroundColor(Color.TRANSPARENT);
        // 音量を変更します。
        AudioManager manager = (AudioManager)HenboKareshi.activity.getSystemService(Context.AUDIO_SERVICE);
        // The old level is saved before it is changed, so other code can read the volume that was
        // set before the movie.
        HenboKareshi.old_volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The result is truncated: old volume 7 with factor 0.5 gives 3.5, set as 3; flag 0 sets
        // it without showing the system volume UI.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(HenboKareshi.old_volume * volume), 0);
        // 動画の再生
        HenboKareshi.mVideoView.setZOrderMediaOverlay(true);
        HenboKareshi.mVideoView.setVideoPath(filepath);
        // イベントリスナーの登録
        HenboKareshi.mVideoView.setOnPreparedListener(new MoviePreparedListener());
        HenboKareshi.mVideoView.setOnCompletionListener(new MovieCompletionListener());
        // Without skip, the frame gets no click listener and the movie ends only through the
        // completion listener.
        if (isEnableSkip) {
            LinearLayout frame = (LinearLayout)fl.findViewById(R.id.movie_frame);
            frame.setClickable(true);  // クリックを有効に
            frame.setOnClickListener(new MovieSkipClickListener());
        }
    }
}
