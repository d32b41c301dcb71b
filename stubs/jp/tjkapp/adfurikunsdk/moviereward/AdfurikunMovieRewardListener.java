// Stand-in for the Adfurikun movie reward SDK's listener.
package jp.tjkapp.adfurikunsdk.moviereward;

public interface AdfurikunMovieRewardListener {
    void onPrepareSuccess();

    void onStartPlaying(MovieRewardData rewardData);

    void onFinishedPlaying(MovieRewardData rewardData);

    void onFailedPlaying(MovieRewardData rewardData);

    void onAdClose(MovieRewardData rewardData);
}
