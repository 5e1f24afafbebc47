/*
 * Base for the app's fragments, mirroring BaseActivity: loading dialog, error and info codes,
 * focus hint helper and forced logout. initCommonLogic binds views and strings against the
 * fragment's root view, keeps the Unbinder and runs initTopbar; onDestroyView releases that
 * binding. Most UI calls go through the host activity, so several steps stop early when the
 * fragment is detached. Subclasses supply renderFragment.
 */
package com.sellera.huawanclient.module.common;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.DialogInfoClickListener;
import com.sellera.huawanclient.common.view.dialog.CustomToast;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.common.view.dialog.DialogView;
import com.sellera.huawanclient.common.view.dialog.MyProgressDialog;
import com.sellera.huawanclient.module.login.activity.LoginActivity;
import com.huawanvideo.cn.R;

public abstract class BaseFragment extends Fragment implements BaseView, DialogView {

    protected final static String TAG = BaseFragment.class.getName();

    @BindString(R.string.networkError)
    String networkError;
    @BindString(R.string.hint)
    String hint;
    @BindString(R.string.authentication_failure)
    String authenticationFailure;

    /**
     * Set by initCommonLogic; null until then, which onDestroyView checks before unbinding.
     */
    protected Unbinder unbinder;
    private MyProgressDialog mProgressDialog;

    /**
     * onDestroyView要清除资源
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder!=null){
            unbinder.unbind();
        }
    }


    /**
     * Takes the fragment's inflated root view, since a fragment has no content view of its own.
     */
    protected void initCommonLogic(View v) {
        unbinder = ButterKnife.bind(this, v);
        initTopbar();
    }

    /**
     * Gives the runtime subclass name, unlike TAG, which is the same for all subclasses.
     */
    public String getStaticTag() {
        return this.getClass().getName();
    }

    public final boolean isProgressShowing() {
        if (mProgressDialog != null) {
            return mProgressDialog.isShowing();
        }

        return false;
    }

    @Override
    public void showLoadingDialog() {
        // Any earlier dialog is dismissed and dropped, so each call builds a fresh one and at most
        // one is held.
        if (null != mProgressDialog) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
        // A detached fragment has no activity to build the dialog with, so none is shown.
        if (getActivity() == null) {
            return;
        }
        mProgressDialog = new MyProgressDialog(getActivity());
        mProgressDialog.setCanceledOnTouchOutside(false);

        if (getActivity() != null && (getActivity().isFinishing() == false)) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (isProgressShowing())
            mProgressDialog.dismiss();
    }

    @Override
    public void initTopbar() {

    }

    @Override
    public void showError(int errorType, String errorMsg, Exception e) {
        // A detached fragment has no activity to show errors on, so they are dropped.
        if (getActivity() == null) {
            return;
        }
        // Unlike BaseActivity, 403 and 405 toast errorMsg; 401 shows the network error dialog.
        switch (errorType) {
            case 401:
                DialogUtil.showInfoDialog(getActivity(), networkError);
                break;
            case 402:
                CustomToast.show(errorMsg, Toast.LENGTH_SHORT);
                break;
            case 403:
            case 405:
                CustomToast.show(errorMsg, Toast.LENGTH_SHORT);
                break;
            default:
                CustomToast.show(errorMsg, Toast.LENGTH_SHORT);
                break;
        }
    }


    @Override
    public void showInfo(int infoType, String msg) {
        // 407 opens an info dialog on the host activity; all other codes toast the message.
        switch (infoType) {
            case 407:
                DialogUtil.showInfoDialog(getActivity(), msg);
                break;
            case 400:
                CustomToast.show(msg, Toast.LENGTH_SHORT);
                break;
            default:
                CustomToast.show(msg, Toast.LENGTH_SHORT);
                break;
        }
    }

    public View.OnFocusChangeListener OnFocusChangListener(final String hint) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ((TextView) v).setHint(hint);

                } else {
                    ((TextView) v).setHint("");

                }
            }
        };
    }

    public abstract void renderFragment();

    @Override
    public void dismissError() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing closes any open loading dialog.
        dismissLoadingDialog();
    }

    @Override
    public void loginOut() {
        // On confirmation clears the cached user, starts the login screen and finishes the host
        // activity.
        DialogUtil.showInfoCheckDialog(getActivity(), authenticationFailure, DialogInfoClickListener.PERSONAL_LOGIN0UT, new DialogInfoClickListener() {
            @Override
            public void clickYes(int type) {
                UserCache.getInstance().cleanData();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();

            }
        });
    }

    @Override
    public void clickDialogYes() {

    }
}
