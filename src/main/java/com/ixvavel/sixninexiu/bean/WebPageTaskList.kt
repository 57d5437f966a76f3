/*
 * Mutable holder that implements Serializable, so it can go through Java serialization as one
 * object.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Only subType has a default (1); every other property must be passed, though all of them may be
 * null.
 */
class WebPageTaskList( var openUrl:String?, var gName:String?, var subType:Int=1, var jsonStr:String?, var downloadSource:List<DownloadSource>?): Serializable
