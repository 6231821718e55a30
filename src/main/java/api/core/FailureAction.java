package api.core;

import app.listener.SimpleCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument Kotlin function that forwards to onStart. A null callback makes it a no-op.
 */
public final class FailureAction extends Lambda<Unit> implements Function0<Unit> {
    public final SimpleCallback callback;
    public FailureAction(SimpleCallback callback) {
        super(0);
        this.callback = callback;
    }
    @Override
    public Unit invoke() {
        if(null != callback) callback.onStart();
        return Unit.INSTANCE;
    }
}
