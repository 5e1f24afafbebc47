package com.sellera.huawanclient.module.home.present;

import com.sellera.huawanclient.model.VersionModel;
import com.sellera.huawanclient.module.common.BaseView;

/**
 * HomePresenter 对应的 View
 */
public interface HomeView extends BaseView {

    /**
     * 获取当前版本号
     *
     * @return
     */
    String getVersion();

    /**
     * 更新,弹出一个对话框 让用户选择是否进入更新连接
     *
     * @param versionModel 新版本信息
     */
    void showUpdateSuccess(VersionModel versionModel);
}
