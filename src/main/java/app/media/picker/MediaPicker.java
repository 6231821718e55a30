/*
 * Runs a pick in three steps. pickIfPermitted checks permissions and launches at once when they
 * are already held. onPermissionGranted launches after a delay once an asynchronous grant arrives.
 * handleActivityResult lets the subclass collect paths and passes them to the listener on success.
 * Subclasses supply the permission check, the launch and the result parsing.
 */
package app.media.picker;

import app.thread.TaskScheduler;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a media picker activity and the process to invoke it.
 */
public abstract class MediaPicker {

    public int code;

    public PickerListener listener;

    public final String tag = "MultiImageSelector";

    public MediaPicker(PickerListener listener) {
        this.listener = listener;
    }

    public abstract boolean hasPermissions();

    public abstract void launchPicker();

    /**
     * When hasPermissions returns false, nothing launches here; the launch then waits for
     * onPermissionGranted.
     */
    public final void pickIfPermitted() {
        if (hasPermissions()) {
            launchPicker();
        }
    }

    public final void onPermissionGranted(List permissions) {
        // Waits 1000 ms through TaskScheduler.scheduleOnUi, then launches through
        // StartPickerAction without checking permissions again.
        TaskScheduler.INSTANCE.scheduleOnUi(1000, new StartPickerAction(this));
    }

    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A new list for each result, so earlier picks never carry over; onPicked receives it only
        // when onActivityResult returns true.
        final List<String> results = new ArrayList<>();
        if (this.onActivityResult(requestCode, resultCode, data, results)) {
            listener.onPicked(this, results);
        }
    }

    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data, List<String> resultPaths);

    public final void onPermissionDenied(List permissions) {
        // show no permissions available message
        listener.showMessage("no permissions");
    }

    /**
     * Host callbacks for a media picker.
     */
    public interface PickerListener {

        void onPicked(Object source, List<String> resultPaths);

        Activity getActivity();

        void showMessage(String message);

        void startActivityForResult(Intent intent, int requestCode);
    }
}
