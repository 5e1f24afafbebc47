/*
 * Settings screen that shows the signed-in user's avatar, nickname and login name from UserCache
 * and sends taps on its rows to other screens. Changing the password first asks for the old
 * password in a dialog; its MD5 is compared with the cached login password, and a mismatch opens a
 * check dialog whose yes button reopens the password dialog. Sign-out goes through a confirm
 * dialog and clickYes, which clears the cache and opens the login screen. The presenter is built
 * with this fragment as its SettingView, and resetImage is the callback that redraws the avatar.
 * renderFragment starts presenter.serverLogin only when online, and onDestroy cancels requests
 * tagged with the presenter's class name.
 */
package com.sellera.huawanclient.module.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.DialogTwoButtonClickListener;
import com.sellera.huawanclient.common.util.TempUtil;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.module.common.BaseFragment;
import com.sellera.huawanclient.module.login.activity.LoginActivity;
import com.sellera.huawanclient.module.personal.activity.MymeettingRoomActivity;
import com.sellera.huawanclient.module.setting.activity.AboutActivity;
import com.sellera.huawanclient.module.setting.activity.ChangePasswordActivity;
import com.sellera.huawanclient.module.setting.activity.HelpActivity;
import com.sellera.huawanclient.module.setting.activity.MeetingSettingActivity;
import com.sellera.huawanclient.module.setting.activity.UserMessageActivity;
import com.sellera.huawanclient.module.setting.presenter.SettingPresenter;
import com.sellera.huawanclient.module.setting.presenter.SettingView;
import com.huawanvideo.cn.R;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 设置界面，修改其他界面的入口
 */
public class FragmentSetting extends BaseFragment implements DialogTwoButtonClickListener, SettingView{

	/**
	 * 用户信息页面的请求码
	 */
	private static final int BACK_USER_MESSAGE = 50;
	protected LayoutInflater inflater;
	/**
	 * The host activity, assigned in onCreateView; intents and dialogs below use it, so it is null
	 * until the view is created.
	 */
	private Context context;
	@BindString(R.string.setting_quit_sure)
	String quietSure;

	@BindString(R.string.setting_sure)
	String sure;
	@BindString(R.string.personal_remove_no)
	String cancel;

	@BindString(R.string.setting_sure_old_password_hint)
	String settigSureOldPasswordHint;
	@BindString(R.string.setting_reedit_password)
	String reEditPassword;

	@BindView(R.id.chose_user_pic)
	ImageView user_pic;

	@BindView(R.id.user_nick_name)
	TextView nickName;
	@BindView(R.id.login_name_show)
	TextView loginNameShow;
	@BindString(R.string.setting_email)
	String loginNameShowDefault;

	/**
	 * Created with the field initializers, before any view exists, with this fragment as the view
	 * it reports to.
	 */
	private SettingPresenter presenter = new SettingPresenter(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.fragment_setting, null);
		context = getActivity();
		initCommonLogic(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		OkHttpUtils.getInstance().cancelTag(SettingPresenter.class.getName());
	}

	/**
	 * The bound view fields used here must already be set when this runs, after the base setup.
	 */
	@Override
	protected void initCommonLogic(View view) {
		super.initCommonLogic(view);
		updateUserPic();
		nickName.setText(UserCache.getInstance().getNickName());
		loginNameShow.setText(loginNameShowDefault+(UserCache.getInstance().getLoginName()));
		// The person_ll row is hidden each time the view is built.
		view.findViewById(R.id.person_ll).setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on resume picks up an avatar changed on another screen while this one was
		// paused.
		updateUserPic();
	}

	@Override
	public void initTopbar() {
		super.initTopbar();
	}

	@Override
	public void renderFragment() {
		Log.e("God", "render FragmenSetting");
		// When offline, rendering does nothing and makes no server call.
		if(!NetworkUtil.isNetworkAvailable()){
			return;
		}
		presenter.serverLogin();
	}

