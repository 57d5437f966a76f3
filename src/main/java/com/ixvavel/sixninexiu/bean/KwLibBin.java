package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The face tracking settings of the app configuration.
 */
public class KwLibBin implements Serializable {

	private static final long serialVersionUID = 1L;
}
