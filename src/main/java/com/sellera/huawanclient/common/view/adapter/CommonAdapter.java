/*
 * Narrows the multi-type adapter to a single row layout by registering one delegate that matches
 * every item and passes binding on to the subclass's convert.
 */
package com.sellera.huawanclient.common.view.adapter;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T>
{
    public CommonAdapter(Context context, final int layoutId, List<T> datas)
    {
        super(context, datas);

        addItemViewDelegate(new ItemViewDelegate<T>()
        {
            @Override
            public int getItemViewLayoutId()
            {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position)
            {
                // Accepting every item and position makes this delegate the handler for every row.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position)
            {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * The same adapter with the list before the layout id.
     */
    public CommonAdapter(Context context, List<T> datas, int layoutId)
    {
        // Only the argument order differs; both constructors register the same delegate.
        this(context, layoutId, datas);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
