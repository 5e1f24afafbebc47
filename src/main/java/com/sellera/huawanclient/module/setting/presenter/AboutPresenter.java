/*
 * Asks the server whether a newer Android build exists and passes any version data to the
 * AboutView. checkUpdate() sends the system name, product name and current version under request
 * id 23. The callback parses the reply and takes one of three paths: it stores the model through
 * setVersionModel(), which notifies the view; it signs the user out when the status reports a
 * changed password; or it reports no update through checkedUpdate(false). Network errors are only
 * logged.
 */
package com.sellera.huawanclient.module.setting.presenter;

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

public class AboutPresenter extends BasePresenter {
    /**
     * Latest version data from the server; null until a successful reply arrives.
     */
    private VersionModel versionModel;
    private AboutView view;

    public AboutPresenter(AboutView view) {
        this.view = view;
    }

    // ***************************查看更新方法***************************
    public void checkUpdate(String versionId) {
        Map<String, String> params = new HashMap<>();
        params.put("systemName", "android");
        params.put("productName", "sellera-android");
        params.put("versionId", versionId);
        Log.e("God", "升级传递的参数为" + params.toString());
        // Id 23 links the reply to the branch in onResponse; the class name serves as the request
        // tag.
        HttpConnectUtil.request(AboutPresenter.class.getName(), params, 23, new HttpCallback());
    }

    // ***************************返回更新信息后****************************
    public class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("God", "失败");
        }

        @Override
        public void onResponse(String response, int id) {
            // Unparseable replies are dropped without telling the view.
            if (GsonUtil.isInvalidJson(response)) {
                return;
            }
            // Replies with any other id are ignored.
            if (id == 23) {
                // An empty data payload is treated as a failed check.
                if (GsonUtil.isEmptyData(response)) {
                    checkedUpdate(false);
                } else {
                    CommonResponse<VersionModel> commonResponse = new GsonResponseParser<VersionModel>() {
                    }.parse(response);
                    if (isUpdateSuccess(commonResponse.getStatus(), commonResponse.getResult())) {
                        Log.e("God", "成功返回" + response);
                        setVersionModel(commonResponse.getData());
                    } else {
                        // When the status means the password was changed, the user is logged out
                        // and the failure path is skipped.
                        if (isPasswordChanged(commonResponse.getStatus())) {
                            view.loginOut();
                            return;
                        }
                        Log.e("God", "失败返回" + response);
                        checkedUpdate(false);
                    }
                }
            }
        }
    }

    public VersionModel getVersionModel() {
        return versionModel;
    }

    /**
     * Setting the model also notifies the view with the new value.
     */
    public void setVersionModel(VersionModel versionModel) {
        this.versionModel = versionModel;
        view.showUpdateSuccess(this.versionModel);// 更新成功回调
    }
}
