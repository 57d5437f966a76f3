/*
 * A horizontal strip that lists a live room's top contributors with a count label above them.
 * bindRoom stores the room and the hosting screen, then requests the list through HttpHelper. A
 * code 200 response updates the count and refills the one list the adapter reads. openUserDialog
 * chooses the personal dialog arguments by comparing the viewer and the tapped uid with the room's
 * artist.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppGlobals
import app.util.AppNavigator
import app.util.FontUtil
import app.util.LiveBaseInterface
import app.util.LiveUserActionManager
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.liveroom.ContributionTopUserAdapter
import com.ixvavel.sixninexiu.bean.ContributionTopUser
import com.ixvavel.sixninexiu.bean.ContributionTopUserList
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.UserBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import kotlinx.android.synthetic.main.view_liveroom_contribution_users.view.*
import java.lang.ref.SoftReference

class LiveRoomContributionUsersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mContext: Context = context
    private var roomInfo: RoomInfo? = null
    /**
     * A soft reference lets the hosting screen be collected; get() can then return null, and the
     * dialogs receive null for it.
     */
    private var fragmentRef: SoftReference<LiveBaseInterface>? = null
    /**
     * This same instance is handed to the adapter in init, so every change here must be followed
     * by notifyDataSetChanged to show.
     */
    private val contributionUsers: MutableList<ContributionTopUser> = mutableListOf<ContributionTopUser>()
    var contributionUserAdapter: ContributionTopUserAdapter
    var userClick: ((ContributionTopUser) -> Unit)? = null

    init {
        // Turning off clipping lets children such as avatars draw outside this view's bounds.
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.view_liveroom_contribution_users, this)
        rv_contribution_user.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        contributionUserAdapter = ContributionTopUserAdapter(mContext, contributionUsers)
        rv_contribution_user.adapter = contributionUserAdapter
        tv_contribution_user_count?.typeface = FontUtil.loadTypeface(mContext)
    }

    /**
     * 加载贡献榜数据
     */
    fun loadContributionUsers(rid: Long) {
        // Only code 200 is handled on success. The count label is shown even for an empty list,
        // but the list is replaced only when non-empty, so an empty result keeps the previous
        // entries. On failure, any code except 500 toasts the message: 404 shows s, while 500
        // stays silent.
        HttpHelper.getInstance().getContributionUserList(MBLiveChatFragment::class.java, rid.toString(), { contributionTopUserListBean, s ->
            contributionTopUserListBean?.takeIf { it.code == 200 }?.also { contributionTopUserListBean ->
                tv_contribution_user_count.setVisibleOrHidden(true)
                tv_contribution_user_count.text = AppNavigator.formatWanNumber(contributionTopUserListBean.data.count)
                contributionTopUserListBean.data.data?.takeIf { it.isEmpty() != true }?.also {
                    showContributionUsers(contributionTopUserListBean.data)
                }
            }
        }, { code, s -> false.takeUnless { code == 500 }?.also { ToastUtils2.showLong(s) } })
    }


    /**
     * 更新贡献榜用户列表
     */
    fun showContributionUsers(users: ContributionTopUserList) {
        tv_contribution_user_count.setVisibleOrHidden(true)
        tv_contribution_user_count.text = AppNavigator.formatWanNumber(users.count)
        // Clearing and refilling the shared list in place keeps the adapter's reference valid;
        // rank_status is set before the notify so rebound rows see the new status.
        contributionUsers.clear()
        contributionUserAdapter.rank_status = users.rank_status
        users.data?.also {
            contributionUsers.addAll(it)
        }
        contributionUserAdapter.notifyDataSetChanged()
    }

    /**
     * This must run before openUserDialog, which does nothing while roomInfo is null.
     */
    fun bindRoom(roomInfo: RoomInfo, fragment: LiveBaseInterface) {
        this.roomInfo = roomInfo
        this.fragmentRef = SoftReference(fragment)
        loadContributionUsers(roomInfo.rid.toLong())
    }

    /**
     * Nothing happens without a logged-in user or a bound room, and the cast of context to
     * Activity fails if the view was inflated with another context. The UserBean passes 4 with no
     * user when the tapped uid equals the artist's uid, and 5 with a UserBase otherwise. Its last
     * argument is 1 when the viewer is the artist, else 2 for managers (managerLevel > 0) and 3
     * for others.
     */
    fun openUserDialog(uid: String, name: String?) {
        AppGlobals.currentUser?.takeIf { this.roomInfo != null }?.also { currentUser ->
            if (currentUser.uid != this.roomInfo?.artistuid?.toLong()) {
                // The artist check is a string comparison, so a uid of "123" matches an artistuid
                // whose string form is "123".
                if (!TextUtils.isEmpty(uid) && uid == this.roomInfo?.artistuid.toString() + "") {
                    LiveUserActionManager.getInstance().showPersonalDialog(
                        context as Activity,
                        fragmentRef?.get() as? LiveBaseInterface,
                        UserBean(
                            null,
                            null,
                            roomInfo,
                            1,
                            4,
                            if (AppGlobals.currentUser!!.managerLevel > 0) 2 else 3
                        )
                    )
                } else {
                    LiveUserActionManager.getInstance().showPersonalDialog(
                        context as Activity,
                        fragmentRef?.get() as? LiveBaseInterface,
                        UserBean(
                            null,
                            UserBase(AppNavigator.parseLong(uid), name),
                            roomInfo,
                            1,
                            5,
                            if (AppGlobals.currentUser!!.managerLevel > 0) 2 else 3
                        )
                    )
                }
            } else if (!TextUtils.isEmpty(uid) && uid == this.roomInfo?.artistuid.toString() + "") {
                LiveUserActionManager.getInstance().showPersonalDialog(
                    context as Activity,
                    fragmentRef?.get() as? LiveBaseInterface,
                    UserBean(
                        null,
                        null,
                        roomInfo,
                        1,
                        4,
                        1
                    )
                )
            } else {
                LiveUserActionManager.getInstance().showPersonalDialog(
                    context as Activity,
                    fragmentRef?.get() as? LiveBaseInterface,
                    UserBean(
                        null,
                        UserBase(
                            AppNavigator.parseLong(uid),
                            name
                        ),
                        roomInfo,
                        1,
                        5,
                        1
                    )
                )
            }
        }

    }

}
