package com.ixvavel.sixninexiu.cat

/** EventBus event asking the open cat dialogs to close. */
class CatCloseEvent
