/*
 * Builds a list of robot UserBase entries from four app string resources and hands out fixed-size
 * windows of it. Each of the three page methods decodes the name resource from Base64, splits all
 * four resources into parallel lists, and rebuilds the shared users list with 14 badge images per
 * user. It then picks a window of pageSize entries by start index. getRobotUsersPage and
 * getUsersSubList return that window, while loadUsersAsync posts it to a Handler. Call order does
 * not matter, since each page method rebuilds users before reading it.
 */
package app.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.TaskBadge;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;

/**
 * @Description: 获取机器人
 */
public class RobotUserProvider {

    /**
     * Cleared and refilled with the whole parsed list by every page method.
     */
    private ArrayList<UserBase> users = new ArrayList<>();
    /**
     * Window length for every page method; if fewer users than this are parsed, they return null
     * or post nothing.
     */
    private int pageSize = 20;

    /**
     * Static accessors that loadUsersAsync uses to reach the list and page size of the given
     * provider.
     */
    public static ArrayList getUsers(RobotUserProvider provider) {
        return provider.users;
    }

    public static int getPageSize(RobotUserProvider provider) {
        return provider.pageSize;
    }

    /**
     * Treats page as a start index into users, not a page number; returns null when the names are
     * empty or when fewer than pageSize users are parsed.
     */
    public ArrayList<UserBase> getRobotUsersPage(int page) {
        //从本地中获取机器人信息
        String url = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.media.example/public/img/badge/");
        // If Base64 decoding throws, the raw resource text is kept and parsed as it is.
        String String1 = AppGlobals.appContext.getString(R.string.name);
        try {
            String1 = new String(FileUtils.decodeBase64(String1));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logPrint("RobotUtil", "getString() Base64解析出错");
        }
        String string2 = AppGlobals.appContext.getString(R.string.wealth);
        String string3 = AppGlobals.appContext.getString(R.string.num);
        String string4 = AppGlobals.appContext.getString(R.string.url);
        // Returns before users is cleared, so the list keeps whatever an earlier call left in it.
        if (TextUtils.isEmpty(String1)) {
            return null;
        }


        users.clear();
        // Names are separated by $$$, wealth levels by $-, account numbers by $ and avatar keys by
        // commas; each one is turned into a single delimiter before splitting.
        String String2 = String1.replace("$$$", "---");
        String String3 = string2.replace("$-", ",");
        String String4 = string3.replace("$", ",");
        String[] split = String2.split("---");
        String[] split2 = String3.split(",");
        String[] split3 = String4.split(",");
        String[] split4 = string4.split(",");

        // Entry i of the name list pairs with entry i of the other three lists, so each of those
        // needs at least as many entries as there are names. A shorter list throws
        // ArrayIndexOutOfBoundsException, and a non-numeric wealth or account entry throws
        // NumberFormatException, leaving users partly filled.
        for (int i = 0; i < split.length; i++) {
            UserBase userBase = new UserBase();
            userBase.setNickname(split[i]);
            userBase.setWealthlevel(Integer.valueOf(split2[i]));
            userBase.setAccountid(split3[i]);
            // The avatar URL is the resolved avatar prefix, then this user's key, then the
            // _50x50.jpg suffix.
            userBase.setHeadimage120(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.media.example/public/img/avatar/user_pho") + split4[i] + "_50x50.jpg");
            userBase.setUid(Long.valueOf(split3[i]));
            userBase.setRobot(true);
            List<TaskBadge> badges = new ArrayList<>();
            // Every user gets the same 14 badge URLs, each named from a fixed base number plus an
            // id from 1 to 14.
            for (int id = 1; id <= 14; id++) {
                TaskBadge taskBadge = new TaskBadge();
                taskBadge.setUrl(url + (20150817000L + id) + "_0_B.png");
                badges.add(taskBadge);
            }
            userBase.setTaskBadge(badges);
            users.add(userBase);
        }
        if (users.size() < pageSize) {
            return null;
        }
        // Start indexes past the end wrap around; e.g. with 50 users, page 60 becomes 10 and
        // yields users 10 to 29.
        if (page >= users.size()) {
            page = page % users.size();
        }

        ArrayList<UserBase> pageList = new ArrayList<>();
        // A start too close to the end is pulled back, so the window always holds exactly pageSize
        // users; e.g. with 50 users, page 45 is above 30 and yields users 30 to 49.
        if (page > users.size() - pageSize) {
            for (int i = users.size() - pageSize; i < users.size(); i++) {
                pageList.add(users.get(i));
            }
        } else {
            int index = page;
            for (int i = index; i < index + pageSize; i++) {
                pageList.add(users.get(i));
            }
        }
        return pageList;
    }


    /**
     * Encodes the bytes of an empty string with FileUtils.encodeBase64; any exception is swallowed
     * and an empty string is returned.
     */
    public String encodeEmpty() {
        String aa = "";
        String Str = aa.replace("$$$", "---");

        String base64Str = "";
        try {
            base64Str = FileUtils.encodeBase64(Str.getBytes());
        } catch (Exception e) {
        }
        return base64Str;


    }

    /**
     * Yields the same 14 badge URLs that each robot user receives, without building any users.
     */
    public List<String> getBadgeUrls() {
        String url = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.media.example/public/img/badge/");
        List<String> badges = new ArrayList<>();
        for (int id = 1; id <= 14; id++) {
            badges.add(url + (20150817000L + id) + "_0_B.png");
        }
        return badges;
    }

    /**
     * 根据页码取集合中的页码
     *
     * @param page 页码
     * @return 该面的机器人用户
     */
    public List<UserBase> getUsersSubList(int page) {
        // Parses and pages like getRobotUsersPage, but returns a copy of a subList of users.
        String url = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.media.example/public/img/badge/");
        String String1 = AppGlobals.appContext.getString(R.string.name);
        try {
            String1 = new String(FileUtils.decodeBase64(String1));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logPrint("RobotUtil", "getString() Base64解析出错");
        }
        String string2 = AppGlobals.appContext.getString(R.string.wealth);
        String string3 = AppGlobals.appContext.getString(R.string.num);
        String string4 = AppGlobals.appContext.getString(R.string.url);
        if (TextUtils.isEmpty(String1)) {
            return null;
        }


        users.clear();
        String String2 = String1.replace("$$$", "---");
        String String3 = string2.replace("$-", ",");
        String String4 = string3.replace("$", ",");
        String[] split = String2.split("---");
        String[] split2 = String3.split(",");
        String[] split3 = String4.split(",");
        String[] split4 = string4.split(",");

        for (int i = 0; i < split.length; i++) {
            UserBase userBase = new UserBase();
            userBase.setNickname(split[i]);
            userBase.setWealthlevel(Integer.valueOf(split2[i]));
            userBase.setAccountid(split3[i]);
            userBase.setHeadimage120(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.media.example/public/img/avatar/user_pho") + split4[i] + "_50x50.jpg");
            userBase.setUid(Long.valueOf(split3[i]));
            userBase.setRobot(true);
            List<TaskBadge> badges = new ArrayList<>();
            for (int id = 1; id <= 14; id++) {
                TaskBadge taskBadge = new TaskBadge();
                taskBadge.setUrl(url + (20150817000L + id) + "_0_B.png");
                badges.add(taskBadge);
            }
            userBase.setTaskBadge(badges);
            users.add(userBase);
        }
        if (users.size() < pageSize) {
            return null;
        }
        if (page >= users.size()) {
            page = page % users.size();
        }
        if (page > users.size() - pageSize) {
            // Uses the same clamping as getRobotUsersPage: a start above size minus pageSize takes
            // the last pageSize users.
            return new ArrayList<>(users.subList(users.size() - pageSize, users.size()));
        }
        return new ArrayList<>(users.subList(page, page + pageSize));
    }

    /**
     * json 数据转换
     */
    public String toJson5(List<UserBase> roomUser) {
        // Serializes the list with a fresh Gson; any exception yields an empty string instead of
        // propagating.
        try {
            Gson gson = new Gson();
            String json = gson.toJson(roomUser);
            return json;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Message.what value for every page that loadUsersAsync posts, so the receiving Handler can
     * tell these messages apart.
     */
    private static final int MESSAGE_WHAT = 101010;

    /**
     * 从本地塞入机器人用户到房间用户列表，结果通过 Handler 发送
     */
    public void loadUsersAsync(final int page, final Handler h) {
        // All parsing runs on the calling thread, and only delivery of the result goes through the
        // Handler; nothing is sent when the names are empty or too few users are parsed.
        String url = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.media.example/public/img/badge/");
        String String1 = AppGlobals.appContext.getString(R.string.name);
        try {
            String1 = new String(FileUtils.decodeBase64(String1));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logPrint("RobotUtil", "getString() Base64解析出错");
        }
        String string2 = AppGlobals.appContext.getString(R.string.wealth);
        String string3 = AppGlobals.appContext.getString(R.string.num);
        String string4 = AppGlobals.appContext.getString(R.string.url);
        if (TextUtils.isEmpty(String1)) {
            return;
        }


        getUsers(this).clear();
        String String2 = String1.replace("$$$", "---");
        String String3 = string2.replace("$-", ",");
        String String4 = string3.replace("$", ",");

        String[] split = String2.split("---");
        String[] split2 = String3.split(",");
        String[] split3 = String4.split(",");
        String[] split4 = string4.split(",");

        for (int i = 0; i < split.length; i++) {
            UserBase userBase = new UserBase();
            userBase.setNickname(split[i]);
            userBase.setWealthlevel(Integer.valueOf(split2[i]));
            userBase.setAccountid(split3[i]);
            userBase.setHeadimage120(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.media.example/public/img/avatar/user_pho") + split4[i] + "_50x50.jpg");
            userBase.setUid(Long.valueOf(split3[i]));
            // Unlike the other two page methods, this one marks robots with os 999 instead of
            // setRobot(true).
            userBase.setOs(999);//999--机器人
            List<TaskBadge> badges = new ArrayList<>();
            for (int id = 1; id <= 14; id++) {
                TaskBadge taskBadge = new TaskBadge();
                taskBadge.setUrl(url + (20150817000L + id) + "_0_B.png");
                badges.add(taskBadge);
            }
            userBase.setTaskBadge(badges);
            getUsers(this).add(userBase);
        }
        if (getUsers(this).size() < getPageSize(this)) {
            return;
        }
        // The start index wraps and clamps as in getRobotUsersPage before the window is copied
        // into the message.
        int startPage = page;
        if (startPage >= getUsers(this).size()) {
            startPage = startPage % getUsers(this).size();
        }

        final int tempPage = startPage;
        if (tempPage > getUsers(this).size() - getPageSize(this)) {
            Message msg = Message.obtain();
            msg.what = MESSAGE_WHAT;
            // msg.obj is a copy of the page, so later changes to users do not show through it.
            msg.obj = new ArrayList<>(getUsers(this).subList(getUsers(this).size() - getPageSize(this), getUsers(this).size()));
            h.sendMessage(msg);
        } else {
            Message msg = Message.obtain();
            msg.what = MESSAGE_WHAT;
            msg.obj = new ArrayList<>(getUsers(this).subList(tempPage, tempPage + getPageSize(this)));
            h.sendMessage(msg);
        }

    }
}
