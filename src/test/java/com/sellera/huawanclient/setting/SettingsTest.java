/*
 * Exercises the Setting tab, starting from a logged-in launch. It covers the account display and
 * sign-out, password and nickname changes, and the profile picture upload that the server then
 * serves back. It also checks the meeting switches that later starts and joins use, the About
 * screen's version comparison, and feedback. Changes made from another device go straight to the
 * server through OkHttp, signed as token does, and the app only learns of them on its next
 * request. setVersion rewrites the app's versionName in Robolectric's package manager, so the
 * About screen compares a new installed version against the offered one.
 */
package com.sellera.huawanclient.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawanvideo.cn.R;
import com.prj.sdk.algo.MD5Tool;
import com.sellera.host.AppHost;
import com.sellera.huawanclient.AppTestBase;
import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.module.home.activity.HomeActivity;
import com.sellera.huawanclient.module.login.activity.LoginActivity;
import com.sellera.huawanclient.module.setting.activity.ChangePasswordActivity;
import com.sellera.huawanclient.module.setting.activity.HelpActivity;
import com.sellera.huawanclient.module.setting.activity.UserMessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import meeting.confcloud.cn.huawansdk.Meeting;
import meeting.confcloud.cn.huawansdk.MeetingEngine;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The Setting tab and the screens it opens, from the app's start. */
public class SettingsTest extends AppTestBase {

