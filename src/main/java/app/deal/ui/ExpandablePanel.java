/*
 * Holds a panel and its content view and hides both with GONE at construction, so neither takes
 * layout space until something shows it.
 */
package app.deal.ui;

import android.view.View;
import android.view.ViewGroup;

public final class ExpandablePanel {
    public final ViewGroup panel;
    public final View content;

    public ExpandablePanel(ViewGroup panel, View content) {
        super();
        this.panel = panel;
        this.content = content;
        panel.setVisibility(View.GONE);
        this.content.setVisibility(View.GONE);
    }
}
