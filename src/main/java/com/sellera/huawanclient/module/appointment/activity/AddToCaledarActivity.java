/*
 * Shows a booked meeting's details and saves it as a calendar event. onCreate reads the meeting's
 * name, invitation text, start time, duration in minutes, repeat end time and repeat label from
 * intent extras. The times and a numeric repeat code go into the presenter, which holds the state
 * that the save step reads back. The reminder button opens EventRemiderActivity for a result, and
 * the text and time it returns update the label and the presenter. Saving passes everything to
 * CalanderUtil.getCycleMeeting; a dialog then shows success or failure, and its confirm button
 * closes the screen.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.interfaces.DialogInfoClickListener;
import com.sellera.huawanclient.common.util.CalanderUtil;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.module.appointment.presenter.AddToCaledarPresenter;
import com.sellera.huawanclient.module.appointment.presenter.AddToCaledarView;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NumberUtil;
import com.prj.sdk.util.StringUtil;

public class AddToCaledarActivity extends BaseActivity implements AddToCaledarView, DialogInfoClickListener {
	private AddToCaledarPresenter presenter = new AddToCaledarPresenter(this);

	@BindView(R.id.toolbar_back)
	TextView toolBack;
	@BindView(R.id.start_time)
	TextView start_time;// 开始时间
	@BindView(R.id.duration_time)
	TextView duration_time;// 会议时长
	@BindView(R.id.Regular)
	TextView Regular;// 定期提醒
	@BindView(R.id.toolbar_title)
	TextView toolTitle;
	@BindView(R.id.meeting_theme)
	TextView meetingTheme;
	@BindView(R.id.add_event_remind_show)
	TextView remindShow;// 日历显示提醒
	@BindView(R.id.invitation_content)
	TextView content;

	@BindString(R.string.appointment_success_invitation)
	String invitation;
	@BindString(R.string.back)
	String back;
	@BindString(R.string.appointment_success_add_event)
	String addEvent;
	@BindString(R.string.appointment_success_add_event_success)
	String addEventSuccess;
	@BindString(R.string.appointment_success_add_event_error)
	String addEventError;

	@BindString(R.string.appointment_cycle_meeting_day)
	String cycleMeetingDay;
	@BindString(R.string.appointment_cycle_meeting_week)
	String cycleMeetingWeek;
	@BindString(R.string.appointment_cycle_meeting_two_week)
	String cycleMeetingTwoWeek;
	@BindString(R.string.appointment_cycle_meeting_mouth)
	String cycleMeetingMouth;
	@BindString(R.string.appointment_cycle_meeting_year)
	String cycleMeetingYear;
	@BindString(R.string.appointment_cycle_meeting_never)
	String cycleMeetingNever;

	/**
	 * Serves as the request code for the reminder screen and as the dialog code that clickYes
	 * matches, so both paths share this one constant.
	 */
	private static final int TURN_EVENT_REMINDER = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_to_caledar);
		initLogic();
		initTopbar();
	}

	@Override
	protected void initLogic() {
		super.initLogic();
		Intent intent = getIntent();

		meetingTheme.setText(intent.getStringExtra("conf_name"));
		content.setText(intent.getStringExtra("meetingInvitationMsg"));
		// The raw strings are stored unparsed, and durations is parsed again each time it is read.
		presenter.setSatrtTime(intent.getStringExtra("startTime"));
		presenter.setDurations(intent.getStringExtra("durations"));
		presenter.setCycleMeetingEndTime(intent.getStringExtra("cycle_meeting_end_time"));
		Regular.setText(intent.getStringExtra("cycleMeeting"));
		// The repeat label is shown as it came and is also turned into a numeric repeat code for
		// the presenter.
		getCycleMeetingType(intent.getStringExtra("cycleMeeting"));

		// The start string is parsed twice: once with the date-only pattern for the day, once with
		// the full pattern for hour and minute, which are then put into 12-hour form.
		start_time.setText(DateUtil.date2Str(DateUtil.str2Date(presenter.getSatrtTime(), "yyyy-MM-dd"), "yyyy-MM-dd")
				+ " " + DateUtil.convert24ToAmPm(
						DateUtil.date2Str(DateUtil.str2Date(presenter.getSatrtTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm")));
		// Durations is a count of minutes as a decimal string. A null or non-numeric value makes
		// parseInt throw. For example, "90" gives "01:30", "65" gives "01:05" and "120" gives "02:00".
		String hours = String.valueOf(Integer.parseInt(presenter.getDurations()) / 60);
		// Hours below 10 get a leading zero; larger values stay as they are, so 600 minutes gives
		// "10".
		String h = Integer.parseInt(presenter.getDurations()) / 60 < 10 ? "0" + hours : hours;
		String min = NumberUtil.numberComplement(Integer.parseInt(presenter.getDurations()) % 60);
		String m = Integer.parseInt(presenter.getDurations()) % 60 == 0 ? "00" : min;
		duration_time.setText(h + ":" + m);
	}

	@OnClick({ R.id.back, R.id.toolbar_back, R.id.toolbar_save, R.id.add_event_remind })
	public void click(View view) {
		switch (view.getId()) {
		case R.id.toolbar_back:
		case R.id.back:
			finish();
			break;
		case R.id.toolbar_save:
			// The duration goes in as milliseconds, minutes times 60 times 1000, so "90" gives
			// 5,400,000. The reminder time is whatever the presenter holds, which changes only
			// after a RESULT_OK from the reminder screen.
			boolean success = CalanderUtil.getCycleMeeting(AddToCaledarActivity.this, meetingTheme.getText().toString(),
					content.getText().toString(), presenter.getSatrtTime(),
					Integer.parseInt(presenter.getDurations()) * 60 * 1000, presenter.getReminderTime(),
					presenter.getCycleMeetingEndTime(), presenter.getCycleMeeting());
			// Passing TURN_EVENT_REMINDER routes the dialog's confirm to clickYes, which closes
			// this screen whether saving succeeded or not.
			DialogUtil.showInfoCheckDialog(AddToCaledarActivity.this, success ? addEventSuccess : addEventError,
					TURN_EVENT_REMINDER, this);
			break;
		case R.id.add_event_remind:
			Intent intent = new Intent(this, EventRemiderActivity.class);
			startActivityForResult(intent, TURN_EVENT_REMINDER);
			break;
		}
	}

	@Override
	public void initTopbar() {
		super.initTopbar();
		toolBack.setText("");
		toolTitle.setText(addEvent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
		super.onActivityResult(requestCode, resultCode, dataIntent);
		switch (requestCode) {
		case TURN_EVENT_REMINDER:// 这里的requestCode是上面在启动时候传的
			switch (resultCode) {
			// "remindTime" must be an integer string, or parseInt throws.
			case RESULT_OK:
				// Only RESULT_OK updates anything; a cancelled reminder screen leaves the earlier
				// label and reminder time in place.
				remindShow.setText(dataIntent.getStringExtra("remind"));
				presenter.setReminderTime(Integer.parseInt(dataIntent.getStringExtra("remindTime")));
				break;
			}
			break;
		}
	}

	/**
	 * Maps the shown repeat label to a numeric code by comparing it with the localized strings, so
	 * only those exact resource texts match. An empty or null label counts as the never case. A
	 * label that matches none of them sets no code and leaves the presenter's current value.
	 */
	private void getCycleMeetingType(String str) {
		if (StringUtil.isEmpty(str)) {
			str = cycleMeetingNever;
		}
		if (str.equals(cycleMeetingNever)) {
			presenter.setCycleMeeting(205);
		}

		if (str.equals(cycleMeetingDay)) {
			presenter.setCycleMeeting(211);
		}

		if (str.equals(cycleMeetingWeek)) {
			presenter.setCycleMeeting(207);
		}

		if (str.equals(cycleMeetingTwoWeek)) {
			presenter.setCycleMeeting(208);
		}

		if (str.equals(cycleMeetingMouth)) {
			presenter.setCycleMeeting(209);
		}

		if (str.equals(cycleMeetingYear)) {
			presenter.setCycleMeeting(210);
		}

	}

	@Override
	public void clickYes(int requestCode) {
		// Only the calendar-result dialog code closes the screen; other codes are ignored.
		switch (requestCode) {
		case TURN_EVENT_REMINDER:
			finish();
			break;
		}

	}
}
