/*
 * Callbacks a join presenter uses to report whether a meeting may be joined or has not started
 * yet.
 */
package com.sellera.huawanclient.module.home.present;

import com.sellera.huawanclient.module.common.BaseView;

/**
 * JoinPresenter 对应的 View
 */
public interface JoinView extends BaseView {

    void checkMeetingNumberSuccess(boolean isCheckSuccessRes);

    void checkMeetingInfoNotOpen(String time);
}
