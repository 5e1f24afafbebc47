/*
 * Navigation-only view contract with home and login destinations.
 */
package com.sellera.huawanclient.module.login.presenter;

import com.sellera.huawanclient.module.common.BaseView;

public interface WecomeView extends BaseView {

    void toHomeActivity();

    void toLoginActivity();

}
