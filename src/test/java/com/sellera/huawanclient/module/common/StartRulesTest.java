/*
 * Checks the rules under start and login without the screens. BasePresenter's status predicates
 * are tried against each STATUS_ constant, and GsonUtil's checks against sample reply bodies.
 * Every request code that HttpConnectUtil maps is shown to reach a live server action.
 * TimeZoneUtil's zone list and default zone are also checked. The time-zone test changes the JVM
 * default zone before it asks the utility.
 */
package com.sellera.huawanclient.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sellera.huawanclient.AppTestBase;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.common.util.TimeZoneUtil;
import com.sellera.huawanclient.config.ClientConfig;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TimeZone;

/** The rules under the start and login: status checks, code to action, the time-zone data. */
public class StartRulesTest extends AppTestBase {

    /**
     * An empty subclass gives the test an instance on which to call BasePresenter's checks.
     */
    private static class Checks extends BasePresenter {
    }

    @Test
    public void statusChecksTellOutcomesApart() {
        Checks c = new Checks();
        // A null second argument is enough for these checks to tell success from a login failure.
        assertTrue(c.isResponseSuccess(BasePresenter.STATUS_SUCCESS, null));
        assertFalse(c.isResponseSuccess(BasePresenter.STATUS_LOGIN_FAILED, null));
        // isUpdateSuccess needs both the success status and a true flag; the same status with
        // false fails.
        assertTrue(c.isUpdateSuccess(BasePresenter.STATUS_SUCCESS, true));
        assertFalse(c.isUpdateSuccess(BasePresenter.STATUS_SUCCESS, false));
        assertTrue(c.isPasswordChanged(BasePresenter.STATUS_PASSWORD_CHANGED));
        assertFalse(c.isPasswordChanged(BasePresenter.STATUS_LOGIN_FAILED));
        assertTrue(c.isResponseLoginFiledLocking(BasePresenter.STATUS_LOGIN_LOCKED));
        assertTrue(c.isAccountExpired(BasePresenter.STATUS_ACCOUNT_EXPIRED));
        assertFalse(c.isAccountExpired(BasePresenter.STATUS_LOGIN_LOCKED));
        assertTrue(c.isTimeConflict(BasePresenter.STATUS_TIME_CONFLICT, null));
        assertTrue(c.isResponseMeetingIngFailed(BasePresenter.STATUS_MEETING_RUNNING));
        assertTrue(GsonUtil.isInvalidJson("<html>"));
        // A data object with no fields counts as empty.
        assertTrue(GsonUtil.isEmptyData("{\"status\":200,\"data\":{}}"));
        // A data object with one field counts as not empty, even when that field holds an empty
        // string.
        assertFalse(GsonUtil.isEmptyData("{\"status\":200,\"data\":{\"startTime\":\"\"}}"));
    }

    @Test
    public void everyRequestCodeReachesAnActionOfTheServer() throws Exception {
        // Codes 1 to 25 are probed; codes that map to no action return null and are skipped.
        for (int code = 1; code <= 25; code++) {
            String action = HttpConnectUtil.getAction(code);
            if (action == null) {
                continue;
            }
            HttpURLConnection c = (HttpURLConnection) new URL(ClientConfig.getServerUrl() + action).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // Opening and closing the output stream sends a POST with an empty body. An error
            // reply about absent fields still proves the action exists, because only 404 fails.
            c.getOutputStream().close();
            // The action is the assertion message, so a failure names the unknown action.
            assertNotEquals(action, 404, c.getResponseCode());
        }
    }

    @Test
    public void timeZonesLoadFromTheAssetWithTheirOffsets() {
        // The default is set before the utility is asked, so the default id and name checked below
        // come from this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        TimeZoneUtil util = TimeZoneUtil.getTimeZoneUtil();
        Map<String, String> zones = util.getTimeZoneMap();
        assertTrue(zones.size() > 20);
        // The map is keyed by zone id, and each value is the id followed by its GMT offset as
        // h:mm.
        assertEquals("Asia/Shanghai(GMT+8:00)", zones.get("Asia/Shanghai"));
        // Reads the JVM default that was set above.
        util.initDefaultTimezone();
        assertEquals("Asia/Tokyo", util.getDefaultTimeZoneId());
        assertEquals("Asia/Tokyo(GMT+9:00)", util.getDefaultTimeZoneName());
    }
}
