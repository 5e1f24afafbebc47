/*
 * Validates a new password that was entered twice and posts it, with the cached login password, to
 * the server's changePassword endpoint. On success, the MD5 hash of the new password is stored in
 * UserCache. Validation failures stop before any request is sent and are reported through
 * showError with code 402. The request carries id 19, which the callback uses both to show and
 * dismiss the loading dialog and to choose the response branch.
 */
package com.sellera.huawanclient.module.setting.presenter;

import com.google.gson.Gson;
import com.sellera.huawanclient.config.ClientConfig;
import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.User;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.prj.sdk.algo.MD5Tool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class ChangePasswordPresenter extends BasePresenter {

    /**
     * Kept between changePassword() and the success callback, so savePassword() hashes the same
     * value that was sent.
     */
    private String newPassword;
    private ChangPasswordView view;

    public ChangePasswordPresenter(ChangPasswordView view) {
        this.view = view;
    }

    public void changePassword() {
        newPassword = view.getPassword();
        String surePassoword = view.getSurePassword();
        // Checks run in this order and each returns at the first failure: empty, mismatch with the
        // confirmation, shorter than 8 characters, then the character-mix pattern. The length and
        // pattern failures share one message.
        if (newPassword.isEmpty()) {
            view.showError(402, view.getRequest_modify_password_empty(), null);
            return;
        }
        if (!newPassword.equals(surePassoword)) {
            showSureFales();
            return;
        }
        if (newPassword.length() < 8) {
            view.showError(402, view.getRequest_modify_password_wrong(), null);
            return;
        }
        // Rejects strings made only from two or fewer of these groups: digits, lowercase letters,
        // uppercase letters and non-word symbols. For example, abcd1234 fails because it has only
        // lowercase letters and digits, while Abcd1234 passes.
        if (!newPassword.matches("^(?![0-9a-z]+$)(?![0-9A-Z]+$)(?![0-9\\W]+$)(?![a-z\\W]+$)(?![a-zA-Z]+$)(?![A-Z\\W]+$)[a-zA-Z0-9\\W_]+$")) {
            view.showError(402, view.getRequest_modify_password_wrong(), null);
            return;
        }
        // The old password sent is whatever UserCache holds; after an earlier change through this
        // screen, that value is an MD5 hash.
        serverChangePassword(UserCache.getInstance().getLoginPassword(), newPassword);
    }

    public void showSureFales() {
        view.showError(402, view.getRequest_modify_password_sure_false(), null);
    }

    public class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            if (id == 19) {
                view.showLoadingDialog();
            }
        }

        @Override
        public void onAfter(int id) {
            if (id == 19) {
                view.dismissLoadingDialog();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The dialog is dismissed here for any id, not only id 19, before error code 401 is
            // shown.
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            // Unparseable replies report code 403 and skip the success path.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            switch (id) {
                case 19:
                    CommonResponse<User> commonResponse = new GsonResponseParser<User>() {
                    }.parse(response);
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        // The cached password is replaced before the view is told, so any
                        // follow-up that reads UserCache sees the new hash.
                        savePassword();
                        view.showChangePasswordSuccess();
                    } else {
                        view.showError(402, view.getRequest_modify_password_error(), null);
                    }
                    break;
            }
        }

    }

    private void savePassword() {
        UserCache.getInstance().setLoginPassword(MD5Tool.getMD5(newPassword));
    }

    private void serverChangePassword(String oldPassword, String password) {
        Map<String, String> params = getRequestBasicInfo();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", password);
        serverRequest(params, 19);
    }

    private void serverRequest(Map<String, String> params, int requestCode) {
        if (requestCode == 19) {
            String url = ClientConfig.getServerUrl() + "changePassword";
            String json = new Gson().toJson(params);
            // Parameters are sent as a JSON string body, not as form fields; only request code 19
            // is handled, and any other code sends nothing.
            OkHttpUtils.postString().url(url).content(json).id(requestCode)
                    .build().execute(new HttpCallback());
        }
    }
}
