/*
 * Main screen with a bottom bar of tabs, each showing one fragment in a shared container. onCreate
 * must run initViews, initLogic and initListeners in that order: the first finds the bar and
 * starts the update check, the second creates the fragment cache, and the third taps the first
 * tab, which needs both. Tab clicks reuse cached fragments, hiding the others and showing the
 * chosen one. The presenter reports a newer version through showUpdateSuccess, and confirming the
 * dialog opens the update URL.
 */
package com.sellera.huawanclient.module.home.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.DialogUpdateClickListener;
import com.sellera.huawanclient.common.util.LocalUtil;
import com.sellera.huawanclient.common.util.TimeZoneUtil;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.model.VersionModel;
import com.sellera.huawanclient.module.appointment.activity.AppointmentActivity;
import com.sellera.huawanclient.module.appointment.presenter.AppointmentPresenter;
import com.sellera.huawanclient.module.common.BaseFragment;
import com.sellera.huawanclient.module.common.BaseFragmentActivity;
import com.sellera.huawanclient.module.home.fragment.FragmentAppointment;
import com.sellera.huawanclient.module.home.fragment.FragmentJoin;
import com.sellera.huawanclient.module.home.fragment.FragmentPersonal;
import com.sellera.huawanclient.module.home.fragment.FragmentSetting;
import com.sellera.huawanclient.module.home.present.HomePresenter;
import com.sellera.huawanclient.module.home.present.HomeView;
import com.sellera.huawanclient.module.home.present.JoinPresenter;
import com.sellera.huawanclient.module.personal.presenter.PersonaPresenter;
import com.sellera.huawanclient.module.setting.presenter.SettingPresenter;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.MDMUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class HomeActivity extends BaseFragmentActivity implements View.OnClickListener, HomeView, DialogUpdateClickListener
{
	private LinearLayout layout_home_bottom;
	/**
	 * Cache of tab fragments keyed by class name, so each tab keeps one instance for the
	 * activity's lifetime.
	 */
	private HashMap<String, Fragment> fragments;
	/**
	 * Created with this activity as its view, so it calls back into showUpdateSuccess and the
	 * other HomeView methods.
	 */
	private HomePresenter presenter = new HomePresenter(this);

	@BindView(R.id.toolbar_title)
	TextView toolBarTitle;
	@BindView(R.id.toolbar_right)
	ImageView toolbar_right;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		initViews();
		initLogic();
		initListeners();
		toolbar_right.setVisibility(View.VISIBLE);
		findViewById(R.id.toolbar_right).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				startActivity(new Intent(HomeActivity.this, AppointmentActivity.class));
			}
		});
	}

	@Override
    public void showError(int requestKey, String error, Exception e) {
    }

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
        // Cancels outstanding requests tagged with each presenter's class name, so their replies
        // do not reach screens that are being torn down.
        OkHttpUtils.getInstance().cancelTag(HomePresenter.class.getName());
        OkHttpUtils.getInstance().cancelTag(AppointmentPresenter.class.getName());
        OkHttpUtils.getInstance().cancelTag(JoinPresenter.class.getName());
        OkHttpUtils.getInstance().cancelTag(PersonaPresenter.class.getName());
        OkHttpUtils.getInstance().cancelTag(SettingPresenter.class.getName());

	}

	protected void initViews()
	{
		layout_home_bottom = (LinearLayout) findViewById(R.id.home_bottom);
		// Starts the update check during onCreate with the installed version name from getVersion.
		presenter.checkUpdate(getVersion());
	}

	@Override
	protected void initLogic()
	{
		super.initLogic();
		fragments = new HashMap<>();
	}

	protected void initListeners()
	{
		for (int i = 0; i < layout_home_bottom.getChildCount(); i++)
		{
			layout_home_bottom.getChildAt(i).setOnClickListener(this);
		}
		// Simulates a tap on the first child so that a tab is selected and its fragment shown at
		// start. This must come after initLogic, because onClick uses the fragment cache.
		layout_home_bottom.getChildAt(0).performClick();
	}

	@Override
	public void initTopbar()
	{
	}

	/**
	 * Ids other than the three tab buttons leave fragment null, so no transaction runs. The
	 * indices passed to setClickChange are child positions in the bar, so 3 selects the fourth
	 * child.
	 */
	@Override
	public void onClick(View v)
	{
		BaseFragment fragment = null;
        switch (v.getId())
        {
            case R.id.home_personal_btn:
                setClickChange(0);
                toolBarTitle.setText(getString(R.string.personal));
                toolbar_right.setVisibility(View.VISIBLE);
                fragment = getFragment(FragmentPersonal.class);
                break;
            case R.id.home_join_btn:
                setClickChange(1);
                toolBarTitle.setText(getString(R.string.home_join));
                toolbar_right.setVisibility(View.GONE);
                fragment = getFragment(FragmentJoin.class);
                break;
            case R.id.home_setting_btn:
                setClickChange(3);
                toolBarTitle.setText(getString(R.string.setting));
                toolbar_right.setVisibility(View.GONE);
                fragment = getFragment(FragmentSetting.class);
                break;
        }

		if (fragment != null)
		{
			FragmentManager supportFragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
			hideFragments(supportFragmentManager, fragmentTransaction);//隐藏所有界面
			restSelect();

			// Adds the fragment under its static tag only once. On later visits it is already
			// attached, so it is refreshed with renderFragment instead.
			if (supportFragmentManager.findFragmentByTag(fragment.getStaticTag()) == null)
			{
				Log.e("God", "home修改1111:");
				fragmentTransaction.add(R.id.fragment_container, fragment, fragment.getStaticTag());
			} else
			{
				fragment.renderFragment();//数据更新
			}
			if (fragment instanceof FragmentAppointment){

				Log.e("调试","调试umeng Start");
				String appointly = "appointment_time";
				if (UserCache.getInstance().isShareUser()){
					appointly = "appointment_AppointmentMeeting_res_time";
				}
				MobclickAgent.onPageStart(appointly); //统计页面，如果开发者统计的不是Activity，请把页面名称以参数形式传入
			}
			Log.e("God", "fragment真正显示:" + fragment.getClass().getName());
			fragmentTransaction.show(fragment);
			// Allows a commit after the state is saved, which a plain commit would reject with an
			// exception.
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TimeZoneUtil.getTimeZoneUtil().initDefaultTimezone();
        startActivity(getIntent());
        finish();
    }

	@Override
	public void showLoadingDialog()
	{

	}

	@Override
	public void dismissLoadingDialog()
	{

	}

	@Override
	public void dismissError()
	{

	}

	@Override
	public void showInfo(int requestKey, String info)
	{

	}

	@Override
	public void loginOut()
	{
		
	}

	/**
	 * Creates the fragment by reflection on first use and caches it. If creation fails, or the
	 * class is not a BaseFragment, the exception is printed and null is returned, so onClick does
	 * nothing.
	 */
	private <T> BaseFragment getFragment(Class<T> clazz)
	{
		String key = clazz.getName();
		Fragment fragment = fragments.get(key);
		try
		{
			if (fragment == null)
			{
				fragment = (BaseFragment) clazz.newInstance();
				fragments.put(key, fragment);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		System.out.println("key:" + key);
		return (BaseFragment) fragment;
	}

	/**
	 * Clears the background of every bar child.
	 */
	private void restSelect()
	{
		for (int i = 0; i < layout_home_bottom.getChildCount(); i++)
		{
			layout_home_bottom.getChildAt(i).setBackgroundDrawable(null);
		}
	}

	@Override
	public void onBackPressed()
	{
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
	}

    /**
     * Selects only the child at menuChoice. An index outside the child count leaves every child
     * deselected.
     */
    public void setClickChange(int menuChoice)
    {
        for(int i=0;i<layout_home_bottom.getChildCount();i++)
        {
			if (i!=menuChoice){
				layout_home_bottom.getChildAt(i).setSelected(false);
			}else{
				layout_home_bottom.getChildAt(menuChoice).setSelected(true);
			}
        }
    }

    @Override
    public String getVersion() {
        return MDMUtils.getVersion(this,getPackageName());
    }

    @Override
    public void showUpdateSuccess(VersionModel versionModel) {
        String title = LocalUtil.isLanguageZH()?versionModel.getUpdatetitle():versionModel.getUpdatetitleEN();
        String message = LocalUtil.isLanguageZH()?versionModel.getUpdateMessage():versionModel.getUpdateMessageEN();
        // When the user cache's update flag is set, the dialog is skipped even though a newer
        // version was reported.
        if (UserCache.getInstance().isUpdate()){
            return;
        }
        // Flag 1 is passed here and checked again in clickYes to identify this dialog.
        DialogUtil.updateVersion(this,1,this,title,message);
    }

    @Override
    public void clickYes(int flag) {
        if (flag==1){
            // Any failure to parse the URL or start the viewer is swallowed, so confirming the
            // dialog then does nothing.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(presenter.getVersionModel().getUpdateUrl());
                intent.setData(uri);
                startActivity(intent);
            }catch (Exception e){
            }
        }
    }
}
