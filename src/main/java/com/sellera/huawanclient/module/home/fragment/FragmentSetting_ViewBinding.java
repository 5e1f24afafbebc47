/*
 * Connects FragmentSetting's avatar, nickname and login-name views, seven clickable rows, and six
 * strings to the inflated layout. Every row's listener forwards the clicked view to goSubPage,
 * which switches on its id. The ids bound here must match the ones goSubPage lists, or a row
 * either does nothing or fails to bind. unbind detaches all seven listeners and nulls the view
 * fields once, but leaves the string fields set.
 */
package com.sellera.huawanclient.module.home.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseFragment_ViewBinding;
import com.huawanvideo.cn.R;

public class FragmentSetting_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private FragmentSetting target;

  /**
   * The row views are stored only so unbind can detach their listeners; the fragment has no fields
   * for them.
   */
  private View turnUserMessageView;

  private View personMView;

  private View turnMeetingSettingView;

  private View turnChangePasswordView;

  private View turnAboutView;

  private View turnHelpView;

  private View signOutView;

  @UiThread
  public FragmentSetting_ViewBinding(final FragmentSetting target, View source) {
    // The base binding is given the context for its own part before the subclass fields are set.
    super(target, source.getContext());

    this.target = target;

    // A missing id or a view of the wrong type fails here at bind time, with the field name in the
    // message.
    target.user_pic = Utils.findRequiredViewAsType(source, R.id.chose_user_pic, "field 'user_pic'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.user_nick_name, "field 'nickName'", TextView.class);
    target.loginNameShow = Utils.findRequiredViewAsType(source, R.id.login_name_show, "field 'loginNameShow'", TextView.class);
    View view;
    // The row gets a listener but no field; the debouncing listener drops rapid repeat taps before
    // goSubPage sees them.
    view = Utils.findRequiredView(source, R.id.turn_user_message, "method 'goSubPage'");
    turnUserMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_m, "method 'goSubPage'");
    personMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_meeting_setting, "method 'goSubPage'");
    turnMeetingSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_change_password, "method 'goSubPage'");
    turnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_about, "method 'goSubPage'");
    turnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_help, "method 'goSubPage'");
    turnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out, "method 'goSubPage'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });

    // Strings are resolved once here, which fills the @BindString fields the fragment reads in its
    // dialogs and login-name label.
    Resources res = source.getContext().getResources();
    target.settigSureOldPasswordHint = res.getString(R.string.setting_sure_old_password_hint);
    target.quietSure = res.getString(R.string.setting_quit_sure);
    target.reEditPassword = res.getString(R.string.setting_reedit_password);
    target.sure = res.getString(R.string.setting_sure);
    target.cancel = res.getString(R.string.personal_remove_no);
    target.loginNameShowDefault = res.getString(R.string.setting_email);
  }

  @Override
  public void unbind() {
    FragmentSetting target = this.target;
    // A second unbind throws rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_pic = null;
    target.nickName = null;
    target.loginNameShow = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the row views
    // stop referencing it.
    turnUserMessageView.setOnClickListener(null);
    turnUserMessageView = null;
    personMView.setOnClickListener(null);
    personMView = null;
    turnMeetingSettingView.setOnClickListener(null);
    turnMeetingSettingView = null;
    turnChangePasswordView.setOnClickListener(null);
    turnChangePasswordView = null;
    turnAboutView.setOnClickListener(null);
    turnAboutView = null;
    turnHelpView.setOnClickListener(null);
    turnHelpView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;

    // The base binding releases its own fields after this class's fields are cleared.
    super.unbind();
  }
}
