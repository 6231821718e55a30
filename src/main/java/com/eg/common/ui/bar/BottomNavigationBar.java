/*
 * setEntities builds one NavigationItemView per entity and adds it with weight 1, so the slots
 * split the width equally. Each slot's click goes through setCurrentPosition, which updates every
 * slot's selected state and then calls the listener. itemViews keeps the slots in position order
 * for that loop, and currentPosition mirrors the last selection.
 */
package com.eg.common.ui.bar;

import app.deal.ui.BadgeCounter;
import app.navigation.view.NavigationItemView;
import app.navigation.view.SelectableLabel;

import com.syvotra.android.unfraudable.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal bar of equal slots, one NavigationItemView per label. A tap selects the slot and
 * reports it through BnbItemSelectListener.
 */
public final class BottomNavigationBar extends LinearLayout {

    /**
     * Same order as the entities, so an index here is a position.
     */
    public final List<NavigationItemView> itemViews = new ArrayList<>();
    public BnbItemSelectListener listener;
    /**
     * -1 means no slot is selected.
     */
    public int currentPosition = -1;
    // title colours given to every label
    public int normalColor;
    public int selectedColor;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Read once here; entities passed to setEntities later get these colours written into
        // their fields.
        normalColor = ContextCompat.getColor(context, R.color.navigation_text_normal);
        selectedColor = ContextCompat.getColor(context, R.color.navigation_text_selected);
    }

    public void setBnbItemSelectListener(BnbItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the slots. Each label is a BadgeCounter whose layout the item inflates.
     */
    public void setEntities(List<SelectableLabel> entities) {
        removeAllViews();
        itemViews.clear();
        // No slot is selected after a rebuild until setCurrentPosition is called.
        currentPosition = -1;
        for (int i = 0; i < entities.size(); i++) {
            SelectableLabel entity = entities.get(i);
            entity.normalColor = normalColor;
            entity.selectedColor = selectedColor;
            NavigationItemView item = new NavigationItemView(getContext());
            item.setBottomNavigationEntity(entity);
            // Every entity must be a BadgeCounter, or this cast throws ClassCastException.
            item.setLayoutId(((BadgeCounter) entity).layoutId);
            item.setSelected(false);
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentPosition(position);
                }
            });
            itemViews.add(item);
            // Width 0 with weight 1 gives every slot an equal share of the bar's width.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /**
     * Marks slot position selected and the others not, then reports position to the listener,
     * so a position set from code reaches the listener as a tap does.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setSelected(i == position);
        }
        // Reported even when position equals the current one, and for an index outside 0..size-1,
        // where no slot ends up selected.
        if (listener != null) listener.onItemSelected(position);
    }

    public interface BnbItemSelectListener {
        void onItemSelected(int position);
    }
}
