/*
 * Screen contract for the profile page: supplies the photo path, loads the new picture and
 * provides result strings.
 */
package com.sellera.huawanclient.module.setting.presenter;

import com.sellera.huawanclient.module.common.BaseView;

public interface UserMessageView extends BaseView {

    void toMyMessageActivity();

    void loadUserPic();

    String getRequest_modify_userPhoto_success();

    String getRequest_modify_userPhoto_error();

    String getPic();
}
