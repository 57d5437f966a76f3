package com.ixvavel.sixninexiu.bean;

/**
 * The reply of the special-task requests; callers only check its code.
 */
public class EspeciallyTaskBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;
}
