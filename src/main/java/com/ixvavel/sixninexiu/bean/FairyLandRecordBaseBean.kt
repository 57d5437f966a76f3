/*
 * Extends BaseResultInfo with a FairylandRecord in data, which may be null.
 */
package com.ixvavel.sixninexiu.bean

class FairyLandRecordBaseBean(val data:FairylandRecord?):BaseResultInfo()
