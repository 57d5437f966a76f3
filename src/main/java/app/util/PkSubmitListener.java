package app.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;

import com.ixvavel.sixninexiu.common.util.MBlivePKCompeDialog;

/**
 * Click on the "start PK" button of the theme/punishment dialog: submits the chosen theme (and,
 * for the hand-typed punishment mode, the punishment) as a PK request to the chosen room.
 */
public class PkSubmitListener implements View.OnClickListener {
    private final int pkType;
    private final TextView tvSelectTheme;
    private final TextView tvSelectPunish;
    private final Context context;
    private final LivePkManager livePkManager;
    private final int roomId;
    private final AlertDialog alertDialog;

    public PkSubmitListener(int pkType, TextView tvSelectTheme, TextView tvSelectPunish, Context context,
            LivePkManager livePkManager, int roomId, AlertDialog alertDialog) {
        this.pkType = pkType;
        this.tvSelectTheme = tvSelectTheme;
        this.tvSelectPunish = tvSelectPunish;
        this.context = context;
        this.livePkManager = livePkManager;
        this.roomId = roomId;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        MBlivePKCompeDialog.submitPkTheme(pkType, tvSelectTheme, tvSelectPunish, context, livePkManager, roomId,
                alertDialog, v);
    }
}
