/*
 * Builds the hall tab list from a string resource and adjusts it each time it is read. getTags
 * renames the entries at positions 2 and 4 to match the message-tip setting and puts the located
 * city at position 1. It then drops the first radio tag when the radio switch is off, and
 * getTagNames returns the names after the first two.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.HallTag;

import java.util.ArrayList;
import java.util.List;

import app.config.WechatSdkConfig;
import app.banner.AppSettings;

public class HallTagManager{

	private Context context;
	/**
	 * Changed in place by getTags, so any caller holding this list sees each later change.
	 */
	public List<HallTag> tags = null;

	public HallTagManager(Context mContext){
		this.context = mContext;
		loadTags();
	}
	
	private void removeRadioTag() {
		if(tags==null){
			return;
		}
		if(WechatSdkConfig.radioSwitch==0){
			int index = -1;
			for(int i=0 ;i<tags.size() ;i++){
				if(TextUtils.equals(tags.get(i).tagName, "电台")){
					index = i;
					break;
				}
			}
			if(index!=-1){
				tags.remove(index);
			}
		}
	}

	private void updatePkAndNewTags() {
		if(tags==null){
			return;
		}
		// With tips on, "pk" becomes "pk&•"; otherwise both names are reset, so repeated calls
		// never stack the suffix.
		if(AppSettings.getInstance().isMsgTabTips()){
			tags.get(2).tagName="pk&•";
			tags.get(4).tagName="新人&•";
		}else{
			tags.get(2).tagName="pk";
			tags.get(4).tagName="新人";
		}
	}

	private void setLocationTag(String mLocCity) {
		if(!TextUtils.isEmpty(mLocCity) && tags!=null && tags.size()>3){
				tags.get(1).tagName=mLocCity;
		}
	}

	/**
	 * Appends without clearing; tagId is the array index, e.g. the third resource string gets
	 * tagId 2.
	 */
	public void loadTags(){
		if(tags==null){
			tags = new ArrayList<HallTag>();
		}
		String[] hall_tags = context.getResources().getStringArray(R.array.hall_tags);
		for(int i=0 ;i< hall_tags.length ;i++){
			HallTag tag = new HallTag();
			tag.tagName = hall_tags[i];
			tag.tagId = i;
			tags.add(tag);
		}
	}
	

	public String[] getTagNames(String mLocCity){
		List<HallTag> tagsList = getTags(mLocCity);
		// Skips positions 0 and 1, so a six-tag list yields four names.
		tagsList = tagsList.subList(2, tagsList.size());
		if(tagsList!=null){
			String[] tag_name = new String[tagsList.size()];
			for(int i=0 ; i<tagsList.size();i++){
				tag_name[i] = tagsList.get(i).tagName;
			}
			return tag_name;
		}
		return null;
	}

	public List<HallTag> getTags(String mLocCity) {
		updatePkAndNewTags();
		setLocationTag(mLocCity);
		removeRadioTag();
		return tags;
	}
}
