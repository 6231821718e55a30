/*
 * Kotlin no-argument lambda that moves a PhoneLoginActivity countdown one step. Each invocation
 * calls updateCountdown with one less than the value it was built with; built with 60, it passes
 * 59.
 */
package app.seal;

import com.syvotra.android.unfraudable.PhoneLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CountdownStep extends Lambda<Unit> implements Function0<Unit> {

    public final PhoneLoginActivity host;

    public final int remaining;

    public CountdownStep(PhoneLoginActivity host, int remaining) {
        super(0);
        this.host = host;
        this.remaining = remaining;
    }

    @Override
    public Unit invoke() {
        PhoneLoginActivity.updateCountdown(host, remaining - 1);
        return Unit.INSTANCE;
    }
}
