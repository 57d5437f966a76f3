package com.ixvavel.sixninexiu.view.dialog

/**
 * Posted on EventBus to close the new-user pay dialog (NewUserPayDialog) from another screen.
 */
class CloseEvent