	/**
	 * 根据按钮的点击ID，跳转到相应的界面
	 *
	 * @param theView
	 */
	@OnClick({ R.id.turn_user_message, R.id.turn_meeting_setting, R.id.turn_change_password,
			R.id.turn_about, R.id.person_m, R.id.turn_help, R.id.sign_out})
	public void goSubPage(View theView) {
		// Only the user-message row uses a request code, so onActivityResult can refresh the name
		// and avatar; ids outside these cases do nothing.
		switch (theView.getId()) {
			case R.id.turn_user_message:
				startActivityForResult(new Intent(context, UserMessageActivity.class),BACK_USER_MESSAGE);
				break;

			case R.id.turn_help:
				startActivity(new Intent(context, HelpActivity.class));
				break;
			case R.id.turn_about:
				startActivity(new Intent(context, AboutActivity.class));
				break;
			case R.id.turn_meeting_setting:
				startActivity(new Intent(context, MeetingSettingActivity.class));
				break;
			case R.id.turn_change_password:
				//需要输入密码进行跳转
				alertDialogBuilder(context);
				break;

			case R.id.sign_out:
				// The lOGIN_OUT_CONFIRM value comes back to clickYes as its which argument, which
				// tells the sign-out confirmation apart from the wrong-password retry.
				DialogUtil.showCheckDialog(context, quietSure, sure, cancel, lOGIN_OUT_CONFIRM, this);
				break;
			case R.id.person_m:
				startActivity(new Intent(context, MymeettingRoomActivity.class));
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked, so the avatar and nickname reload even when the user
		// backs out without saving.
		if (requestCode == BACK_USER_MESSAGE) {
			updateUserPic();
			nickName.setText(UserCache.getInstance().getNickName());
		}
	}

	/**
	 * 输入旧密码的弹窗,需要对原始密码进行验证，才可以切换到修改密码页面
	 *
	 * @param context
	 */
	private void alertDialogBuilder(final Context context) {
		// A fresh dialog is built on each call, including the retry from clickYes, so no state
		// from a failed attempt carries over.
		final Dialog dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.public_dialog_sure_old_password);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);

		dialog.show();
		final Button button = (Button) dialog.getWindow().findViewById(R.id.old_password_sure);
		Button buttonCancel = (Button) dialog.getWindow().findViewById(R.id.old_password_cancel);
		final EditText oldPasswordEditText = (EditText) dialog.getWindow().findViewById(R.id.edit_old_password);
		// 设置输入框的提示文本
		oldPasswordEditText.setOnFocusChangeListener(OnFocusChangListener(settigSureOldPasswordHint));

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cached login password is taken to be stored as an MD5 digest in the format
				// MD5Tool produces, so the typed text is hashed before comparing. equals is called
				// on the cached value, so that value must not be null.
				if (UserCache.getInstance().getLoginPassword().equals(MD5Tool.getMD5(oldPasswordEditText.getText().toString()))) {
					dialog.dismiss();
					startActivity(new Intent(context, ChangePasswordActivity.class));
				} else {
					// The dialog is dismissed in both branches; on a mismatch, only the retry
					// dialog remains on screen.
					dialog.dismiss();
					DialogUtil.showCheckDialog(context, reEditPassword, sure, cancel, lOGIN_OUT_ERROR_PASSWORD, FragmentSetting.this);
				}
			}
		});
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 弹窗确认：1为退出登陆，2为重新输入旧密码
	 */
	@Override
	public void clickYes(int which) {
		switch (which) {
			case lOGIN_OUT_CONFIRM:
				// The cache is cleared before the login screen starts so it sees no stored user,
				// and finishing the host activity keeps back navigation from returning to it.
				UserCache.getInstance().cleanData();
                startActivity(new Intent(context, LoginActivity.class));
                getActivity().finish();
				break;

			case lOGIN_OUT_ERROR_PASSWORD:
				// Reopens the old-password dialog for another try.
				alertDialogBuilder(context);
				break;
		}
	}

	/**
	 * Declining either dialog does nothing beyond closing it.
	 */
	@Override
	public void clickNo(int which) {

	}

	private void updateUserPic() {
		// With no image path the method returns early, and user_pic keeps whatever visibility it
		// had before.
		if (!StringUtil.isNotEmpty(UserCache.getInstance().getImgFile())) {
			return;
		}
		user_pic.setVisibility(View.VISIBLE);
		// Corners are rounded by 20 pixels, and default_photo shows while loading and on a failed
		// load.
		RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20))
				.error(R.drawable.default_photo)
				.placeholder(R.drawable.default_photo);
		if (TextUtils.isEmpty(UserCache.getInstance().getImgFile())) {
			return;
		}
		Glide.with(this)
				.load(TempUtil.replacePicString(UserCache.getInstance().getImgFile()))
				.apply(options).into(user_pic);
	}

	/**
	 * SettingView callback; it reruns the same cache-driven avatar load as onResume.
	 */
	@Override
	public void resetImage() {
		updateUserPic();
	}
}
