package com.sellera.huawanclient.module.appointment.presenter;

import com.sellera.huawanclient.module.common.BaseView;

/**
 * The booking success screen (AppointmentSuccessActivity).
 */
public interface AppointmentSuccessView extends BaseView {

    /**
     * Receives the invitation text once the server has sent it (request 17).
     */
    void showAppointment(String str);
}
