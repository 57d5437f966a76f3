/*
 * Checks HomePageHotFragment's section picks and list rebuilding without starting the fragment.
 * Its private lists are filled and read through reflection. Each pick method runs with a Random on
 * a separate thread, so a pick that never ends is reported instead of hanging the run. The last
 * two tests attach a parent fragment, an ExpandableListView and an AnchorGridAdapter so that
 * rebuildLists and loadUseCardRoom can run. loadUseCardRoom runs against a local HTTP server that
 * answers every path with code 200 and empty data.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.adapter.AnchorGridAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hot page's sections: today's selection, the recommend pick and the audio pick, drawn from the main data's lists. */
@RunWith(RobolectricTestRunner.class)
public class HomePageHotFragmentTest {

    @Test
    public void anExcellentPickListedTwiceStillFillsTodaysSelectionFromTheHotList() throws Exception {
        HomePageHotFragment hot = new HomePageHotFragment();
        // anchor("1") twice gives two entries with the same rid and uid. The hot list holds five
        // anchors, including that one, and four are expected in today's selection.
        list(hot, "excelRecommendList").addAll(List.of(anchor("1"), anchor("1")));
        list(hot, "hotList").addAll(List.of(anchor("1"), anchor("2"), anchor("3"), anchor("4"), anchor("5")));
        assertFalse("today's selection never finished", runs(hot, "pickTodaySelection"));
        assertEquals(4, list(hot, "todaySelectionList").size());
    }

    @Test
    public void aRecommendedAnchorListedTwiceStillFillsTheRecommendSectionFromTheHotList() throws Exception {
        HomePageHotFragment hot = new HomePageHotFragment();
        // Six hot anchors, with the duplicated one among them, are expected to give six entries in
        // the recommend section.
        list(hot, "recommendList").addAll(List.of(anchor("1"), anchor("1")));
        list(hot, "hotList").addAll(List.of(anchor("1"), anchor("2"), anchor("3"), anchor("4"), anchor("5"), anchor("6")));
        assertFalse("the recommend pick never finished", runs(hot, "pickRecommend"));
        // The result is read from the recomendList field, which is a different field from the
        // recommendList filled above.
        assertEquals(6, list(hot, "recomendList").size());
    }

    @Test
    public void anAudioRoomListedTwiceStillEndsTheAudioPick() throws Exception {
        HomePageHotFragment hot = new HomePageHotFragment();
        // Even with no hot list at all, the duplicated audio room must give a single selected
        // entry.
        list(hot, "recommendAudioList").addAll(List.of(anchor("1"), anchor("1")));
        assertFalse("the audio pick never finished", runs(hot, "pickAudio"));
        assertEquals(1, list(hot, "audioSelectedList").size());
    }

    @Test
    public void mainDataWithNoAnchorsLeavesTodaysSelectionEmpty() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment parent = new Fragment();
        // The parent is added with commitNow, so it is attached to the host before it is set as
        // the hot page's parent.
        host.getSupportFragmentManager().beginTransaction().add(parent, "hall").commitNow();
        HomePageHotFragment hot = new HomePageHotFragment();
        set(Fragment.class, hot, "mParentFragment", parent); // the hall page the hot page sits in
        set(HomePageHotFragment.class, hot, "expandListView", new ExpandableListView(host));
        hot.dailyAdapter = new AnchorGridAdapter(host, null, null);
        set(HomePageHotFragment.class, hot, "useCardAnchor", anchor("9")); // a use-card room kept from an earlier answer
        // rebuildLists is private and takes a boolean, so it is looked up by name and parameter
        // type and opened with setAccessible.
        Method rebuild = HomePageHotFragment.class.getDeclaredMethod("rebuildLists", boolean.class);
        rebuild.setAccessible(true);
        rebuild.invoke(hot, false); // as an answer with no hot, excellent or recommended anchors does
        // Even with useCardAnchor set, the daily adapter must stay empty when every source list is
        // empty.
        assertTrue(hot.dailyAdapter.getData().isEmpty());
    }

    @Test
    public void aQuickRefreshAnsweredWithoutUseCardRoomsStillRebuildsThePage() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every request, whatever its path, gets the same body: code 200 and an empty data
            // object.
            byte[] body = "{\"code\":200,\"data\":{}}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The server's address goes into the backend.url system property, which the other tests
        // also read to reach the backend.
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment parent = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(parent, "hall").commitNow();
        HomePageHotFragment hot = new HomePageHotFragment();
        set(Fragment.class, hot, "mParentFragment", parent);
        set(HomePageHotFragment.class, hot, "expandListView", new ExpandableListView(host));
        hot.dailyAdapter = new AnchorGridAdapter(host, null, null);
        list(hot, "hotList").addAll(List.of(anchor("1"), anchor("2"), anchor("3"), anchor("4"), anchor("5")));
        Method load = HomePageHotFragment.class.getDeclaredMethod("loadUseCardRoom");
        load.setAccessible(true);
        load.invoke(hot);
        // Five hot anchors are in place before the call, and the wait ends once the daily adapter
        // holds data.
        TestBackend.await(() -> !hot.dailyAdapter.getData().isEmpty());
        server.stop(0);
    }

    /** Runs the pick on another thread and answers whether it is still running after 5 s. */
    private static boolean runs(HomePageHotFragment hot, String pickName) throws Exception {
        // Each of the three pick methods is looked up by name with a single Random parameter.
        Method pick = HomePageHotFragment.class.getDeclaredMethod(pickName, Random.class);
        pick.setAccessible(true);
        Thread picking = new Thread(() -> {
            try {
                pick.invoke(hot, new Random());
            } catch (Exception e) {
                // An exception ends the worker thread, so runs then returns false and leaves the
                // size assertions to catch the failure.
                throw new IllegalStateException(e);
            }
        });
        // A daemon thread does not keep the JVM alive, even if a pick loops forever.
        picking.setDaemon(true);
        picking.start();
        // join waits up to 5000 ms, and isAlive afterwards is true only while the pick is still
        // running.
        picking.join(5000);
        return picking.isAlive();
    }

    private static void set(Class<?> owner, Object target, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on owner itself, so mParentFragment must be
        // looked up on Fragment rather than on the subclass.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static AnchorInfo anchor(String id) {
        AnchorInfo anchor = new AnchorInfo();
        // anchor("1") gets rid "100001" and uid "20001", so equal ids give equal rid and uid.
        anchor.setRid("10000" + id);
        anchor.setUid("2000" + id);
        return anchor;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<AnchorInfo> list(HomePageHotFragment hot, String name) throws Exception {
        // Field.get returns the fragment's own list, so addAll in the tests changes the fragment's
        // state, and the size checks see what the picks wrote.
        Field field = HomePageHotFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return (ArrayList<AnchorInfo>) field.get(hot);
    }
}
