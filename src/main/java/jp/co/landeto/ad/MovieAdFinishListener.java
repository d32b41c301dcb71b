package jp.co.landeto.ad;

/**
 *
 * 動画広告が再生完了したことを伝えるリスナ
 *
 **/
public interface MovieAdFinishListener {
	/**
	 * 動画広告の終了時に呼ばれる
	 * @param isShown 動画広告を最後まで表示したかどうか。スキップされた場合や、表示や広告の再生に失敗した場合はfalse。
	 * @param req_code 動画広告表示時に指定したリクエストコード
	 */
	public void onAdFinished(boolean isShown, int req_code);

	/**
	 * エンドカードが閉じられたときに呼ばれる
	 */
	public void onCloseEndCard();

}
