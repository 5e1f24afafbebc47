/*
 * Contract for one row type: its layout, which items it claims, and how it binds them.
 */
package com.sellera.huawanclient.common.view.adapter;

public interface ItemViewDelegate<T>
{
    int getItemViewLayoutId();
    boolean isForViewType(T item, int position);
    void convert(ViewHolder holder, T t, int position);
}
