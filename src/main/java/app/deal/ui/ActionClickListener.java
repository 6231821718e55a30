/*
 * Adapts a Kotlin no-argument function into an Android click listener that runs the stored
 * function on every click and ignores its result.
 */
package app.deal.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {

    public final Function0<?> action;

    public ActionClickListener(Function0<?> action) {
        super();
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        this.action.invoke();
    }
}
