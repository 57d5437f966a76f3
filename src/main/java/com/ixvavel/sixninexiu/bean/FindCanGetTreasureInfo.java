package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The treasures (interactive emotions) the user can send in a voice room.
 */
public class FindCanGetTreasureInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private ArrayList<TreasuresBean> data;

	public ArrayList<TreasuresBean> getData() {
		return data;
	}

	/**
	 * type 1 is a dice (result 0..5), type 2 a three-way guess (0..2); itemType the list row type.
	 */
	public static class TreasuresBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private int id;
		private int type;
		private String name;
		private String previewUrl;
		private int itemType;

		public int getId() {
			return id;
		}

		public int getType() {
			return type;
		}

		public String getName() {
			return name;
		}

		public String getPreviewUrl() {
			return previewUrl;
		}

		public int getItemType() {
			return itemType;
		}

		public void setItemType(int itemType) {
			this.itemType = itemType;
		}
	}
}
