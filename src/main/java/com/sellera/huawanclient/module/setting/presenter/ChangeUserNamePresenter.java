/*
 * Sends the nickname held by this presenter to the server, and when the server accepts it, writes
 * it into UserCache so other screens read the new name. The nickname starts as the cached value,
 * and setNickName() replaces it before saveUseName() is called. An empty name never reaches the
 * network; it triggers the length prompt instead. Request id 14 drives the loading dialog and the
 * response handling, and a status meaning the password changed signs the user out.
 */
package com.sellera.huawanclient.module.setting.presenter;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.User;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class ChangeUserNamePresenter extends BasePresenter {

    /**
     * Starts as the cached nickname, so calling saveUseName() without setNickName() resends the
     * current name.
     */
    private String nickName;
    private ChangUserNameView view;

    public ChangeUserNamePresenter(ChangUserNameView view) {
        this.nickName = UserCache.getInstance().getNickName();
        this.view = view;
    }

    public void saveUseName() {
        serverChangeUserName(nickName);
    }

    public class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            if (id == 14) {
                view.showLoadingDialog();
            }
        }

        @Override
        public void onAfter(int id) {
            if (id == 14) {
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
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            switch (id) {
                case 14:
                    CommonResponse<User> commonResponse = new GsonResponseParser<User>() {
                    }.parse(response);
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        // The name is written to the cache only after the server accepts it, so a
                        // failed request leaves the old name in place.
                        UserCache.getInstance().setNickName(nickName);
                        view.showChangeNameSuccess();
                    } else {
                        // When the status means the password was changed, the user is logged out
                        // and no error message is shown.
                        if (isPasswordChanged(commonResponse.getStatus())) {
                            view.loginOut();
                            return;
                        }
                        view.showError(402, view.getRequest_modify_userinfo_error(), null);
                    }
                    break;
            }
        }

    }

    private void serverChangeUserName(String name) {
        // An empty name is reported through showInfo with code 407, and no request is made.
        if (StringUtil.isEmpty(name)) {
            view.showInfo(407, view.getRequest_modify_userInfo_length());
        } else {
            Map<String, String> params = getRequestBasicInfo();
            params.put("nickName", name);
            // Tagged with this class name; id 14 matches the branches in HttpCallback.
            HttpConnectUtil.request(ChangeUserNamePresenter.class.getName(), params, 14, new HttpCallback());
        }
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
