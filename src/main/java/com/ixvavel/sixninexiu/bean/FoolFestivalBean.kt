/*
 * Declares an empty class with no properties, constructor parameters or members.
 */
package com.ixvavel.sixninexiu.bean

class FoolFestivalBean
