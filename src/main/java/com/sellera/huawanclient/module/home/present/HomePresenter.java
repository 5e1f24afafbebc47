/*
 * Checks the server for a newer app build and hands the result to a HomeView. checkUpdate builds
 * the request parameters and sends them with request id 23. The inner HttpCallback is bound to
 * this presenter and receives the reply. It drops invalid or empty JSON, parses the rest into a
 * CommonResponse of VersionModel and, when status and result pass isUpdateSuccess, stores the
 * model and calls the view's showUpdateSuccess. The stored model stays null until such a reply
 * arrives, so getVersionModel returns null before then.
 */
package com.sellera.huawanclient.module.home.present;

import android.util.Log;

import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.VersionModel;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 专门处理 HomeActivity 业务逻辑
 */
public class HomePresenter extends BasePresenter {

    private HomeView view;
    /**
     * 新版本数据对象
     */
    private VersionModel versionModel;


    public HomePresenter(HomeView view) {
        this.view = view;
    }

    /**
     * 检查更新网络请求
     *
     * @param version
     */
    public void checkUpdate(String version) {
        Map<String, String> pamrms = new HashMap<>();
        pamrms.put("systemName", "android");
        pamrms.put("productName", "sellera-android");
        // Keeps only the text after the first "V", so "V2.3.1" becomes "2.3.1"; with no "V",
        // indexOf gives -1, the start index becomes 0 and the whole string is sent.
        pamrms.put("versionId", version.substring(version.indexOf("V") + 1));
        Log.e("God", "pamrms值" + pamrms.toString());
        // Id 23 must match the case in HttpCallback.onResponse, or the reply falls to the default
        // branch and is ignored.
        HttpConnectUtil.request(HomePresenter.class.getName(), pamrms, 23, new HomePresenter.HttpCallback());
    }

    /**
     * The model is stored before the view is notified, so a view that calls getVersionModel from
     * inside showUpdateSuccess already sees the new model.
     */
    private void setVersionModel(VersionModel versionModel) {
        this.versionModel = versionModel;
        view.showUpdateSuccess(this.versionModel);
    }


    public VersionModel getVersionModel() {
        return versionModel;
    }

    public class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onAfter(int id) {

        }

        /**
         * 处理请求失败的回调
         *
         * @param call  call
         * @param e     e
         * @param requestId 用户请求标识，用以区分回调
         */
        @Override
        public void onError(Call call, Exception e, int requestId) {
            Log.e("God", "失败");
        }

        /**
         * 处理请求成功的回调
         *
         * @param response  response
         * @param requestId 用户请求标识，用以区分回调
         */
        @Override
        public void onResponse(String response, int requestId) {
            // Invalid JSON returns without any view or presenter callback, unlike empty data
            // below, which reports checkedUpdate(false).
            if (GsonUtil.isInvalidJson(response)) {
                return;
            }
            switch (requestId) {
                case 23:  //检查更新
                    if (GsonUtil.isEmptyData(response)) {
                        HomePresenter.this.checkedUpdate(false);
                        return;
                    }
                    CommonResponse<VersionModel> dataResponse = new GsonResponseParser<VersionModel>() {
                    }.parse(response);
                    if (HomePresenter.this.isUpdateSuccess(dataResponse.getStatus(), dataResponse.getResult())) {
                        Log.e("God", "成功返回" + response);
                        HomePresenter.this.setVersionModel(dataResponse.getData());
                    } else {
                        Log.e("God", "失败返回" + response);
                        HomePresenter.this.checkedUpdate(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
