/*
 * Builds a drop-down menu with two entries. Each entry opens SubPageActivity with a fragment class
 * in the "CLASSFRAMENT" extra, then closes the menu. The constructor inflates the layout, sizes
 * the window to its content and wires both rows. showPopupWindow then opens or shuts the same
 * instance against an anchor view.
 */
package com.ixvavel.sixninexiu.im.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.friend.SearchFriendsFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.TimSettingFragment;

public class MorePopWindow extends PopupWindow {

    @SuppressLint("InflateParams")
    public MorePopWindow(final Activity context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.im_setting_popupwindow, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // A fully transparent background gives the window a non-null background, which older
        // platform versions need before outside touches and Back can dismiss a PopupWindow.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        setAnimationStyle(R.style.AnimationPreview);

        LinearLayout rl_im_addfriend = (LinearLayout) view.findViewById(R.id.rl_im_addfriend);
        LinearLayout rl_im_setting = (LinearLayout) view.findViewById(R.id.rl_im_setting);


        rl_im_addfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubPageActivity.class);
                // The extra carries the fragment's Class object itself rather than a name string.
                intent.putExtra("CLASSFRAMENT", SearchFriendsFragment.class);
                context.startActivity(intent);
                // Dismissing right after startActivity means the menu is already closed when the
                // user comes back to this activity.
                MorePopWindow.this.dismiss();
            }
        });

        rl_im_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", TimSettingFragment.class);
                context.startActivity(intent);
                MorePopWindow.this.dismiss();
            }
        });


    }

    public void showPopupWindow(View parent) {
        // Calling this while the window is open closes it instead, so one tap on the anchor opens
        // the menu and the next tap closes it.
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
