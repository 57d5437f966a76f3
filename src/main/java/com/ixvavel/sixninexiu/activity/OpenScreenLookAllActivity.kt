/*
 * Shows the photos of a Recommend passed in the intent as a swipeable pager, with one
 * LookImgFragment per photo and tabs labelled with each photo's size description. initDatas reads
 * the extra, builds the fragments and hands them to the pager adapter, then links the tab strip to
 * the pager.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayoutMediator
import com.ixvavel.sixninexiu.bean.Recommend
import com.ixvavel.sixninexiu.databinding.ActivityOpenScreenLookAllBinding
import com.ixvavel.sixninexiu.extension.setStackEffect
import com.ixvavel.sixninexiu.fragment.LookImgFragment
import com.tencent.qcloud.tim.uikit.emoji.EmojiPagerAdapter

import app.util.StatusBarUtil

class OpenScreenLookAllActivity : BaseBindingActivity<ActivityOpenScreenLookAllBinding>(ActivityOpenScreenLookAllBinding::inflate) {



    companion object{

        /**
         * Puts the Recommend under the key "data", which initDatas reads back as a Parcelable.
         */
        fun startActivity(context: Context, data: Recommend) {
            val intent = Intent(context, OpenScreenLookAllActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }

    }

    /**
     * Fragments follow the order of data.photos, so page i shows photo i.
     */
    private val fragments: ArrayList<Fragment> by lazy { arrayListOf() }

    override fun initDatas() {
        super.initDatas()

        // 沉浸式状态栏
        StatusBarUtil.setTransparentStatusBar(this)

        binding.ivClose.setOnClickListener { finish() }

        // If the extra or its photo list is missing, no fragments are added and the pager stays
        // empty.
        val data = intent.getParcelableExtra<Recommend>("data")
        val photos = data?.photos
        photos?.let {
            for (img in it){
                val fragment = LookImgFragment.newInstance(img.photo_url, img.sizeDesc)
                fragments.add(fragment)
            }
        }
        binding.viewPagerTabSize.adapter = EmojiPagerAdapter(this, fragments)
        // The tab at position i takes its label from photos[i], the same index its fragment was
        // built from, so each label matches its page.
        TabLayoutMediator(binding.tabSize, binding.viewPagerTabSize) { tab, position ->
            tab.setText(photos?.get(position)?.sizeDesc)
        }.attach()
        binding.viewPagerTabSize.setStackEffect(50f, 50f)
    }


}
