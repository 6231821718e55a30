/*
 * Shows message as a long toast centered on screen when invoked as a Kotlin no-argument function.
 */
package common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import context.AppContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 弹出气泡消息
 */
public final class ToastTask extends Lambda<Unit> implements Function0<Unit> {
	public final String message;

	@Override
	public Unit invoke() {
		// A null message shows nothing, yet Unit is still returned.
		if (message != null) {
			Context context = AppContext.instance.getContext();
			Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		return Unit.INSTANCE;
	}

	public ToastTask(String message) {
		// The 0 passed to Lambda is its arity, matching Function0.
		super(0);
		this.message = message;
	}
}
