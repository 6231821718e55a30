package api.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Delivers a finished request's outcome to the holder's uiOperator. Both holder and its uiOperator
 * must be non-null when it is invoked.
 */
public final class ResultNotifyAction extends Lambda<Unit> implements Function0<Unit> {
    public final RequestHolder holder;
    public final boolean success;
    public final String message;
    public ResultNotifyAction(RequestHolder holder, boolean success, String message) {
        super(0);
        this.holder = holder;
        this.success = success;
        this.message = message;
    }
    @Override
    public Unit invoke() {
        holder.uiOperator.handleResult(success, message);
        return Unit.INSTANCE;
    }
}