    /**
     * Resolves an app string resource, so checks follow the resources.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String shown(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Returns null when no dialog is open, so tests can also assert that none appeared.
     */
    private static String message(AppHost host) {
        Dialog d = host.dialog();
        return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Logs in as alice and opens the Setting tab.
     */
    private AppHost settings() {
        return loginAs("alice", "alice123").click("home_setting_btn");
    }

    /** Waits until Glide has put a loaded picture (not the placeholder shape) into the view. */
    private static boolean showsPicture(AppHost host, String id) throws InterruptedException {
        // Glide loads off the main thread. Up to 100 rounds of a 50 ms sleep plus a settle bound
        // the wait to about five seconds. The placeholder shape is not a BitmapDrawable.
        for (int i = 0; i < 100 && !(((ImageView) host.find(id)).getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            AppHost.settle();
        }
        // Read again after the loop, so a timeout returns false instead of throwing.
        return ((ImageView) host.find(id)).getDrawable() instanceof BitmapDrawable;
    }

    /**
     * The file name carries the size, so pictures of different sizes do not share a file.
     */
    private static File picture(int size) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me" + size + ".png");
        if (size > 0) {
            // TYPE_INT_RGB starts all black, which gives a valid PNG of size by size pixels.
            ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", f);
        } else {
            // A size of 0 leaves an empty file, which the upload must refuse.
            f.createNewFile();
        }
        return f;
    }

    /** Opens the picker from the user info screen and answers its system request with the file. */
    private static void pick(AppHost host, File f) {
        // change_user_pic asks the system for content; the last intent sent out is that request.
        host.click("change_user_pic");
        Intent asked = host.sentOut.get(host.sentOut.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // A null file answers RESULT_CANCELED with no data; otherwise RESULT_OK with the file's
        // Uri.
        host.answer(f == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                f == null ? null : new Intent().setData(Uri.fromFile(f)));
    }

    /**
     * Runs the request synchronously; the caller closes the response.
     */
    private Response call(Request.Builder request) throws IOException {
        return new OkHttpClient().newCall(request.build()).execute();
    }

    /** A signed request of alice's from another device. */
    private Request.Builder elsewhere(String action, RequestBody body) {
        return new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/appapi/" + action).post(body);
    }

    private static String token(String ts) {
        // The signature is the MD5 of name, password hash and timestamp joined by bars, so each
        // timestamp gives its own token.
        return MD5Tool.getMD5("alice|" + MD5Tool.getMD5("alice123") + "|" + ts);
    }

    private void setVersion(String name) {
        // The mutable package info changes versionName in place, so later reads by the app see the
        // new name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = name;
    }

    @Test
    public void settingTabShowsAccountRefreshesAndSignsOut() throws Exception {
        AppHost host = settings();
        assertEquals("Alice", shown(host, "user_nick_name"));
        // The login name is shown after the setting_email label.
        assertEquals(text(R.string.setting_email) + "alice", shown(host, "login_name_show"));
        // No picture has been uploaded yet, so only the placeholder is shown.
        assertFalse(((ImageView) host.find("chose_user_pic")).getDrawable() instanceof BitmapDrawable);

        String ts = String.valueOf(System.currentTimeMillis());
        // Uploads a 3-pixel PNG as alice in a multipart form with the same signature fields.
        call(elsewhere("uploadUserLogo", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("loginName", "alice").addFormDataPart("timeStamp", ts).addFormDataPart("token", token(ts))
                .addFormDataPart("imgFile", "p.png", RequestBody.create(MediaType.parse("image/png"), Files.readAllBytes(picture(3).toPath())))
                .build())).close();
        // Leaving the tab and coming back reloads the account, which picks up the new picture URL.
        host.click("home_personal_btn").click("home_setting_btn");
        assertTrue(UserCache.getInstance().getImgFile().startsWith("http://127.0.0.1:" + server.getPort() + "/files/"));
        assertTrue(showsPicture(host, "chose_user_pic"));

        host.click("sign_out");
        assertEquals(text(R.string.setting_quit_sure), message(host));
        // button2 declines the sign-out and stays on Home.
        host.click("button2");
        assertTrue(host.current() instanceof HomeActivity);
        host.click("sign_out").click("button1");
        assertTrue(host.current() instanceof LoginActivity);
        // Signing out clears the stored password to an empty string and the picture to null, so
        // the next launch stops at login.
        assertEquals("", UserCache.getInstance().getLoginPassword());
        assertNull(UserCache.getInstance().getImgFile());
        assertTrue(AppHost.launch().current() instanceof LoginActivity);
    }

    @Test
    public void passwordChangedElsewhereRefusesChangeAndSignsOutOnRefresh() throws Exception {
        AppHost host = settings();
        String ts = String.valueOf(System.currentTimeMillis());
        // The JSON body carries the old password's hash and a new password, so the server now
        // holds a different password than the app.
        call(elsewhere("changePassword", RequestBody.create(MediaType.parse("application/json"),
                "{\"loginName\":\"alice\",\"timeStamp\":\"" + ts + "\",\"token\":\"" + token(ts) + "\",\"oldPassword\":\""
                        + MD5Tool.getMD5("alice123") + "\",\"newPassword\":\"Other#2024\"}"))).close();

        host.click("turn_change_password").type("edit_old_password", "alice123").click("old_password_sure");
        host.type("edit_new_password", "Secret#2024").type("edit_sure_password", "Secret#2024").click("toolbar_save");
        // The app's change is refused, and the cache keeps the old hash.
        assertEquals(text(R.string.request_modify_password_error), String.valueOf(AppHost.toastText()));
        assertEquals(MD5Tool.getMD5("alice123"), UserCache.getInstance().getLoginPassword());

        host.back().click("home_join_btn").click("home_setting_btn");
        // Returning to the tab makes the account reload with the old credentials, which shows the
        // authentication-failure dialog and leads back to login.
        assertEquals(text(R.string.authentication_failure), message(host));
        host.click("button1");
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void pickedPictureIsUploadedServedAndShown() throws Exception {
        AppHost host = settings().click("turn_user_message");
        File f = picture(4);
        pick(host, f);
        assertEquals(text(R.string.request_modify_userPhoto_success), String.valueOf(AppHost.toastText()));
        String url = UserCache.getInstance().getImgFile();
        // The URL in the cache serves back exactly the uploaded bytes.
        try (Response r = call(new Request.Builder().url(url))) {
            assertArrayEquals(Files.readAllBytes(f.toPath()), r.body().bytes());
        }
        assertTrue(showsPicture(host, "chose_user_pic"));
        // Leaving returns Home, which shows the same picture.
        host.click("toolbar_save");
        assertTrue(host.current() instanceof HomeActivity);
        assertTrue(showsPicture(host, "chose_user_pic"));
    }

    @Test
    public void cancelledPickSendsNothingAndEmptyPictureIsRefused() throws Exception {
        AppHost host = settings().click("turn_user_message");
        // Clearing earlier toasts makes a null below mean the cancelled pick showed none.
        ShadowToast.reset();
        pick(host, null);
        assertTrue(host.current() instanceof UserMessageActivity);
        assertNull(AppHost.toastText());
        pick(host, picture(0));
        assertEquals(text(R.string.request_modify_userPhoto_error), String.valueOf(AppHost.toastText()));
        // An empty file is refused, and the picture URL stays an empty string instead of becoming
        // null.
        assertEquals("", UserCache.getInstance().getImgFile());
    }

    @Test
    public void nicknameIsSavedShownAndSentBackByNextLogin() {
        AppHost host = settings().click("turn_user_message").click("turn_change_name");
        // Spaces alone fail the length check, so the name is trimmed before it is checked.
        host.type("edit_change_name", "  ").click("toolbar_save");
        assertEquals(text(R.string.request_change_nick_name_length), message(host));
        // Surrounding spaces are dropped, and Alicia is saved.
        host.click("button1").type("edit_change_name", " Alicia ").click("toolbar_save");
        assertEquals(text(R.string.request_modify_userInfo_success), message(host));
        host.click("button1");
        assertEquals("Alicia", shown(host, "user_nick_name"));
        host.click("toolbar_save");
        assertEquals("Alicia", shown(host, "user_nick_name"));

        host.click("sign_out").click("button1");
        // Sign-out keeps the login name, so only the password is typed; the stale cached nickname
        // is replaced by the server's at login.
        UserCache.getInstance().setNickName("stale");
        host.type("login_user_password", "alice123").click("login_button_login").click("home_setting_btn");
        assertEquals("Alicia", shown(host, "user_nick_name"));
    }

    @Test
    public void passwordChangeChecksOldPasswordAndTakesEffectAtLogin() {
        AppHost host = settings().click("turn_change_password");
        // A wrong old password keeps the user on this step with a dialog.
        host.type("edit_old_password", "alice12").click("old_password_sure");
        assertEquals(text(R.string.setting_reedit_password), message(host));
        host.click("button1");
        host.type("edit_old_password", "alice123").click("old_password_sure");
        assertTrue(host.current() instanceof ChangePasswordActivity);
        host.type("edit_new_password", "Secret#2024").type("edit_sure_password", "Secret#2024").click("toolbar_save");
        assertEquals(text(R.string.request_modify_password_success), message(host));
        host.click("button1").click("sign_out").click("button1");

        // After the change the old password is refused, and the new one logs in.
        host.type("login_user_password", "alice123").click("login_button_login");
        assertEquals(text(R.string.response_login_error), message(host));
        host.click("button1").type("login_user_password", "Secret#2024").click("login_button_login");
        assertTrue(host.current() instanceof HomeActivity);
    }

    @Test
    public void newPasswordRules() {
        AppHost host = settings().click("turn_change_password");
        host.type("edit_old_password", "alice123").click("old_password_sure");
        // Empty fields, a mismatched confirmation, 7 characters, letters and digits without a
        // symbol, and capitals and symbols without a digit are each refused.
        String[][] refused = {
                {"", "", text(R.string.setting_edit_password_null)},
                {"Secret#2024", "Secret#2025", text(R.string.setting_edit_password_sure_false)},
                {"Ab1#xyz", "Ab1#xyz", text(R.string.setting_edit_password_wrong)},
                {"abcd1234", "abcd1234", text(R.string.setting_edit_password_wrong)},
                {"ABCD####", "ABCD####", text(R.string.setting_edit_password_wrong)},
        };
        for (String[] c : refused) {
            // Clearing toasts gives each case its own message, and the absence of a dialog shows
            // that no request was sent.
            ShadowToast.reset();
            host.type("edit_new_password", c[0]).type("edit_sure_password", c[1]).click("toolbar_save");
            assertEquals(c[0], c[2], String.valueOf(AppHost.toastText()));
            assertNull(c[0], host.dialog());
        }
        // The new password's spaces are trimmed before it is compared and stored, so the hash is
        // of abcd#123.
        host.type("edit_new_password", " abcd#123 ").type("edit_sure_password", "abcd#123").click("toolbar_save");
        assertEquals(text(R.string.request_modify_password_success), message(host));
        assertEquals(MD5Tool.getMD5("abcd#123"), UserCache.getInstance().getLoginPassword());
    }

    @Test
    public void meetingSettingsAreUsedByNextStartAndJoin() {
        AppHost host = settings().click("turn_meeting_setting");
        // Three switches are flipped and the screen left, so reopening shows whether they were
        // kept.
        host.click("sb_connect_voice").click("sb_auto_mute").click("sb_close_camera").back();
        host.click("turn_meeting_setting");
        // describe lists the view tree, and the regex pulls out the on or off that follows the
        // sb_auto_mute entry.
        assertEquals("on", host.describe().replaceAll("(?s).*\\[sb_auto_mute\\] SwitchButton \"\" (on|off).*", "$1"));
        host.back().click("home_personal_btn").click("start_meeting");
        Meeting m = MeetingEngine.getCurrentMeeting();
        assertEquals("8800000001", m.number);
        // Her room starts as host, with voice off, video off and muted.
        assertTrue(m.host && !m.voice && !m.video && m.mute);
        MeetingEngine.endMeeting();
        host.follow();

        host.click("home_join_btn");
        // With connect voice off, the join form's voice check is hidden.
        assertEquals(View.GONE, host.current().findViewById(R.id.join_checkbox_connect_voice_checked).getVisibility());
        host.type("edit_meetingid", "8800000002").click("btn_join");
        m = MeetingEngine.getCurrentMeeting();
        assertEquals("8800000002", m.number);
        // Joining another number is not as host, but the same switches still apply.
        assertTrue(!m.host && !m.voice && !m.video && m.mute);
    }

    @Test
    public void aboutShowsVersionAndOffersUpdateOnlyToOlderVersion() {
        AppHost host = settings().click("turn_about");
        // The label is followed by the installed version V1.0.0.
        assertEquals(text(R.string.hint_login_version) + "V1.0.0", shown(host, "version_code"));
        assertEquals(View.VISIBLE, host.find("new_version").getVisibility());
        assertTrue(host.dialog() != null);
        host.click("button1");
        Intent browser = host.sentOut.get(host.sentOut.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The offer links to the 2.0.0 apk, which is newer than V1.0.0.
        assertTrue(browser.getDataString().endsWith("huawan-android-2.0.0.apk"));

        setVersion("V2.0.0");
        host.back().click("turn_about");
        // With V2.0.0 installed, no offer is shown, and the update entry opens nothing.
        assertNull(host.dialog());
        assertEquals(View.GONE, host.current().findViewById(R.id.new_version).getVisibility());
        host.click("new_version_update");
        assertNull(host.dialog());
    }

    @Test
    public void updateComparisonIsByNumberPerPart() {
        AppHost host = settings();
        // The offered version is 2.0.0. V10.0.0 is newer, because 10 > 2 part by part where a
        // character comparison would put 1 before 2. V2.0 and 2.0.0 are not older, and V1.10.0 (1
        // < 2) gets the offer.
        String[][] cases = {{"V10.0.0", "none"}, {"V2.0", "none"}, {"2.0.0", "none"}, {"V1.10.0", "update"}};
        for (String[] c : cases) {
            setVersion(c[0]);
            host.click("turn_about");
            assertEquals(c[0], c[1], host.dialog() == null ? "none" : "update");
            if (host.dialog() != null) {
                // button2 closes the offer before going back.
                host.click("button2");
            }
            host.back();
        }
    }

    @Test
    public void feedbackIsSentAndConfirmed() {
        AppHost host = settings().click("turn_help");
        host.click("commit");
        // Empty feedback is refused with a dialog, and the user stays on Help.
        assertEquals(text(R.string.request_send_info_editNull), message(host));
        host.click("button1");
        assertTrue(host.current() instanceof HelpActivity);
        host.type("feed_back_msg", "Sound drops after ten minutes").click("commit");
        assertEquals(text(R.string.request_send_info_success), message(host));
        host.click("button1");
        // Feedback that was sent is confirmed, and closing the dialog returns Home.
        assertTrue(host.current() instanceof HomeActivity);
    }
}
