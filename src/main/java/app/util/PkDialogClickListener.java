/*
 * A click listener that captures two tab labels, a count label, two RecyclerViews, a PK list
 * listener and a record adapter when it is built. On each click it hands all of them, together
 * with the clicked view, to MBlivePKCompeDialog.selectLeftTab. It keeps no state beyond these
 * final references and decides nothing itself.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.adapter.MBlivePKCompeRecordAdapter;
import com.ixvavel.sixninexiu.common.util.MBlivePKCompeDialog;

public final class PkDialogClickListener implements View.OnClickListener {
   /**
    * Parameters map in order to leftTab, rightTab, context, countText, listLeft, listRight,
    * listener and adapter; a swapped argument would reach selectLeftTab in the wrong slot.
    */
   public PkDialogClickListener(TextView tv1, TextView tv2, Context context2,
         TextView tv3, RecyclerView rv1, RecyclerView rv2,
         LivePkManager.PkListListener listener2, MBlivePKCompeRecordAdapter adapter1) {
      this.leftTab = tv1;
      this.rightTab = tv2;
      this.context = context2;
      this.countText = tv3;
      this.listLeft = rv1;
      this.listRight = rv2;
      this.listener = listener2;
      this.adapter = adapter1;
   }
   public final TextView leftTab;
   public final TextView rightTab;
   public final Context context;
   public final TextView countText;
   public final RecyclerView listLeft;
   public final RecyclerView listRight;
   public final LivePkManager.PkListListener listener;
   public final MBlivePKCompeRecordAdapter adapter;

   @Override
   public final void onClick(View v) {
      MBlivePKCompeDialog.selectLeftTab(
              leftTab,
              rightTab,
              context,
              countText,
              listLeft,
              listRight,
              listener,
              adapter,
              v
      );
   }
}
