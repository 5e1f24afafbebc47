package com.sellera.huawanclient;

import com.sellera.host.AppHost;
import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.config.ClientConfig;
import com.sellera.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import meeting.confcloud.cn.huawansdk.MeetingEngine;

/**
 * Each test gets a fresh server replacement on a free loopback port, with the app pointed at it,
 * and a device in the UTC time zone (a test may move it; it is restored after).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;
    private TimeZone zone;

    @Before
    public void startServer() {
        // A new process would start with no cached user: the singleton outlives a test otherwise.
        UserCache.setmInstance(null);
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        server = ApiServer.start(0);
        ClientConfig.setServerUrl("http://127.0.0.1:" + server.getPort() + "/appapi/");
    }

    @After
    public void stopServer() {
        if (MeetingEngine.getCurrentMeeting() != null) {
            MeetingEngine.endMeeting();
        }
        server.stop();
        TimeZone.setDefault(zone);
    }

    /** Launches the app and logs in from the login screen. */
    protected AppHost loginAs(String name, String password) {
        AppHost host = AppHost.launch();
        if (host.dialog() != null) {
            host.click("button2");
        }
        return host.type("login_user_name", name).type("login_user_password", password).click("login_button_login");
    }

    protected static String storedName() {
        return UserCache.getInstance().getLoginName();
    }
}
