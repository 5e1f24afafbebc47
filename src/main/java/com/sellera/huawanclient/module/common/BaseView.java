package com.sellera.huawanclient.module.common;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showError(int errorType, String errorMsg, Exception e);

    void dismissError();

    void showInfo(int infoType, String msg);

    void initTopbar();

    void loginOut();
}
