/*
 * Holds two lists of Strings inside data, read through getHellList and getTalkList; each stays
 * null when never set, so check before picking a line.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The robot chat config of a room (common/getRobotConfig): greetings and chat lines.
 */
public class RobotManegerInfo extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private ArrayList<String> hellList;
		private ArrayList<String> talkList;

		public ArrayList<String> getHellList() {
			return hellList;
		}

		public ArrayList<String> getTalkList() {
			return talkList;
		}
	}
}
