/*
 * Lets the user pick a value from a list and returns it to the caller. The caller's current value
 * arrives in the confParties extra. The presenter loads the choices and hands them back through
 * setListView, which preselects the matching entry and builds the list. Tapping a row moves the
 * checkmark, and Done returns the chosen entry under confParties with RESULT_OK.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.view.adapter.CommonAdapter;
import com.sellera.huawanclient.common.view.adapter.ViewHolder;
import com.sellera.huawanclient.module.appointment.presenter.RoomsPartiesPresenter;
import com.sellera.huawanclient.module.appointment.presenter.RoomsPartiesView;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentNumberPeopleActivity extends BaseActivity implements RoomsPartiesView {
	@BindView(R.id.rooms_parties_list)
	ListView roomListView;
	@BindView(R.id.toolbar_back)
	TextView toolBarBack;
	@BindView(R.id.toolbar_title)
	TextView toolBarTitle;

	@BindView(R.id.toolbar_save)
	TextView toolBarSave;

	private List<String> roomsList;
	/**
	 * Starts at 0, so the first entry is selected when the passed value is empty or matches no
	 * entry.
	 */
	private int checkId = 0;// 选中的item对应的索引

	private String number;

	private RoomsPartiesPresenter presenter = new RoomsPartiesPresenter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_number_people);
		initLogic();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending OkHttp requests made under the presenter's class-name tag when the
		// screen is destroyed.
		OkHttpUtils.getInstance().cancelTag(RoomsPartiesPresenter.class.getName());
	}

	@Override
	protected void initLogic() {
		super.initLogic();
		toolBarBack.setText(R.string.appointment);
		toolBarTitle.setText(R.string.number_of_meeting_rooms);
		toolBarSave.setText(R.string.done);

		number = getIntent().getStringExtra("confParties");

		presenter.gentRoomsParties();
		// setListView appends to this list, so the list must exist before the choices are
		// delivered.
		roomsList = new ArrayList<String>();

	}

	@OnClick({ R.id.toolbar_back, R.id.back, R.id.toolbar_save })
	public void clickEvents(View view) {
		switch (view.getId()) {
		case R.id.back:
		case R.id.toolbar_back:
			finish();
			break;
		case R.id.toolbar_save:
			// 销毁当前页面，返回上一个界面，
			// With no list (not loaded, or loading failed) the count passed in goes back.
			Intent intent = new Intent();
			intent.putExtra("confParties", roomsList.isEmpty() ? number : roomsList.get(checkId));
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	public void setListView(String[] str) {
		// Example: with number "10" and choices {"5","10","25"}, checkId becomes 1 and "10" shows
		// the checkmark. If the value occurs more than once, the last match wins.
		for (int i = 0; i < str.length; i++) {
			if (StringUtil.isNotEmpty(number)) {// 默认选中的会议室数目
				if(number.equals(str[i])){
					checkId=i;
				}
			}
			roomsList.add(str[i]);
		}

		CommonAdapter<String> commonAdapter = new CommonAdapter<String>(AppointmentNumberPeopleActivity.this, R.layout.public_rooms_parties_list_item, roomsList) {
			@Override
			protected void convert(ViewHolder holder, String string, int position) {
				// Only the row at checkId shows the check image.
				holder.setVisible(R.id.rooms_parties_image_checked, position == checkId);
				holder.setText(R.id.rooms_parties_show, roomsList.get(position).toString());
			}
		};
		roomListView.setAdapter(commonAdapter);
		roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// notifyDataSetChanged redraws every row, so the old checkmark clears and the new
				// one appears.
				checkId = position;
				commonAdapter.notifyDataSetChanged();
			}
		});
	}
}
