/*
 * Wraps the greeting settings response. Data holds a status string and a list of ContentBean
 * greetings. Each greeting pairs a content string with its type and, for voice, a length in
 * seconds. Status is a string, so "1" must be matched as text.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's greeting settings (userRegistChat/getSayHiInit): status "1" = greeting push on, and
 * the custom greeting contents.
 */
public class CustomGreetBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String status;
		private List<ContentBean> content;

		public String getStatus() {
			return status;
		}

		public List<ContentBean> getContent() {
			return content;
		}

		/**
		 * say_type: 0 empty, 1 voice (say_content is the audio url, speech_tm its seconds), 2 text
		 */
		public static class ContentBean implements Serializable {

			private static final long serialVersionUID = 1L;

			/**
			 * Unlike the outer types, ContentBean has setters, so greetings can be built or edited
			 * in place.
			 */
			private String say_content;
			private int say_type;
			/**
			 * An int, so any fraction of a second is lost.
			 */
			private int speech_tm;

			public String getSay_content() {
				return say_content;
			}

			public void setSay_content(String say_content) {
				this.say_content = say_content;
			}

			public int getSay_type() {
				return say_type;
			}

			public void setSay_type(int say_type) {
				this.say_type = say_type;
			}

			public int getSpeech_tm() {
				return speech_tm;
			}

			public void setSpeech_tm(int speech_tm) {
				this.speech_tm = speech_tm;
			}
		}
	}
}
