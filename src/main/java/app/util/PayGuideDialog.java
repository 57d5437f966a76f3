/*
 * Shows two dialogs with a transparent background. showPayGuide displays a top-up prompt, at most
 * one at a time as tracked by a static flag, logs analytics events on show and on the pay button,
 * and opens ZhiFuActivity with the room id. RenewGuardAdapter is a grid adapter that opens a
 * renewal dialog listing amounts as soon as it is constructed, and hands the chosen amount to the
 * subclass through onSuperBuyClick.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvotia.oaid.R;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.HeaderGridView;

import java.util.ArrayList;

import app.core.AppGlobals;
import app.data.Analytics;

public class PayGuideDialog {

    /**
     * Set when the guide is shown and cleared by its dismiss listener; while it is set,
     * showPayGuide returns at once, so a second caller cannot stack another guide.
     */
    public static boolean isGuideShowing = false;

    public static void showPayGuide(final Context context, final int rid) {
        if (isGuideShowing) {
            return;
        }
        // The dialog is built before the context checks; context must be an Activity, since it is
        // cast to one to check isFinishing.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        if (context != null && !((Activity) context).isFinishing()) {
            if (!dialog.isShowing()) {
                // A newly created dialog is not yet showing, so this branch shows it, logs the
                // event and raises the flag; a finishing Activity skips all of this and leaves the
                // flag false.
                Analytics.onEventGlobal("999084");
                dialog.show();
                isGuideShowing = true;
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isGuideShowing = false;
                }
            });

            // The content view is set after show, replacing the window's content with the
            // guide_pay layout.
            Window window = dialog.getWindow();
            View handlerView = LayoutInflater.from(context).inflate(com.ixvavel.sixninexiu.R.layout.guide_pay, null);

            window.setContentView(handlerView);
            handlerView.findViewById(com.ixvavel.sixninexiu.R.id.guide_pay_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            handlerView.findViewById(com.ixvavel.sixninexiu.R.id.guide_pay_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.onEventGlobal("999085");
                    dialog.dismiss();
                    Intent topup = new Intent(context, ZhiFuActivity.class);
                    // rid is passed only when positive, so 0 or a negative id leaves the extra
                    // out; source is always 1.
                    if (rid > 0) {
                        topup.putExtra("rid", rid);
                    }
                    topup.putExtra("source", 1);
                    context.startActivity(topup);
                }
            });

        }
    }

   /**
    * A non-static inner class, so it can only be created through a PayGuideDialog instance. The
    * constructor calls showRenewDialog, which attaches this adapter to the grid; that happens
    * before any subclass field initializers run, so overrides must not rely on them.
    */
   public abstract class RenewGuardAdapter extends BaseAdapter {
        private ArrayList<Integer> moneyList;
        private Activity activity;
        private String userName;
        private String residue;
        private String serviceName;
        /**
         * Holds the amount of the last tapped row, taken as moneyList.get(position), and stays 0
         * until a row is tapped.
         */
        private int selectedPosition;

        public RenewGuardAdapter(Activity mContext, ArrayList moneyList, String userName, String serviceName, String residue) {
            this.activity = mContext;
            this.moneyList = moneyList;
            this.userName = userName;
            this.serviceName = serviceName;
            this.residue = residue;
            showRenewDialog();
        }

        @Override
        public int getCount() {
            return moneyList.size();
        }

        @Override
        public Object getItem(int position) {
            return moneyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Rows are inflated once and their child views cached in a ViewHolder stored as the
            // view's tag; recycled rows reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                view = activity.getLayoutInflater().inflate(com.ixvavel.sixninexiu.R.layout.renew_guard_dialog_item, null);
                holder.tvMoney = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.tv_moner_one);
                holder.llShop = view.findViewById(com.ixvavel.sixninexiu.R.id.ll_shop_one);
                holder.tvData = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.tv_data);
                holder.tvConvert = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.tv_convert_one);
                holder.tvGift = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.tv_zengsong);
                holder.shopChecked = view.findViewById(com.ixvavel.sixninexiu.R.id.shop_ischecked_one);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            holder.tvMoney.setText(moneyList.get(position) + "");
            // The listener is set again on every bind, so a recycled row reports the amount at its
            // current position.
            holder.llShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = moneyList.get(position);
                }
            });

            return view;
        }

        public void refresh() {
        }

        public class ViewHolder {
            public TextView tvMoney;
            public View llShop;
            public TextView tvData;
            public TextView tvConvert;
            public TextView tvGift;
            public View shopChecked;
        }

        /**
         * The dialog is shown before its window is configured: its width becomes the screen's
         * shorter side, it sits at the bottom, and the grid gets this adapter.
         */
        public void showRenewDialog() {

            final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            View view = LayoutInflater.from(activity).inflate(com.ixvavel.sixninexiu.R.layout.renew_guard_dialog, null);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = AppGlobals.getScreenShortSide(activity);
            dialog.getWindow().setAttributes(params);
            window.setContentView(view);
            window.setGravity(Gravity.BOTTOM);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            HeaderGridView badges_gv = (HeaderGridView) view.findViewById(com.ixvavel.sixninexiu.R.id.badges_gv);
            badges_gv.setAdapter(this);
            view.findViewById(com.ixvavel.sixninexiu.R.id.shop_super_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes selectedPosition, so tapping buy before choosing any row passes 0.
                    onSuperBuyClick(selectedPosition);

                }
            });

        }

        public abstract void onSuperBuyClick(int position);
    }
}
