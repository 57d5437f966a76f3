package com.ixvavel.sixninexiu.fragment;

/** The zodiac room's chat position holder follows the soft keyboard (see CupidKeyboardListener). */
class KeyboardShowListener extends CupidKeyboardListener {

    KeyboardShowListener(ZodiacFragment fragment) {
        super(fragment.chatPositionLayout);
    }
}
