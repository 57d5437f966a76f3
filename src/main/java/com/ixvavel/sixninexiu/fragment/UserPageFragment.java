package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;

/**
 * Page of a user's profile as a sub page (TranslucentSubPageActivity with "uid" in the extras or the
 * arguments): the profile is PersonalInforActivity, so this opens it for that uid and closes the
 * host page.
 */
public class UserPageFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Bundle args = getArguments() != null ? getArguments() : activity.getIntent().getExtras();
        String uid = args != null ? args.getString("uid") : null;
        if (uid != null && !uid.isEmpty()) {
            PersonalInforActivity.start(activity, isAnchorPage(), uid);
        }
        activity.finish();
    }

    /** Whether the profile opens as an anchor's. */
    protected boolean isAnchorPage() {
        return false;
    }
}
