/*
 * Shows saved meeting numbers in a popup list and remembers the one tapped. getmInstance lazily
 * makes one shared instance that holds the current window, its list view and the last choice.
 * showSelectNumberPoupWindow first fills the list from the SDK's stored IDs for the given tag,
 * skipping empty strings and reversing their order, then wraps it in a focusable popup sized for
 * at most five rows. A tap stores the number, calls the listener, then dismisses the popup, so the
 * listener can read the choice through getMeetingNumber.
 */
package com.sellera.huawanclient.common.view.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sellera.huawanclient.common.interfaces.PopwindowClickListener;
import com.sellera.huawanclient.common.util.SelleraSDKUtils;
import com.sellera.huawanclient.common.view.adapter.CommonAdapter;
import com.sellera.huawanclient.common.view.adapter.ViewHolder;
import com.huawanvideo.cn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popwindow 工具类
 */
public class PopwindowUtil {
    public static PopwindowUtil mInstance;
    private PopupWindow pw;
    public String meetingNumber;
    private List<String> meetingIDS = new ArrayList<>();
    private ListView lv;

    public static PopwindowUtil getmInstance() {
        if(mInstance == null){
            mInstance = new PopwindowUtil();
        }
        return mInstance;
}

    public static void setmInstance(PopwindowUtil mInstance) {
        PopwindowUtil.mInstance = mInstance;
    }

    /**
     * PopupWindow实现方法
     *
     * @param context  上下文
     * @param width
     * @param listener 接口
     * @param viewtag  加入会议时需要区分
     */
    public PopupWindow showSelectNumberPoupWindow(final Context context, int width, final PopwindowClickListener listener, final int viewtag) {
        //初始化ListView显示
        initListView(context, listener, viewtag);
        // Height is capped at five rows of 50 sp: seven IDs give 250 sp, about 750 pixels at a
        // scale of 3, and no IDs give a zero-height window.
        int count = meetingIDS.size() <= 5 ? meetingIDS.size() : 5;
        pw = new PopupWindow(lv, width, sp2px(context, count*50));//每项50sp高度，最多显示5项
        pw.setFocusable(true);
        // A focusable, outside-touchable popup with a background set closes when the user touches
        // outside it.
        pw.setOutsideTouchable(true);//popupwindow点击外部消失
        pw.setBackgroundDrawable(new BitmapDrawable());
        return pw;
    }

    /**
     * 初始化ListView 显示
     *
     * @param context
     * @param listener
     * @param viewtag  加入会议时需要区分
     */
    private void initListView(final Context context, final PopwindowClickListener listener, int viewtag) {
        lv = new ListView(context);
        meetingIDS.clear();
        meetingIDS = getMeetingIDSList(context, viewtag);
        // With no IDs the list view gets no adapter, so the popup shows nothing.
        if (meetingIDS.isEmpty()) {
            return;
        }
        //数字逆序
        final List<String> meetingSet = new ArrayList<>();
        // Stored order is reversed, so [A, B, C] is displayed as C, B, A.
        for (int i = meetingIDS.size() - 1; i >= 0; i--) {//注意i--
            meetingSet.add(meetingIDS.get(i));
            Log.e("God","循环取得id"+meetingIDS.get(i));
        }
        //list数据加载适配器
        CommonAdapter adapter = new CommonAdapter<String>(context, meetingSet, R.layout.public_popwindow_list_item) {
            @Override
            public void convert(ViewHolder viewHolder, String item, final int position) {
                //绑定数据
                viewHolder.setText(R.id.pop_window_list_item, meetingSet.get(position));
                //添加TextView的监听
                viewHolder.getView(R.id.pop_window_list_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The number is stored before the listener runs so the listener can read
                        // it. pw is read at click time, so it is the window built right after this
                        // list.
                        setMeetingNumber(meetingSet.get(position));
                        listener.popwindowClick();
                        pw.dismiss();
                    }
                });
            }
        };
        lv.setVerticalScrollBarEnabled(false);//滚轮隐藏
        lv.setBackgroundResource(R.drawable.join_meetingids_list);
        lv.setAdapter(adapter);

    }


    /**
     * 根据标识获取响应的meetingids集合
     *
     * @param context
     * @param viewtag
     * @return
     */
    private List<String> getMeetingIDSList(Context context, int viewtag) {
        List<String> meetingIDS = new ArrayList<>();
        //过滤空数字
        for (String ids : SelleraSDKUtils.getInstance(context).getMeetingIdToSP(viewtag)) {
            if (!ids.isEmpty()) {
                meetingIDS.add(ids);
            }
        }
        return meetingIDS;
    }


    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public PopupWindow getPw() {
        return pw;
    }

    public void setPw(PopupWindow pw) {
        this.pw = pw;
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 50 sp at a
        // scale of 2.75 is 137.5, which becomes 138.
        return (int) (spValue * fontScale + 0.5f);
    }
}
