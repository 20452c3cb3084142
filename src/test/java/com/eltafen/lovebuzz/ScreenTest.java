package com.eltafen.lovebuzz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the app's screens under Robolectric and follows them as the app starts one from another.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @Before
    public void sounds() {
        // The host has no decoder: each raw sound is said to last ten minutes, longer than any
        // test's clock runs, as the host's looping of a sound that ends never stops idling.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /** Builds the activity that the given one started last, after checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent in = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), in.getComponent().getClassName());
        return Robolectric.buildActivity(next, in).setup().get();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
