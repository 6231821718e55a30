/*
 * Holds no state; each helper returns at once, and the toast helper only hands a ToastTask to
 * TaskScheduler.
 */
package app.util;

import app.thread.TaskScheduler;
import common.ToastTask;

/**
 * String and toast helpers shared by the screens and the request pipeline.
 */
public final class AppUtils {

    /** Plain concatenation, e.g. "Bearer " and a token. */
    public static String concat(String first, String second) {
        // A null argument becomes the text "null" under Java string concatenation.
        return first + second;
    }

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends both parts to the builder and returns the whole text. */
    public static String join(StringBuilder builder, String first, String second) {
        // The builder is changed in place, so a second call on it appends after the earlier
        // result.
        return builder.append(first).append(second).toString();
    }

    /**
     * Shows a centred long toast on the UI thread, from any thread. The scheduler argument is not
     * read (callers pass whichever scheduler name they hold, or null); mask bit 1 forces no delay.
     */
    public static void showToast(String message, Object scheduler, int delayMillis, int defaultsMask) {
        // Only the delay, the mask and the message reach TaskScheduler; the message is wrapped in
        // a ToastTask.
        TaskScheduler.scheduleOnUiDefault(TaskScheduler.INSTANCE, delayMillis, new ToastTask(message), defaultsMask);
    }
}
