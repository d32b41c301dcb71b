/*
 * Launches ConversionActivity and checks that it forwards to HenboKareshi with a launcher intent
 * and then finishes. It then builds HenboKareshi from that intent and checks the static activity,
 * web view root and screen width that it publishes. Finally it prints the resulting view tree.
 */
package jp.co.landeto.story.henbokareshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void launcherTapStartsMainActivityAndFinishes() {
        ConversionActivity conversion = Robolectric.buildActivity(ConversionActivity.class).setup().get();
        Intent intent = shadowOf(conversion).getNextStartedActivity();
        assertEquals(HenboKareshi.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
        // The flags must equal exactly these two, not merely include them.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, intent.getFlags());
        assertTrue(conversion.isFinishing());

        HenboKareshi main = Robolectric.buildActivity(HenboKareshi.class, intent).setup().get();
        assertSame(main, HenboKareshi.activity);
        assertSame(main.findViewById(R.id.webview_root), HenboKareshi.mWebViewRoot);
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, HenboKareshi.windowWidht);
        print(main.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    /** What the screen holds, for the README's start command. */
    private static void print(View view, String indent) {
        // Views with no positive ID, including View.NO_ID (-1), print with no name; the others
        // print their resource entry name.
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + (view.getTag() != null ? " tag=" + view.getTag() : "")
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        // Recurses depth-first into each child with two more spaces of indent; the instanceof test
        // in the loop condition stops the loop at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
