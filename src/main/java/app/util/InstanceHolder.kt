/*
 * Lazily creates one shared holder whose only operation looks up a resource path for a gid through
 * AppInitDownloadResHelper.getVersion.
 */
package app.util

import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper

class InstanceHolder {


    companion object {
        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): InstanceHolder = getOrCreate()!!

        private var instance: InstanceHolder? = null

        private fun getOrCreate(): InstanceHolder? {
            if (instance == null) {
                instance = InstanceHolder()
            }
            return instance
        }

    }

    fun getResourcePath(gid: String?): String? {
        return AppInitDownloadResHelper.getVersion(gid,1)
    }

}
