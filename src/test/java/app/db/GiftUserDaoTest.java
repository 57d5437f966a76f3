/*
 * Saves a user through the DAO singleton, closes it, then reads the user back through a fresh
 * getInstance call, so every read follows a close. The first test covers each field set at login
 * plus the password passed beside the user. The second test covers an anchor flag changed by
 * updateUserInfo after the save.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixvavel.sixninexiu.bean.UserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** The signed-in user is kept in the app's database: what login stores, the next start reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftUserDaoTest {

    @Test
    public void theStoredUserIsReadBackAfterTheDatabaseIsReopened() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        GiftUserDao.getInstance(app).close(); // one left open by an earlier test holds that test's files
        UserBase user = new UserBase();
        user.setUid(20000001);
        user.setUsername("13900000001");
        user.setNickname("看客老王");
        user.setMoney(12000);
        user.setWealthlevel(9);
        user.setToken("t0k3n");
        user.setRid("300001");
        // The password goes in as its own argument, not on the user object, and is expected back
        // both from the user's getPassword and from getUserPassword; the third argument is null
        // here.
        GiftUserDao.getInstance(app).saveUserInfoWithPassword(user, "viewer01", null, "ZALVOTIA");
        GiftUserDao.getInstance(app).close();

        // Read only after the close above, so each value checked here, such as uid 20000001 and
        // money 12000, has come through the close and reopen.
        UserBase back = GiftUserDao.getInstance(app).getUserInfo();
        assertEquals(20000001, back.getUid());
        assertEquals("13900000001", back.getUsername());
        assertEquals("看客老王", back.getNickname());
        assertEquals(12000, back.getMoney());
        assertEquals(9, back.getWealthlevel());
        assertEquals("t0k3n", back.getToken());
        assertEquals("viewer01", back.getPassword());
        assertEquals("300001", back.getRid());
        assertEquals("viewer01", GiftUserDao.getInstance(app).getUserPassword());
        GiftUserDao.getInstance(app).close();
    }

    @Test
    public void anAnchorFlagUpdatedAfterLoginIsReadBackAfterTheDatabaseIsReopened() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        GiftUserDao.getInstance(app).close();
        UserBase user = new UserBase();
        user.setUid(20000002);
        user.setUsername("13900000002");
        user.setNickname("小月");
        GiftUserDao.getInstance(app).saveUserInfoWithPassword(user, "anchor02", null, "ZALVOTIA");
        // The flag is set on the same object only after the save, so reading 1 back shows that
        // updateUserInfo reached storage, not the first save.
        user.setIs_anchor(1);
        GiftUserDao.getInstance(app).updateUserInfo(user);
        GiftUserDao.getInstance(app).close();

        assertEquals(1, GiftUserDao.getInstance(app).getUserInfo().getIs_anchor());
        // Closed again at the end, matching the close at the start of each test.
        GiftUserDao.getInstance(app).close();
    }
}
