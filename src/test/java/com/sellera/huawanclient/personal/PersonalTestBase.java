package com.sellera.huawanclient.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.huawanvideo.cn.R;
import com.sellera.host.AppHost;
import com.sellera.huawanclient.AppTestBase;
import com.prj.sdk.algo.MD5Tool;

import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Steps shared by the Home / Personal tab tests; a tall phone, so a day's list shows all its rows. */
@Config(qualifiers = "h1024dp")
abstract class PersonalTestBase extends AppTestBase {

    static final String ALICE_PASS_MD5 = "7abdccbea8473767e91378e37850d296";

    /** Sends a signed request of alice's to the server as the app does (another device, for the test's set-up). */
    String call(String action, String... fields) throws Exception {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        FormBody.Builder body = new FormBody.Builder().add("loginName", "alice").add("timeStamp", timeStamp)
                .add("token", MD5Tool.getMD5("alice|" + ALICE_PASS_MD5 + "|" + timeStamp));
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/appapi/" + action)
                .post(body.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Books a meeting in alice's own room (code 9). */
    String book(String name, long startMillis, int minutes) throws Exception {
        return call("appointExclusiveMeeting", "confName", name, "startTime", gmt(startMillis), "duration", String.valueOf(minutes));
    }

    static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    static boolean checked(AppHost host, String id) {
        return ((Checkable) host.find(id)).isChecked();
    }

    static String gmt(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(millis);
    }

    /** The device's "yyyy-MM-dd HH:mm" of that moment. */
    static String local(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(millis);
    }

    /** Start of today GMT plus days and hours: the seed's way of placing meetings. */
    static long gmtDay(int days, int hours) {
        long day = 24 * 3600_000L;
        return System.currentTimeMillis() / day * day + days * day + hours * 3600_000L;
    }

    /** Taps the calendar day holding that moment (local), turning to its week first. */
    static AppHost openDay(AppHost host, long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar weekStart = Calendar.getInstance();
        for (int field : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) {
            weekStart.set(field, 0);
        }
        weekStart.add(Calendar.DAY_OF_YEAR, Calendar.SUNDAY - weekStart.get(Calendar.DAY_OF_WEEK));
        long weeks = Math.floorDiv(millis - weekStart.getTimeInMillis(), 7 * 24 * 3600_000L);
        for (long i = 0; i < Math.abs(weeks); i++) {
            host.click(weeks > 0 ? "next_btn" : "pre_btn");
        }
        return host.click(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
    }

    /** The day numbers of the shown week that carry the meeting mark. */
    static List<String> marked(AppHost host) {
        ViewGroup days = (ViewGroup) host.current().findViewById(R.id.rv_day);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            View day = days.getChildAt(i);
            if (day.findViewById(R.id.corner_mark_iv).getVisibility() == View.VISIBLE) {
                list.add(((TextView) day.findViewById(R.id.tv_calendar_day)).getText().toString());
            }
        }
        return list;
    }
}
