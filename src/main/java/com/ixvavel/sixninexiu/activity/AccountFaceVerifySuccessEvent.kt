/*
 * An EventBus event with no fields, posted after face verification succeeds.
 */
package com.ixvavel.sixninexiu.activity

class AccountFaceVerifySuccessEvent
