/*
 * Shows a just-booked meeting and offers ways to act on it. initLogic copies the meeting's name,
 * id, start time, duration, repeat end time and repeat label from intent extras into the
 * presenter, asks the presenter for the invitation text, and fills the screen from the presenter.
 * Done returns result code 555 with the incoming intent. The copy button puts the invitation text
 * on the clipboard, and the calendar button forwards the stored details to AddToCaledarActivity
 * under the keys that screen reads. The SMS callback opens the message app with the invitation
 * text and shows an error if that fails.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.app.CheckPermission;
import com.sellera.huawanclient.common.interfaces.DialogInvitationListener;
import com.sellera.huawanclient.common.util.MessageUtils;
import com.sellera.huawanclient.module.appointment.presenter.AppointmentSuccessPresenter;
import com.sellera.huawanclient.module.appointment.presenter.AppointmentSuccessView;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class AppointmentSuccessActivity extends BaseActivity implements AppointmentSuccessView, DialogInvitationListener {
	@BindView(R.id.meeting_theme)
	TextView meetingTheme;
	@BindView(R.id.meeting_id)
	TextView meeting_ID;
	@BindView(R.id.start_time)
	TextView start_Time;// 开始时间
	@BindView(R.id.duration_time)
	TextView duration_time;// 会议时长
	@BindView(R.id.toolbar_back)
	TextView toolBarBack;
	@BindView(R.id.toolbar_save)
	TextView toolBarSave;
	@BindView(R.id.toolbar_title)
	TextView toolBarTitle;

	@BindString(R.string.appointment_invitation_success)
	String appointmentSuccess;
	@BindString(R.string.invate_message_error)
	String invate_message_error;
	@BindString(R.string.request_copy_msg)
	String copy_msg_success;
	@BindString(R.string.language)
	String language;

	private AppointmentSuccessPresenter presenter = new AppointmentSuccessPresenter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_success);
		initLogic();
		initTopbar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending request made under the presenter's class-name tag.
		OkHttpUtils.getInstance().cancelTag(AppointmentSuccessPresenter.class.getName());
	}

	@OnClick({ R.id.back, R.id.toolbar_back, R.id.copy_msg, R.id.toolbar_save, R.id.add_event })
	public void click(View view) {
		switch (view.getId()) {
		case R.id.toolbar_save:
			// The caller receives code 555, not RESULT_OK, together with the same extras this
			// screen was started with.
			setResult(555, getIntent());
			finish();
			break;
		case R.id.toolbar_back:
		case R.id.back:
			finish();
			break;
		case R.id.copy_msg:
			invitation_CopyMsgToClipBoard();
			break;
		case R.id.add_event:
			// Without permission nothing opens and the click is dropped.
			if (!CheckPermission.checkPermission(AppointmentSuccessActivity.this)) {
				break;
			}
			// The extra keys match what AddToCaledarActivity.initLogic reads, and durations stays
			// the minutes string that it parses.
			Intent intent = new Intent(this, AddToCaledarActivity.class);
			intent.putExtra("conf_name", presenter.getTheme());
			intent.putExtra("meetingInvitationMsg", presenter.getContent());// 会议邀请邮件的信息
			intent.putExtra("startTime", presenter.getStartTime());
			intent.putExtra("durations", presenter.getDurations());
			intent.putExtra("cycle_meeting_end_time", presenter.getCycleMeetingEndTime());
			intent.putExtra("cycleMeeting", presenter.getCycleMeeting());// 将重复提醒的类型传递过去
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void initLogic() {
		super.initLogic();
		Intent intent = getIntent();

		presenter.setTheme(intent.getStringExtra("conf_name"));
		presenter.setMeetingID(intent.getStringExtra("meetingId"));
		presenter.setStartTime(intent.getStringExtra("startTime"));
		presenter.setDurations(intent.getStringExtra("durations"));
		presenter.setCycleMeetingEndTime(intent.getStringExtra("cycle_meeting_end_time"));
		// 传定期会议的信息
		presenter.setCycleMeeting(intent.getStringExtra("cycleMeeting"));

		// The language resource string goes to the presenter, which supplies the invitation text
		// that the copy, SMS and calendar paths read back through getContent.
		presenter.getMessageMode(language);

		meetingTheme.setText(presenter.getTheme());
		meeting_ID.setText(presenter.getMeetingID());
		// Uses the same two-pass formatting as the calendar screen: the date part first, then hour
		// and minute in 12-hour form.
		start_Time.setText(DateUtil.date2Str(DateUtil.str2Date(presenter.getStartTime(), "yyyy-MM-dd"), "yyyy-MM-dd")
				+ " " + DateUtil.convert24ToAmPm(
						DateUtil.date2Str(DateUtil.str2Date(presenter.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm")));
		// Here the duration text comes from the presenter rather than being worked out in this
		// class.
		duration_time.setText(presenter.updateDurations());
	}

	@Override
	public void initTopbar() {
		super.initTopbar();
		toolBarBack.setText(R.string.yy_meetting);
		toolBarTitle.setText(appointmentSuccess);
		toolBarSave.setVisibility(View.VISIBLE);
		toolBarSave.setText(R.string.done);
	}

	@Override
	public void invitation_Message() {
		checkInvatition();
		// toSmsMessagePage reports whether the message page could be opened; on false an error
		// message is shown.
		boolean success = MessageUtils.toSmsMessagePage(AppointmentSuccessActivity.this, presenter.getContent());
		if (!success) {
			showInfo(406, invate_message_error);
		}
	}

	@Override
	public void invitation_CopyMsgToClipBoard() {
		checkInvatition();
		MessageUtils.CopyMsgToClipBoard(AppointmentSuccessActivity.this, presenter.getContent());
		showInfo(406, copy_msg_success);
	}

	private void checkInvatition() {
		if (StringUtil.isEmpty(presenter.getContent())) {
			return;
		}
	}

	@Override
	public void invitation_Cancel() {
	}

	@Override
	public void invitation_WX() {

	}

	@Override
	public void showAppointment(String str) {

	}
}
