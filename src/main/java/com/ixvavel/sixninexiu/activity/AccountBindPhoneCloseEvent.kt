/*
 * An empty class with no fields, so an instance carries only its type.
 */
package com.ixvavel.sixninexiu.activity

class AccountBindPhoneCloseEvent
