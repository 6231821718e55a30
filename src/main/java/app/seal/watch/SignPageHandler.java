/*
 * Declares drawing a page's signs and adding a sign at a point.
 */
package app.seal.watch;

import android.view.ViewGroup;

public interface SignPageHandler {
    void drawPage(int page, ViewGroup pageView);
    boolean addSign(int page, float x, float y, ViewGroup pageView);
}
