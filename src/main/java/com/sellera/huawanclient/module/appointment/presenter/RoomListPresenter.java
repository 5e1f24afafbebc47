/*
 * Loads meeting rooms with their booked meetings, and turns a time block the user selected on one
 * room into a start time and duration for the view. loadData picks between a recommended-room
 * request (page type 701) and a paged request for all rooms around a date. Both are answered by
 * HttpCallback, which parses the JSON into rooms and passes them to handleRoomListResponse. That
 * method converts meeting times to local time, rebuilds each room's blocks, appends the rooms to
 * the shared list and redraws the view. initVaribles must run before loadData, which reads the
 * page type, parties, date and duration it stores.
 */
package com.sellera.huawanclient.module.appointment.presenter;

import android.util.Log;

import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.common.view.ruler.RulerUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.Meeting;
import com.sellera.huawanclient.model.Room;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class RoomListPresenter extends BasePresenter {

    /**
     * Built from BasePresenter's class name, so log lines from this presenter carry that name
     * rather than this class's.
     */
    protected static final String TAG = BasePresenter.class.getName();

    private RoomListView view;
    private String curSelectDate;
    /**
     * Grows across responses: handleRoomListResponse only appends to it, and setRooms replaces it
     * outright.
     */
    private List<Room> rooms = new ArrayList<Room>();

    private int pageType;
    private int duration;
    private int parties;

    /**
     * Holds the size of the most recent non-empty response, not the running total of rooms.
     */
    private int meetingLastIndex;
    /**
     * Page number sent as pageNo, starting at 1; the loading dialog is shown only while it is 1.
     */
    private int mIndex = 1;

    public RoomListPresenter(RoomListView view) {
        this.view = view;
    }

    /**
     * Stores the inputs loadData reads; curSelectDate is expected as yyyy-MM-dd because later
     * steps parse it that way.
     */
    public void initVaribles(int pagetype, int duration,int parties, String curSelectDate) {
        this.pageType = pagetype;
        this.duration = duration;
        this.parties = parties;
        this.curSelectDate = curSelectDate;
    }

    /**
     * 获取开始时间 结束时间 时长
     */
    public void handleResult() {
        // Stops at the first room whose selected block has either index set (not -1), so
        // selections on later rooms are ignored; the view is told to finish after the scan whether
        // or not a room was found.
        for (int i = 0; i < getRooms().size(); i++) {
            if (getRooms().get(i).getSeletedBlock().getStartIndex() != -1 || getRooms().get(i).getSeletedBlock().getEndIndex() != -1) {
                setStartTimeAndDuration(getRooms().get(i));
                break;
            }
        }
        view.finishWithoutResult();
    }

    /**
     * 设置会议开始时间 和 时长
     *
     * @param room
     */
    public void setStartTimeAndDuration(Room room) {
        int startIndex = room.getSeletedBlock().getStartIndex();
        int endIndex = room.getSeletedBlock().getEndIndex();
        // -1 on both ends means nothing is selected on this room, so no result is sent.
        if (startIndex == -1 && endIndex == -1) {
            return;
        }
        Calendar startTime = DateUtil.str2Calendar(getCurSelectDate(), "yyyy-MM-dd");
        // Moves back RulerUtil.DAYS_BEFORE days, so block indices are counted from the start of
        // that earlier day rather than the selected date.
        startTime.set(Calendar.DAY_OF_YEAR, startTime.get(Calendar.DAY_OF_YEAR) - RulerUtil.DAYS_BEFORE);

        int duration = RulerUtil.BLOCK_MINUTES; //取块默认时长 30分钟
        // Each index is one half-hour step: index / 2 whole hours, plus 30 minutes when odd; e.g.
        // index 19 gives hour 9 and minute 30, index 18 gives hour 9 with the parsed minute of 0.
        // The calendar is lenient, so hours past its field range roll into later days.
        if (startIndex % 2 == 0) {
            startTime.set(Calendar.HOUR, startIndex / 2);

        } else {
            startTime.set(Calendar.HOUR, startIndex / 2);
            startTime.set(Calendar.MINUTE, 30);
        }

        // With no end index a single block is assumed; otherwise both ends are counted, in either
        // order, e.g. start 19 and end 22 give (3 + 1) × 30 = 120 minutes with 30-minute blocks.
        if (endIndex != -1) {
            duration = (Math.abs(startIndex - endIndex) + 1) * RulerUtil.BLOCK_MINUTES;
        }
        view.updateResult(DateUtil.date2Str(startTime), duration, room.getRoomId(), room.getRoomParties());
    }

    private void handleRoomListResponse(List<Room> rooms) {
        // A null response list is treated as empty; each room's getConfs() must be non-null, since
        // it is iterated directly.
        for (Room room : rooms != null ? rooms : new ArrayList<Room>()) {
            for (Meeting meeting : room.getConfs()) {
                // Start times are converted to local time before RulerUtil.getBlocks reads them to
                // build the room's blocks for curSelectDate.
                meeting.setStartTime(DateUtil.convert2LocalTime(meeting.getStartTime(), null));
                Log.e("God", "刷新会议列表返回item startTime ： " + meeting.getStartTime() + " duration: " + meeting.getDuration() + " room名称：" + room.getRoomName());
            }
            room.setIsnewLoading(true);
            room.setBlocks(RulerUtil.getBlocks(room.getConfs(), curSelectDate));
        }
        // Only non-empty responses are appended, but the view is redrawn in every case with the
        // accumulated list.
        if (rooms != null && rooms.size() > 0) {
            this.rooms.addAll(rooms);
            setMeetingLastIndex(rooms.size());
        }
        view.updateListView(this.rooms);
    }

    public void loadData() {
        // Page type 701 asks the server for recommended rooms; any other value loads all rooms for
        // the date.
        if (pageType == 701) {
            loadRecommendRooms(String.valueOf(parties), curSelectDate, duration);
        } else {
            loadAllRoomsAndMeetings(curSelectDate);
        }
    }

    /**
     * 根据日期获取会议室可预定的会议室列表
     *
     * @param startTime 格式：yyyy-MM-dd 获取前两天到后两天的数据
     */
    public void loadAllRoomsAndMeetings(String startTime) {
        // The window runs from midnight two days before the date to midnight two days after, both
        // converted to GMT, e.g. 2 selected as day 10 spans day 8 to day 12.
        curSelectDate = startTime;
        String endTime = DateUtil.convert2GMTTime(DateUtil.getSpecifiedDayZeroTimeStr(startTime, 2));
        String startTime_new = DateUtil.convert2GMTTime(DateUtil.getSpecifiedDayZeroTimeStr(startTime, -2));
        Map<String, String> map = getRequestBasicInfo();
        map.put("startTime", startTime_new);
        map.put("endTime", endTime);
        map.put("pageNo", String.valueOf(mIndex));
        map.put("pageSize", String.valueOf(10));
        Log.e("God", "获取会议室列表传递的参数为" + map.toString());
        // Request id 6 lets HttpCallback tell this response from the recommended-room one (id 11).
        HttpConnectUtil.request(RoomListPresenter.class.getName(), map, 6, new HttpCallback());
    }

    /**
     * 获取推荐的会议室列表
     *
     * @param startTime
     */
    private void loadRecommendRooms(String numParties, String startTime, int duration) {
        // Unlike the all-rooms request, the date is sent as given, with no window, GMT conversion
        // or paging.
        Map<String, String> map = getRequestBasicInfo();
        map.put("startTime", startTime);
        map.put("durations", duration + "");
        map.put("confParties", numParties);
        HttpConnectUtil.request(RoomListPresenter.class.getName(), map, 11, new HttpCallback());
    }


    /**
     * @method getCurSelectDate 获取当前选中的时间
     */

    public String getCurSelectDate() {
        return curSelectDate;
    }

    /**
     * @method setCurSelectDate 设置当前选择时间
     */
    public void setCurSelectDate(String curSelectDate) {
        this.curSelectDate = curSelectDate;
    }

    /**
     * @method getRooms 获取会议室列表
     */
    public List<Room> getRooms() {
        return rooms;
    }

    /**
     * @method setRooms 设置会议室列表
     */
    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public int getPageType() {
        return pageType;
    }

    public int getParties() {
        return parties;
    }

    public void setParties(int parties) {
        this.parties = parties;
    }

    public int getmIndex() {
        return mIndex;
    }

    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public int getMeetingLastIndex() {
        return meetingLastIndex;
    }

    public void setMeetingLastIndex(int meetingLastIndex) {
        this.meetingLastIndex = meetingLastIndex;
    }

    /**
     * Shared by both room requests; ids 6 and 11 are the only ones it reacts to for dialogs and
     * parsing.
     */
    private class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            if (id == 6 || id == 11) {
                // Later pages load without a blocking dialog, so paging does not interrupt the
                // list.
                if (getmIndex() == 1) {
                    view.showLoadingDialog();
                }
            }
        }

        @Override
        public void onAfter(int id) {
            if (id == 6 || id == 11) {
                view.dismissLoadingDialog();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network failures dismiss the dialog whatever the id and are reported as error type
            // 401.
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG,"onResponse："+"complete: " + response);
            // Unparseable text is reported as 403 before any parsing is attempted.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            if (id == 6 || id == 11) {
                // The empty anonymous subclass keeps the List<Room> type argument visible at
                // runtime for the parser.
                CommonResponse<List<Room>> response_rooms = new GsonResponseParser<List<Room>>() {
                }.parse(response);

                if (isResponseSuccess(response_rooms.getStatus(), response_rooms.getMessage())) {
                    List<Room> roomListResponse = response_rooms.getData();
                    handleRoomListResponse(roomListResponse);
                } else {
                    // A changed password forces logout; any other failure shows a 402 toast with
                    // the message matching the request id.
                    if (isPasswordChanged(response_rooms.getStatus())) {
                        view.loginOut();
                    } else {
                        if (id == 6) {
                            view.showError(402, view.getRequest_rooms_error(), null);
                        } else {
                            view.showError(402, view.getRequest_recomondList_error(), null);
                        }
                    }
                }
            }
        }
    }
}
