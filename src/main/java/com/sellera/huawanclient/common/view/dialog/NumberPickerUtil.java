/*
 * Builds three modal picker dialogs: a date picker, a half-hour time picker and a single list
 * choice. Each comes from a layout with a confirm button whose click reports the chosen values to
 * a NumberPickerView callback and then dismisses the dialog. Unused result slots are sent as -1,
 * and the type argument tells the caller which picker answered. Date pickers are resized by
 * searching the DatePicker's view tree for its NumberPicker children and giving each a size taken
 * from the activity's display, narrower on tablets.
 */
package com.sellera.huawanclient.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.sellera.huawanclient.common.app.MemoryVariables;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字选择器工具类
 */
public class NumberPickerUtil {

    /**
     * 日期选择框
     *
     * @param view 接口
     * @param type 标识（是哪一个View调用）
     */
    public static void showDatePicker(Context context, final NumberPickerView view, final int type) {
        final Dialog dialog = new Dialog(context, R.style.timeDialog);
        dialog.setContentView(R.layout.public_datepicker_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog.show();

        final DatePicker datePicker = (DatePicker) dialog.getWindow().findViewById(R.id.datePicker2);
        // The context must be an Activity because resizing casts it, so any other Context type
        // throws ClassCastException here.
        resizePikcer(datePicker, context);
        // Blocking descendant focus keeps the pickers' inner text fields from taking focus, so
        // values are picked by scrolling rather than typing.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);//焦点在控件上
        Button sure = (Button) dialog.getWindow().findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = datePicker.getYear();
                // DatePicker months are zero-based, so one is added: March comes back as 2 and is
                // reported as 3.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                view.numberPickerClickYes(year, month, day, type);
                dialog.dismiss();
            }
        });
    }

    /**
     * 时间选择框
     *
     * @param view           接口
     * @param sourceBeforPos 数字资源组
     */
    public static void showTimePicker(Context context, final NumberPickerView view, final String[] sourceBeforPos, final String[] sourceAfterPos, String maxTime) {
        final Dialog dialog = new Dialog(context, R.style.timeDialog);
        dialog.setContentView(R.layout.public_timepicker_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog.show();

        Button sure = (Button) dialog.getWindow().findViewById(R.id.sure);
        final NumberPicker pickerBeforePosition = (NumberPicker) dialog.getWindow().findViewById(R.id.hour_numberPicker);
        pickerBeforePosition.setMinValue(0);
        // The index range is 0 to length-1, one index per label; NumberPicker rejects a negative
        // maximum, so an empty array throws.
        pickerBeforePosition.setMaxValue(sourceBeforPos.length - 1);//显示范围
        pickerBeforePosition.setDisplayedValues(sourceBeforPos);//显示的数据（小时）
        pickerBeforePosition.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//焦点在控件上


        final NumberPicker pickerAfterPosition = (NumberPicker) dialog.getWindow().findViewById(R.id.minute_numberPicker);
        pickerAfterPosition.setMinValue(0);
        pickerAfterPosition.setMaxValue(sourceAfterPos.length - 1);//显示范围
        pickerAfterPosition.setDisplayedValues(sourceAfterPos);//显示的数据（分钟）
        pickerAfterPosition.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//焦点在控件上

        // maxTime must read hour:minute. The hour is used directly as an index, so the hour labels
        // are expected to begin at 0 in order, and the minute divided by 30 picks the half-hour
        // slot: "09:45" gives indexes 9 and 1. A malformed value throws NumberFormatException or
        // ArrayIndexOutOfBoundsException.
        if (!StringUtil.isEmpty(maxTime)) {//maxTime 代表上一个Time
            String[] resultSet = maxTime.split(":");
            pickerBeforePosition.setValue(Integer.parseInt(resultSet[0]));//设置初始值
            pickerAfterPosition.setValue(Integer.parseInt(resultSet[1]) / 30);
        }

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int beforeResult = pickerBeforePosition.getValue();
                int afterResult = pickerAfterPosition.getValue();
                // The minute index is turned back into minutes, so index 1 becomes 30; the third
                // slot is -1, and the type is always TYPE_TIME_PICKER whatever the caller.
                view.numberPickerClickYes(beforeResult, afterResult * 30, -1, NumberPickerView.TYPE_TIME_PICKER);
                dialog.dismiss();
            }
        });
    }

    /**
     * 单数字选择框
     *
     * @param view     接口
     * @param sourceBeforPos 数字源
     * @param type     标识是哪一个VIew调用
     */
    public static void showNumberPicker(Context context, final String[] sourceBeforPos, final NumberPickerView view, final int type) {
        final Dialog dialog = new Dialog(context, R.style.timeDialog);
        dialog.setContentView(R.layout.public_numberpicker_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog.show();

        Button sure = (Button) dialog.getWindow().findViewById(R.id.sure);
        final NumberPicker numberPicker = (NumberPicker) dialog.getWindow().findViewById(R.id.numberPicker2);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(sourceBeforPos.length - 1);//显示范围
        numberPicker.setDisplayedValues(sourceBeforPos);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//焦点在控件上

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newVal = numberPicker.getValue();
                // Only the chosen index into sourceBeforPos is reported, not its label, so the
                // caller maps it back to the value.
                view.numberPickerClickYes(newVal, -1, -1, type);
                dialog.dismiss();
            }
        });
    }

    /**
     * 重新设置日期选择框大小
     *
     * @param fp
     */
    public static void resizePikcer(FrameLayout fp,Context context) {
        List<NumberPicker> npList = findNumberPicker(fp);
        for (NumberPicker picker : npList) {
            // Each NumberPicker found under the date picker gets the same size, and an empty
            // search result leaves the picker as it is.
            resizeNumberPicker(picker, (Activity)context);
        }
    }

    /**
     * 得到viewGroup里面的numberpicker组件
     *
     * @param viewGroup
     * @return
     */
    private static List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        // The list is empty when viewGroup is null or when no picker is found.
        return npList;
    }

    private static void resizeNumberPicker(NumberPicker np, Activity activity) {
        WindowManager manager = activity.getWindowManager();
        // Width is a sixth of the display width on phones and an eighth on tablets, and height is
        // a third of the display height: a 1080x1920 phone gives 180x640 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                MemoryVariables.getInstance().getTabletDievice() ? (manager.getDefaultDisplay().getWidth() / 8) : (manager.getDefaultDisplay().getWidth() / 6), (manager.getDefaultDisplay().getHeight() / 3));
        // The margins are raw pixels, 10 on each side, and are not scaled by density.
        params.setMargins(10, 0, 10, 0);
        np.setLayoutParams(params);
    }


}
