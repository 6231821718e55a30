package api.core;

import app.listener.SimpleCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument Kotlin function that forwards to onFinish. A null callback makes it a no-op.
 */
public final class SuccessAction extends Lambda<Unit> implements Function0<Unit> {
    public final SimpleCallback callback;
    public SuccessAction(SimpleCallback callback) {
        super(0);
        this.callback = callback;
    }
    @Override
    public Unit invoke() {
        if(null != callback) callback.onFinish();
        return Unit.INSTANCE;
    }
}
