/*
 * Wraps a picker's launchPicker call as a no-argument task that onPermissionGranted schedules for
 * later, bypassing the hasPermissions check in pickIfPermitted.
 */
package app.media.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartPickerAction extends Lambda<Unit> implements Function0<Unit> {
    public final MediaPicker picker;

    public StartPickerAction(MediaPicker picker) {
        super(0);
        this.picker = picker;
    }

    @Override
    public Unit invoke() {
        picker.launchPicker();
        return Unit.INSTANCE;
    }
}
