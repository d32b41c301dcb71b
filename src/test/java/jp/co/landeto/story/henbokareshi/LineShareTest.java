package jp.co.landeto.story.henbokareshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LineShareTest extends AppTest {
    @Test
    public void withLineInstalledOpensLineAndReportsTwo() {
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        line.applicationInfo = new ApplicationInfo();
        line.applicationInfo.packageName = line.packageName;
        shadowOf(app.getPackageManager()).installPackage(line);

        HenboKareshi.shareLine("Score: 10 & more");
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Uri.encode percent-encodes the text, so the spaces, colon and ampersand reach the URL
        // intact.
        assertEquals("line://msg/text/" + Uri.encode("Score: 10 & more"), intent.getDataString());
        assertEquals(2, HenboKareshi.m_snsResult);
    }

    @Test
    public void withoutLineOffersTheDownloadPage() {
        // The field is static and the installed-LINE test sets it to 2, so it is reset here for
        // the final check that it is still 0.
        HenboKareshi.m_snsResult = 0;
        HenboKareshi.shareLine("text");
        // In this dialog the positive button holds the cancel label and the negative button holds
        // the download label.
        Button cancel = dialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(string(R.string.line_download_dlcancel), cancel.getText().toString());
        cancel.performClick();
        idle();
        assertNull(nextStartedActivity());

        HenboKareshi.shareLine("text");
        Button download = dialog().getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(string(R.string.line_download_dlok), download.getText().toString());
        download.performClick();
        idle();
        assertEquals(string(R.string.line_download_url), nextStartedActivity().getDataString());
        assertEquals(0, HenboKareshi.m_snsResult);
    }

    /**
     * Fetches the newest alert dialog and checks that its message is the download prompt before
     * returning it.
     */
    private AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.line_download_dlmess), shadowOf(dialog).getMessage().toString());
        return dialog;
    }
}
