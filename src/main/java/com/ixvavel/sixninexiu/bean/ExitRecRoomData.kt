/*
 * Serializable page of AnchorInfo entries with page, size and total counters.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class ExitRecRoomData(var page: Int, var pageSize: Int, var data: List<AnchorInfo>,
                      var totalNum: Int, var totalPage: Int, var is_confim: Int) : Serializable
