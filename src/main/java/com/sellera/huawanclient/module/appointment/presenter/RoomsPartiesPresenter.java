/*
 * Fetches the meeting-room party counts from the server and hands them to the view as a string
 * array. gentRoomsParties sends only the basic request info under request id 8. HttpCallback shows
 * the loading dialog before that request, dismisses it afterwards, and on success reads the single
 * Room in the response for its party list. A failed status logs the user out when the password
 * changed and is otherwise not reported.
 */
package com.sellera.huawanclient.module.appointment.presenter;

import android.util.Log;

import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.Room;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * @ClassName: RoomsPartiesPresenter
 * @Description:会议室方数
 */

public class RoomsPartiesPresenter extends BasePresenter {

    private RoomsPartiesView view;

    public RoomsPartiesPresenter(RoomsPartiesView view) {
        this.view = view;
    }

    /**
     * @method gentRoomsParties 获取服务器会议室方数并展示
     */
    public void gentRoomsParties() {
        Map<String, String> map = getRequestBasicInfo();
        HttpConnectUtil.request(RoomsPartiesPresenter.class.getName(), map, 8, new HttpCallback());
    }


    public class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            // Only request id 8 belongs to this presenter, so other ids leave the dialog alone.
            if(id==8){
                view.showLoadingDialog();
            }
        }

        @Override
        public void onAfter(int id) {
            if(id==8){
                view.dismissLoadingDialog();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            // Unparseable text is reported as error type 403 and goes no further.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            if(id==8){
                CommonResponse<Room> partyList = new GsonResponseParser<Room>() {
                }.parse(response);
                if (isResponseSuccess(partyList.getStatus(), partyList.getMessage())) {
                    Log.e("God","获取会议室方数"+response);
                    Room data = partyList.getData();
                    // The response data must be present here, since its party list is read without
                    // a null check.
                    view.setListView(data.getNumParties());
                } else {
                    if (isPasswordChanged(partyList.getStatus())) {
                        view.loginOut();
                    }
                }
            }
        }
    }
}
