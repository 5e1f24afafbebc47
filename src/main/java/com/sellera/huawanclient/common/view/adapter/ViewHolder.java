/*
 * Builds list rows and keeps their child views for reuse. get either inflates a fresh row and
 * creates a holder bound to it, or recovers the holder stored in a recycled row's tag. Callers
 * then look up children by id through getView, which caches each lookup per holder. The setter
 * methods return the holder so calls can be chained while filling a row.
 */
package com.sellera.huawanclient.common.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 万能Adapter使用的ViewHolder
 */
public class ViewHolder
{
	/**
	 * Inflates with attachToRoot false so the adapter's parent attaches the row itself. Storing
	 * the holder as the view's tag is what lets get recover it when the view is recycled.
	 */
	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position)
	{
		mContext = context;
		this.mPosition = position;
		mViews = new SparseArray<>();
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);//根据布局加载View
		mConvertView.setTag(this);//给布局设置一个 Holder
	}
	
	/**
	 * 获取ViewHolder，如果不存在ViewHolder，则创建
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position)
	{
		if (convertView == null)
		{
			return new ViewHolder(context, parent, layoutId, position);
		}
		// A reused view returns the holder stored in its tag, now at the given position; layoutId
		// is ignored here.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.mPosition = position;
		return holder;
	}
	
	
	private Context mContext = null;
	private int mPosition;
	/**
	 * Lookup cache keyed by view id, so findViewById runs once per id for each row.
	 */
	private final SparseArray<View> mViews;// 存放控件的View
	private View mConvertView;// 缓存的View
	
	public View getConvertView()//获取填充数据完毕的view
	{
		return mConvertView;
	}
	
	/**
	 * 从ViewHoler获取指定控件的View
	 */
	public <T extends View> T getView(int viewId)
	{
		View view = mViews.get(viewId);
		if (view == null)
		{
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}
	
	public ViewHolder setRatingBar(int viewId,float ratingBar){
		RatingBar view = getView(viewId);
		view.setRating(ratingBar);
		return this;
	}
	
	public ViewHolder setCheckBox(int viewId,boolean isCheck){
		CheckBox view = getView(viewId);
		view.setChecked(isCheck);
		return this;
	}

	public ViewHolder setText(int viewId, String text)
	{
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * A single String argument binds to this overload rather than the varargs one below. Both fill
	 * the format placeholders of the string resource res.
	 */
	public ViewHolder setTextArgs(int viewId, int res,String date)
	{
		TextView view = getView(viewId);
		view.setText(mContext.getResources().getString(res, date));
		return this;
	}
	
	public ViewHolder setTextArgs(int viewId, int res,Object...text)
	{
		TextView view = getView(viewId);
		view.setText(mContext.getResources().getString(res, text));
		return this;
	}
	
	/**
	 * Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
	 */
	public ViewHolder setVisible(int viewId, boolean visible)
	{
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int resId)
	{
		ImageView view = getView(viewId);
		view.setImageResource(resId);
		return this;
	}
	
	public ViewHolder setImageBitmap(int viewId, Bitmap bitmap)
	{
		ImageView view = getView(viewId);
		view.setImageBitmap(bitmap);
		return this;
	}
	
	public int getPosition()
	{
		return mPosition;
	}

	public ViewHolder setImageByUrl(int viewId, String url)
	{
		return this;
	}
	
}
