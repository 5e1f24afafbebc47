/*
 * View contract for receiving the party-count options, as strings, to show in a list.
 */
package com.sellera.huawanclient.module.appointment.presenter;

import com.sellera.huawanclient.module.common.BaseView;

/**
 * @ClassName: RoomsPartiesView
 * @Description:会议室方数
 */

public interface RoomsPartiesView extends BaseView {

    void setListView(String[] parties);
}
