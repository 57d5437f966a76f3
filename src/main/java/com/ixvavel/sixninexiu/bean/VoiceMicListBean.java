/*
 * Holds the server's reply about a voice room's seats: data carries nine MicBean slots in separate
 * fields mic0 to mic8, each with its own getter and setter, plus read-only game and request
 * fields. Because the slots are fields rather than an array, code visiting every seat must name
 * all nine, and any slot the reply leaves out stays null.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A voice room's mics (live/audoconnectV2/getConnectData): mic0 is the host seat, mic1..mic8 the
 * guests; the room game (gameId 1 heartbeat, 2 team PK) and its state, and the viewer's request state.
 */
public class VoiceMicListBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Each seat has its own setter, so one slot can be replaced while the other eight keep
		 * their values.
		 */
		private MicBean mic0;
		private MicBean mic1;
		private MicBean mic2;
		private MicBean mic3;
		private MicBean mic4;
		private MicBean mic5;
		private MicBean mic6;
		private MicBean mic7;
		private MicBean mic8;
		/**
		 * From gameId on, the fields have getters but no setters, so they keep the values from the
		 * reply; gameInfo is typed GrapHatInfoBean whatever gameId holds.
		 */
		private int gameId;
		private GrapHatInfoBean gameInfo;
		private int isManageHost;
		private int myRequsetStatus;
		private int myQuietStatus;
		private int requestNum;
		private int isRepeatConnect;

		public MicBean getMic0() {
			return mic0;
		}

		public void setMic0(MicBean mic0) {
			this.mic0 = mic0;
		}

		public MicBean getMic1() {
			return mic1;
		}

		public void setMic1(MicBean mic1) {
			this.mic1 = mic1;
		}

		public MicBean getMic2() {
			return mic2;
		}

		public void setMic2(MicBean mic2) {
			this.mic2 = mic2;
		}

		public MicBean getMic3() {
			return mic3;
		}

		public void setMic3(MicBean mic3) {
			this.mic3 = mic3;
		}

		public MicBean getMic4() {
			return mic4;
		}

		public void setMic4(MicBean mic4) {
			this.mic4 = mic4;
		}

		public MicBean getMic5() {
			return mic5;
		}

		public void setMic5(MicBean mic5) {
			this.mic5 = mic5;
		}

		public MicBean getMic6() {
			return mic6;
		}

		public void setMic6(MicBean mic6) {
			this.mic6 = mic6;
		}

		public MicBean getMic7() {
			return mic7;
		}

		public void setMic7(MicBean mic7) {
			this.mic7 = mic7;
		}

		public MicBean getMic8() {
			return mic8;
		}

		public void setMic8(MicBean mic8) {
			this.mic8 = mic8;
		}

		public int getGameId() {
			return gameId;
		}

		public GrapHatInfoBean getGameInfo() {
			return gameInfo;
		}

		public int getIsManageHost() {
			return isManageHost;
		}

		public int getMyRequsetStatus() {
			return myRequsetStatus;
		}

		public int getMyQuietStatus() {
			return myQuietStatus;
		}

		public int getRequestNum() {
			return requestNum;
		}

		public int getIsRepeatConnect() {
			return isRepeatConnect;
		}
	}
}
