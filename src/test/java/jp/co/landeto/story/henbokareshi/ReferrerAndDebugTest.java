/*
 * Checks the fan-out of the install-referrer broadcast and three debug helpers: the ID report, the
 * memory log and the repeating test tap. TapRecorder replaces Robolectric's InputManager shadow
 * for this class and records each injected motion event as action@x,y.
 */
package jp.co.landeto.story.henbokareshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.input.InputManager;
import android.view.InputEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManager;
import org.robolectric.shadows.ShadowLog;

@Config(shadows = ReferrerAndDebugTest.TapRecorder.class)
public class ReferrerAndDebugTest extends AppTest {
    /** Robolectric's input manager, recording what reaches it. */
    @Implements(InputManager.class)
    public static class TapRecorder extends ShadowInputManager {
        /**
         * The list is static so the shadow and the test share it, and the tap test clears it first
         * because it persists across tests.
         */
        static final List<String> taps = new ArrayList<String>();

        @Implementation
        @Override
        protected boolean injectInputEvent(InputEvent event, int mode) {
            // The cast assumes every injected event is a MotionEvent; any other type would throw
            // ClassCastException.
            MotionEvent motion = (MotionEvent) event;
            taps.add(motion.getAction() + "@" + (int) motion.getX() + "," + (int) motion.getY());
            return true;
        }
    }

    @Test
    public void installReferrerReachesTheThreeTrackersInOrder() {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "utm_source=store"));
        idle();
        List<String> got = ShadowLog.getLogs().stream().filter(log -> log.msg.endsWith("utm_source=store"))
                .map(log -> log.tag).collect(Collectors.toList());
        // The line tagged with equals signs must come first, followed by the three receivers'
        // lines in this order.
        assertEquals(Arrays.asList("==============", "CampaignTrackingReceiver", "IgawReceiver", "AdjustReferrerReceiver"), got);
    }

    @Test
    public void idReportListsEveryProviderInOrder() {
        String ids = DebugUtil.getIdInfoString();
        int at = 0;
        // Each ID is searched from the previous ID's position, so the report must list them in
        // this order.
        for (int id : new int[] {R.string.adcolony_app_id, R.string.adcolony_zone_id_ticket_piece, R.string.adcolony_zone_id_sidestory_piece,
                R.string.maio_media_id, R.string.maio_zone_id_ticket_piece, R.string.maio_zone_id_sidestory_piece,
                R.string.vungle_app_id, R.string.smaad_zone_id, R.string.adfurikun_app_id}) {
            at = ids.indexOf(string(id), at);
            assertTrue(string(id), at >= 0);
        }
    }

    @Test
    public void memoryReportIsLogged() {
        DebugUtil.printMemory();
        // printMemory must write exactly six lines under the memory:: tag.
        assertEquals(6, ShadowLog.getLogsForTag("memory::").size());
    }

    @Test
    public void repeatingTestTapReachesTheInputManagerUntilStopped() throws Exception {
        // The hidden injectInputEvent(InputEvent, int) exists on SDK 35, so no exception reaches the caller.
        TapRecorder.taps.clear();
        DebugUtil.startTouchEvent();
        idleUntil(() -> TapRecorder.taps.size() >= 4);
        DebugUtil.stopTouchEvent();
        // Sleeping and idling after the stop lets any tap already scheduled land, so count is the
        // baseline.
        Thread.sleep(100);
        idle();
        int count = TapRecorder.taps.size();
        // The taps alternate action 0 and 1 at (300,300), which MotionEvent defines as ACTION_DOWN
        // and ACTION_UP.
        assertEquals(Arrays.asList("0@300,300", "1@300,300", "0@300,300", "1@300,300"), TapRecorder.taps.subList(0, 4));
        Thread.sleep(200);
        idle();
        // No new tap after another 200 ms shows that stopTouchEvent ended the repetition.
        assertEquals(count, TapRecorder.taps.size());
    }
}
