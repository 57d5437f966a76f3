/*
 * Lists the rooms the user manages, one row per room, with two row types: a plain avatar, or an
 * avatar wrapped in a HeadBoxView when the room has a usable head frame. getView reuses a
 * ViewHolder per row, sets the online, start time and subscribe views from the room status string,
 * and reloads the avatar only when its URL changes. Tapping the row or the subscribe button opens
 * the room unless it is closed. The cancel button asks for confirmation and calls the server; on
 * success it removes the room from the list and refreshes.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.MyManagerRoomInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.view.HeadBoxView;
import com.ixvavel.sixninexiu.view.dialog.BannedCommitDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.config.LabelConstants;
import app.util.AppUtils;
import app.util.GlideImageLoader;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import app.util.ViewUtils2;

public class RoomManagerAdapter extends BaseAdapter {

    private Context context;
    private List<MyManagerRoomInfo.DataBean.RoomListBean> rooms;

    public RoomManagerAdapter(Context context, List<MyManagerRoomInfo.DataBean.RoomListBean> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    /**
     * Two types let the list recycle framed and unframed rows separately, so a reused view has the
     * holder fields its type needs.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return rooms.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an empty head frame, or one equal to "false" or "null", gives type 0 (plain
        // avatar); any other string gives type 1 (framed).
        if (TextUtils.isEmpty(rooms.get(position).getHeadframe()) || rooms.get(position).getHeadframe().equals("false") || rooms.get(position).getHeadframe().equals("null")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final MyManagerRoomInfo.DataBean.RoomListBean room = rooms.get(position);
        ViewHolder holder;
        // Views are created only when no recycled view is given; the holder is stored as the
        // view's tag and read back on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.ns_manager_room_item, null);
            holder.cancelAttention = convertView.findViewById(R.id.cacel_attention);
            holder.contextLayout = convertView.findViewById(R.id.context_layout);
            holder.levelIcon = convertView.findViewById(R.id.anthor_level);
            holder.nickname = convertView.findViewById(R.id.nickname);
            holder.onlineLayout = convertView.findViewById(R.id.ll_online);
            holder.startTime = convertView.findViewById(R.id.start_time);
            holder.accountNum = convertView.findViewById(R.id.account_num);
            holder.subscribeButton = convertView.findViewById(R.id.ns_live_subscribe_btn);
            holder.cancelManagerButton = convertView.findViewById(R.id.tv_cancel_manager);
            AppUtils.expandTouchArea(holder.cancelManagerButton,50);
            ImageView avatar = convertView.findViewById(R.id.ns_managr_room_avatar);
            // Type 0 keeps the ImageView directly; type 1 hands it to a HeadBoxView and leaves
            // avatar null, so later code reads the image through headBox.
            if (type == 0) {
                holder.avatar = avatar;
            } else {
                holder.headBox = new HeadBoxView(context);
                holder.headBox.bindHeadView(avatar);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Status "1" shows the start time and subscribe button, and "2" hides both. Any other
        // value also hides them but still writes the time text. A null status throws here.
        if (room.getStatus().equals("1")) {
            holder.onlineLayout.setVisibility(View.VISIBLE);
            holder.startTime.setVisibility(View.VISIBLE);
            holder.startTime.setText("开播时间：" + room.getTimestr());
            holder.accountNum.setText("" + room.getFollownum());
            ViewUtils2.setVisible(holder.subscribeButton);
        } else if (room.getStatus().equals("2")) {
            holder.onlineLayout.setVisibility(View.VISIBLE);
            holder.startTime.setVisibility(View.GONE);
            holder.accountNum.setText("" + room.getFollownum());
            ViewUtils2.setGone(holder.subscribeButton);
        } else {
            holder.onlineLayout.setVisibility(View.VISIBLE);
            holder.startTime.setVisibility(View.GONE);
            holder.startTime.setText("" + room.getTimestr());
            holder.accountNum.setText("" + room.getFollownum());
            ViewUtils2.setGone(holder.subscribeButton);
        }

        ImageView avatar;
        if (type == 0) {
            avatar = holder.avatar;
        } else {
            avatar = holder.headBox.getIv_head();
        }
        // The tag caches the last loaded image URL, so a recycled row with the same URL skips the
        // reload and the head-frame update; a new URL loads the image and, for type 1, resets the
        // frame.
        if (avatar.getTag() == null || !avatar.getTag().equals(room.getHeadimage())) {
            GlideImageLoader.loadNormalPic(context, room.getHeadimage(), avatar);
            if (type == 1) {
                holder.headBox.setHeadFrame(room.getHeadframe());
            }
            avatar.setTag(room.getHeadimage());
        }

        holder.nickname.setText(room.getNickname());
        // The level is turned into a string by concatenation before the icon lookup.
        AppUtils.setHostLevelIcon(room.getLevel() + "", holder.levelIcon);

        holder.subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!room.getStatus().equals("2")) {
                    AnchorInfo anchor = new AnchorInfo();
                    anchor.setRid(room.getRid());
                    anchor.setRoomType(room.getRoomtype());
                    // Status "0" maps to 0 and every other status to 1; status "2" does not reach
                    // here because of the check above.
                    anchor.setStatus(room.getStatus().equals("0") ? 0 : 1);
                    anchor.setNickname(room.getNickname());
                    anchor.setEnterFrom(LabelConstants.ENTER_FROM_MANAGER_ROOM);
                    AppUtils.openRoom(context, anchor);
                }

            }

        });

        // The Function0 lambdas return null because the callbacks are typed to Kotlin Unit; the
        // server request is sent from the dialog's callback, not directly on tap.
        holder.cancelManagerButton.setOnClickListener(v -> new BannedCommitDialog(context, "您确定取消" + room.getNickname() + "的房间管理吗", (Function0<Unit>) () -> {
            HttpHelper.Companion.getInstance().setUserDeleteRoomManager(RoomManagerAdapter.class, room.getRid(), room.getUid(), (Function0<Unit>) () -> {
                ToastUtils2.showLong("取消管理成功！");
                // This removes the room from the same list passed to the constructor, which is
                // held by reference, and then refreshes the rows.
                rooms.remove(room);
                RoomManagerAdapter.this.notifyDataSetChanged();
                return null;
            });
            return null;
        }).show());

        holder.contextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closed rooms (status "2") show a toast instead of opening; other rooms build the
                // same AnchorInfo as the subscribe button does.
                if (room.getStatus().equals("2")) {
                    ToastUtils3.showToast(context, "该房间已关闭!");
                } else {
                    AnchorInfo anchor = new AnchorInfo();
                    anchor.setRid(room.getRid());
                    anchor.setRoomType(room.getRoomtype());
                    anchor.setStatus(room.getStatus().equals("0") ? 0 : 1);
                    anchor.setNickname(room.getNickname());
                    anchor.setEnterFrom(LabelConstants.ENTER_FROM_MANAGER_ROOM);
                    AppUtils.openRoom(context, anchor);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches row views. avatar is set only for type 0 rows and headBox only for type 1 rows,
     * matching the view type that created the holder.
     */
    public static class ViewHolder {
        public ImageView avatar;
        public HeadBoxView headBox;
        public TextView nickname, subscribeButton, cancelAttention, accountNum, startTime;
        public TextView cancelManagerButton;
        public ConstraintLayout contextLayout;
        public LinearLayout onlineLayout;
        public ImageView levelIcon;
    }
}
