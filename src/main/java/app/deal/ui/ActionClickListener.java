package app.deal.ui;

import android.view.View;

/**
 * Runs the wrapped action on every click.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final e.m.a.a_2 action;

    public ActionClickListener(e.m.a.a_2 action) {
        super();
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        this.action.b();
    }
}
