package com.sellera.huawanclient.module.appointment.presenter;

import com.sellera.huawanclient.module.common.BaseView;

/**
 * The add-to-calendar screen (AddToCaledarActivity).
 */
public interface AddToCaledarView extends BaseView {
}
