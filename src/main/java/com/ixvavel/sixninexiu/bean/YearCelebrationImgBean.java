package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The year celebration images of the app configuration.
 */
public class YearCelebrationImgBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
