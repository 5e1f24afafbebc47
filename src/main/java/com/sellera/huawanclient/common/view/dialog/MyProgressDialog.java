/*
 * Full-screen progress dialog showing a message and a spinning image. The constructor inflates the
 * layout, keeps its root view so later calls can reach child views, and stretches the window over
 * the whole screen. The image animation is started on focus changes, and setMsg replaces the text
 * from a string or from a string resource.
 */
package com.sellera.huawanclient.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawanvideo.cn.R;

/**
 * ProgressDialog 对话框的自定义类
 */
public class MyProgressDialog extends Dialog {
    private Context mContext;
    private View view;
    private TextView mTextView;
    private ImageView mImageView;

    /**
     * 创建进度对话框
     *
     * @param context
     */
    public MyProgressDialog(Context context) {
        super(context, R.style.android_progress_dialog);
        this.mContext = context;
        LayoutInflater inflater = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // UI布局
        view = inflater.inflate(R.layout.public_progress_dialog, null);
        mTextView = (TextView) view.findViewById(R.id.progress_dialog_txt);

        setContentView(view);
        // The window is sized after the content is set, so the dialog covers the full screen width
        // and height.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost, so the image is looked up again and the
        // animation restarts from its beginning each time.
        mImageView = (ImageView) view.findViewById(R.id.progress_dialog_img);
        Animation anim = AnimationUtils.loadAnimation(mContext,
                R.anim.progressbar);
        mImageView.startAnimation(anim);
    }

    /**
     * 设置提示语
     *
     * @param msg
     */
    public void setMsg(String msg) {
        mTextView.setText(msg);
    }

    /**
     * 设置提示语（字符串资源ID）
     */
    public void setMsg(int resId) {
        mTextView.setText(resId);
    }
}
