/*
 * Splits the sticker resources into two SpecialBean lists inside data, one of punishment stickers
 * and one of gift stickers.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The AR sticker resources (common/getPkPunishEffects): the PK punishment stickers and the gift
 * stickers.
 */
public class PasterEffectResp extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private PasterEffectData data;

	public PasterEffectData getData() {
		return data;
	}

	public static class PasterEffectData implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Either list stays null when never filled, so check both before reading.
		 */
		private ArrayList<SpecialBean> punishList;
		private ArrayList<SpecialBean> giftList;

		public ArrayList<SpecialBean> getPunishList() {
			return punishList;
		}

		public ArrayList<SpecialBean> getGiftList() {
			return giftList;
		}
	}
}
