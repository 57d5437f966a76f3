package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The sticker punishment of a PK.
 */
public class StickerPunishBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
