/*
 * Serializable request data in which only type is non-null; the org id, app id and bizSeq may be
 * null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class AuthReqData(var orgID: String?,
                  var appID: String?,
                  var type: Int,
                  var bizSeq: String?): Serializable {
}
