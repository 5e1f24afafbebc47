/*
 * Screen contract for feedback: a success callback and the strings the presenter shows as prompts.
 */
package com.sellera.huawanclient.module.setting.presenter;

import com.sellera.huawanclient.module.common.BaseView;

public interface HelpView extends BaseView {

     void showHelpFeedbackSuccess();

     String getRequest_seeBackInfo_success();

     String getRequest_seeBackInfo_error();

     String getData_edit_null();
}
