/*
 * Button handler for the install prompt that only lets the dialog close.
 */
package jp.co.landeto.story.henbokareshi;

import android.content.DialogInterface;

class LineDownloadCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // 何も動作しない
    }
}
