package jp.co.landeto.story.henbokareshi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launches HenboKareshi as Android does; the tests then call its entries as the game does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected HenboKareshi app;

    @Before
    public void launch() {
        HenboKareshi.mAdMobInterStatialView = null;
        app = Robolectric.buildActivity(HenboKareshi.class).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work from other threads), for at most 15 s. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected String string(int id) {
        return app.getString(id);
    }
}
