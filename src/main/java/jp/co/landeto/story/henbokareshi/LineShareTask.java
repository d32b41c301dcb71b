/*
 * Shares text through the LINE app when that package is installed, and reports result 2 to
 * HenboKareshi.onSNSResult. Otherwise it shows a dialog offering to open a download page. It shows
 * a dialog and starts an activity, so it runs with HenboKareshi.activity as context and is meant
 * for the UI thread.
 */
package jp.co.landeto.story.henbokareshi;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Lineに結果を共有するためのタスク
 */
class LineShareTask implements Runnable {
    private final String text;

    /**
     * コンストラクタ
     * @param text 共有するテキスト
     */
    LineShareTask(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        String appId = "jp.naver.line.android";
        // LINEがインストールされているか確認する。
        try {
            // Used only as an installed check: getApplicationInfo throws NameNotFoundException
            // when the package is missing, which sends control to the dialog branch.
            HenboKareshi.activity.getPackageManager().getApplicationInfo(appId, PackageManager.GET_META_DATA);
            // LINEでテキストを共有する
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("line://msg/text/" + Uri.encode(text)));
            HenboKareshi.activity.startActivity(intent);
            // リザルト
            HenboKareshi.onSNSResult(2);
        } catch (PackageManager.NameNotFoundException e) {
            // ダイアログを生成
            AlertDialog.Builder builder = new AlertDialog.Builder(HenboKareshi.activity);
            // The positive button has the dlcancel label and does nothing; the negative button has
            // the dlok label and opens the download page.
            builder.setMessage(R.string.line_download_dlmess)
                   .setPositiveButton(R.string.line_download_dlcancel, new LineDownloadCancelListener())
                   .setNegativeButton(R.string.line_download_dlok, new LineDownloadOkListener());
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
