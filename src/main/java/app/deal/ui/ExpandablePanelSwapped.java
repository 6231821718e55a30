/*
 * Takes the panel first and its content second, hides the content and then the panel with GONE,
 * and ends with both taking no layout space.
 */
package app.deal.ui;

import android.view.View;
import android.view.ViewGroup;

public final class ExpandablePanelSwapped {
    public final ViewGroup panel;
    public final View content;

    public ExpandablePanelSwapped(ViewGroup panel, View content) {
        super();
        this.panel = panel;
        this.content = content;
        content.setVisibility(View.GONE);
        this.panel.setVisibility(View.GONE);
    }
}
