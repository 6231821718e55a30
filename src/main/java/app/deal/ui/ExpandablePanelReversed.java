/*
 * Holds a content view and its panel, taken in that order, and hides both with GONE at
 * construction so neither takes layout space.
 */
package app.deal.ui;

import android.view.View;
import android.view.ViewGroup;

public final class ExpandablePanelReversed {
    public final View content;
    public final ViewGroup panel;

    public ExpandablePanelReversed(View content, ViewGroup panel) {
        super();
        this.content = content;
        this.panel = panel;
        content.setVisibility(View.GONE);
        this.panel.setVisibility(View.GONE);
    }
}
