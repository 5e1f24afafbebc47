/*
 * Drives the meeting-booking screen: it keeps the form state (name, date, start time, duration,
 * time zone, party count, room) in fields and pushes every change to the view through
 * updateFields. appointMeeting checks the view's values, shows a loading dialog, then sends either
 * the exclusive-account booking (request id 9) or the shared-account booking (id 10), chosen by
 * UserCache.isShareUser(). Every HTTP reply lands in the inner HttpCallback, which branches on the
 * request id. Those branches redraw the ruler of occupied blocks, fill the party count, show
 * recommended times or report the booking result. Time-zone code 107 must be set before 117,
 * because the zone line is built from the stored zone ID.
 */
package com.sellera.huawanclient.module.appointment.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sellera.huawanclient.common.app.SelleraApplication;
import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.common.util.LocalUtil;
import com.sellera.huawanclient.common.util.TempUtil;
import com.sellera.huawanclient.common.util.TimeZoneUtil;
import com.sellera.huawanclient.common.view.ruler.Block;
import com.sellera.huawanclient.common.view.ruler.RulerUtil;
import com.sellera.huawanclient.config.ClientConfig;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.ExclusiveRoom;
import com.sellera.huawanclient.model.Meeting;
import com.sellera.huawanclient.model.RecommendData;
import com.sellera.huawanclient.model.Room;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NumberUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 呈现器
 */
public class AppointmentPresenter extends BasePresenter {
    protected static final String TAG = BasePresenter.class.getName();

    private static final String EIGHT_DATA = "08";//默认8点

    /**
     * Two-digit zero used to clear the hour and minute duration fields, and compared against them
     * in handleSelectTimeChange to tell whether any duration is set.
     */
    private static final String ZERO_DATA = "00";

    private AppointmentView view;

    private String cycleMeeting;

    /**
     * Party count written to field 109 by resetData; replaced by the first value of the
     * room-parties reply (id 8).
     */
    private String defaultNumPartie = "2";

    /**
     * Set by loadData and read in handleRoomMeetingsResponse: true redraws the ruler for the date,
     * false only refreshes its occupied blocks.
     */
    private boolean resetRuler = false;

    public AppointmentPresenter(AppointmentView view) {
        this.view = view;
    }


    /**
     * Recommended slots from the last booking reply whose status was STATUS_RECOMMEND;
     * setRecommend books one of them by index.
     */
    List<RecommendData> dataList;

    public List<RecommendData> getDataList() {
        return dataList;
    }

    /**
     * 初始化页面配置输入项目
     */
    public void initLogic() {

        // Views are built for the account type first, then field 118 gets today's date from the
        // default time calendar as the default end of a repeating meeting.
        view.initViews(UserCache.getInstance().isShareUser());

        updateFields(118, getDefaultCycleMeetingEndTime());
    }

