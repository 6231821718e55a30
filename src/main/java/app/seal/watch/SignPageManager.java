/*
 * Tracks the signs placed on each page and the armed sign mode. toggleMode arms a mode with a
 * source tag and path and highlights its button; the next addSign builds the matching item,
 * attaches it at the touch point, files it under its page and disarms. drawPage moves a page's
 * showing signs onto a fresh page view and prunes the rest, and getActiveSigns gathers showing
 * signs from all pages.
 */
package app.seal.watch;

import api.model.DragTouchListener;
import api.model.DraggableView;

import app.sign.status.SignType;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.syvotra.android.unfraudable.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SignPageManager implements SignPageHandler {

    /**
     * Page index to its signs in placement order; entries whose isShowing is false stay until
     * drawPage removes them.
     */
    public final Map<Integer, List<DraggableView>> signsByPage = new HashMap<>();
    public SignType currentMode = SignType.NoSign;

    public View operateView;
    /**
     * Captured by toggleMode for the next sign's handleResult and cleared whenever the mode is
     * disarmed.
     */
    public String pendingTag;
    public String pendingPath;

    @Override
    public void drawPage(int page, ViewGroup parent) {
        if (!signsByPage.containsKey(page)) return;
        List<DraggableView> items = signsByPage.get(page);
        if (items.isEmpty()) return;

        // Walking backwards keeps remove(i) from shifting entries not yet visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            DraggableView sign = items.get(i);
            if (!sign.isShowing) {
                items.remove(i);
            } else {
                View signView = sign.targetView;
                if (signView != null) {
                    // detach from the previous page view before re-adding
                    ViewParent oldParent = signView.getParent();
                    ViewGroup attached = sign.parentView;
                    // A view can have only one parent, so it is detached from its recorded page
                    // view before addView on the new one.
                    if (oldParent == attached && attached != null) {
                        attached.removeView(signView);
                    }
                    sign.parentView = parent;
                    parent.addView(signView);
                    sign.isShowing = true;
                }
                sign.measureParent(parent);
            }
        }
    }

    @Override
    public boolean addSign(int page, float x, float y, ViewGroup parent) {

        // With no mode armed a tap places nothing: each sign on the page gets onShow, which in the
        // shown items hides the delete button, and the call reports false.
        if (currentMode == SignType.NoSign) {
            List<DraggableView> items = signsByPage.get(page);
            if (items != null) {
                for (DraggableView item : items) {
                    item.onShow();
                }
            }
            return false;
        }

        DraggableView sign = createSignItem(currentMode);
        // Null modes and ordinals outside 1 to 5 yield no item, so nothing is placed.
        if (sign == null) return false;

        // create and attach view
        Context context = parent.getContext();
        sign.parentView = parent;
        View view = sign.createView(context, parent);
        view.setLongClickable(true);
        view.setOnTouchListener(new DragTouchListener(sign));
        sign.targetView = view;
        view.setId(R.id.sign_view_id);
        sign.measureParent(parent);

        // A failed load returns before the view is added or registered, discarding the sign.
        if (!sign.handleResult(pendingTag, pendingPath)) {
            return false;
        }

        // layout positioning
        sign.parentView = parent;
        sign.pageIndex = page;

        RelativeLayout.LayoutParams lp =
                sign.createLayoutParams(parent, x, y);

        // Margins are kept as fractions of parentSize: a 150 px left margin with parentSize[0] of
        // 1000 gives ratioX 0.15.
        sign.ratioX = (float) lp.leftMargin / sign.parentSize[0];
        sign.ratioY = (float) lp.topMargin / sign.parentSize[1];
        View signView = sign.targetView;
        if (signView != null) {
            signView.setLayoutParams(lp);
        }
        parent.addView(sign.targetView);
        sign.isShowing = true;
        sign.position[0] = lp.leftMargin;
        sign.position[1] = lp.topMargin;
        sign.measureParent(parent);

        // register in map
        List<DraggableView> items;
        int anchor = sign.pageIndex;

        if (!signsByPage.containsKey(anchor)) {
            items = new ArrayList<>();
            signsByPage.put(anchor, items);
        } else {
            items = signsByPage.get(anchor);
        }

        items.add(sign);

        boolean success = sign.isShowing;

        // Success disarms the mode, removes the button highlight and clears the pending source, so
        // one arming places at most one sign.
        if (success) {
            if (this.operateView != null) {
                this.operateView.setBackgroundColor(Color.parseColor("#F6F7F9"));
            }
            this.currentMode = SignType.NoSign;
            this.pendingTag = null;
            this.pendingPath = null;
        }

        return success;
    }

    private DraggableView createSignItem(SignType mode) {
        if (mode == null) return null;

        // ordinals 1-2 are image signs, 3 is text input, 4-5 are text labels
        switch (mode.ordinal()) {
            case 1:
            case 2:
                return new ImageSignItem(mode);

            case 3:
                return new InputSignItem(mode);

            case 4:
            case 5:
                return new TextSignItem(mode);

            default:
                return null;
        }
    }


    /**
     * Page order follows HashMap iteration and is unspecified; each page's signs keep placement
     * order.
     */
    public final List<DraggableView> getActiveSigns() {
        List<DraggableView> all = new ArrayList<>();
        for (List<DraggableView> signs : signsByPage.values()) {
            for (DraggableView sign : signs) {
                if (sign.isShowing) {
                    all.add(sign);
                }
            }
        }
        return all;
    }

    public final void toggleMode(SignType mode, String tag, String path, View view) {

        // The highlight belongs to the tapped view's operate_img child, which may be null.
        View operateImage = view.findViewById(R.id.operate_img);
        // the button of a mode no longer armed loses its highlight
        if (this.operateView != null && this.operateView != operateImage) {
            this.operateView.setBackgroundColor(Color.parseColor("#F6F7F9"));
        }
        this.operateView = operateImage;

        // Choosing the armed mode again disarms it; choosing another mode arms it, turns its
        // button yellow and stores its tag and path for addSign.
        if (this.currentMode == mode) {
            this.currentMode = SignType.NoSign;
            if (operateImage != null) {
                operateImage.setBackgroundColor(Color.parseColor("#F6F7F9"));
            }
            this.pendingTag = null;
            this.pendingPath = null;
        } else {
            this.currentMode = mode;
            if (operateImage != null) {
                operateImage.setBackgroundColor(Color.YELLOW);
            }
            this.pendingTag = tag;
            this.pendingPath = path;
        }
    }
}
