package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.callback.GameCallback;
import com.ixvavel.sixninexiu.common.util.BetManager;

import java.util.ArrayList;
import java.util.List;

/** A game room's audience page: the nicknames of the room's users its host knows of; tapping one picks whom to talk to. */
public class AudienceFragment extends Fragment {

    private GameCallback host;
    private final List<UserBase> users = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public void setHost(GameCallback host) {
        this.host = host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (host != null) {
                host.selectUser(users.get(position));
            }
        });
        loadData();
        return list;
    }

    /** Takes the room's users from the host's user list (none before the room is entered). */
    public void loadData() {
        users.clear();
        names.clear();
        BetManager manager = host == null ? null : host.getBetManager();
        if (manager != null) {
            for (UserBase user : manager.getUserList()) {
                users.add(user);
                names.add(user.getNickname());
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
