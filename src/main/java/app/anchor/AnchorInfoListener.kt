/*
 * Callback contract that receives an AnchorInfo, which may be null.
 */
package app.anchor

import com.ixvavel.sixninexiu.bean.AnchorInfo

interface AnchorInfoListener {

    fun onAnchorInfo(anchorInfo: AnchorInfo?)
}
