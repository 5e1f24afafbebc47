/*
 * Shows the signed-in user's nickname and avatar from UserCache and lets the user close the
 * screen, open the nickname editor, or pick a new avatar. Avatar picking opens the ImagePicker
 * grid under request code 409. The chosen path is stored in imagePath, and then
 * UserMessagePresenter.changepic() is called. The UserMessageView methods below give the presenter
 * that path, the result strings, and the refresh and close callbacks. Returning from the nickname
 * editor under code 408 re-reads the nickname from the cache. OkHttp requests tagged with the
 * presenter's class name are cancelled when the screen is destroyed.
 */
package com.sellera.huawanclient.module.setting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.util.TempUtil;
import com.sellera.huawanclient.common.view.glide.GlideImageLoader;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.sellera.huawanclient.module.setting.presenter.UserMessagePresenter;
import com.sellera.huawanclient.module.setting.presenter.UserMessageView;
import com.huawanvideo.cn.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class UserMessageActivity extends BaseActivity implements UserMessageView {

    @BindView(R.id.toolbar_back)
    TextView toolBarBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;
    @BindView(R.id.user_nick_name)
    TextView nickName;
    @BindView(R.id.chose_user_pic)
    ImageView chose_user_pic;

    /**
     * Instance comes from ImagePicker.getInstance(), and imgpickerSetting() reapplies its settings
     * before every pick.
     */
    private ImagePicker imagePicker;
    /**
     * Local path of the last picked image; it is null until a pick returns, and getPic() returns
     * it.
     */
    private String imagePath;
    /**
     * Created during field initialisation with this activity as its view, so it already exists
     * when onCreate runs.
     */
    private UserMessagePresenter userMessagePresenter = new UserMessagePresenter(this);

    /**
     * These two strings are filled in from resources by the view binding, not in onCreate.
     */
    @BindString(R.string.request_modify_userPhoto_error)
    String request_modify_userPhoto_error;
    @BindString(R.string.request_modify_userPhoto_success)
    String request_modify_userPhoto_success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        // The Glide-based loader must be set here because glideResult() later calls
        // getImageLoader().displayImage() on it.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with the presenter's class name, so their
        // callbacks do not touch this finished screen.
        OkHttpUtils.getInstance().cancelTag(UserMessagePresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolBarBack.setText(R.string.setting);
        toolBarTitle.setText(R.string.setting_user_message);
        toolBarSave.setText(R.string.done);
        nickName.setText(UserCache.getInstance().getNickName());
        // The avatar view is changed only when the cache holds a non-empty image path; see
        // updateUserPic().
        updateUserPic();
    }

    @OnClick({R.id.back, R.id.toolbar_back, R.id.toolbar_save, R.id.turn_change_name, R.id.change_user_pic})
    public void clickEvents(View v) {
        // Back arrow, toolbar back and toolbar save all just close the screen; the nickname and
        // avatar are changed through their own flows, not saved here.
        switch (v.getId()) {
            case R.id.back:
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_save:
                finish();
                break;
            case R.id.turn_change_name:
                Intent intent = new Intent(this, ChangeUserNameActivity.class);
                // Code 408 is matched in onActivityResult to refresh the nickname when the editor
                // returns.
                startActivityForResult(intent, 408);
                break;
            case R.id.change_user_pic:
                // With no network, code 401 goes to showError and the picker is not opened.
                if (!NetworkUtil.isNetworkAvailable()) {
                    showError(401, null, null);
                } else {
                    imgpickerSetting();
                    Intent select_intent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(select_intent, 409);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nickname is re-read for any result code, including a cancelled edit;
        // ChangeUserNamePresenter writes a successful change into UserCache.
        if (requestCode == 408) {
            nickName.setText(UserCache.getInstance().getNickName());
        }
        if (requestCode == 409) {
            // When no data comes back from the picker, no upload happens and the avatar view is
            // only made visible again.
            if (data != null && requestCode == 409) {
                // ImagePicker returns the selection as a serializable ArrayList of ImageItem; with
                // the limit of 1 from imgpickerSetting(), only index 0 is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                glideResult(images);
            } else {
                chose_user_pic.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Hands the presenter the path chosen in glideResult(), or null before any pick.
     */
    @Override
    public String getPic() {
        return imagePath;
    }

    @Override
    public void toMyMessageActivity() {
        finish();
    }

    @Override
    public String getRequest_modify_userPhoto_success() {
        return request_modify_userPhoto_success;
    }

    @Override
    public String getRequest_modify_userPhoto_error() {
        return request_modify_userPhoto_error;
    }

    /**
     * Presenter callback that redraws the avatar from the image path currently in UserCache.
     */
    @Override
    public void loadUserPic() {
        updateUserPic();
    }

    /******************** 更新用户图片信息 ********************/
    private void updateUserPic() {
        // When the cached path is empty, nothing happens and the view keeps its current visibility
        // and image.
        if (StringUtil.isNotEmpty(UserCache.getInstance().getImgFile())) {

            chose_user_pic.setVisibility(View.VISIBLE);

            // Corner radius is 20 pixels; default_photo is shown while loading and also if loading
            // fails.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20))//设置圆角半径
                    .error(R.drawable.default_photo)
                    .placeholder(R.drawable.default_photo);

            if (TextUtils.isEmpty(UserCache.getInstance().getImgFile())) {
                return;
            }
            Glide.with(this)
                    .load(TempUtil.replacePicString(UserCache.getInstance().getImgFile()))
                    .apply(options)
                    .into(chose_user_pic);
        }
    }

    /**
     * Sets up single-image selection with camera and cropping: a limit of 1, multi-mode off, a
     * 500x500 rectangular crop box and a 256x256 output; the rectangle itself is not saved.
     */
    private void imgpickerSetting() {
        boolean showCamera = true;
        boolean isCrop = true;
        boolean isMultiMode = false;
        boolean isSaveRectangle = false;
        int selectLimit = 1;
        int focusWidth = 500,
                focusHeight = 500;
        int outPutX = 256,
                outPutY = 256;
        imagePicker.setShowCamera(showCamera);
        imagePicker.setCrop(isCrop);

        imagePicker.setSaveRectangle(isSaveRectangle);
        imagePicker.setSelectLimit(selectLimit);
        imagePicker.setFocusWidth(focusWidth);
        imagePicker.setFocusHeight(focusHeight);
        imagePicker.setOutPutX(outPutX);
        imagePicker.setOutPutY(outPutY);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setMultiMode(isMultiMode);
    }

    /**
     * Expects a non-empty list. Stores the first image's path, asks the presenter to upload it
     * through changepic(), and then shows the local file in the avatar view at 280x280 without
     * waiting for the server.
     */
    private void glideResult(ArrayList<ImageItem> images) {
        ImageView imageView = new ImageView(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 280);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundColor(Color.parseColor("#88888888"));
        // Assigned before changepic() runs, so getPic() already returns the new path during that
        // call.
        imagePath = images.get(0).path;

        userMessagePresenter.changepic();

        imagePicker.getImageLoader().displayImage(UserMessageActivity.this, images.get(0).path, chose_user_pic, 280, 280);
        chose_user_pic.setVisibility(View.VISIBLE);

    }

}
