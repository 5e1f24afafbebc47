/*
 * Lets the personal meeting-room presenter read from and write to its screen: the validation and
 * failure texts, the host password, and the front-before-host choice as an int, which the
 * presenter sends as optionJbh. It also has hooks to refill the fields from a Meeting and to
 * report a successful save.
 */
package com.sellera.huawanclient.module.personal.presenter;

import com.sellera.huawanclient.model.Meeting;
import com.sellera.huawanclient.module.common.BaseView;

public interface PersonalMeetingSettingView extends BaseView {

    //获取修改个人会议室成功提示
    String getRequest_modify_meeting_success();
    //主持人密码为空提示
    String getRequset_hostKey_null();
    //获取修改个人会议室失败提示
    String getRequest_modify_meeting_falied();
    //重新设置显示信息
    void resetMsg(Meeting meeting);
    //获取前后主持提示
    int getFrontBeforeHost();
    //获取主持人密码
    String getPassword();
    //个人会议室设置成功
    void personalMeetingSettingSuccess();

}
