package api.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Delivers a finished request's outcome to the holder's uiOperator. Both presenter and uiOperator
 * must be non-null when it is invoked.
 */
public final class ResultNotifyAction extends Lambda<Unit> implements Function0<Unit> {
    public final RequestHolder presenter;
    public final boolean success;
    public final String message;
    public ResultNotifyAction(RequestHolder presenter, boolean success, String message) {
        super(0);
        this.presenter = presenter;
        this.success = success;
        this.message = message;
    }
    @Override
    public Unit invoke() {
        presenter.uiOperator.handleResult(success, message);
        return Unit.INSTANCE;
    }
}
