/*
 * Serializable result that adds an optional AuthReqData payload to the fields inherited from
 * BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class AuthOfficialReqData(var data: AuthReqData?): BaseResultInfo(), Serializable {

}
