/*
 * Screen callback the settings presenter uses to redraw the user image.
 */
package com.sellera.huawanclient.module.setting.presenter;

import com.sellera.huawanclient.module.common.BaseView;

public interface SettingView extends BaseView {

    void resetImage();
}
