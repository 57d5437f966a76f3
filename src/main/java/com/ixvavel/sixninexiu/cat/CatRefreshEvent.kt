package com.ixvavel.sixninexiu.cat

/**
 * EventBus event posted after the user's cats changed (sent, composed, transformed, claimed): the
 * open cat dialogs reload their lists.
 */
class CatRefreshEvent
