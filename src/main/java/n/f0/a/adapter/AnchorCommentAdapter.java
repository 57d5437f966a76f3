/*
 * Binds a list of video comments to rows that show avatar, nickname, emoji-rendered text, time and
 * an optional "@name" reply target. Each row's delete and reply icons call back into the owning
 * fragment. Delete first shows a confirmation dialog and then asks the fragment to remove the
 * comment by id. Reply hands the fragment a user built from the comment's uid and nickname. The
 * isOwner flag, fixed at construction, decides for every row whether the delete icon is shown.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorViedoComment;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.fragment.AnchorVideoInfoFragment;

import java.util.List;

import app.util.AppUtils;
import app.util.EmojiSpanManager;
import app.util.GlideImageLoader;

public class AnchorCommentAdapter extends BaseAdapter {

    private Context context;
    private List<AnchorViedoComment> comments;
    private AnchorVideoInfoFragment fragment;
    /**
     * Zero hides the delete icon on every row and any other value shows it; set once in the
     * constructor.
     */
    private int isOwner;
    private EmojiSpanManager emojiManager;

    /**
     * Keeps the caller's list itself, so changes to that list show up after notifyDataSetChanged.
     */
    public AnchorCommentAdapter(AnchorVideoInfoFragment fragment, Context context, List<AnchorViedoComment> commmentList, int isOwner) {
        this.fragment = fragment;
        this.context = context;
        comments = commmentList;
        this.isOwner = isOwner;
        emojiManager = EmojiSpanManager.getInstance();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when comments are inserted or removed.
        return position;
    }

    public class CommentViewHolder{
        public ImageView avatarView;
        public ImageView deleteIcon;
        public ImageView replyIcon;
        public TextView nameView;
        public TextView contentView;
        public TextView replyToView;
        public TextView timeView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views looked up once, then the holder is stored in the
        // view tag; recycled rows read the holder back from the tag instead of searching again.
        CommentViewHolder commentViewHolder;
        if(convertView == null){
            commentViewHolder = new CommentViewHolder();
            convertView = View.inflate(context, R.layout.ns_anchorvideocomment_item,null);
            commentViewHolder.avatarView = (ImageView) convertView.findViewById(R.id.comment_icon);
            commentViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_commentName);
            commentViewHolder.replyToView = (TextView) convertView.findViewById(R.id.tv_comment_replay);
            commentViewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_comment_content);
            commentViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_comment_time);
            commentViewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_comment_del);
            commentViewHolder.replyIcon = (ImageView) convertView.findViewById(R.id.iv_comment_rep);
            convertView.setTag(commentViewHolder);
        }else{
            commentViewHolder = (CommentViewHolder)convertView.getTag();
        }
        final AnchorViedoComment comment = comments.get(position);
        if(comment != null) {
            GlideImageLoader.loadCircleImg(context, comment.getHeadimage(), commentViewHolder.avatarView);
            commentViewHolder.nameView.setText(comment.getNickname());
            // The content goes through the emoji manager, which receives the target TextView along
            // with the text, and the returned text is wrapped again before display.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(comment.getContent());
            spannableString = new SpannableStringBuilder(emojiManager.replaceEmojis(spannableString,commentViewHolder.contentView));
            commentViewHolder.contentView.setText(spannableString);
            commentViewHolder.timeView.setText(comment.getTimes());
            if(isOwner == 0){
                commentViewHolder.deleteIcon.setVisibility(View.GONE);
            }else{
                commentViewHolder.deleteIcon.setVisibility(View.VISIBLE);
            }
            // Only a non-empty target nickname shows the reply line, e.g. "abc" becomes "@abc "
            // with a trailing space; otherwise the line is hidden so a recycled row does not keep
            // an old target.
            if(!TextUtils.isEmpty(comment.getTonickname())){
                commentViewHolder.replyToView.setVisibility(View.VISIBLE);
                commentViewHolder.replyToView.setText("@"+comment.getTonickname()+" ");
            }else{
                commentViewHolder.replyToView.setVisibility(View.GONE);
            }
            // Listeners are set on every bind, replacing those of a recycled row, and capture this
            // position's comment, so a click acts on the comment currently shown.
            commentViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.showConfirmDialog(context, "确定要删除此条评论？", 1, new AppUtils.ConfirmCallback() {
                        @Override
                        public void confirm(String t) {
                            // The numeric id is turned into a string for the fragment; nothing
                            // happens until the dialog is confirmed, and cancelling does nothing.
                            fragment.delComment(comment.getId()+"");
                        }

                        @Override
                        public void cancle() {
                        }
                    });
                }
            });
            commentViewHolder.replyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only uid and nickname are copied into the new user object before it is
                    // handed to the fragment.
                    UserBase userBase = new UserBase();
                    userBase.setUid(comment.getUid());
                    userBase.setNickname(comment.getNickname());
                    fragment.setReplyUserbase(userBase);
                }
            });
        }
        return convertView;
    }

}
