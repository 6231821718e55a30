package app.media.picker;

import e.i;

public final class StartPickerAction extends e.m.b.e_2 implements e.m.a.a_2<i> {
    public final MediaPicker picker;

    public StartPickerAction(MediaPicker picker) {
        super(0);
        this.picker = picker;
    }

    /**
     * Launches the picker directly; permissions are not checked again here.
     */
    @Override
    public i b() {
        picker.launchPicker();
        return i.a;
    }
}
