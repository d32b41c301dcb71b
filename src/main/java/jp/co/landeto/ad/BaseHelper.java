/*
 * Holds the state codes and request codes the movie-ad helpers share, plus the per-instance
 * request code that finish callbacks report back.
 */
package jp.co.landeto.ad;

import java.util.List;

/**
 *
 * 各動画広告プロバイダのヘルパー クラスで使用する変数の宣言
 */
public class BaseHelper {

	/** 動画広告の状態 */
	public static final int MOVIE_STATE_ERROR = -1;
	public static final int MOVIE_STATE_NOW_LOADING = 1;
	public static final int MOVIE_STATE_OK = 0;
	
	public static int AD_MOVIE_INIT_DIRECT   = 0;
	public static int AD_MOVIE_INIT_ADFURIKUN = 1;

	/** 何に使った動画広告かを示すリクエストコード(番号をダブらないように注意)  */
	public static int AD_MOVIE_REQ_CODE_TICKET_PIECE   = 0;	//チケットの欠片用の動画広告のリクエストコード
	public static int AD_MOVIE_REQ_CODE_SIDESTORY_PIECE = 1;	//外伝の欠片用の動画広告のリクエストコード
	public static int AD_MOVIE_REQ_CODE_COMMON = 0;

	public int mMovieAdReqCode = AD_MOVIE_REQ_CODE_TICKET_PIECE;

	/**
	 * 全zone_idのリストからリクエストコードに対応したzone_idを取得
	 * @param zoneIdList
	 * @param req_code リクエストコード
	 * @return zone_id
	 */
	public static String getZoneIdByReqCode(List<String> zoneIdList, int req_code) {
		// Request codes double as list indexes, so req_code 1 returns the second zone id; a null
		// or empty list yields an empty string.
		return (zoneIdList == null || zoneIdList.isEmpty())?
				"":
				zoneIdList.get(req_code);
	}
}
