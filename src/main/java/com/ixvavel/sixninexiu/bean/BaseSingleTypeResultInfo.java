/*
 * Builds one flat list for a multi-type list adapter: a header AnchorInfo of type ITEM_ATTENTION
 * carrying the advertisements, followed by every given anchor. The constructor keeps both input
 * lists and fills allList once.
 */
package com.ixvavel.sixninexiu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseSingleTypeResultInfo  implements Serializable ,MultiItemEntity {
	private static final long serialVersionUID = 1L;

	public static final int ITEM_ATTENTION = 0;
	public static final int ITEM_NO_BROADCASTING = 1;

	public int code;
	public String message;
	public List<AnchorInfo> anchorList;
	public List<AdvertiseInfo> advertiseList;
	public List<AnchorInfo> allList = new ArrayList<>();

	/**
	 * Stays 0, which equals ITEM_ATTENTION, until it is assigned.
	 */
	public int itemType;

	public BaseSingleTypeResultInfo(List<AnchorInfo> anchorList,
									List<AdvertiseInfo> advertiseList) {
		this.anchorList = anchorList;
		this.advertiseList = advertiseList;
		initData(anchorList, advertiseList);
	}

	/**
	 * The header item comes first, so allList ends up with anchorList.size() + 1 entries. Both
	 * lists must be non-null, because addAll of null throws NullPointerException.
	 */
	private void initData(List<AnchorInfo> anchorList,
						  List<AdvertiseInfo> advertiseList) {
		AnchorInfo anchorInfo = new AnchorInfo();
		anchorInfo.itemType = ITEM_ATTENTION;
		anchorInfo.advertiseInfo = new ArrayList<>();
		anchorInfo.advertiseInfo.addAll(advertiseList);
		allList.add(anchorInfo);
		allList.addAll(anchorList);
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	@Override
	public String toString() {
		return super.toString();
	}

}
