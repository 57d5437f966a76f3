/*
 * Keeps per-user reminder records (flag, count, type and timestamp) for named app modules in the
 * NewsRemind table of the IM database. Each record is keyed by the current user's uid joined to a
 * module constant, so the same module yields a separate row for each user. The DAO comes from the
 * DatabaseManager singleton and is held in a static field that all instances share. close clears
 * the DAO, after which lookups return null and writes do nothing. Database exceptions in the read
 * and write methods are caught and printed.
 */
package n.f0.a.im;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.ixvavel.sixninexiu.im.db.NewsRemindDao;

import java.util.List;

import app.core.AppGlobals;
import n.f0.a.im.db.DatabaseManager;

public class NewsRemindManager {

	public static final String MINE_SETTING_BIND_PHONE = "mine_setting_bindPhone";
	public static final String MINE_SETTING_NEW = "mine_setting_new";
	/**
	 * Only this module is still read and written when no user is logged in; every other module is
	 * skipped without a current user.
	 */
	public static final String MINE_SETTING_ABOUT_ME = "mine_setting_aboutMe";


	public static final String MINE_FANS = "mine_fans";
	public static final String MINE_GUARD_ROOM = "mine_guard_room";
	public static final String MINE_GUARD_OVERDUE = "mine_guard_overdue";
	public static final String MINE_LIVING = "mine_living";
	public static final String MINE_RECHARGE_NEW = "mine_recharge_new";
	public static final String MINE_ANCHOR = "mine_anchor";
	public static final String ATTENTION_DYNAMIC = "attention_dynamic";
	public static final String INTERACTION_ATTENTION_MESSAGE = "interaction_attention_message";
	public static final String INTERACTION_ACCESS_MESSAGE = "interaction_access_message";
	public static final String INTERACTION_COMMENT_MESSAGE = "interaction_comment_message";
	public static final String INTERACTION_LIKE_MESSAGE = "interaction_like_message";
	public static final String NEW_FRIEND_MESSAGE = "new_friend_message";
	public static final String MINE_RECHARGE_RECORD = "mine_recharge_record";
	public static final String MINE_DRESSUP = "mine_dressup";


	public static final String MINE_HEAD_FRAME_DRESS_UP_NEW = "mine_head_frame_dress_up_new";
	public static final String MINE_CAR_DRESS_UP_NEW = "mine_car_dress_up_new";
	public static final String MINE_BADGE_DRESS_UP_NEW = "mine_badge_dress_up_new";
	public static final String MINE_SPEECH_BUBBLE_DRESS_UP_NEW = "mine_speech_bubble_dress_up_new";
	public static final String MINE_NAMEPLATE_DRESS_UP_NEW = "mine_nameplate_dress_up_new";
	public static final String MINE_APERTURE_DRESS_UP_NEW = "mine_aperture_dress_up_new";
	public static final String MINE_SPECIAL_EFFECTS_DRESS_UP_NEW = "mine_special_effects_dress_up_new";
	public static final String MINE_ENTER_FIELD_DRESS_UP_NEW = "mine_enter_field_dress_up_new";
	public static final String PERSONALITY_DRESS_UP_NEW = "personality_dress_up_new";


	public static final String HEAD_FRAME_DRESS_UP_NEW = "head_frame_dress_up_new";
	public static final String CAR_DRESS_UP_NEW = "car_dress_up_new";
	public static final String BADGE_DRESS_UP_NEW = "badge_dress_up_new";
	public static final String SPEECH_BUBBLE_DRESS_UP_NEW = "speech_bubble_dress_up_new";
	public static final String DATA_CARD_DRESS_UP_NEW = "data_card_dress_up_new";
	public static final String APERTURE_DRESS_UP_NEW = "aperture_dress_up_new";
	public static final String SPECIAL_EFFECTS_DRESS_UP_NEW = "special_effects_dress_up_new";
	public static final String ACCOUNTID_EXPIRED = "accountid_expired";
	public static final String STEALTHCARD_EXPIRED = "stealthcard_expired";
	public static final String GIFT_EXPIRED = "gift_expired";


	public static final String MINE_PROP_PRIVILEGE = "mine_prop_privilege";
	public static final String MINE_PROP_CAR = "mine_prop_car";
	public static final String MINE_GET_NEW_ITEM = "mine_get_new_item";
	public static final String MINE_PROP_GIFT = "mine_prop_gift";


	/**
	 * Static, so it is shared by all instances and cleared for all of them by close.
	 */
	private static NewsRemindDao newsRemindDao;
	private DatabaseManager databaseManager;
	private static NewsRemindManager instance;

	/**
	 * Opens or reuses the database through DatabaseManager.init. If the database could not be
	 * opened, getDaoSession is null and newsRemindDao stays unset, so every method returns early.
	 */
	public NewsRemindManager() {
		if (databaseManager == null) {
			databaseManager = DatabaseManager.init(AppGlobals.appContext);
			if (databaseManager != null && databaseManager.getDaoSession() != null) {
				newsRemindDao = databaseManager.getDaoSession().getNewsRemindDao();
			}
		}
	}