    /**
     * 进行预定会议，根据预定会议模式调用相应预定接口
     */
    public void appointMeeting() {
        // A non-empty name and a non-zero total duration are required; failing either returns
        // before any request or loading dialog.
        if (StringUtil.isEmpty(getConf_name()) || view.getTotalDuration() == 0) {
            view.showInfo(400, view.getRequest_appoint_error_filed_required());
            return;
        }
        // Unless booking for now (getImmediate() == 1), a start already in the past is refused,
        // e.g. picking 09:00 today when it is 09:10.
        if (view.getImmediate() != 1 && (DateUtil.str2Date(view.getSelectedTime()).getTime() < System.currentTimeMillis())) {
            view.showInfo(406, view.getInvalid_time_select_early());
            return;
        }
        // Names over 150 characters are refused with a toast rather than the view's info message.
        if (getConf_name().length() > 150) {
            Toast.makeText(SelleraApplication.getInstance(), SelleraApplication.getInstance().getString(R.string
                    .text_too_long), Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog opened here is closed in onAfter for ids 9 and 10, or in onError for any
        // failed request.
        view.showLoadingDialog();
        // Exclusive accounts send a repeat flag but no party count or room; shared accounts send
        // party count, room id and the immediate flag instead.
        if (!UserCache.getInstance().isShareUser()) {
            appointExclusiveMeeting(getConf_name(), view.getHostKey(), view.getSelectedTime(), view.getTotalDuration(),
                    view.getOptionJbh(), view.getIsCycle(), view.getOptionStartType(), view
                            .getOptionVideoParticipants());
        } else {
            appointShareMeeting(getConf_name(), view.getHostKey(), view.getSelectedTime(), view.getTotalDuration(),
                    view.getOptionJbh(), view
                            .getOptionStartType(), view.getOptionVideoParticipants(), getConfNumPartie(), getRoomId()
                    , view.getImmediate());
        }
    }

    /**
     * Host key typed into field 102; appointExclusiveMeeting sends it only when the view's host
     * key is empty.
     */
    private String pwd;

    /**
     * 重设输入项目
     */
    public void resetData() {
        // Room and date are cleared first so restDateAndTimeBySelected falls back to today's
        // default time.
        occupyBlocks = null;
        setRoomId(null);
        setCurSelectedDate(null);
        restDateAndTimeBySelected();
        if (UserCache.getInstance().isShareUser()) {
            getRoomsParties();
        }
        // The id goes first: field 117 shows the times in the zone that field 107 set.
        updateFields(107, TimeZoneUtil.getTimeZoneUtil().getDefaultTimeZoneId());
        updateFields(117, TimeZoneUtil.getTimeZoneUtil().getDefaultTimeZoneName());
        // In non-Chinese locales an apostrophe is put between the nickname and the default name
        // text.
        updateFields(101, UserCache.getInstance().getNickName() + (LocalUtil.isLanguageZH() ? view
                .getDefault_confName() : "'" + view.getDefault_confName()));
        updateFields(109, defaultNumPartie);
        view.setPartiesEnable(true);
    }


    /**
     * 设置起止时间选择项目
     *
     * @param startIndex
     * @param endIndex
     */
    public void setStartTimeAndDuration(String selectTime, int startIndex, int endIndex) {
        // Ruler indices count half-hour blocks from midnight, so index / 2 is the hour and an odd
        // index adds 30 minutes: start 19 becomes 09:30.
        if (StringUtil.isEmpty(selectTime)) {
            return;
        }
        // Nothing is done when there is neither a start nor an end index, as after the ruler
        // selection is cleared with (-1, -1).
        if (startIndex == -1 && endIndex <= -1) {
            return;
        }
        Calendar cal = DateUtil.str2Calendar(selectTime, "yyyy-MM-dd");
        //分割成实际的具体时间点。
        if (startIndex % 2 == 0) {
            cal.set(Calendar.HOUR, startIndex / 2);
        } else {
            cal.set(Calendar.HOUR, startIndex / 2);
            cal.set(Calendar.MINUTE, 30);
        }
        // 算出选择的时长
        int compute_selectCount = RulerUtil.BLOCK_MINUTES;
        if (endIndex != -1) {
            // Both ends are counted: start 18 and end 21 give (3 + 1) blocks of
            // RulerUtil.BLOCK_MINUTES; without an end index a single block is used.
            compute_selectCount = (Math.abs(startIndex - endIndex) + 1) * RulerUtil.BLOCK_MINUTES;

        }
        final String compute_selectTime = DateUtil.date2Str(cal);
        // The time-zone line is recomputed from the same start and length that the pickers get
        // below.
        setTimeZoneTime(timeZoneName, timeZoneID, compute_selectTime, compute_selectCount);

        // The duration in minutes is split into whole hours and remaining minutes, e.g. 90 becomes
        // "1" and "30".
        view.upDatePicker(DateUtil.getFormatDate(compute_selectTime, "yyyy-MM-dd"), DateUtil
                .getFormatDate(compute_selectTime, "HH:mm"), String.valueOf(compute_selectCount / 60),
                String
                        .valueOf
                                (compute_selectCount % 60));
    }


    /**
     * 加载预定表数据
     *
     * @param requestData
     */

    public void loadData(String requestData, boolean isReset) {
        // Shared accounts only record the date and reset flag here; exclusive accounts also load
        // bookings for their personal room.
        curSelectedDate = requestData;
        this.resetRuler = isReset;
        if (!UserCache.getInstance().isShareUser()) {
            // The reply comes back as id 5 and reaches handleRoomMeetingsResponse, which reads the
            // resetRuler value stored above.
            loadMeetingsBySpecifiedRoom(UserCache.getInstance().getPersonalRoom(), DateUtil
                    .getSpecifiedDayZeroTimeStr(requestData, 0));
        }
    }

    /**
     * 获取会议室方数
     */
    public void getRoomsParties() {
        // Only the basic request info is sent; the id 8 reply sets field 109 and the default party
        // count.
        Map<String, String> params = getRequestBasicInfo();
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 8, new
                HttpCallback());
    }

    private String roomId;

    private String confNumPartie;

    private String conf_name;

    private String curSelectedDate;

    private String timeZoneName;

    private String timeZoneID;


    /**
     * 处理会议列表预定数据
     *
     * @param items
     */
    private void handleRoomMeetingsResponse(List<Meeting> items) {
        // Meetings with a duration over 1000 are kept off the ruler; the rest get their start time
        // converted to local time before blocks are built.
        List<Meeting> resultItems = new ArrayList<>();
        for (Meeting item : items) {
            if (item.getDuration() > 1000) {
                continue;
            } else {
                item.setStartTime(DateUtil.convert2LocalTime(item.getStartTime(), null));

                resultItems.add(item);

                Log.e("God", "刷新会议列表返回item startTime ： " + item.getStartTime() + " duration: " + item.getDuration());
            }
        }
        // The blocks are kept so that later shared-account start-time checks in
        // handleSelectTimeChange test against them.
        occupyBlocks = RulerUtil.getBlocks(resultItems, getCurSelectedDate());
        if (resetRuler) {
            view.updateRuler(getCurSelectedDate(), occupyBlocks);
        } else {
            view.updateRulerOccupyBlocks(occupyBlocks);
        }
    }

    /**
     * Stores the room name from the exclusive-room reply, then builds the ruler from that room's
     * meeting list.
     */
    private void exculexHandleRoomMeetingsResponse(ExclusiveRoom exclusiveRoom) {
        setRoomName(exclusiveRoom.getRoom().getRoomName());
        handleRoomMeetingsResponse(exclusiveRoom.getConfs());
    }


    /**
     * 请求用于短信是否告知与会者的文本模板
     *
     * @param meetingNumber 会议号
     */
    public void getMessageMode(String meetingNumber, String language) {
        // Requested after a successful booking, with request id 17; messagesType is always "0"
        // from this method.
        Map<String, String> params = getRequestBasicInfo();
        params.put("meetingNumber", meetingNumber);
        params.put("messagesType", "0");
        params.put("language", language);
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 17, new
                HttpCallback());
    }

