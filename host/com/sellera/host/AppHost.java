package com.sellera.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sellera.huawanclient.module.login.activity.WelcomeActivity;
import com.sellera.server.ApiServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import meeting.confcloud.cn.huawansdk.MeetingEngine;
import okhttp3.Dispatcher;

/**
 * The app's host: Robolectric plays the device. It starts the API server replacement on loopback,
 * launches WelcomeActivity as the launcher does, follows every activity that the app starts (and
 * hands results back to the one that asked), and prints the screen it reached. Typed commands act
 * on that screen: {@code click <id or text>}, {@code type <id or text> <text>},
 * {@code pick <id> <index | year month day>}, {@code tap <id> <row> <x>} and {@code swipe <id> <row> <dx>}
 * (a finger on the row-th view with that id), {@code allow} (answers a permission request),
 * {@code choose <file>} (answers a picture request), {@code end} (ends the running meeting),
 * {@code calendar} (prints the phone's calendar), {@code back}, {@code screen}, {@code quit}.
 * Tests drive the app through the same class.
 */
public class AppHost {

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Activity parent;

        Entry(ActivityController<? extends Activity> controller, Intent intent, Activity parent) {
            this.controller = controller;
            this.intent = intent;
            this.parent = parent;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /** Intents the app sent out to other apps (no component of its own): browser, SMS composer, picker. */
    public final List<Intent> sentOut = new ArrayList<>();
    private CharSequence lastToast;
    private ShadowActivity.PermissionsRequest answeredRequest;

    /** Launches the app from its launcher activity and follows it to the screen it settles on. */
    public static AppHost launch() {
        AppHost host = new AppHost();
        PhoneCalendar.register();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        host.open(intent, null);
        return host;
    }

    /** Delivers an intent as the system would: a running activity of that class gets it anew. */
    public AppHost open(Intent intent, Activity parent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            int mode = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode;
            for (int i = 0; i < stack.size(); i++) {
                Entry e = stack.get(i);
                if (e.controller.get().getClass() == cls && !e.controller.get().isFinishing()
                        && mode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    while (stack.size() > i + 1) {
                        finish(stack.remove(stack.size() - 1));
                    }
                    e.controller.newIntent(intent);
                    follow();
                    return this;
                }
            }
            if (!stack.isEmpty()) {
                top().controller.pause().stop();
            }
            stack.add(new Entry(Robolectric.buildActivity(cls, intent).setup(), intent, parent));
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        follow();
        return this;
    }

    /** Runs the main looper until the network and the looper are both quiet. */
    public static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (i > 3 && dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Starts each activity the app asked for and drops the finished ones, handing back results. */
    public void follow() {
        while (true) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // Robolectric keeps one list of for-result starts for all activities: the asker is
                // the activity on top, which made the start.
                Activity parent = null;
                ShadowActivity.IntentForResult r = stack.isEmpty() ? null : shadowOf(current()).peekNextStartedActivityForResult();
                if (r != null && r.intent.filterEquals(next) && r.requestCode >= 0) {
                    shadowOf(current()).getNextStartedActivityForResult();
                    parent = current();
                }
                if (next.getComponent() != null) {
                    open(next, parent);
                } else {
                    sentOut.add(next);
                }
                continue;
            }
            boolean removed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                if (e.controller.get().isFinishing() || e.controller.get().isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    finish(e);
                    if (e.parent != null && !e.parent.isFinishing()) {
                        ShadowActivity child = shadowOf(e.controller.get());
                        shadowOf(e.parent).receiveResult(e.intent, child.getResultCode(), child.getResultIntent());
                    }
                    if (wasTop && !stack.isEmpty()) {
                        top().controller.restart().resume();
                    }
                    removed = true;
                    break;
                }
            }
            if (!removed) {
                return;
            }
        }
    }

    private static void finish(Entry e) {
        try {
            e.controller.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already past that state
        }
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().controller.get();
    }

    /** The topmost showing dialog of the current activity, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (shown.get(i).isShowing() && c == current()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The latest popup window if it is showing, or null. */
    public static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The view with that id name or that exact text: in a showing popup or dialog first, then the screen. */
    public View find(String target) {
        return find(target, 0);
    }

    /** The row-th (from 0) of the views with that id name or that exact text, looked for as find(target) does. */
    public View find(String target, int row) {
        Dialog d = dialog();
        List<View> found = new ArrayList<>();
        if (popup() != null) {
            find(popup().getContentView(), target, found);
        }
        if (found.isEmpty() && d != null) {
            find(d.getWindow().getDecorView(), target, found);
        }
        if (found.isEmpty() && current() != null) {
            find(current().getWindow().getDecorView(), target, found);
        }
        if (found.size() <= row) {
            throw new IllegalArgumentException("no view '" + target + "' (" + row + ") on " + describe());
        }
        return found.get(row);
    }

    private static void find(View root, String target, List<View> found) {
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        if (target.equals(idName(root)) || root instanceof TextView && target.contentEquals(((TextView) root).getText())) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), target, found);
            }
        }
    }

    public AppHost click(String target) {
        View v = find(target);
        View row = v;
        while (!row.hasOnClickListeners() && !(row instanceof Checkable) && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (!row.hasOnClickListeners() && row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        follow();
        return this;
    }

    /** Types into a field as a user does: the field takes the focus first. */
    public AppHost type(String target, String text) {
        EditText field = (EditText) find(target);
        field.requestFocus();
        field.setText(text);
        settle();
        return this;
    }

    /** Sets a NumberPicker to an index of its shown values, or a DatePicker to year, month (1-12), day. */
    public AppHost pick(String target, int... values) {
        View v = find(target);
        if (v instanceof DatePicker) {
            ((DatePicker) v).updateDate(values[0], values[1] - 1, values[2]);
        } else {
            ((NumberPicker) v).setValue(values[0]);
        }
        settle();
        return this;
    }

    /** Taps the row-th view with that id at x dp from its left edge as it shows now, half-way down. */
    public AppHost tap(String target, int row, float x) {
        return touch(find(target, row), x, 0);
    }

    /** Swipes the row-th view with that id: the finger goes dx dp sideways (less than 0: to the left). */
    public AppHost swipe(String target, int row, float dx) {
        View v = find(target, row);
        return touch(v, v.getWidth() / 2f / v.getResources().getDisplayMetrics().density, dx);
    }

    /** A finger down at x dp, moved by dx dp, then up; then the gesture detector's time for a tap. */
    private AppHost touch(View v, float x, float dx) {
        float density = v.getResources().getDisplayMetrics().density;
        float y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * density, y, 0));
        if (dx != 0) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x + dx) * density, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, (x + dx) * density, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        follow();
        return this;
    }

    /** Answers the current activity's pending permission request as a tap on Allow does. */
    public AppHost allow() {
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        if (request == null || request == answeredRequest) {
            throw new IllegalStateException("no permission request is pending");
        }
        answeredRequest = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        follow();
        return this;
    }

    /** Answers the latest request sent out to another app (such as picking a picture), as that app does. */
    public AppHost answer(int resultCode, Intent data) {
        shadowOf(current()).receiveResult(sentOut.get(sentOut.size() - 1), resultCode, data);
        follow();
        return this;
    }

    public AppHost back() {
        current().onBackPressed();
        follow();
        return this;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The screen as text: the activity's name, then each shown text, field, switch and button. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("== ").append(current() == null ? "(no activity)" : current().getClass().getSimpleName()).append(" ==\n");
        if (current() != null) {
            describe(current().getWindow().getDecorView(), sb, "  ");
        }
        Dialog d = dialog();
        if (d != null) {
            sb.append("-- dialog --\n");
            describe(d.getWindow().getDecorView(), sb, "  ");
        }
        if (popup() != null) {
            sb.append("-- popup --\n");
            describe(popup().getContentView(), sb, "  ");
        }
        meeting.confcloud.cn.huawansdk.Meeting meeting = MeetingEngine.getCurrentMeeting();
        if (meeting != null) {
            sb.append("-- meeting engine: ").append(meeting.host ? "hosting " : "in ").append(meeting.number)
                    .append(" as ").append(meeting.name).append(", voice ").append(meeting.voice ? "on" : "off")
                    .append(", video ").append(meeting.video ? "on" : "off").append(meeting.mute ? ", muted" : "")
                    .append('\n');
        }
        CharSequence toast = toastText();
        if (toast != null && !toast.equals(lastToast)) {
            sb.append("-- toast: ").append(toast).append('\n');
        }
        lastToast = toast;
        return sb.toString();
    }

    private static void describe(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String line = null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            line = v.getClass().getSimpleName() + " \"" + t.getText() + "\"";
            if (v instanceof EditText && t.getText().length() == 0 && t.getHint() != null) {
                line += " (hint: " + t.getHint() + ")";
            }
        } else if (v instanceof Checkable) {
            line = v.getClass().getSimpleName() + (((Checkable) v).isChecked() ? " on" : " off");
        } else if (v instanceof ImageView && id != null) {
            line = "ImageView" + (v.hasOnClickListeners() ? " (clickable)" : "");
        } else if (id != null && v.hasOnClickListeners()) {
            line = v.getClass().getSimpleName() + " (clickable)";
        }
        if (v instanceof Checkable && line != null && !line.endsWith(" on") && !line.endsWith(" off")) {
            line += ((Checkable) v).isChecked() ? " on" : " off";
        }
        if (line != null && !(v instanceof TextView && ((TextView) v).getText().length() == 0 && !(v instanceof EditText) && id == null)) {
            sb.append(indent).append(id == null ? "" : "[" + id + "] ").append(line).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                describe(g.getChildAt(i), sb, v instanceof AdapterView ? indent + "  " : indent);
            }
        }
    }

    /** The text of the latest toast, also where it was shown as a view of its own. */
    public static CharSequence toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<View> views = new ArrayList<>();
        views.add(toast.getView());
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView) {
                return ((TextView) v).getText();
            }
            for (int j = 0; v instanceof ViewGroup && j < ((ViewGroup) v).getChildCount(); j++) {
                views.add(((ViewGroup) v).getChildAt(j));
            }
        }
        return null;
    }

    /** Runs the app in Robolectric and reads commands from standard input until it ends. */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            AppHost host = launch();
            System.out.print(host.describe());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = in.readLine()) != null) {
                String[] words = line.trim().split(" ", 3);
                try {
                    switch (words[0]) {
                        case "quit":
                            return;
                        case "click":
                            host.click(line.trim().substring(6));
                            break;
                        case "type":
                            host.type(words[1], words.length > 2 ? words[2] : "");
                            break;
                        case "pick":
                            String[] numbers = words[2].trim().split(" +");
                            int[] values = new int[numbers.length];
                            for (int i = 0; i < numbers.length; i++) {
                                values[i] = Integer.parseInt(numbers[i]);
                            }
                            host.pick(words[1], values);
                            break;
                        case "tap":
                        case "swipe":
                            String[] args = words[2].trim().split(" +");
                            if (words[0].equals("tap")) {
                                host.tap(words[1], Integer.parseInt(args[0]), Float.parseFloat(args[1]));
                            } else {
                                host.swipe(words[1], Integer.parseInt(args[0]), Float.parseFloat(args[1]));
                            }
                            break;
                        case "allow":
                            host.allow();
                            break;
                        case "calendar":
                            System.out.print(PhoneCalendar.describe());
                            continue;
                        case "choose":
                            host.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(words[1]))));
                            break;
                        case "end":
                            MeetingEngine.endMeeting();
                            host.follow();
                            break;
                        case "back":
                            host.back();
                            break;
                        case "screen":
                        case "":
                            break;
                        default:
                            System.out.println("commands: click <id|text>, type <id|text> <text>, pick <id> <index | year month day>, "
                                    + "tap <id> <row> <x dp>, swipe <id> <row> <dx dp>, allow, choose <file>, end, calendar, back, screen, quit");
                            continue;
                    }
                } catch (RuntimeException e) {
                    System.out.println("! " + e.getMessage());
                }
                System.out.print(host.describe());
            }
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = ApiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.setProperty("huawan.server", "http://127.0.0.1:" + server.getPort() + "/appapi/");
        int failures = 0;
        for (Failure f : JUnitCore.runClasses(Session.class).getFailures()) {
            System.out.println(f.getTrace());
            failures++;
        }
        server.stop();
        System.exit(failures == 0 ? 0 : 1);
    }
}
