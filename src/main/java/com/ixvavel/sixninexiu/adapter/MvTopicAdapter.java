/*
 * Binds each short-video topic to a row that loads its banner over a placeholder and shows its
 * title and description. A tap on the row launches SubPageActivity, carrying the topic's actid and
 * MvTopicDetailFragment as the page to host. The list is read at bind time, so the caller must
 * notify the adapter after changing it.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.MvTopicBean;
import com.ixvavel.sixninexiu.fragment.MvTopicDetailFragment;

import java.util.List;

import app.util.GlideImageLoader;

/**
 * The short-video activity topics (item_mv_topic): each row shows the topic's banner, title and
 * description; tapping a row opens the topic's detail page by its id. The list is the caller's own.
 */
public class MvTopicAdapter extends RecyclerView.Adapter<MvTopicAdapter.Holder> {

    /**
     * Read at every bind and count. A null list shows no rows.
     */
    private final List<MvTopicBean.Topic> topics;
    /**
     * Starts the detail screen. When it is null, taps are ignored.
     */
    private final Activity activity;

    public MvTopicAdapter(List<MvTopicBean.Topic> topics, Activity activity) {
        this.topics = topics;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached (false), so the layout params come from the
        // RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mv_topic, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Final so the click listener below keeps this row's own topic. Each bind sets a new
        // listener, which replaces the one a recycled holder had.
        final MvTopicBean.Topic topic = topics.get(position);
        GlideImageLoader.loadPlaceholderPic(holder.itemView.getContext(), topic.getBannerurl(),
                holder.banner, R.drawable.anthor_moren);
        holder.title.setText(topic.getActitle());
        holder.desc.setText(topic.getDesc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null) {
                    return;
                }
                // The id goes in through a Bundle under "actid", and the fragment class goes in as
                // a Serializable extra under "CLASSFRAMENT". Changing either key changes what the
                // opened screen receives.
                Intent intent = new Intent(activity, SubPageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("actid", topic.getActid());
                intent.putExtras(bundle);
                intent.putExtra("CLASSFRAMENT", MvTopicDetailFragment.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return topics == null ? 0 : topics.size();
    }

    /**
     * Looks up the three views once per inflated row, so binds only set their content.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView banner;
        final TextView title;
        final TextView desc;

        Holder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.iv_topic_banner);
            title = itemView.findViewById(R.id.tv_topic_title);
            desc = itemView.findViewById(R.id.tv_topic_desc);
        }
    }
}
