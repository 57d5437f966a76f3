/*
 * Reads and writes display flags held in the AppPreferences singleton and keeps no state of its
 * own. The is and set methods pass straight through to single preferences. Each canView method
 * combines two flags with the logged-in user: if isChatBanned is true the answer is false;
 * otherwise a set per-feature flag admits any user id, and a cleared one admits only the current
 * user's own uid.
 */
package app.db;

import com.ixvavel.sixninexiu.bean.UserBase;

import app.core.AppGlobals;
import app.banner.AppPreferences;

public class StealthPermissions
{

    public boolean isChatBanned()
    {
        return AppPreferences.getInstance().isAll();
    }

    public boolean isStealthOn()
    {
        return AppPreferences.getInstance().isEnterRoomJinfang();
    }

    /**
     * Example: with isAll false, isEnterRoomJinfang false and current uid 100, an id of 100 gives
     * true and 200 gives false; with isEnterRoomJinfang true, both give true.
     */
    public boolean canViewStealthed(Long userId_rsp)
    {
        if (isChatBanned())
        {
            return false;
        }
        if (!isStealthOn())
        {
            UserBase currentUser = AppGlobals.currentUser;
            // The id is unboxed here, so a null id throws when a user is logged in; with no
            // current user the check short-circuits to false first.
            if (currentUser == null || currentUser.getUid() != userId_rsp.longValue())
            {
                return false;
            }
        }
        return true;
    }

    public boolean isVipHidden()
    {
        return AppPreferences.getInstance().isEnterRoomEffect();
    }

    /**
     * Same rule as canViewStealthed, keyed on the isEnterRoomEffect flag that isVipHidden reads.
     */
    public boolean canViewVipHidden(Long userId_rsp)
    {
        if (isChatBanned())
        {
            return false;
        }
        if (!AppPreferences.getInstance().isEnterRoomEffect())
        {
            UserBase currentUser = AppGlobals.currentUser;
            if (currentUser == null || currentUser.getUid() != userId_rsp.longValue())
            {
                return false;
            }
        }
        return true;
    }

    public boolean isAnchorHidden()
    {
        return AppPreferences.getInstance().isEnterRoomJinchang();
    }

    /**
     * Same rule, keyed on isEnterRoomJinchang as read by isAnchorHidden.
     */
    public boolean canViewAnchorHidden(Long userId_rsp)
    {
        if (isChatBanned())
        {
            return false;
        }
        if (!AppPreferences.getInstance().isEnterRoomJinchang())
        {
            UserBase currentUser = AppGlobals.currentUser;
            if (currentUser == null || currentUser.getUid() != userId_rsp.longValue())
            {
                return false;
            }
        }
        return true;
    }

    public boolean isGuardHidden()
    {
        return AppPreferences.getInstance().isGift();
    }

    /**
     * Same rule, keyed on isGift as read by isGuardHidden.
     */
    public boolean canViewGuardHidden(Long userId_rsp)
    {
        if (isChatBanned())
        {
            return false;
        }
        if (!AppPreferences.getInstance().isGift())
        {
            UserBase currentUser = AppGlobals.currentUser;
            if (currentUser == null || currentUser.getUid() != userId_rsp.longValue())
            {
                return false;
            }
        }
        return true;
    }

    public boolean isRankHidden()
    {
        return AppPreferences.getInstance().isGiftVibratorEffect();
    }

    public boolean isEntryHidden()
    {
        return AppPreferences.getInstance().isPrize();
    }

    /**
     * Same rule, keyed on isPrize as read by isEntryHidden.
     */
    public boolean canViewEntryHidden(Long userId_rsp)
    {
        if (isChatBanned())
        {
            return false;
        }
        if (!AppPreferences.getInstance().isPrize())
        {
            UserBase currentUser = AppGlobals.currentUser;
            if (currentUser == null || currentUser.getUid() != userId_rsp.longValue())
            {
                return false;
            }
        }
        return true;
    }

    public boolean isSoundHidden()
    {
        return AppPreferences.getInstance().isSound();
    }

    /**
     * Writes through setAll; isChatBanned reads isAll, which every canView method checks before
     * anything else.
     */
    public void setHideAll(boolean is_hide)
    {
        AppPreferences.getInstance().setAll(is_hide);
    }

    public void setEnterRoomHidden(boolean is_hide)
    {
        AppPreferences.getInstance().setEnterRoomJinfang(is_hide);
    }

    public void setEnterRoomEffectHidden(boolean is_hide)
    {
        AppPreferences.getInstance().setEnterRoomEffect(is_hide);
    }

    public void setEnterRoomEffectBlocked(boolean is_hide)
    {
        AppPreferences.getInstance().setEnterRoomJinchangEffect(is_hide);
    }

    public void setGiftHidden(boolean is_hide)
    {
        AppPreferences.getInstance().setGift(is_hide);
    }

    public void setGiftVibratorHidden(boolean is_hide)
    {
        AppPreferences.getInstance().setGiftVibratorEffect(is_hide);
    }

    public void setPrizeHidden(boolean is_hide)
    {
        AppPreferences.getInstance().setPrize(is_hide);
    }

    public void setSoundHidden(boolean is_hide)
    {
        AppPreferences.getInstance().setSound(is_hide);
    }

}
