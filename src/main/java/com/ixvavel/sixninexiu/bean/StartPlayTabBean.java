package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The live tags an anchor can choose when starting a live (live/roomlive/getLiveTagInfo); each tag
 * of data.list is itself a StartPlayTabBean with its id, name, description and picture.
 */
public class StartPlayTabBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;
	private int id;
	private String name;
	private String des;
	private String imgUrl;

	public DataBean getData() {
		return data;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDes() {
		return des;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String remind;
		private ArrayList<StartPlayTabBean> list;

		public String getRemind() {
			return remind;
		}

		public ArrayList<StartPlayTabBean> getList() {
			return list;
		}
	}
}
