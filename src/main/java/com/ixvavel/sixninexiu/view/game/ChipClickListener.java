/*
 * Handles a tap in the chip popup. It reads the tapped chip from the popup's adapter, sends one
 * bet of that chip's amount on the first option flagged selected in CupidView's list, and then
 * closes the popup.
 */
package com.ixvavel.sixninexiu.view.game;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.adapter.ChipAdapter;

/** A chip picked in the popup bets its amount once on the selected option, then the popup closes. */
class ChipClickListener implements AdapterView.OnItemClickListener {

    private final CupidView view;
    private final View anchor;
    private final ChipAdapter adapter;

    ChipClickListener(CupidView view, View anchor, ChipAdapter adapter) {
        this.view = view;
        this.anchor = anchor;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        CupidView.ChipInfo chip = adapter.getItem(position);
        // When no option is selected, no bet is sent, but the popup still closes.
        for (CupidView.BetItem item : view.betItems) {
            if (item.selected) {
                view.sendBet(String.valueOf(chip.amount), item.nid, "1");
                break;
            }
        }
        if (view.chipPopup != null && view.chipPopup.isShowing()) {
            view.chipPopup.dismiss();
        }
    }
}
