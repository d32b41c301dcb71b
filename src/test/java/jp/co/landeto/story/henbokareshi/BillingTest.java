/*
 * Runs the game's billing setup against a billing service bound in Robolectric, then checks which
 * owned item IDs it records and that its progress dialog closes. Store answers with whatever a
 * test puts in it. setupBilling fills m_ownedSkus and setupSideStoryBilling fills
 * m_ownedSideStorySkus, and the tests check that the other array stays null.
 */
package jp.co.landeto.story.henbokareshi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class BillingTest extends AppTest {
    /** The store, played by the test: unpaid unless the test marks an item owned; one owned item a page. */
    static class Store extends IInAppBillingService.Stub {
        /**
         * Setup stops before any getPurchases call when this is nonzero, as the test that sets 3
         * asserts.
         */
        int billingSupported = 0;
        final ArrayList<String> owned = new ArrayList<String>();
        int queries = 0;

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return billingSupported;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            // The continuation token is the page index as a decimal string, and null asks for page
            // 0.
            int page = token == null ? 0 : Integer.parseInt(token);
            queries++;
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            // Each page holds one item, with both bounds clamped to size: owned [other, gold]
            // gives [other] on page 0, [gold] on page 1, and an empty list past the end.
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(owned.subList(Math.min(page, owned.size()), Math.min(page + 1, owned.size()))));
            // A token comes back only while a further page remains: two items give "1" and then
            // null, so setup makes exactly two queries.
            bundle.putString("INAPP_CONTINUATION_TOKEN", page + 1 < owned.size() ? String.valueOf(page + 1) : null);
            return bundle;
        }
    }

    private final Store store = new Store();

    @Before
    public void reset() {
        // Both arrays are static, so clearing them here keeps one test's result out of the next
        // test's null checks.
        HenboKareshi.m_ownedSkus = null;
        HenboKareshi.m_ownedSideStorySkus = null;
    }

    /**
     * Makes the billing bind intent resolve to a service in the com.android.vending package, and
     * has Robolectric hand back this Store as the binder when that intent is bound.
     */
    private void bindStore() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "BillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.android.vending", "BillingService"), store);
    }

    private static Dialog progress() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void setupQueriesTheOwnedItemsAndClosesTheProgress() throws Exception {
        store.owned.addAll(Arrays.asList("other", "gold"));
        bindStore();
        HenboKareshi.setupBilling(new String[] {"ticket", "gold"});
        assertTrue(progress().isShowing());
        idleUntil(() -> !progress().isShowing());
        // Only requested IDs that the store reports are kept: other is owned but not requested,
        // and ticket is requested but not owned.
        assertArrayEquals(new String[] {"gold"}, HenboKareshi.m_ownedSkus);
        assertEquals(2, store.queries);
        assertNull(HenboKareshi.m_ownedSideStorySkus);
    }

    @Test
    public void withoutAStoreSetupFailsAndClosesTheProgress() {
        HenboKareshi.setupBilling(new String[] {"ticket"});
        idle();
        assertFalse(progress().isShowing());
        assertNull(HenboKareshi.m_ownedSkus);
    }

    @Test
    public void unsupportedBillingFailsWithoutAQuery() {
        store.billingSupported = 3;
        store.owned.add("ticket");
        bindStore();
        HenboKareshi.setupBilling(new String[] {"ticket"});
        idle();
        assertFalse(progress().isShowing());
        assertEquals(0, store.queries);
        assertNull(HenboKareshi.m_ownedSkus);
    }

    @Test
    public void sideStoryStoreKeepsItsOwnResult() throws Exception {
        store.owned.add("episode2");
        bindStore();
        HenboKareshi.setupSideStoryBilling(new String[] {"episode1", "episode2"});
        idleUntil(() -> !progress().isShowing());
        assertArrayEquals(new String[] {"episode2"}, HenboKareshi.m_ownedSideStorySkus);
        assertNull(HenboKareshi.m_ownedSkus);
    }
}
