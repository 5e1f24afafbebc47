package com.sellera.huawanclient.module.appointment.presenter;

import android.content.Context;

import com.sellera.huawanclient.common.view.ruler.Block;
import com.sellera.huawanclient.model.RecommendData;
import com.sellera.huawanclient.module.common.BaseView;

import java.util.Date;
import java.util.List;

/**
 * The booking form as AppointmentPresenter sees it. Field ids are those of FragmentAppointment:
 * 101 name, 102 host password, 103 date, 104 time, 105 duration hours, 106 duration minutes,
 * 107 time zone id, 109 parties, 114 repeat rule, 116 zone time result, 117 zone name, 118 repeat
 * end date.
 */
public interface AppointmentView extends BaseView {

    /**
     * isNow is true for share users (start-now and parties rows), false for exclusive users.
     */
    void initViews(boolean isNow);

    void showRecommendTime(List<RecommendData> list);

    void updateRuler(String date, List<Block> blocks);

    void updateRulerOccupyBlocks(List<Block> blocks);

    void scrollRulerTo(int position);

    /**
     * Returns false when the ruler refuses the period; -1, -1 clears the selection.
     */
    boolean updateRulerBySelectPeriod(int start, int end);

    int getOptionJbh();

    int getImmediate();

    boolean getIsCycle();

    void calendarGoToSpecifiedData(Date todayDate);

    int getOptionStartType();

    int getOptionVideoParticipants();

    void showAppointedDateOnCalendarView(List<String> listsData);

    void updatePageFields(int fieldName, String fieldValue);

    String getHostKey();

    void upDatePicker(String date, String time, String hour, String min);

    /**
     * "yyyy-MM-dd HH:mm:00"
     */
    String getSelectedTime();

    /**
     * Minutes.
     */
    int getTotalDuration();

    /**
     * "HH:mm", 24 hours.
     */
    String getInputTime();

    void showAppointErrorDialogShare(String msg);

    void showAppointErrorDialogExclisive(String msg);

    String getDurationHour();

    String getDurationMinutes();

    void showAppointSuccessExclusive(String conf_name, String meetingID, String startTime, String durationTime);

    String getRequest_meetings_error();

    String getInvalid_time_select_early();

    String getInvalid_time_select_occupy_start();

    String getInvalid_time_select_occupy_period();

    String getRequest_appoint_error_filed_required();

    String getDefault_confName();

    String getString_time();

    String getRequest_appoint_error_time_same();

    Context getcurContext();

    String getLanguage();

    void setPartiesEnable(boolean enable);
}
