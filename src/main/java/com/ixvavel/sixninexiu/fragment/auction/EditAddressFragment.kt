/*
 * Collects a delivery address in a form, prefilled from an AuctionAddressData argument when one is
 * passed. The region is the only field that is not typed: tapping it opens a picker, and the
 * picker's result fills province, city and county and redraws the region label. Saving checks the
 * typed fields and the region in form order and reports only the first gap.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.auction.SelectAddressActivity
import com.ixvavel.sixninexiu.bean.AuctionAddressData
import com.ixvavel.sixninexiu.fragment.BaseFragment
import app.event.EventManager
import app.util.ToastUtils2

/**
 * The delivery address of an auction order: receiver, phone, region (picked in
 * SelectAddressActivity) and street. Saving broadcasts ACTION_AUCTION_ADDRESS_CHANGE with the
 * address under "address"; the order page copies it into the order and saves it there.
 */
class EditAddressFragment : BaseFragment() {

    /**
     * The region parts live in fields rather than views, because the label only shows them joined;
     * save reads county from here to decide whether a region was chosen.
     */
    private var province: String? = null
    private var city: String? = null
    private var county: String? = null

    override fun inflate(inflater: LayoutInflater?): View? =
        inflater?.inflate(R.layout.fragment_edit_address, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title)?.text = "收货地址"
        // A passed address prefills every field.
        arguments?.getParcelable<AuctionAddressData>("address")?.let {
            province = it.province
            city = it.city
            county = it.county
            view.findViewById<EditText>(R.id.et_address_name).setText(it.nickname)
            view.findViewById<EditText>(R.id.et_address_phone).setText(it.phone)
            view.findViewById<EditText>(R.id.et_address_detail).setText(it.detail)
            showRegion()
        }
        view.findViewById<TextView>(R.id.tv_address_region).setOnClickListener {
            // The picked region comes back in onActivityResult under REQUEST_REGION.
            startActivityForResult(Intent(context, SelectAddressActivity::class.java), REQUEST_REGION)
        }
        view.findViewById<TextView>(R.id.tv_address_save).setOnClickListener { save() }
    }

    /** SelectAddressActivity answers with result code 0 and the picked province, city and area. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a reply that carries an area replaces the region, so leaving the picker without
        // data keeps the old one; resultCode is not checked.
        if (requestCode == REQUEST_REGION && data != null && data.hasExtra("area")) {
            province = data.getStringExtra("province")
            city = data.getStringExtra("city")
            county = data.getStringExtra("area")
            showRegion()
        }
    }

    private fun showRegion() {
        // Null parts become empty, and only the ends are trimmed. For example, province A, city B
        // and no county show "A B", while a missing city in the middle leaves a double space.
        view?.findViewById<TextView>(R.id.tv_address_region)?.text =
            "${province ?: ""} ${city ?: ""} ${county ?: ""}".trim()
    }

    private fun save() {
        val root = view ?: return
        val name = root.findViewById<EditText>(R.id.et_address_name).text.toString().trim()
        val phone = root.findViewById<EditText>(R.id.et_address_phone).text.toString().trim()
        val detail = root.findViewById<EditText>(R.id.et_address_detail).text.toString().trim()
        // The region counts as chosen when county is non-empty; province and city are not checked.
        when {
            TextUtils.isEmpty(name) -> ToastUtils2.showShort("请填写收货人")
            TextUtils.isEmpty(phone) -> ToastUtils2.showShort("请填写手机号码")
            TextUtils.isEmpty(county) -> ToastUtils2.showShort("请选择所在地区")
            TextUtils.isEmpty(detail) -> ToastUtils2.showShort("请填写详细地址")
            else -> {
                val bundle = Bundle()
                // The constructor takes province, city, county, detail, name, phone in that order.
                bundle.putParcelable("address", AuctionAddressData(province, city, county, detail, name, phone))
                EventManager.getInstance().sendActionWithBundle("ACTION_AUCTION_ADDRESS_CHANGE", bundle)
                // The screen closes only after a complete address is sent; a failed check leaves
                // the form open with its input.
                activity?.finish()
            }
        }
    }

    companion object {
        /**
         * The request code that onActivityResult matches to recognize the region picker's reply.
         */
        private const val REQUEST_REGION = 101
    }
}
