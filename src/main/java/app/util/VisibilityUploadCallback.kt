/*
 * Handles the result of VisibilityStats.upload; a successful upload clears the shared counts, so
 * the next flush starts from zero.
 */
package app.util

import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.bean.BaseResultInfo

class VisibilityUploadCallback : JsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
        VisibilityStats.visibilityMap.clear()
    }

    /**
     * Failure does nothing, so the counts are sent again with the next flush.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {

    }
}
