package com.sellera.huawanclient.common.view.expandlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.huawanvideo.cn.R;

/**
 * A list row made of a header (view_expandable_headerlayout) and a content view
 * (view_expandable_contentLayout) stacked vertically. The content starts hidden and is shown when
 * the row is opened. Its children take no focus, so the ListView still gets the row click while
 * the buttons inside keep their own clicks.
 */
public class ExpandableLayoutItem extends LinearLayout {
    private View contentLayout;
    private boolean opened;

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentLayout = findViewById(R.id.view_expandable_contentLayout);
        contentLayout.setVisibility(View.GONE);
        opened = false;
    }

    public boolean isOpened() {
        return opened;
    }

    public void show() {
        contentLayout.setVisibility(View.VISIBLE);
        opened = true;
    }

    public void hideWithNoAnimation() {
        contentLayout.setVisibility(View.GONE);
        opened = false;
    }
}
