/*
 * Callback for the picker dialogs: numberPickerClickYes receives up to three chosen values and a
 * TYPE constant that tells which picker or caller answered.
 */
package com.sellera.huawanclient.common.view.dialog;

/**
 * 数字选择框接口
 */
public interface NumberPickerView {
    int TYPE_DATE_PICKER = 1;//日期选择框ID
    int TYPE_TIME_PICKER = 2;//时间选择框ID

    int TYPE_NUMBER_PICKER_PICKER_HOUR = 3;//数字选择框时钟ID
    int TYPE_NUMBER_PICKER_PICKER_MINUTES = 4;//数字选择分钟ID

    int TYPE_DATE_PICKER_CYCLEMEETING_END = 5;//日期选择框-周期会议校验中止日期

    void numberPickerClickYes(int num1, int num2, int num3, int type);
}
