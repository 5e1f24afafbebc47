/*
 * Fragment that lets the user join a meeting by number or start their own room, with a display
 * name and two on/off choices for voice and camera. A join click first checks the number through
 * JoinPresenter, which calls back into checkMeetingNumberSuccess or checkMeetingInfoNotOpen. When
 * SelleraSDKUtils is not yet initialised, the fragment initialises it and hands itself to
 * startCheckSdkRegister, then finishes the start or join in onTick. The voice and video choices
 * live in the visibility of two check images and are mirrored in SharedPreferenceUtil, so the
 * on-screen state and the saved state must be changed together.
 */
package com.sellera.huawanclient.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.PopwindowClickListener;
import com.sellera.huawanclient.common.interfaces.SDKInitialListener;
import com.sellera.huawanclient.common.util.SelleraSDKUtils;
import com.sellera.huawanclient.common.view.dialog.CustomToast;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.common.view.dialog.PopwindowUtil;
import com.sellera.huawanclient.module.appointment.activity.AppointmentActivity;
import com.sellera.huawanclient.module.common.BaseFragment;
import com.sellera.huawanclient.module.home.present.JoinPresenter;
import com.sellera.huawanclient.module.home.present.JoinView;
import com.sellera.huawanclient.module.personal.activity.PersonalRoomSettingActivity;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import meeting.confcloud.cn.huawansdk.BizMeetingFinishedListener;

/**
 * Join tab. Validates the meeting number on the server through JoinPresenter, then joins through
 * SelleraSDKUtils, initialising the SDK first when needed. Also starts the user's own meeting and
 * keeps the voice/video choices.
 */
public class FragmentJoin extends BaseFragment implements SDKInitialListener, PopwindowClickListener, JoinView {

    @BindString(R.string.meetingJoinFailed)
    String meetingJoinFailed;
    @BindString(R.string.join_meeting_id_size)
    String joinMeetingSize;
    @BindString(R.string.check_meeting_falied)
    String checkMeetingFalied;
    @BindString(R.string.hint_join_name)
    String hintJoinName;
    @BindString(R.string.meeting_finish)
    String meetingFinish;
    @BindString(R.string.meeting_not_open)
    String meeting_not_open1;
    @BindString(R.string.meeting_open_time)
    String meeting_not_open2;

