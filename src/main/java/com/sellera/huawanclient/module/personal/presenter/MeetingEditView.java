/*
 * Screen contract for meeting editing: it shows the loaded meeting in its picker, reports success,
 * and supplies the localized texts the presenter shows for errors, conflicts, missing duration and
 * past start times.
 */
package com.sellera.huawanclient.module.personal.presenter;

import com.sellera.huawanclient.module.common.BaseView;

public interface MeetingEditView extends BaseView{

    String getHostkey();
    void resetTimePicker(String meetingStartTime, int duration, String conferName, Boolean optionJbh, Boolean optionVideoHost, Boolean optionVideoParticipants, String hostKey, String confNumParties, int type);

    void showMeetingEditSuccess();
    String getRequest_modify_meeting_success();
    String getRequest_modify_meeting_error();
    String getRequest_modify_meeting_conflict();
    public String getRequest_modify_meeting_no_durations();



    String getRequest_midify_meeting_time_early();
}
