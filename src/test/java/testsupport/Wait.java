/*
 * Polls a condition. Each pass advances the main looper's simulated clock 5 ms and sleeps 5 ms of
 * real time so that worker threads can post back. It fails after 10 seconds of real time, and a
 * final idle runs anything left due on the UI thread.
 */
package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Lets time pass, as on a device, until a condition holds: requests answer on worker threads, then
 * post to the UI; delayed tasks run when the (simulated) clock reaches them.
 */
public final class Wait {
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
