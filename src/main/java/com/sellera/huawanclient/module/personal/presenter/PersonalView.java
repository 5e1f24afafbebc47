/*
 * Defines the calls into the personal screen. They cover the invitation dialog and its WeChat, SMS
 * and copy-link messages, a callback with a success flag for the latest meeting, calendar date
 * marks, and the list of meetings for the selected day. It also supplies the texts shown when
 * removing or cancelling a meeting fails.
 */
package com.sellera.huawanclient.module.personal.presenter;

import com.sellera.huawanclient.model.Meeting;
import com.sellera.huawanclient.module.common.BaseView;

import java.util.List;

public interface PersonalView extends BaseView{
    //加载邀请
    void showShareDialog();
    //获取微信邀请内容
    String getWXmessage();
    //加载邀请微信提示语
    void invation_WX(String message);
    //加载邀请短信提示语
    void invation_SMS(String message);
    //复制链接提示语
    void inbation_copy(String content);
    //加载数据
    void requestLatestMeetingInfoCB(boolean success, Meeting latestMeet);
    //我的会议删除失败
    String getMeeting_ing_remove_failed();
    //从队列中删除成功
    void removeCaledar(String meetingId, String Day);
    //日历标记
    void updateAppointedDates(List<String> dates);
    //刷新适配器
    void updateSelectedDateListView(List<Meeting> daliyMeets);
    //取消会议提示
    String getRequest_cancelMeeting_error();
}
