/*
 * Tapping a bet option during the betting phase selects that option alone, redraws the list and
 * opens the chip popup at the tapped row. In any other phase only a warning is shown.
 */
package com.ixvavel.sixninexiu.view.game;

import android.view.View;

import com.ixvavel.sixninexiu.adapter.BetItemAdapter;

import app.util.ToastUtil2;

/** A tapped bet option becomes the selected one, and the chip list opens above it. */
class BetItemClickListener implements BetItemAdapter.OnItemClickListener {

    private final CupidView view;

    BetItemClickListener(CupidView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (view.gameStatus != CupidView.STATUS_BET) {
            ToastUtil2.showWarning(view.context, "当前阶段不允许该操作！");
            return;
        }
        // Every other option is cleared. ChipClickListener bets on the first option it finds
        // selected.
        for (int i = 0; i < view.betItems.size(); i++) {
            view.betItems.get(i).selected = i == position;
        }
        view.betAdapter.notifyDataSetChanged();
        view.showChipPopup(itemView);
    }
}
