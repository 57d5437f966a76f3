/*
 * Holds one DAO per table for a single session. Each DAO is built from a copy of the master's
 * configuration and has its own identity scope. Callers reach FriendDao and NewsRemindDao through
 * the session.
 */
package n.f0.a.im.db;

import com.ixvavel.sixninexiu.im.db.Friend;
import com.ixvavel.sixninexiu.im.db.FriendDao;
import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.ixvavel.sixninexiu.im.db.NewsRemindDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImDaoSession extends AbstractDaoSession {

    private final DaoConfig friendDaoConfig;
    private final FriendDao friendDao;

    private final DaoConfig newsRemindDaoConfig;
    private final NewsRemindDao newsRemindDao;

    public ImDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is not shared with other sessions
        // of the same master. A class not registered in ImDaoMaster would make get return null
        // here.
        friendDaoConfig = daoConfigMap.get(FriendDao.class).clone();
        friendDaoConfig.initIdentityScope(type);

        friendDao = new FriendDao(friendDaoConfig, this);

        registerDao(Friend.class, friendDao);

        newsRemindDaoConfig = daoConfigMap.get(NewsRemindDao.class).clone();
        newsRemindDaoConfig.initIdentityScope(type);

        newsRemindDao = new NewsRemindDao(newsRemindDaoConfig, this);

        registerDao(NewsRemind.class, newsRemindDao);

    }

    /**
     * Drops cached entities from both scopes, so the next queries reload rows from the database.
     */
    public void clearAllIdentityScopes() {
        friendDaoConfig.clearIdentityScope();
        newsRemindDaoConfig.clearIdentityScope();
    }


    public FriendDao getFriendDao() {
        return friendDao;
    }

    public NewsRemindDao getNewsRemindDao() {
        return newsRemindDao;
    }

}