	/**
	 * Creates the shared manager on the first call; later calls return the same object, even after
	 * close.
	 */
	public static NewsRemindManager getInstance() {
		if (instance == null) {
			instance = new NewsRemindManager();
		}
		return instance;
	}

	/**
	 * Closes the underlying database and drops the DAO reference. getInstance still returns this
	 * object afterwards, but its methods find no DAO.
	 */
	public void close() {
		if (databaseManager != null) {
			databaseManager.release();
			databaseManager = null;
			newsRemindDao = null;
		}
	}

	/**
	 * Deletes the reminder rows of every user, not only the current one.
	 */
	public void clearAll() {
		try {
			if (null != newsRemindDao) {
				newsRemindDao.deleteAll();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches on the uid column rather than the combined module key. Returns null, not an empty
	 * list, when no rows match or the query throws.
	 */
	public List<NewsRemind> findRemindsByUid(String uid) {
		if (newsRemindDao == null) {
			return null;
		}
		try {
			List<NewsRemind> newsReminds = newsRemindDao.queryBuilder().where(NewsRemindDao.Properties.uid.eq(uid)).list();
			if (newsReminds.size() > 0) {
				return newsReminds;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void delete(String module) {
		if (!TextUtils.equals(module,MINE_SETTING_ABOUT_ME)&&AppGlobals.currentUser == null) {
			return;
		}
		// For example, uid 1001 and module mine_fans give the key 1001mine_fans. With no user the
		// uid stays empty and the key is the bare module name.
		String uid = "";
		if (AppGlobals.currentUser != null) {
			uid += AppGlobals.currentUser.getUid();
		}
		if (newsRemindDao == null) {
			return;
		}

		// unique expects at most one row for this key; nothing is deleted when none is found.
		NewsRemind newsRemind = newsRemindDao.queryBuilder().where(NewsRemindDao.Properties.module.eq(uid + module)).build().unique();
		if (newsRemind == null) {
			return;
		}
		try {
			newsRemindDao.delete(newsRemind);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same key as delete and saveRemind and returns the first matching row. Returns
	 * null if no row matches, if no user is logged in for a module other than about-me, or if the
	 * query fails.
	 */
	public NewsRemind findRemind(String module) {
		if (!TextUtils.equals(module,MINE_SETTING_ABOUT_ME)&&AppGlobals.currentUser == null) {
			return null;
		}
		String uid = "";
		if (AppGlobals.currentUser != null) {
			uid += AppGlobals.currentUser.getUid();
		}
		if (newsRemindDao == null) {
			return null;
		}
		try {
			List<NewsRemind> newsReminds = newsRemindDao.queryBuilder().where(NewsRemindDao.Properties.module.eq(uid + module)).list();
			if (newsReminds.size() > 0) {
				return newsReminds.get(0);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Writes a fresh row with the given flag, count, type and the current time. insertOrReplace
	 * overwrites a row with the same primary key instead of adding a second one.
	 */
	public void saveRemind(String module, int type, int flag, int num) {
		if (!TextUtils.equals(module,MINE_SETTING_ABOUT_ME)&&AppGlobals.currentUser == null) {
			return;
		}
		String uid = "";
		if (AppGlobals.currentUser != null) {
			uid += AppGlobals.currentUser.getUid();
		}
		if (newsRemindDao == null) {
			return;
		}
		try {
			NewsRemind newsRemind = new NewsRemind(uid, uid + module, flag, num, type, System.currentTimeMillis());
			newsRemindDao.insertOrReplace(newsRemind);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void increaseRemind(String module, int type, int flag, int num) {
		if (!TextUtils.equals(module,MINE_SETTING_ABOUT_ME)&&AppGlobals.currentUser == null) {
			return;
		}
		String uid = "";
		if (AppGlobals.currentUser != null) {
			uid += AppGlobals.currentUser.getUid();
		}
		if (newsRemindDao == null) {
			return;
		}
		try {
			// An existing row for this key only has its count raised by one, so 3 becomes 4; its
			// flag, type and timestamp are kept.
			List<NewsRemind> newsReminds = newsRemindDao.queryBuilder().where(NewsRemindDao.Properties.module.eq(uid + module)).list();
			if (newsReminds != null && !newsReminds.isEmpty()) {
				newsReminds.get(0).setNum(newsReminds.get(0).getNum() + 1);
				newsRemindDao.insertOrReplace(newsReminds.get(0));
			} else {
				// The first reminder for a key starts at a count of 1 with the given flag and
				// type.
				NewsRemind newsRemind = new NewsRemind(uid, uid + module, flag, 1, type, System.currentTimeMillis());
				newsRemindDao.insertOrReplace(newsRemind);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns false whenever no user is logged in, whatever value was last set.
	 */
	public boolean isBindRead() {
		if(AppGlobals.currentUser==null){
			return false;
		}
		return bindRead;
	}

	public void setBindRead(boolean bindRead) {
		this.bindRead = bindRead;
	}

	/**
	 * Held only in memory, so it starts as false in each process and is not kept per user.
	 */
	private boolean bindRead = false;

}
