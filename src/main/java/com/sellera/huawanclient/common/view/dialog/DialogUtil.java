package com.sellera.huawanclient.common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sellera.huawanclient.common.interfaces.DialogInfoClickListener;
import com.sellera.huawanclient.common.interfaces.DialogInvitationListener;
import com.sellera.huawanclient.common.interfaces.DialogOneButtonClickListener;
import com.sellera.huawanclient.common.interfaces.DialogTwoButtonClickListener;
import com.sellera.huawanclient.common.interfaces.DialogUpdateClickListener;
import com.sellera.huawanclient.model.RecommendData;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.DateUtil;

/**
 * The app's common dialogs, built in code. Each button hands the caller's type back to its
 * listener, so one listener can tell its dialogs apart.
 */
public class DialogUtil {

    // Recommended-time dialog: the first and second rows answer clickYes(111) and clickYes(112).
    private static final int RECOMMEND_FIRST = 111;
    private static final int RECOMMEND_SECOND = 112;

    /**
     * Message with one button that only closes the dialog.
     */
    public static void showInfoDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.hint)
                .setMessage(msg)
                .setPositiveButton(R.string.setting_sure, null)
                .show();
    }

    /**
     * Message with one button that calls clickYes(type). It cannot be cancelled, so the caller's
     * next step always runs.
     */
    public static void showInfoCheckDialog(Context context, String msg, final int type, final DialogInfoClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.hint)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.setting_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.clickYes(type);
                    }
                })
                .show();
    }

    /**
     * Message with a yes button (clickYes(type)) and a no button (clickNo(type)).
     */
    public static void showCheckDialog(Context context, String msg, String yes, String no, final int type,
                                       final DialogTwoButtonClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.hint)
                .setMessage(msg)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.clickYes(type);
                    }
                })
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.clickNo(type);
                    }
                })
                .show();
    }

    /**
     * Title, message and one button with the caller's text that calls clickYes(type).
     */
    public static void showCheckMsgDialog(Context context, String title, String msg, String button, final int type,
                                          final DialogOneButtonClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.clickYes(type);
                    }
                })
                .show();
    }

    /**
     * Update prompt: the sure button calls clickYes(flag), cancel only closes the dialog.
     */
    public static void updateVersion(Context context, final int flag, final DialogUpdateClickListener listener,
                                     String title, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.setting_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.clickYes(flag);
                    }
                })
                .setNegativeButton(R.string.personal_remove_no, null)
                .show();
    }

    /**
     * Invitation choices: SMS calls invitation_Message, copy calls invitation_CopyMsgToClipBoard,
     * cancel calls invitation_Cancel. from is the calling page (DialogInvitationListener.FROM_*);
     * both pages get the same choices.
     */
    public static void invitationDialog(Context context, int from, final DialogInvitationListener listener) {
        String[] items = {context.getString(R.string.invitation_sms), context.getString(R.string.invitation_copy)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.appointment_success_invitation)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            listener.invitation_Message();
                        } else {
                            listener.invitation_CopyMsgToClipBoard();
                        }
                    }
                })
                .setNegativeButton(R.string.personal_remove_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.invitation_Cancel();
                    }
                })
                .show();
    }

    /**
     * Lists one or two recommended slots (local start time and minutes). Picking the first calls
     * clickYes(111), the second clickYes(112); cancel only closes. second may be null. immediate
     * is the caller's start-now flag (1 on), which its clickYes reads again itself.
     */
    public static void showRecommendDialog(Context context, RecommendData first, RecommendData second,
                                           final DialogOneButtonClickListener listener, int immediate) {
        String min = context.getString(R.string.min);
        String[] items;
        if (second == null) {
            items = new String[]{recommendText(first, min)};
        } else {
            items = new String[]{recommendText(first, min), recommendText(second, min)};
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.appointment_fail_to_recommond)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.clickYes(which == 0 ? RECOMMEND_FIRST : RECOMMEND_SECOND);
                    }
                })
                .setNegativeButton(R.string.personal_remove_no, null)
                .show();
    }

    private static String recommendText(RecommendData data, String min) {
        return DateUtil.convert2LocalTime(data.getStartTime(), "yyyy-MM-dd HH:mm:ss") + "  " + data.getDuration() + min;
    }
}
