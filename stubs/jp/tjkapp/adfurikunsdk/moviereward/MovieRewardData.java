// Stand-in for the Adfurikun movie reward SDK's data about a played movie.
package jp.tjkapp.adfurikunsdk.moviereward;

public class MovieRewardData {
}
