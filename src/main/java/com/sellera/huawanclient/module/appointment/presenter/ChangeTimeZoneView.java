package com.sellera.huawanclient.module.appointment.presenter;

import com.sellera.huawanclient.module.common.BaseView;

/**
 * The time zone picker (ChangeTimeZoneActivity).
 */
public interface ChangeTimeZoneView extends BaseView {
}
