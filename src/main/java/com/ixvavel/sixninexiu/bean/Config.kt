/*
 * Serializable record of a status, icon source, name and URL to open.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class Config(
    var status:Int,
    var iconsrc: String,
    var srcname: String,
    var openurl: String) :Serializable{

}
