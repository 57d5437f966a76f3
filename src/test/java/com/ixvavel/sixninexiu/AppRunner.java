package com.ixvavel.sixninexiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.SandboxClassLoader;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a phone would: the backend stand-in on loopback, the Application of the
 * manifest, then the launcher activity (or -Dactivity=NAME with -Dextras=k=v,...), running each
 * service the app starts, following each activity it starts (from an activity, the Application,
 * a service, or a receiver that an alarm fires) and going back when one finishes, and doing the
 * steps of -Dtap=... in turn:
 * id:NAME or text:TEXT taps that view as a finger does (id:NAME#N or text:TEXT#N the Nth match;
 * one that no finger reaches is refused with a line that says why; text:TEXT on an item that a wheel
 * shows turns the wheel to it as a finger's swipe does),
 * type:id:NAME=TEXT types the text into the view, and code:id:NAME=PHONE types the code that the
 * backend texted to that phone, and js:NAME.method=ARG calls that method of the WebView's JavaScript
 * interface NAME as the page does; long:id:NAME (long:text:TEXT) holds a finger on the view,
 * ime:id:NAME presses the keyboard's action key (send, search) on that field, back is the back key
 * (or comes back from another app that the app opened); allow allows what the app asked for last
 * (permissions, or the overlay permission on its system screen); pick (pick#N) chooses the gallery's
 * first (Nth) picture in the system's picker; open:NAME{k=v,...} opens an activity with extras
 * (int:, long:, bool: before a key give its type); wait only lets time pass. Each step lets 10 s of looper time
 * pass, STEP@MS only MS ms, so that what shows briefly is seen. After each step it prints the
 * screen and writes it to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class AppRunner {
    static {
        try {
            // One stand-in, in the loader the app runs in: this class is loaded by JUnit's loader too.
            if (AppRunner.class.getClassLoader() instanceof SandboxClassLoader) {
                System.setProperty("backend.url", "http://127.0.0.1:" + backend.BackendServer.start(0));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Each activity's context is tied to a display, as on a phone (the live room's views ask for it).
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    private Activity current;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<Activity> forResult = new HashSet<>();
    private final Set<Activity> paused = new HashSet<>();
    private boolean nextForResult;
    /** The screen of another app that the app opened last (system settings, the installer). */
    private Intent outside;
    /** Whether the app opened that screen for its result (startActivityForResult). */
    private boolean outsideForResult;
    /** The activities started and not yet followed, in the order they were started. */
    private final List<ShadowActivity.IntentForResult> started = new ArrayList<>();
    /** The app's toasts on the screen (overlay windows that take no touch), and the one shown last, not yet printed. */
    private List<View> toastWindows = new ArrayList<>();
    private View toastWindow;
    private int shots;
    private int toasts;
    private final Map<String, Service> services = new HashMap<>();
    private int starts;
    /** The alarm managers of the app's contexts (the Application's, each activity's and service's): each keeps the alarms set through it. */
    private final Set<AlarmManager> alarmManagers = new HashSet<>();
    /**
     * When each wall-clock alarm is due on SystemClock. The app reads the JVM's wall clock (Robolectric
     * moves only the framework's clocks), which a step's time does not move: an alarm set for that
     * clock's now + T is due T of the steps' time after it is first seen.
     */
    private final Map<ShadowAlarmManager.ScheduledAlarm, Long> wallDue = new HashMap<>();
    /** The looper time that a step lets pass before its screen prints: 10 s, or MS for a step written STEP@MS. */
    private long stepMs = 10000;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What a phone gives the app: its process named as its package (the app reads
        // /proc/<pid>/cmdline), and a media player that knows each data source's media (a minute
        // of it here) and answers a call out of turn with an error, not a crash.
        ShadowProcess.setPid(processNamed(app.getPackageName()));
        alarmManagers.add(app.getSystemService(AlarmManager.class));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = extras(new Intent().setClassName(app, name), System.getProperty("extras", ""));
        }
        open(intent);
        // The steps hold animations to their time: else each frame moves the clock on by itself, and an
        // animation that restarts itself when it ends (a dress-up preview) keeps the looper busy for ever.
        ShadowChoreographer.setPaused(true);
        for (String step : split(System.getProperty("tap", ""))) {
            boolean timed = step.matches(".*@\\d+");
            stepMs = timed ? Long.parseLong(step.substring(step.lastIndexOf('@') + 1)) : 10000;
            step = step.replaceFirst("@\\d+$", "");
            if (step.equals("wait")) { // no touch: the time passes, and the screen prints
                System.out.println("== wait " + stepMs + " ms");
                follow();
            } else if (step.startsWith("type:") || step.startsWith("code:")) {
                String[] field = step.substring(5).split("=", 2);
                type(field[0], step.startsWith("type:") ? field[1] : backend.BackendServer.smsTo(field[1]));
            } else if (step.equals("allow")) {
                allow();
            } else if (step.equals("back") && outside != null) { // back from the app it opened outside (a browser, Alipay): the screen it left paused there, and resumes
                comeBack();
            } else if (step.equals("back")) { // the back key, on the window in front
                backKey();
            } else if (step.startsWith("long:")) { // a finger held on the view: long:id:NAME or long:text:TEXT
                tap(step.substring(5), 2L * ViewConfiguration.getLongPressTimeout());
            } else if (step.startsWith("ime:")) { // the keyboard's action key (send, search, done) on the field: ime:id:NAME
                imeAction(step.substring(4));
            } else if (step.matches("pick(#\\d+)?")) { // the user's choice in the system's picker: the gallery's first (or Nth) picture
                pick(step.equals("pick") ? 1 : Integer.parseInt(step.substring(5)));
            } else if (step.startsWith("open:")) { // an activity opened by name, as `am start` opens it: open:NAME or open:NAME{k=v,...}
                System.out.println("== " + step);
                String[] named = step.substring(5).split("\\{", 2);
                nextForResult = false; // no activity asked for its result
                open(extras(new Intent().setClassName(app, named[0]), named.length > 1 ? named[1].substring(0, named[1].lastIndexOf('}')) : ""));
            } else if (step.startsWith("js:")) { // a page's call of the app's JavaScript bridge: js:NAME.method=ARG
                js(step.substring(3));
            } else if (step.startsWith("text:") && wheel(step.substring(5)) != null) { // an item a wheel shows: the wheel is turned to it
                turn(step.substring(5));
            } else if (!step.isEmpty()) {
                tap(step, 0);
            }
        }
    }

    /**
     * Puts the extras k=v,... on the intent, as `am start` does: a string, or with int:, long: or
     * bool: before its key a number or a boolean; a comma inside braces stays in its value.
     */
    private static Intent extras(Intent intent, String pairs) {
        for (String pair : split(pairs)) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) {
                continue;
            } else if (kv[0].startsWith("int:")) {
                intent.putExtra(kv[0].substring(4), Integer.parseInt(kv[1]));
            } else if (kv[0].startsWith("long:")) {
                intent.putExtra(kv[0].substring(5), Long.parseLong(kv[1]));
            } else if (kv[0].startsWith("bool:")) {
                intent.putExtra(kv[0].substring(5), Boolean.parseBoolean(kv[1]));
            } else {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        return intent;
    }

    /** The parts of the text between its commas, where a comma inside braces (of JSON) stays in its part. */
    private static List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        int depth = 0, from = 0;
        for (int i = 0; i < text.length(); i++) {
            depth += text.charAt(i) == '{' ? 1 : text.charAt(i) == '}' ? -1 : 0;
            if (text.charAt(i) == ',' && depth == 0) {
                parts.add(text.substring(from, i));
                from = i + 1;
            }
        }
        parts.add(text.substring(from));
        return parts;
    }

    /**
     * The phone's gallery as the media store answers for it: two plain pictures (a PNG of one colour
     * each, in the app's storage), newest first, with the columns asked for.
     */
    public static class Gallery extends ContentProvider {
        private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
        private final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            int[] colours = {0xff4a90d9, 0xffe8a33d};
            for (int i = 0; i < colours.length; i++) {
                File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + (i + 1) + ".png");
                Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(colours[i]);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                rows.add(0, new Object[] {i + 1, file.getPath(), file.getName(), file.lastModified() / 1000 + i, "image/png", file.length(), 640, 480});
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
            for (Object[] row : uri.getPath().startsWith("/external/images/media") ? rows : new ArrayList<Object[]>()) {
                if (!uri.getLastPathSegment().matches("\\d+") || uri.getLastPathSegment().equals(row[0].toString())) {
                    Object[] values = new Object[cursor.getColumnCount()];
                    for (int c = 0; c < values.length; c++) {
                        int at = Arrays.asList(COLUMNS).indexOf(cursor.getColumnName(c));
                        values[c] = at < 0 ? null : row[at];
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            for (Object[] row : rows) {
                if (uri.getLastPathSegment().equals(row[0].toString())) {
                    return ParcelFileDescriptor.open(new File((String) row[1]), ParcelFileDescriptor.MODE_READ_ONLY);
                }
            }
            throw new FileNotFoundException(uri.toString());
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A process named as the package, as the app's own process is on a phone: answers its pid. */
    private static int processNamed(String name) throws Exception {
        Process process = new ProcessBuilder("bash", "-c", "exec -a " + name + " cat").start();
        while (!new String(Files.readAllBytes(Paths.get("/proc/" + process.pid() + "/cmdline")), StandardCharsets.UTF_8).startsWith(name + "\0")) {
            Thread.sleep(10);
        }
        return (int) process.pid();
    }

    /** Starts the activity and follows each one it starts in turn. */
    public Activity open(Intent intent) throws Exception {
        for (int hops = 0; intent != null && hops < 10; hops++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty() && paused.add(current)) { // the activity it covers is paused, as on a phone
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> running = running(intent, cls);
            if (running != null) { // brought back as on a phone: those above it finish, it gets the intent and resumes
                for (int i = stack.size() - 1; stack.get(i) != running; i--) {
                    stack.get(i).get().finish();
                }
                running.newIntent(intent);
                back();
                intent = settle();
                continue;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(controller);
            current = controller.get();
            alarmManagers.add(current.getSystemService(AlarmManager.class));
            if (nextForResult) {
                forResult.add(current);
            }
            intent = settle();
        }
        return current;
    }

    /** The running activity of the class that the intent brings back: one whose manifest entry is singleTask, or singleTop and on top. */
    private ActivityController<? extends Activity> running(Intent intent, Class<? extends Activity> cls) {
        ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        for (int i = stack.size() - 1; info != null && i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.getClass() == cls && !activity.isFinishing()
                    && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1)) {
                return stack.get(i);
            }
        }
        return null;
    }

    /**
     * Destroys the activities that have finished, handing each one's result to the activity below
     * it when that one asked for it, and goes back to the topmost one left, resuming it.
     */
    private void back() {
        for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
            Activity done = stack.get(i).get();
            if (done.isFinishing()) {
                ActivityController<? extends Activity> gone = stack.remove(i);
                (paused.remove(done) ? gone : gone.pause()).stop().destroy();
                if (forResult.remove(done) && i > 0) {
                    shadowOf(stack.get(i - 1).get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
        }
        current = stack.get(stack.size() - 1).get();
        if (paused.remove(current)) { // the activity that comes back is resumed
            stack.get(stack.size() - 1).resume();
        }
    }

    /**
     * Lets the main looper run for the step's time, sets off the alarms that are due, runs the
     * services started meanwhile, and answers the activity started next, if any.
     */
    private Intent settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs / 20));
            toasts();
            for (AlarmManager alarmManager : alarmManagers) {
                ShadowAlarmManager alarms = shadowOf(alarmManager);
                for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                    boolean wall = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
                    long due = wall ? wallDue.computeIfAbsent(alarm, a -> SystemClock.elapsedRealtime() + a.getTriggerAtMs() - System.currentTimeMillis()) : alarm.getTriggerAtMs();
                    if (due > SystemClock.elapsedRealtime()) {
                        continue;
                    }
                    Intent fired = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
                    if (fired != null && shadowOf(alarm.operation).isBroadcast() && fired.getComponent() != null) {
                        alarmManager.cancel(alarm.operation); // an explicit broadcast goes to its receiver alone
                        ((BroadcastReceiver) Class.forName(fired.getComponent().getClassName()).getDeclaredConstructor().newInstance()).onReceive(current.getApplicationContext(), fired);
                    } else {
                        alarms.fireAlarm(alarm);
                    }
                }
            }
            for (Intent service; (service = shadowOf(current.getApplication()).getNextStartedService()) != null; ) {
                start(service);
            }
            back();
            int at = started.size();
            for (ShadowActivity.IntentForResult last; (last = shadowOf(current).getNextStartedActivityForResult()) != null; ) {
                started.add(at, last); // handed over last started first: each goes before those started after it
            }
            ShadowActivity.IntentForResult next = started.isEmpty() ? null : started.remove(0);
            if (next != null && next.intent.getComponent() != null && next.intent.getComponent().getPackageName().equals(current.getPackageName())) {
                nextForResult = next.requestCode >= 0;
                print();
                return next.intent;
            } else if (next != null) {
                outside = next.intent;
                outsideForResult = next.requestCode >= 0;
                System.out.println("== opens outside the app: " + next.intent);
            }
            Thread.sleep(50); // a second of real time in all, for the backend's answers and the app's double-tap guard
        }
        print();
        return null;
    }

    /** Lets the step's time pass, then follows the activity that the step started, if any: answers the activity on the screen. */
    private Activity follow() throws Exception {
        Intent next = settle();
        return next == null ? current : open(next);
    }

    /** Creates and starts the service the intent names, as the system does, or hands the intent to the one already running. */
    private void start(Intent intent) throws Exception {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            return;
        }
        Service service = services.get(name);
        if (service == null) {
            service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
            services.put(name, service);
            alarmManagers.add(service.getSystemService(AlarmManager.class));
        }
        service.onStartCommand(intent, 0, ++starts);
    }

    /**
     * Taps the view of the given id (id:NAME) or text (text:TEXT) on the screen as a finger does:
     * the touch goes to the topmost clickable view under its centre (a clickable layout's child
     * there before the layout itself), else to the topmost view there, then to that one's nearest
     * clickable ancestor, or to the list whose row it is in. With hold > 0 the finger stays there
     * for hold ms (a long press), its touch going down the window to the views as on a phone.
     */
    public Activity tap(String what, long hold) throws Exception {
        System.out.println("== " + (hold > 0 ? "long press " : "tap ") + what);
        View target = reach(what);
        if (target == null) {
            return current;
        }
        View window = over(target);
        if (window != null) { // a popup or dialog over the view takes the touch (outside it, it closes if it closes so)
            System.out.println("!! cannot reach " + what + ": the window over it takes the touch");
            int[] at = new int[2];
            target.getLocationOnScreen(at);
            Rect frame = frame(window);
            touch(window, at[0] + target.getWidth() / 2f - frame.left, at[1] + target.getHeight() / 2f - frame.top, hold);
            return follow();
        } else if (hold > 0) {
            int[] at = new int[2];
            target.getLocationInWindow(at);
            touch(target.getRootView(), at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, hold);
            return follow();
        }
        View hit = touched(target, target.getWidth() / 2f, target.getHeight() / 2f);
        for (View v = hit != null && hit.isClickable() ? hit : under(target); ; v = (View) v.getParent()) {
            ViewParent parent = v.getParent();
            if (v.isClickable()) {
                if (v.isEnabled()) {
                    v.performClick();
                }
                break;
            } else if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            } else if (parent instanceof RecyclerView) {
                // A recycler view's rows have no item click of their own: the list's touch listeners take the touch.
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    MotionEvent touch = MotionEvent.obtain(0, 0, action, v.getX() + v.getWidth() / 2f, v.getY() + v.getHeight() / 2f, 0);
                    ((RecyclerView) parent).dispatchTouchEvent(touch);
                    touch.recycle();
                }
                break;
            } else if (!(parent instanceof View)) {
                break;
            }
        }
        Intent next = settle();
        return next == null ? current : open(next);
    }

    /** A finger put on the window at x, y (in its coordinates) and lifted after hold ms. */
    private static void touch(View window, float x, float y, long hold) {
        long down = SystemClock.uptimeMillis();
        move(window, down, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        move(window, down, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * The view that id:NAME or text:TEXT names, first scrolled into sight as a finger swipes to it
     * (in a scrolling list, strip or pager); null, with a line that says why, where no finger
     * reaches it: of no size, outside its window, or under a view that takes the touch at its centre.
     */
    private View reach(String what) {
        View v = find(what);
        Rect seen = new Rect();
        if (v.getWidth() > 0 && v.getHeight() > 0 && !v.getGlobalVisibleRect(seen)) {
            for (View page = v; page != null && page.getParent() instanceof View; page = (View) page.getParent()) {
                ViewParent parent = page.getParent(); // held: the touch may take the page off its pager
                if (parent instanceof ViewPager && swipes((View) parent)) { // the pager is swiped to the page that holds the view
                    ViewPager pager = (ViewPager) parent;
                    pager.setCurrentItem(pager.getCurrentItem() + Math.round((page.getLeft() - pager.getScrollX()) / (float) pager.getWidth()), false);
                }
            }
            v.requestRectangleOnScreen(new Rect(v.getScrollX(), v.getScrollY(), v.getScrollX() + v.getWidth(), v.getScrollY() + v.getHeight()), true); // in its content's coordinates (a centred line of text scrolls its own)
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = v.getRootView();
        String refusal = null;
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            refusal = v.getWidth() + "x" + v.getHeight();
        } else if (!v.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, root.getWidth(), root.getHeight())) {
            refusal = "off screen";
        } else {
            View top = touched(root, seen.exactCenterX(), seen.exactCenterY());
            if (top != null && !within(top, v) && !within(v, top)) { // the touch goes to a view neither in nor around this one (a row's label taps its row)
                refusal = "covered by " + (idName(top) != null ? "id:" + idName(top) : top.getClass().getSimpleName());
            }
        }
        if (refusal != null) {
            System.out.println("!! cannot reach " + what + ": " + refusal);
            return null;
        }
        return v;
    }

    /**
     * The window above the given view's that takes a finger's touch on its centre: one whose frame
     * holds that point, or a touch-modal one (focusable, not FLAG_NOT_TOUCH_MODAL), which takes every
     * touch; null where the touch reaches the view's own window.
     */
    private View over(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        for (View window : roots()) {
            if (window == v.getRootView()) {
                return null;
            }
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            boolean inside = frame(window).contains(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if (window.isShown() && (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (inside || modal)) {
                return window;
            }
        }
        return null;
    }

    /** Where the window lies on the screen, by its gravity and offsets as the window manager places it (the shadows lay every window out at the top left). */
    private Rect frame(View window) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        View screen = current.getWindow().getDecorView();
        Rect frame = new Rect();
        Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()), params.x, params.y, frame);
        return frame;
    }

    /** The view that takes a touch at x, y of the given one (in its coordinates): the topmost visible one there that takes touches, or null. */
    private static View touched(View v, float x, float y) {
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) v).getChildAt(i);
            float cx = x + v.getScrollX() - child.getX(), cy = y + v.getScrollY() - child.getY();
            View hit = child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight() ? touched(child, cx, cy) : null;
            if (hit != null) {
                return hit;
            }
        }
        return v.isClickable() || v.isLongClickable() || v instanceof AdapterView || v instanceof RecyclerView ? v : null;
    }

    private static boolean within(View v, View outer) {
        for (; v != null && v != outer; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
        }
        return v != null;
    }

    /** The view that a finger on the centre of the given one touches first: the topmost visible view there, down to one that takes touches. */
    private static View under(View v) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        while (v instanceof ViewGroup && !v.isClickable()) {
            ViewGroup group = (ViewGroup) v;
            View hit = null;
            for (int i = group.getChildCount() - 1; i >= 0 && hit == null; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    hit = child;
                    x = cx;
                    y = cy;
                }
            }
            if (hit == null) {
                break;
            }
            v = hit;
        }
        return v;
    }

    /**
     * Answers the permission request that the app made last as the system does when the user allows
     * it, or, after the system's overlay-permission screen, allows the app to draw over other apps
     * and comes back from that screen: the activity on the screen was paused while it showed, gets
     * the result it asked for (the screen sets none: RESULT_CANCELED), and resumes.
     */
    public Activity allow() throws Exception {
        if (outside != null && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(outside.getAction())) {
            System.out.println("== allow " + outside.getAction());
            ShadowSettings.setCanDrawOverlays(true);
            return comeBack();
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
        if (asked == null) {
            System.out.println("!! nothing to allow: the app asked for no permission");
            return current;
        }
        System.out.println("== allow " + String.join(" ", asked.requestedPermissions));
        if (outside != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(outside.getAction())) {
            outside = null; // the system's dialog closes
        }
        shadowOf(current.getApplication()).grantPermissions(asked.requestedPermissions);
        current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        return follow();
    }

    /**
     * Comes back from the app that the app opened outside: the activity on the screen was paused
     * while it showed, gets the result it asked for (the back key sets none: RESULT_CANCELED), and resumes.
     */
    public Activity comeBack() throws Exception {
        if (outside == null) {
            System.out.println("!! no app outside is open");
            return current;
        }
        System.out.println("== back from " + outside.getAction());
        stack.get(stack.size() - 1).pause();
        if (outsideForResult) {
            shadowOf(current).receiveResult(outside, Activity.RESULT_CANCELED, null);
        }
        stack.get(stack.size() - 1).resume();
        outside = null;
        return follow();
    }

    /**
     * Presses the back key: it goes to the window in front that takes keys (a dialog, a focusable
     * popup; not an overlay or a popup that takes no focus), else to the activity, as on a phone.
     */
    public Activity backKey() throws Exception {
        System.out.println("== back key");
        View window = current.getWindow().getDecorView();
        for (View root : roots()) {
            if (root.isShown() && (((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                window = root;
                break;
            }
        }
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return follow();
    }

    /**
     * After the system's picker (ACTION_PICK, ACTION_GET_CONTENT or ACTION_OPEN_DOCUMENT), answers
     * the activity that opened it as the picker does when the user chooses the Nth picture of the
     * gallery: RESULT_OK with its content URI.
     */
    public Activity pick(int n) throws Exception {
        if (outside == null || !Arrays.asList(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT).contains(outside.getAction())) {
            System.out.println("!! no picker is open");
            return current;
        }
        Uri picture;
        try (Cursor gallery = current.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.MediaColumns._ID}, null, null, null)) {
            gallery.moveToPosition(n - 1);
            picture = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getString(0));
        }
        System.out.println("== pick " + picture);
        shadowOf(current).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(picture));
        outside = null;
        return follow();
    }

    /** Calls, as the page does, the method of the JavaScript interface NAME that a WebView on the screen holds, with the string argument (NAME.method=ARG) or none. */
    public Activity js(String call) throws Exception {
        System.out.println("== js " + call);
        String[] parts = call.split("=", 2);
        String name = parts[0].substring(0, parts[0].indexOf('.')), method = parts[0].substring(parts[0].indexOf('.') + 1);
        Object bridge = null;
        for (View root : roots()) {
            bridge = bridge == null ? bridge(root, name) : bridge;
        }
        if (bridge == null) {
            throw new AssertionError("no JavaScript interface " + name + " on " + current.getClass().getName());
        }
        if (parts.length > 1) {
            bridge.getClass().getMethod(method, String.class).invoke(bridge, parts[1]);
        } else {
            bridge.getClass().getMethod(method).invoke(bridge);
        }
        return follow();
    }

    private static Object bridge(View v, String name) {
        Object bridge = v instanceof WebView ? shadowOf((WebView) v).getJavascriptInterface(name) : null;
        for (int i = 0; bridge == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            bridge = bridge(((ViewGroup) v).getChildAt(i), name);
        }
        return bridge;
    }

    /**
     * Turns the wheel on the screen that shows the item of that text to it, as a finger's swipe does:
     * down on its centre, moved a few px at a time (up for a later item) until the wheel has the
     * item there, and lifted, so that the wheel tells its listener.
     */
    public Activity turn(String item) throws Exception {
        System.out.println("== turn a wheel to " + item);
        WheelView wheel = wheel(item);
        View root = wheel.getRootView();
        Rect seen = new Rect();
        if (!wheel.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, root.getWidth(), root.getHeight())) {
            System.out.println("!! cannot reach text:" + item + ": off screen");
            return current;
        }
        int index = position(wheel, item);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f, dy = index > wheel.getCurrentItem() ? -4 : 4;
        long down = SystemClock.uptimeMillis();
        move(root, down, MotionEvent.ACTION_DOWN, x, y);
        for (int moves = 0; wheel.getCurrentItem() != index && moves < 1000; moves++) {
            move(root, down, MotionEvent.ACTION_MOVE, x, y += dy);
        }
        move(root, down, MotionEvent.ACTION_UP, x, y);
        return follow();
    }

    /** The first wheel on the screen that holds an item of that text, or null. */
    private WheelView wheel(String item) {
        for (View root : roots()) {
            WheelView wheel = wheel(root, item);
            if (wheel != null) {
                return wheel;
            }
        }
        return null;
    }

    private static WheelView wheel(View v, String item) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        } else if (v instanceof WheelView && position((WheelView) v, item) >= 0) {
            return (WheelView) v;
        }
        WheelView wheel = null;
        for (int i = 0; wheel == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            wheel = wheel(((ViewGroup) v).getChildAt(i), item);
        }
        return wheel;
    }

    /** Where the item of that text is on the wheel (its text as the wheel draws it), or -1. */
    private static int position(WheelView wheel, String item) {
        for (int i = 0; wheel.getAdapter() != null && i < wheel.getAdapter().getItemsCount(); i++) {
            Object o = wheel.getAdapter().getItem(i);
            if (item.equals(o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o))) {
                return i;
            }
        }
        return -1;
    }

    /** A finger's touch of the given action, down since down, on the window at x, y (in its coordinates). */
    private static void move(View window, long down, int action, float x, float y) {
        MotionEvent touch = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(touch);
        touch.recycle();
    }

    /** Types the text into the view of the given id (id:NAME) or text (text:TEXT). */
    public Activity type(String what, String text) throws Exception {
        System.out.println("== type " + what + " = " + text);
        TextView field = (TextView) reach(what);
        if (field == null) {
            return current;
        }
        field.requestFocus();
        field.setText(text);
        return follow();
    }

    /**
     * Presses the keyboard's action key on the field of the given id (id:NAME) or text, as the
     * keyboard does: the action the field asks it for (send, search, done), or, where the field asks
     * for none (a field of several lines), its Enter key.
     */
    public Activity imeAction(String what) throws Exception {
        System.out.println("== keyboard action on " + what);
        TextView field = (TextView) reach(what);
        if (field == null) {
            return current;
        }
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection keyboard = field.onCreateInputConnection(info);
        if (keyboard == null) {
            System.out.println("!! no keyboard for " + what + ": it takes no typing");
            return current;
        } else if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            keyboard.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
        return follow();
    }

    /** The view that id:NAME or text:TEXT names, the Nth of its matches with #N (the first without). */
    private View find(String what) {
        boolean nth = what.matches(".*#\\d+");
        int at = nth ? Integer.parseInt(what.substring(what.lastIndexOf('#') + 1)) : 1;
        String match = nth ? what.substring(0, what.lastIndexOf('#')) : what;
        List<View> found = new ArrayList<>();
        for (int swipes = 0; swipes == 0 || (found.size() < at && swipes < 30 && swipe()); swipes++) { // a row not yet shown is swiped into the list
            found.clear();
            for (View root : roots()) {
                find(root, match, found);
            }
        }
        if (found.size() < at) {
            throw new AssertionError("no view " + what + " on " + current.getClass().getName());
        }
        return found.get(at - 1);
    }

    /** Swipes the first list or pager on the screen that goes on a half-screen (a page) further, as a finger does; false where none goes on. */
    private boolean swipe() {
        View list = null;
        for (View root : roots()) {
            list = list == null ? scrollable(root) : list;
        }
        if (list instanceof ViewPager) {
            ((ViewPager) list).setCurrentItem(((ViewPager) list).getCurrentItem() + 1, false);
        } else if (list instanceof AbsListView) {
            ((AbsListView) list).scrollListBy(list.getHeight() / 2);
        } else if (list != null) {
            list.scrollBy(list.canScrollHorizontally(1) ? list.getWidth() / 2 : 0, list.canScrollVertically(1) ? list.getHeight() / 2 : 0);
        }
        // A twentieth of the step's time, a moment for the backend's answers (the page shown asks for its rows), and another twentieth, as a step lets them pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs / 20));
        LockSupport.parkNanos(50_000_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs / 20));
        return list != null;
    }

    private static View scrollable(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        } else if ((v instanceof RecyclerView || v instanceof AbsListView || v instanceof ViewPager) && (v.canScrollHorizontally(1) || v.canScrollVertically(1)) && swipes(v)) {
            return v;
        }
        View list = null;
        for (int i = 0; list == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            list = scrollable(((ViewGroup) v).getChildAt(i));
        }
        return list;
    }

    /** Whether the list or pager takes a finger's swipe: a locked one takes no touch. */
    private static boolean swipes(View v) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        boolean takes = v.onTouchEvent(down);
        v.onTouchEvent(cancel);
        down.recycle();
        cancel.recycle();
        return takes;
    }

    private void find(View v, String what, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        if (what.equals("id:" + id) || (v instanceof TextView && what.equals("text:" + ((TextView) v).getText()))) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), what, found);
            }
        }
    }

    /**
     * The windows a finger reaches, topmost first: the current activity's dialogs and popups, the
     * app's overlays (on the system's layer, over every screen whatever context their views hold),
     * then the activity.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context owner = root.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            if (type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && (owner == current || !(owner instanceof Activity) || type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW)) {
                roots.add(0, root);
            }
        }
        roots.add(current.getWindow().getDecorView());
        return roots;
    }

    /** Notes the app's toast shown last in an overlay window (one on the system's layer that takes no touch), if new. */
    private void toasts() {
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if (params.type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW && (params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                shown.add(root);
                toastWindow = toastWindows.contains(root) ? toastWindow : root;
            }
        }
        toastWindows = shown;
    }

    /** Prints the current activity, its visible views' ids and texts and the toast shown last, and writes its PNG. */
    public void print() throws Exception {
        System.out.println("== screen: " + current.getClass().getName());
        for (View root : roots()) {
            print(root, "  ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            System.out.println("== toast: " + (toast.getView() == null ? ShadowToast.getTextOfLatestToast() : ""));
            if (toast.getView() != null) {
                print(toast.getView(), "  ");
            }
        }
        if (toastWindow != null) {
            System.out.println("== toast: " + (toastWindow instanceof TextView ? ((TextView) toastWindow).getText() : ""));
            if (!(toastWindow instanceof TextView)) {
                print(toastWindow, "  ");
            }
            toastWindow = null;
        }
        View root = current.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = "target/screen-" + (++shots) + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== png: " + file);
        }
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString()
                : v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null ? shadowOf((WebView) v).getLastLoadedUrl() : "";
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text + "\"")
                    + (v instanceof android.widget.Checkable && ((android.widget.Checkable) v).isChecked() ? " (checked)" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() >>> 24 != 0x7f) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
