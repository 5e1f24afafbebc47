/*
 * Drives the app from launch through AppHost to check where a start lands, what each login outcome
 * shows, and the update prompt. A stored name and MD5 password in UserCache let a launch log
 * straight in to Home. A refused or absent account leaves the launch on LoginActivity.
 * loginOutcomes runs all its cases one after another on a single host, so each step depends on the
 * screen and dialog the step before left behind. Stopping the server has to come last in that run.
 * Expected messages are read from the app's string resources, so the checks follow the resources
 * rather than fixed wording.
 */
package com.sellera.huawanclient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.prj.sdk.algo.MD5Tool;
import com.sellera.host.AppHost;
import com.sellera.huawanclient.AppTestBase;
import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.module.home.activity.HomeActivity;
import com.sellera.huawanclient.module.login.activity.LoginActivity;
import com.huawanvideo.cn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Start, log in and the update prompt: through the app as it starts. */
public class StartAndLoginTest extends AppTestBase {

    /**
     * Resolves a string resource through the Robolectric application, so an assertion compares
     * against the same text the app itself shows.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String message(Dialog dialog) {
        // Reads the dialog's body from the standard android.R.id.message view; if a dialog has no
        // such view, findViewById returns null and this throws NullPointerException.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Shared start for the form cases: a launch with nothing stored must stop on the login screen.
     */
    private AppHost loginScreen() {
        AppHost host = AppHost.launch();
        assertTrue(host.current() instanceof LoginActivity);
        // Closes the prompt that the launch shows, using its second button, so the form fields
        // below it can be typed into.
        host.click("button2");
        return host;
    }

    @Test
    public void startWithoutStoredAccountShowsLogin() {
        assertTrue(AppHost.launch().current() instanceof LoginActivity);
    }

    @Test
    public void startWithStoredAccountLogsInToHome() {
        // The password is stored as its MD5, the same form the form login leaves behind.
        UserCache.getInstance().setLoginName("alice");
        UserCache.getInstance().setLoginPassword(MD5Tool.getMD5("alice123"));
        AppHost host = AppHost.launch();
        assertTrue(host.current() instanceof HomeActivity);
        // The room number in the cache comes from the login reply; it is not set by the test.
        assertEquals("8800000001", UserCache.getInstance().getPmiId());
    }

    @Test
    public void startWithRefusedStoredAccountShowsLogin() {
        UserCache.getInstance().setLoginName("alice");
        // A stored hash that the server refuses sends the start back to the form instead of Home.
        UserCache.getInstance().setLoginPassword(MD5Tool.getMD5("wrong"));
        assertTrue(AppHost.launch().current() instanceof LoginActivity);
    }

    @Test
    public void loginWithSeededAccountReachesHome() {
        AppHost host = loginAs("alice", "alice123");
        assertTrue(host.current() instanceof HomeActivity);
        // After a form login the cache holds the hash of the typed password, not the plain text.
        assertEquals(MD5Tool.getMD5("alice123"), UserCache.getInstance().getLoginPassword());
        assertTrue(UserCache.getInstance().isShareUser() == false);
    }

    @Test
    public void loginOutcomes() {
        AppHost host = loginScreen();
        // A name with no password fails before any request is sent, and the failure is a toast,
        // not a dialog.
        host.type("login_user_name", "alice").click("login_button_login");
        assertEquals(text(R.string.hint_login_name_or_key), String.valueOf(AppHost.toastText()));

        // First wrong attempt: the server's refusal is shown as a dialog.
        host.type("login_user_password", "nope").click("login_button_login");
        assertEquals(text(R.string.response_login_error), message(host.dialog()));
        // Each button1 closes the previous error dialog, and the login button resends the same
        // wrong password, so the wrong attempts reach three in all.
        host.click("button1").click("login_button_login").click("button1").click("login_button_login");
        host.click("button1");
        // Once the last error is closed, the dialog that remains carries the three-failures text.
        assertEquals(text(R.string.login_falied_three_times), message(host.dialog()));
        host.click("button1");

        host.type("login_user_name", "dave").type("login_user_password", "dave123").click("login_button_login");
        // dave's login gets the same three-failures text, but as a toast.
        assertEquals(text(R.string.login_falied_three_times), String.valueOf(AppHost.toastText()));

        host.type("login_user_name", "carol").type("login_user_password", "carol123").click("login_button_login");
        // carol's account yields the expiry dialog.
        assertEquals(text(R.string.login_failed_expired), message(host.dialog()));
        host.click("button1");

        // With the server stopped, even alice's right password ends in the network-error dialog
        // and the app stays on LoginActivity.
        server.stop();
        host.type("login_user_name", "alice").type("login_user_password", "alice123").click("login_button_login");
        assertEquals(text(R.string.networkError), message(host.dialog()));
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void olderVersionGetsUpdateDialogWhoseLinkOpens() {
        // A launch with nothing stored shows the update prompt first.
        AppHost host = AppHost.launch();
        Dialog update = host.dialog();
        assertTrue(message(update).length() > 0);
        host.click("button1");
        // sentOut records the intents the app sends out; its last entry is the one this click just
        // produced.
        Intent browser = host.sentOut.get(host.sentOut.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getData().toString().startsWith("http"));
        // Following the link also closes the prompt.
        assertNull(host.dialog());
    }
}
