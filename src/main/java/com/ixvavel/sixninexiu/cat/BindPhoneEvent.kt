package com.ixvavel.sixninexiu.cat

/**
 * EventBus event posted once the user has bound a phone: the cat dialog on screen tells its web
 * page, which asked for the binding, to update.
 */
class BindPhoneEvent
