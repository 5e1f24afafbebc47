/*
 * getView asks getItemViewType for the index of the first accepting delegate, inflates or reuses a
 * row with that delegate's layout, then lets the delegate fill it. Delegates should all be added
 * before the adapter is set on a ListView, because the list reads the view type count at that
 * point.
 */
package com.sellera.huawanclient.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter whose rows are built by ItemViewDelegates: each item gets the first delegate
 * that accepts it, and each delegate is its own view type.
 */
public class MultiItemTypeAdapter<T> extends BaseAdapter
{
    protected Context mContext;
    protected List<T> mDatas;
    private List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas)
    {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate)
    {
        mDelegates.add(delegate);
        return this;
    }

    /**
     * Replaces the items; the caller calls notifyDataSetChanged.
     */
    public void setmDatas(List<T> datas)
    {
        // The list is stored, not copied, so later changes to it by the caller show in the
        // adapter.
        mDatas = datas;
    }

    @Override
    public int getViewTypeCount()
    {
        // A ListView needs at least one view type, so an adapter with no delegates still reports
        // 1.
        return Math.max(1, mDelegates.size());
    }

    @Override
    public int getItemViewType(int position)
    {
        T item = mDatas.get(position);
        // Order matters: an item that two delegates accept always gets the one added first.
        for (int i = 0; i < mDelegates.size(); i++)
        {
            if (mDelegates.get(i).isForViewType(item, position))
            {
                return i;
            }
        }
        // Every item must be accepted by some delegate, or drawing its row throws.
        throw new IllegalArgumentException("No ItemViewDelegate accepts position " + position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewDelegate<T> delegate = mDelegates.get(getItemViewType(position));
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, delegate.getItemViewLayoutId(), position);
        delegate.convert(holder, mDatas.get(position), position);
        return holder.getConvertView();
    }

    @Override
    public int getCount()
    {
        return mDatas.size();
    }

    @Override
    public T getItem(int position)
    {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they are not stable across data changes.
        return position;
    }
}