    /**
     * 刷新预定表请求
     *
     * @param roomId
     * @param date
     */
    private void loadMeetingsBySpecifiedRoom(String roomId, String date) {
        // The requested window runs from day offset -2 to day offset 2 around the given date, both
        // ends converted to GMT before sending.
        String endTime = DateUtil.convert2GMTTime(DateUtil.getSpecifiedDayZeroTimeStr(date, 2));

        String startTime = DateUtil.convert2GMTTime(DateUtil.getSpecifiedDayZeroTimeStr(date, -2));
        Map<String, String> params = getRequestBasicInfo();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("roomId", roomId);
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 5, new
                HttpCallback());
    }


    private void appointShareMeeting(String confName, String hostKey, String startTime, int duration, int optionJbh,
                                     int optionVideoHost, int optionVideoAll, String confNumParties, String roomId,
                                     int immediate) {
        // Shared-account booking with request id 10; the start goes out in GMT, and roomId is
        // added only when one was chosen.
        Map<String, String> params = getRequestBasicInfo();
        params.put("confName", confName);
        params.put("hostKey", hostKey);
        params.put("immediately", "" + immediate);
        params.put("startTime", DateUtil.convert2GMTTime(startTime));
        params.put("duration", String.valueOf(duration));
        params.put("confNumParties", confNumParties);
        params.put("optionJbh", String.valueOf(optionJbh));
        params.put("optionVideoHost", String.valueOf(optionVideoHost));
        params.put("optionVideoParticipants", String.valueOf(optionVideoAll));
        if (!StringUtil.isEmpty(roomId)) {
            {
                params.put("roomId", roomId);
                Log.e("God", "roomid的值为" + roomId);
            }
        }

        // 只记录参数名，避免主持人密码写入日志
        Log.e("God", "params的值为" + params.keySet());
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 10, new
                HttpCallback());
    }

    /**
     * 用于独享账号发起预定
     *
     * @param confName
     * @param hostKey
     * @param startTime
     * @param duration
     * @param optionJbh
     * @param isCycle
     * @param optionVideoHost
     * @param optionVideoAll
     */
    private void appointExclusiveMeeting(String confName, String hostKey, String startTime, int duration, int
            optionJbh, boolean isCycle, int optionVideoHost, int optionVideoAll) {
        // Exclusive-account booking with request id 9; its reply is handled together with id 10 in
        // onResponse.
        Map<String, String> params = getRequestBasicInfo();
        params.put("confName", confName);
        // The view's host key wins; the stored pwd is sent only when the view's key is empty, and
        // no hostKey is sent when both are empty.
        if (!StringUtil.isEmpty(hostKey)) {
            params.put("hostKey", hostKey);
        } else {
            if (!StringUtil.isEmpty(pwd)) {
                params.put("hostKey", pwd);
            }
        }
        params.put("startTime", DateUtil.convert2GMTTime(startTime));
        params.put("duration", duration + "");
        params.put("optionJbh", optionJbh + "");
        // The repeat flag is sent as the text "true" or "false".
        params.put("isCycle", isCycle + "");
        params.put("optionVideoHost", optionVideoHost + "");
        params.put("optionVideoParticipants", optionVideoAll + "");
        // 只记录参数名，避免主持人密码写入日志
        Log.e("God", "传递参数" + params.keySet() + "选中开始时间" + startTime);
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 9, new
                HttpCallback());
    }


    /**
     * 根据选择的时间更新其他配置项目
     *
     * @param firstValue
     * @param secondValue
     */
    public void handleSelectTimeChange(int firstValue, int secondValue) {

        //根据选择的时间计算当前选择的时间数据出来
        Calendar cal = DateUtil.getDefaultTimeCalendar();
        // firstValue is the hour and secondValue chooses the half hour: 0 means minute 0, any
        // other value means 30.
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        StringBuffer selectedSB = new StringBuffer();
        int minuteValue = secondValue * 30;

        Log.e("God", " 打印 firstValue: " + firstValue + " 小时: " + hour + " 选择分钟： " + minuteValue + " 当前时间： " + cal.get(Calendar
                .MINUTE) + "当前选中日期: " + getCurSelectedDate());

        // Only a start on today's date is checked against the clock: at 10:40, (10, 1) for 10:30
        // is refused while (11, 0) passes.
        if (getCurSelectedDate().equals(DateUtil.getTodayStr())) {
            if (firstValue < cal.get(Calendar.HOUR_OF_DAY) || ((firstValue == cal.get(Calendar.HOUR_OF_DAY)) &&
                    (minuteValue < cal.get(Calendar.MINUTE)))) {//用户预约时间不可选择当前之前的时间。
                view.showInfo(400, view.getInvalid_time_select_early());
                return;
            }
        }

        // Changing the start drops any duration already chosen and clears the ruler selection.
        if (!view.getDurationHour().equals(ZERO_DATA) || !view.getDurationMinutes().equals(ZERO_DATA)) {
            resetDurationHourAndMinites();
            view.updateRulerBySelectPeriod(-1, -1);
        }

        // The text joins the formatted hour, a colon and ClientConfig.minuts[0] or minuts[1].
        selectedSB.append(NumberUtil.numberComplement(firstValue)).append(":").append(secondValue == 0 ?
                ClientConfig.minuts[0] :
                ClientConfig.minuts[1]);
        // Date and time are joined without a space to match the pattern "yyyy-MM-ddHH:mm".
        Calendar selectedCal = DateUtil.str2Calendar(getCurSelectedDate() + selectedSB.toString(), "yyyy-MM-ddHH:mm");
        int curSelectStartIndex = RulerUtil.getBlockStartIndex(getCurSelectedDate(), selectedCal, false);
        Log.e("God", " 选择开始时间: " + curSelectStartIndex);
        //针对独享账号不进行时间校验。
        if (UserCache.getInstance().isShareUser()) {
            // A shared-account start is taken only if RulerUtil accepts its block index against
            // occupyBlocks; otherwise field 104 keeps its previous value.
            if (RulerUtil.isValidStartTimeOnRuler(curSelectStartIndex, occupyBlocks)) {

                updateFields(104, selectedSB.toString());
                view.scrollRulerTo(curSelectStartIndex);
            } else {
                view.showInfo(400, view.getInvalid_time_select_occupy_start());
            }
        } else {
            updateFields(104, selectedSB.toString());
            view.scrollRulerTo(curSelectStartIndex);
        }
        // Runs even when the start was refused, redrawing the zone line from the view's current
        // start and duration.
        setTimeZoneTime(timeZoneName, timeZoneID, view.getSelectedTime(), view.getTotalDuration());
    }

    /**
     * 设置对应时区得时间
     *
     * @param parId
     */
    public void setTimeZoneTime(String timeZoneName, String parId, String selectTime, int count) {
        StringBuffer sb = new StringBuffer();
        // The zone name must contain '('; only the text before it is kept, followed by the start
        // and the start plus count minutes in zone parId, joined with "-".
        String name = timeZoneName.substring(0, timeZoneName.indexOf("("));
        sb.append(name).append(view.getString_time());//这加了  时间： 这几个字。
        sb.append(DateUtil.getMeetingEndTimeByZoneId(selectTime, parId, 0)).append("-");
        sb.append(DateUtil.getMeetingEndTimeByZoneId(selectTime, parId, count));
        updateFields(116, sb.toString());
    }

    /**
     * 设置会议时长
     *
     * @param selectType
     * @param selectValue
     */
    public void handleSelectDuration(int selectType, int selectValue) {
        // Duration is counted in half-hour blocks: 105 changes the hours and keeps the minutes
        // field, 106 changes the minutes and keeps the hours, e.g. 1 hour and 30 minutes give 3
        // blocks.
        int selectCount = 0;
        if (selectType == 105) {
            selectCount = selectValue * 2 + Integer.parseInt(view.getDurationMinutes()) / 30;
        } else if (selectType == 106) {
            selectCount = Integer.parseInt(view.getDurationHour()) * 2 + selectValue / 30;
        }
        Calendar cal = DateUtil.str2Calendar(view.getSelectedTime());
        int curSelectStartIndex = RulerUtil.getBlockStartIndex(getCurSelectedDate(), cal, false);


        // A zero total, or a selectType other than 105 or 106, clears both duration fields and the
        // ruler selection instead.
        if (selectCount == 0) {
            resetDurationHourAndMinites();
            view.updateRulerBySelectPeriod(-1, -1);
            setTimeZoneTime(timeZoneName, timeZoneID, view.getSelectedTime(), view.getTotalDuration());
            return;
        }
        if (UserCache.getInstance().isShareUser()) {
            // Shared accounts keep the new value only if the view can mark blocks from the start
            // index to start plus count; exclusive accounts take it unchecked.
            if (view.updateRulerBySelectPeriod(curSelectStartIndex, curSelectStartIndex + selectCount)) {
                updateFields(selectType, String.valueOf(selectValue));
            } else {
                view.showInfo(400, view.getInvalid_time_select_occupy_period());
            }
        } else {
            updateFields(selectType, String.valueOf(selectValue));
        }
        setTimeZoneTime(timeZoneName, timeZoneID, view.getSelectedTime(), view.getTotalDuration());

    }

    /**
     * 根据选中日期重设日期和开始时间
     */
    public void restDateAndTimeBySelected() {
        // With no date or today's date, date and time come from the default time calendar; any
        // other day starts at 08:00. Durations are cleared in both cases.
        if (StringUtil.isEmpty(curSelectedDate) || curSelectedDate.equals(DateUtil.getTodayStr())) {
            updateFields(104, DateUtil.date2Str(DateUtil.getDefaultTimeCalendar(), "HH:mm"));
            updateFields(103, DateUtil.date2Str(DateUtil.getDefaultTimeCalendar(), "yyyy-MM-dd"));
        } else {
            updateFields(103, curSelectedDate);
            updateFields(104, "08:00");
        }
        resetDurationHourAndMinites();
    }

    /**
     * Codes 101, 102, 103, 107, 109 and 117 also change presenter state, with empty values ignored
     * for 101, 102, 103 and 109; every code, known or not, is still passed to
     * view.updatePageFields.
     */
    public void updateFields(int field, String value) {
        switch (field) {
            case 101:
                if (!StringUtil.isEmpty(value)) {
                    setConf_name(value);
                }

                break;
            case 102:
                if (!StringUtil.isEmpty(value)) {
                    pwd = value;
                }
                break;
            case 103:
                if (!StringUtil.isEmpty(value)) {

                    setCurSelectedDate(value);
                }

                break;
            case 107:
                setTimeZoneID(value);
                break;
            case 109:
                if (!StringUtil.isEmpty(value)) {

                    setConfNumPartie(value);
                }
                break;
            case 117:
                setTimeZoneName(value);
                // Uses the stored timeZoneID, which is why 107 has to be set before 117.
                setTimeZoneTime(value, timeZoneID, view.getSelectedTime(), view.getTotalDuration());
                break;
            default:
                break;
        }

        view.updatePageFields(field, value);
    }

    private String cycleMeetingEndTime;

    private String roomName;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Books the recommended slot with its local start time and its own duration, taking the same
     * request path as appointMeeting but skipping its checks and loading dialog; a null list, an
     * out-of-range index or any exception does nothing.
     */
    public void setRecommend(int index) {
        try {
            if (dataList != null && dataList.size() > index) {

                RecommendData data = dataList.get(index);
                String date = DateUtil.convert2LocalTime(data.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                String startTime;
                String[] str;
                if (!TextUtils.isEmpty(date)) {
                    str = date.split(" ");
                    if (str.length > 1) {
                        startTime = str[0];
                        String[] showDate = startTime.split("-");
                    }
                }


                if (!UserCache.getInstance().isShareUser()) {
                    //调用独享预约接口
                    appointExclusiveMeeting(getConf_name(), view.getHostKey(), date, data.getDuration(), view
                            .getOptionJbh(), view.getIsCycle(), view
                            .getOptionStartType(), view.getOptionVideoParticipants());
                } else {
                    //调用 共享预约接口
                    appointShareMeeting(getConf_name(), view.getHostKey(), date, data.getDuration(), view.getOptionJbh
                            (), view
                            .getOptionStartType(), view.getOptionVideoParticipants(), getConfNumPartie(), getRoomId(),
                            view
                                    .getImmediate());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 重置选择的起止时间和时长
     */
    public void resetDurationHourAndMinites() {
        // Both duration fields become "00", which handleSelectTimeChange reads as no duration
        // chosen.
        updateFields(105, ZERO_DATA);
        updateFields(106, ZERO_DATA);
    }

    /**
     * Occupied ruler blocks for the current date, rebuilt on each bookings reply and cleared by
     * resetData.
     */
    private List<Block> occupyBlocks;


    /**
     * 回调处理
     * 分别处理不同接口请求，通知页面刷新显示
     */
    private class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onAfter(int id) {
            // Only the booking requests 9 and 10 close the loading dialog, matching the one opened
            // in appointMeeting.
            switch (id) {
                case 9:
                case 10:
                    view.dismissLoadingDialog();
                    break;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request of any id closes the dialog and reports error 401 with the
            // exception.
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, "onResponse：complete: " + response);
            // Text that is not valid JSON stops here with error 403 for every request id.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            switch (id) {
                case 3:
                    response = TempUtil.replaceStrangeStrings(response);
                    final CommonResponse<List<Meeting>> meetingsResponse = new
                            GsonResponseParser<List<Meeting>>(){}.parse(response);
                    // A changed-password status logs the user out before success is checked.
                    if (isPasswordChanged(meetingsResponse.getStatus())) {
                        view.loginOut();
                        return;
                    }
                    if (isResponseSuccess(meetingsResponse.getStatus(), meetingsResponse.getMessage())) {
                        handleRoomMeetingsResponse(meetingsResponse.getData());
                    } else {
                        view.showError(402, view.getRequest_meetings_error(), null);
                    }
                    break;
                case 9://独立账号预约+循环会议预约
                case 10:
                    try {
                        JSONObject json = new JSONObject(response);
                        // The status is read with JSONObject first, so a recommendation reply
                        // parses as a list of RecommendData while any other reply parses as a
                        // single Meeting.
                        int status = json.optInt("status");
                        if(status == STATUS_RECOMMEND) {
                            final CommonResponse<List<RecommendData>> recommendResponse = new
                                    GsonResponseParser<List<RecommendData>>() {
                            }.parse(response);
                            dataList = recommendResponse.getData();
                            view.showRecommendTime(dataList);
                            return;
                        }else{


                            final CommonResponse<Meeting> meetingResponse = new
                                    GsonResponseParser<Meeting>(){}.parse(response);
                            if (isResponseSuccess(meetingResponse.getStatus(), meetingResponse.getMessage())) {
                                // On success the form is rebuilt, the SMS template is requested
                                // (id 17) and the booked name, number, start and duration are
                                // shown.
                                view.initViews(UserCache.getInstance().isShareUser());
                                final Meeting meeting = meetingResponse.getData();
                                getMessageMode(meeting.getMeetingNumber(), view.getLanguage());
                                view.showAppointSuccessExclusive(meeting.getMeetingName(), meeting.getMeetingNumber
                                        (), meeting.getStartTime(), "" + meeting.getDuration());
                                Log.e("God", "预约成功" + response);
                                return;
                            } else {
                                Log.e("God", "预约失败" + response);
                                // Failure checks run in order: changed password logs out, a time
                                // conflict shows its message, STATUS_NO_ROOM opens the exclusive
                                // or shared error dialog by id, and anything else shows the
                                // generic failure text.
                                if (isPasswordChanged(meetingResponse.getStatus())) {
                                    view.loginOut();
                                    return;
                                }

                                if (isTimeConflict(meetingResponse.getStatus(), meetingResponse.getMessage())) {
                                    view.showInfo(407, view.getRequest_appoint_error_time_same());
                                    return;
                                }
                                if (meetingResponse.getStatus() == STATUS_NO_ROOM) {
                                    if (id == 9) {//独立账号预约+循环会议预约
                                        view.showAppointErrorDialogExclisive(meetingResponse.getMessage());
                                    } else {
                                        view.showAppointErrorDialogShare(meetingResponse.getMessage());
                                    }
                                } else {
                                    view.showInfo(407, SelleraApplication.getInstance().getString(R.string.appointment_fail_to_recommond_content_exclusive));
                                }

                                return;
                            }
                        }
                        } catch(Exception e){
                            // Any exception while reading a booking reply shows the same generic
                            // failure text.
                            view.showInfo(407, SelleraApplication.getInstance().getString(R.string.appointment_fail_to_recommond_content_exclusive));
                        }


                    break;

                case 8:
                    final CommonResponse<Room> commonResponse = new GsonResponseParser<Room>(){}.parse(response);
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        Log.e("God", "获取会议室方数" + response);
                        final Room data = commonResponse.getData();
                        // Only the first party count in the reply is used, both as field 109 and
                        // as the default for later resets.
                        updateFields(109, data.getNumParties()[0]);
                        setDefaultNumPartie(data.getNumParties()[0]);
                    } else if (isPasswordChanged(commonResponse.getStatus())) {
                        view.loginOut();
                    }
                    break;
                case 5:
                    final CommonResponse<ExclusiveRoom> exclusiveRoomCommonResponse = new
                            GsonResponseParser<ExclusiveRoom>(){}.parse(response);
                    if (isResponseSuccess(exclusiveRoomCommonResponse.getStatus(), exclusiveRoomCommonResponse
                            .getMessage())) {
                        Log.e("God", "获取专属账号" + response);
                        final ExclusiveRoom exclusiveRoom = exclusiveRoomCommonResponse.getData();
                        // Fills roomName and the ruler from the exclusive room's data.
                        exculexHandleRoomMeetingsResponse(exclusiveRoom);
                    } else {
                        // A failure with a changed-password status logs out; any other failure
                        // reports a meetings-load error.
                        if (isPasswordChanged(exclusiveRoomCommonResponse.getStatus())) {
                            view.loginOut();
                            return;
                        }
                        view.showError(402, view.getRequest_meetings_error(), null);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    public String getConf_name() {
        return conf_name;
    }

    public void setConf_name(String conf_name) {
        this.conf_name = conf_name;
    }

    public String getCurSelectedDate() {
        return curSelectedDate;
    }

    public void setCurSelectedDate(String curSelectedDate) {
        this.curSelectedDate = curSelectedDate;
    }

    public String getTimeZoneID() {
        // When no ID is stored, the default zone ID is taken and kept for later calls.
        if (StringUtil.isEmpty(timeZoneID)) {
            timeZoneID = TimeZoneUtil.getTimeZoneUtil().getDefaultTimeZoneId();
        }
        return timeZoneID;
    }

    public void setTimeZoneID(String timeZoneID) {
        this.timeZoneID = timeZoneID;
    }

    public String getConfNumPartie() {
        return confNumPartie;
    }

    public void setConfNumPartie(String confNumPartie) {
        this.confNumPartie = confNumPartie;
    }

    public String getCycleMeeting() {
        return cycleMeeting;
    }

    public void setCycleMeeting(String cycleMeeting) {
        this.cycleMeeting = cycleMeeting;
    }

    public void checkConfNumPartie() {
        // Party counts are requested only when none is stored yet; the id 8 reply fills it.
        if (StringUtil.isEmpty(getConfNumPartie())) {
            getRoomsParties();
        }
    }

    public String getDefaultNumPartie() {
        return defaultNumPartie;
    }

    public void setDefaultNumPartie(String defaultNumPartie) {
        this.defaultNumPartie = defaultNumPartie;
    }

    public String getDefaultCycleMeetingEndTime() {
        // Today's date from the default time calendar as "yyyy-MM-dd", used by initLogic for field
        // 118.
        return DateUtil.date2Str(DateUtil.getDefaultTimeCalendar(), "yyyy-MM-dd");
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public String getCycleMeetingEndTime() {
        return cycleMeetingEndTime;
    }

    public void setCycleMeetingEndTime(String cycleMeetingEndTime) {
        this.cycleMeetingEndTime = cycleMeetingEndTime;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
