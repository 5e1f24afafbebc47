/*
 * Toggles the expandable part of a list row on each row click, then lets the normal ListView click
 * handling run. performItemClick searches the clicked row view depth-first for an
 * ExpandableLayoutItem and flips it between shown and hidden. The open state lives in each item,
 * not in the list.
 */
package com.sellera.huawanclient.common.view.expandlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView whose rows hold an ExpandableLayoutItem: clicking a row opens its item, or closes it
 * when open, before the OnItemClickListener runs.
 */
public class ExpandableLayoutListView extends ListView {

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // Rows without such an item get no toggle but still reach the listener.
        ExpandableLayoutItem item = findItem(view);
        if (item != null) {
            if (item.isOpened()) {
                item.hideWithNoAnimation();
            } else {
                item.show();
            }
        }
        // The toggle runs first, so the listener already sees the item's new isOpened state.
        return super.performItemClick(view, position, id);
    }

    /**
     * Returns the view itself if it is an item, otherwise the first item found among the children
     * in index order, searched depth-first; returns null when there is none.
     */
    private ExpandableLayoutItem findItem(View view) {
        if (view instanceof ExpandableLayoutItem) {
            return (ExpandableLayoutItem) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ExpandableLayoutItem item = findItem(group.getChildAt(i));
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }
}