    @BindView(R.id.meetting_no)
    TextView meetting_no;
    @BindView(R.id.top_root)
    View top_root;
    @BindView(R.id.edit_meetingid)
    EditText editMeetiongNo;
    @BindView(R.id.btn_meeting_list)
    FrameLayout meetingList;
    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.meetig_list_background)
    LinearLayout meetingBackground;
    @BindView(R.id.meeting_ids_popwindow)
    ImageView popWindowShow;
    @BindView(R.id.join_checkbox_connect_voice_checked)
    ImageView connectVoice;
    @BindView(R.id.join_checkbox_open_video_checked)
    ImageView openVideo;

    private Context context;
    /**
     * Built with this fragment as its view, so server results arrive through the JoinView
     * callbacks below.
     */
    private JoinPresenter presenter = new JoinPresenter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join, null);
        // Kept for updateView, which reads the saved meeting ids through SelleraSDKUtils.
        context = getActivity();
        initCommonLogic(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending OkHttp requests tagged with JoinPresenter's class name, so their results
        // do not call back into a destroyed fragment.
        OkHttpUtils.getInstance().cancelTag(JoinPresenter.class.getName());
    }

    @Override
    protected void initCommonLogic(View view) {
        super.initCommonLogic(view);

        // Prefers the last join name and falls back to the nickname; a cached meeting id is only
        // written when it is non-empty.
        if (StringUtil.isNotEmpty(UserCache.getInstance().getJoinName())) {
            edit_username.setText(UserCache.getInstance().getJoinName());
        } else {
            edit_username.setText(UserCache.getInstance().getNickName());
        }
        if (StringUtil.isNotEmpty(UserCache.getInstance().getJoinId())) {
            editMeetiongNo.setText(UserCache.getInstance().getJoinId());
        }
        // Share users get top_root hidden; everyone else has it shown again.
        if(UserCache.getInstance().isShareUser()){
            top_root.setVisibility(View.GONE);
        }else {
            top_root.setVisibility(View.VISIBLE);
        }
        meetting_no.setText(UserCache.getInstance().getPmiId());
        initView();
    }

    private void initView() {
        updateView();
        updateCheckBoxes();
        initView2();
    }

    /**
     * Null checks allow a call while views are unbound; both choices default to on when nothing is
     * saved yet.
     */
    private void updateCheckBoxes() {
        if (connectVoice != null)
            connectVoice.setVisibility(SharedPreferenceUtil.getInstance().getBoolean("auto_connect_voice", true) ? View.VISIBLE : View.GONE);
        if (openVideo != null)
            openVideo.setVisibility(SharedPreferenceUtil.getInstance().getBoolean("auto_open_camera", true) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_meeting_list, R.id.btn_join, androidx.legacy.v4.R.id.start, R.id.fragment_join_view, R.id.setting, R.id.btn_appointment, R.id.connect_voice, R.id.open_video})
    public void joinMeeting(View view) {
        switch (view.getId()) {
            case R.id.btn_meeting_list:
                hideEdit(view);
                // The popup is as wide as the field background and drops below the meeting number
                // field; passing this makes a pick come back through popwindowClick.
                PopwindowUtil.getmInstance().showSelectNumberPoupWindow(getActivity(), meetingBackground.getWidth(), this, 410).showAsDropDown(editMeetiongNo, 2, -5);
                return;
            case R.id.fragment_join_view:
                // A tap on the fragment's own view only closes the keyboard.
                hideEdit(view);
                break;
            case R.id.btn_join:
                hideEdit(view);
                // Offline, the join stops before any request; empty number or name shows
                // meetingJoinFailed, otherwise the presenter check decides via
                // checkMeetingNumberSuccess.
                if (!NetworkUtil.isNetworkAvailable()) {
                    showError(401, null, null);
                    return;
                }
                String meetingNumber = editMeetiongNo.getText().toString().trim();
                String name = edit_username.getText().toString().trim();
                if (StringUtil.isEmpty(meetingNumber) || StringUtil.isEmpty(name)) {
                    CustomToast.show(meetingJoinFailed, Toast.LENGTH_SHORT);
                    return;
                }
                presenter.checkMeetingNuber(meetingNumber);
                return;
            case androidx.legacy.v4.R.id.start:
                if (!NetworkUtil.isNetworkAvailable()) {
                    CustomToast.show(getString(R.string.not_network), Toast.LENGTH_LONG);
                    return;
                }
                // Starts the user's own room from cached credentials; startMeeting returns
                // silently if any of them is missing.
                startMeeting(UserCache.getInstance().getT_userId(), UserCache.getInstance().getNickName(), UserCache.getInstance().getT_token(), UserCache.getInstance().getPmiId());
                return;
            case R.id.setting:
                Intent intent = new Intent(getActivity(), PersonalRoomSettingActivity.class);
                intent.putExtra("type", "Join");
                startActivity(intent);
                return;

            case R.id.btn_appointment:
                Intent appointmentIntent = new Intent(getActivity(), AppointmentActivity.class);
                appointmentIntent.putExtra("type", "join");
                startActivity(appointmentIntent);
                return;
            case R.id.connect_voice:
                hideEdit(view);
                // The check image's visibility is the choice itself, so it is flipped first and
                // the new state is then saved under the same key updateCheckBoxes reads.
                connectVoice.setVisibility(connectVoice.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                SharedPreferenceUtil.getInstance().setBoolean("auto_connect_voice", connectVoice.getVisibility() == View.VISIBLE);
                return;
            case R.id.open_video:
                hideEdit(view);
                openVideo.setVisibility(openVideo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                SharedPreferenceUtil.getInstance().setBoolean("auto_open_camera", openVideo.getVisibility() == View.VISIBLE);
                return;
        }
    }


    /**
     * 开始会议
     *
     * @param token_userId
     * @param nickName
     * @param token
     * @param pmi
     */
    private void startMeeting(String token_userId, String nickName, String token, String pmi) {
        // Nothing happens when user id, token or room number is empty; an empty nickname is
        // replaced by the login name.
        if (StringUtil.isEmpty(token_userId) || StringUtil.isEmpty(token) || StringUtil.isEmpty(pmi)) {
            return;
        }
        if (StringUtil.isEmpty(nickName)) {
            nickName = UserCache.getInstance().getLoginName();
        }
        if (SelleraSDKUtils.getInstance(getActivity()).isInitialSuccessful()) {
            // Voice and camera come from the saved preferences, which the toggle clicks keep equal
            // to the on-screen check images.
            SelleraSDKUtils.getInstance(getActivity()).startMeeting(SharedPreferenceUtil.getInstance().getBoolean("auto_connect_voice", true), SharedPreferenceUtil.getInstance().getBoolean("auto_open_camera", true), token_userId, nickName, token, pmi,
                    () -> {
                        UserCache.getInstance().setMeetingIng(false);
                        showInfo(406, getString(R.string.meeting_finish));
                    });
        } else {
            showLoadingDialog();
            SelleraSDKUtils.getInstance(getActivity()).initHWSDK();
            // Passing a null meeting number makes onTick take the start-own-room branch once
            // registration completes.
            SelleraSDKUtils.getInstance(getActivity()).startCheckSdkRegister(getActivity(), token_userId, nickName, token, pmi, null, this);
        }
    }

    /**
     * 加入会议
     *
     * @param meetingNumber
     * @param joinName
     * @param connectVoice
     * @param openVideo
     */
    private void startJoinMeeting(String meetingNumber, String joinName, boolean connectVoice, boolean openVideo) {
        // The loading dialog is closed after a direct join, in onTick after the join call, or in
        // onFinish.
        showLoadingDialog();
        if (SelleraSDKUtils.getInstance(getActivity()).isInitialSuccessful()) {
            MobclickAgent.onEvent(getActivity(), "join_joinMeeting");
            // Records an analytics event, then joins with an empty third argument and
            // meetingListener to run when the meeting ends.
            SelleraSDKUtils.getInstance(getActivity()).joinMeeting(joinName, meetingNumber, "", meetingListener, connectVoice, openVideo, 410);
            dismissLoadingDialog();
        } else {
            showLoadingDialog();
            SelleraSDKUtils.getInstance(getActivity()).initHWSDK();
            // User id, token and room number are null here, so onTick falls through to the join
            // branch using meetingNumber and joinName.
            SelleraSDKUtils.getInstance(getActivity()).startCheckSdkRegister(getActivity(), null, joinName, null, null, meetingNumber, this);
        }
    }

    /**
     * Runs when a joined meeting ends: saves the meeting id, clears the in-meeting flag, shows the
     * finished message and refreshes the drop-down arrow, since the saved list may have grown.
     */
    BizMeetingFinishedListener meetingListener = new BizMeetingFinishedListener() {
        @Override
        public void onFinished() {
            SelleraSDKUtils.getInstance(getActivity()).saveMeetingIdToSP(410);
            UserCache.getInstance().setMeetingIng(false);
            showInfo(406, meetingFinish);

            updateView();
        }
    };

    /**
     * 检测会议号是否正确返回结果
     *
     * @param isSuccess
     */
    @Override
    public void checkMeetingNumberSuccess(boolean isSuccess) {
        if (isSuccess) {
            // Reads both fields again at callback time, so edits made while the check was pending
            // are what gets joined.
            startJoinMeeting(editMeetiongNo.getText().toString().trim(), edit_username.getText().toString().trim(), getConnectVoice(), getOpenVideo());
        } else {
            showInfo(407, checkMeetingFalied);
        }
    }

    /**
     * 根据勾选框的显示状态判断是否连接语音
     */
    private boolean getConnectVoice() {
        // A visible check image means the option is on; getOpenVideo follows the same rule.
        return connectVoice.getVisibility() == View.VISIBLE;
    }

    private boolean getOpenVideo() {
        return openVideo.getVisibility() == View.VISIBLE;
    }

    /**
     * Shared between the text watcher's callbacks: length before the edit and the position where
     * the edit started.
     */
    private int beforeLength;
    private int cursor = 0;

    private void initView2() {
        editMeetiongNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cursor = start;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 会议号最多11位，删除超出部分
                int length = s.length();
                int index = 11;
                if (length > index) {
                    int delLength = length - beforeLength;
                    // Keeps only as many inserted characters as fit in 11. Example: 10 digits, 2
                    // pasted at the end: delLength = 2, start = 10 + (2 - 1) = 11, and delete(11,
                    // 12) drops the last pasted digit; the cursor lands at 11.
                    int start = cursor + (delLength - (length - index));
                    s = s.delete(start, cursor + delLength);
                    // setText fires the watcher again, but the new length is 11, so the branch is
                    // not re-entered.
                    editMeetiongNo.setText(s.toString());
                    editMeetiongNo.setSelection(start);
                    showInfo(406, joinMeetingSize);
                }
            }
        });
    }

    /**
     * 更新视图
     */
    public void updateView() {
        // The arrow is hidden only when exactly one id is returned; any other count, including
        // zero, shows it.
        String[] strings = SelleraSDKUtils.getInstance(context).getMeetingIdToSP(410);
        if (strings.length == 1) {
            popWindowShow.setVisibility(View.GONE);
        } else {
            popWindowShow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void renderFragment() {
        Log.e("God", "render FragmenJoin");
        updateCheckBoxes();
        if (StringUtil.isNotEmpty(UserCache.getInstance().getJoinName())) {
            edit_username.setText(UserCache.getInstance().getJoinName());
        } else {
            edit_username.setText(UserCache.getInstance().getNickName());
        }

        if (UserCache.getInstance().isShareUser()) {
            top_root.setVisibility(View.GONE);
        } else {
            top_root.setVisibility(View.VISIBLE);
        }
        meetting_no.setText(UserCache.getInstance().getPmiId());
        updateCheckBoxes();
    }

    @Override
    public void onTick(boolean registered, String token_userId, String nickName, String token, String pmi, String meetingNumber) {
        // Starts my room when its number (pmi) came without a meeting number, else joins only when
        // registered, with a meeting number and a name. Otherwise it leaves the loading dialog.
        if (!registered) {
            return;
        }
        if (StringUtil.isEmpty(meetingNumber) && StringUtil.isNotEmpty(pmi)) {
            startMeeting(token_userId, nickName, token, pmi);
            dismissLoadingDialog();
            return;
        }
        if (StringUtil.isEmpty(meetingNumber) || StringUtil.isEmpty(nickName)) {
            return;
        }
        // Voice and video are read from the check images now, not from the values passed to
        // startJoinMeeting.
        SelleraSDKUtils.getInstance(getActivity()).joinMeeting(nickName, meetingNumber, "", meetingListener, getConnectVoice(), getOpenVideo(), 410);
        dismissLoadingDialog();
    }

    @Override
    public void onFinish() {
        // Called when registration checking ends, so the loading dialog never stays open after a
        // failed or skipped branch in onTick.
        dismissLoadingDialog();
    }

    @Override
    public void popwindowClick() {
        // Writing the picked number goes through the text watcher, so it is cut to 11 characters
        // like typed input.
        editMeetiongNo.setText(PopwindowUtil.getmInstance().getMeetingNumber());
    }


    private void hideEdit(View v) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of whatever view was clicked, which is enough to close the
        // keyboard for the whole window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }

    @Override
    public void checkMeetingInfoNotOpen(String time) {
        // Joins the two resource strings around the given time, with each '-' in the time turned
        // into '/'.
        String msg = meeting_not_open1 + time.replaceAll("-", "/") + meeting_not_open2;
        DialogUtil.showInfoDialog(getActivity(), msg);
    }

}
