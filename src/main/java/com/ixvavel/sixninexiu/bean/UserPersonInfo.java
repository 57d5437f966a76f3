/*
 * Serializable holder exposing a single public string field, certify_rate.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserPersonInfo implements Serializable {

    public String certify_rate;
}
