package com.ixvavel.sixninexiu.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.ixvavel.sixninexiu.databinding.FamilyProtocolLayoutBinding;

/**
 * The family agreement a user accepts when creating a family, shown as a web page under a title
 * bar whose back button closes the page.
 */
public class FamilyProtocolFragment extends BaseFragment {

    /** The agreement's page, on the family service's host. */
    private static final String PROTOCOL_URL = "https://api.live-platform.example/family/family/protocol";

    @Override
    protected View inflate(LayoutInflater inflater) {
        FamilyProtocolLayoutBinding binding = FamilyProtocolLayoutBinding.inflate(inflater);
        binding.familyTitle.title.setText("家族协议");
        binding.familyTitle.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.familyProtocolWebview.loadUrl(PROTOCOL_URL);
        return binding.getRoot();
    }
}
