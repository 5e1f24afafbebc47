package com.sellera.huawanclient.common.view.dialog;

/**
 * Dialog接口
 */
public interface DialogView {
    /**
     * 点击确定按钮接口
     */
    void clickDialogYes();
}
