package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The sticker used in a PK (empty type = none).
 */
public class StickerDataInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
