package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hot page's today's selection: four anchors, from the excellent picks and then the hot list. */
@RunWith(RobolectricTestRunner.class)
public class HomePageHotFragmentTest {

    @Test
    public void anExcellentPickListedTwiceStillFillsTodaysSelectionFromTheHotList() throws Exception {
        HomePageHotFragment hot = new HomePageHotFragment();
        list(hot, "excelRecommendList").addAll(List.of(anchor("1"), anchor("1")));
        list(hot, "hotList").addAll(List.of(anchor("1"), anchor("2"), anchor("3"), anchor("4"), anchor("5")));
        Method pick = HomePageHotFragment.class.getDeclaredMethod("pickTodaySelection", Random.class);
        pick.setAccessible(true);
        Thread picking = new Thread(() -> {
            try {
                pick.invoke(hot, new Random());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        picking.setDaemon(true);
        picking.start();
        picking.join(5000);
        assertFalse("today's selection never finished", picking.isAlive());
        assertEquals(4, list(hot, "todaySelectionList").size());
    }

    private static AnchorInfo anchor(String id) {
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("10000" + id);
        anchor.setUid("2000" + id);
        return anchor;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<AnchorInfo> list(HomePageHotFragment hot, String name) throws Exception {
        Field field = HomePageHotFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return (ArrayList<AnchorInfo>) field.get(hot);
    }
}
