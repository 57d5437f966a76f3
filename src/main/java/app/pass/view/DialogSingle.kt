/*
 * Pairs an optional, replaceable Dialog with a fixed string identity.
 */
package app.pass.view

import android.app.Dialog

data class DialogSingle(
    var dialog: Dialog?=null,
    val identity: String
)
