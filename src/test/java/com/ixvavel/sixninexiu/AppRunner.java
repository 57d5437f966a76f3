package com.ixvavel.sixninexiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a phone would: the backend stand-in on loopback, the Application of the
 * manifest, then the launcher activity (or -Dactivity=NAME with -Dextras=k=v,...), following each
 * activity the app starts, tapping the views named by -Dtap=id:NAME,text:TEXT,... in turn. After
 * each step it prints the screen and writes it to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    static {
        try {
            System.setProperty("backend.url", "http://127.0.0.1:" + backend.BackendServer.start(0));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity current;
    private int shots;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
        }
        open(intent);
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (!tap.isEmpty()) {
                tap(tap);
            }
        }
    }

    /** Starts the activity and follows each one it starts in turn. */
    public Activity open(Intent intent) throws Exception {
        for (int hops = 0; intent != null && hops < 10; hops++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            current = controller.get();
            intent = settle();
        }
        return current;
    }

    /** Lets the main looper run, and answers the activity the current one started next, if any. */
    private Intent settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                print();
                return next;
            }
            Thread.sleep(20);
        }
        print();
        return null;
    }

    /** Taps the view of the given id (id:NAME) or text (text:TEXT) on the screen, or opens the activity named by open:NAME. */
    public Activity tap(String what) throws Exception {
        if (what.startsWith("open:")) { // an activity opened by name, as `am start` opens it
            System.out.println("== " + what);
            return open(new Intent().setClassName(RuntimeEnvironment.getApplication(), what.substring(5)));
        }
        View view = find(what);
        if (view == null) {
            throw new AssertionError("no view " + what + " on " + current.getClass().getName());
        }
        System.out.println("== tap " + what);
        view.performClick();
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) { // runs the services the tap started
            System.out.println("== service " + s.getComponent().getClassName());
            Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(android.app.Service.class), s).create().startCommand(0, 1);
        }
        Intent next = settle();
        return next == null ? current : open(next);
    }

    private View find(String what) {
        for (View root : roots()) {
            View v = find(root, what);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        String id = idName(v);
        if (what.equals("id:" + id) || (v instanceof TextView && what.equals("text:" + ((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                roots.add(0, d.getWindow().getDecorView());
            }
        }
        roots.add(current.getWindow().getDecorView());
        return roots;
    }

    /** Prints the current activity and its visible views' ids and texts, and writes its PNG. */
    public void print() throws Exception {
        System.out.println("== screen: " + current.getClass().getName());
        for (View root : roots()) {
            print(root, "  ");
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
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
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
