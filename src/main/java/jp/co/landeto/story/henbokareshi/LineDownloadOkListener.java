/*
 * Button handler for the install prompt that opens the line_download_url resource in an outside
 * app through an ACTION_VIEW intent.
 */
package jp.co.landeto.story.henbokareshi;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class LineDownloadOkListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        String line_download_url = HenboKareshi.resource.getString(R.string.line_download_url);
        // DLサイトへ飛ばす。
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(line_download_url));
        HenboKareshi.activity.startActivity(browserIntent);
    }
}
