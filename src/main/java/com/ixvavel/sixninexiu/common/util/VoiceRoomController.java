package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UserBase;

/**
 * What a voice room offers the lists shown over it: choose the user the next gift goes to, and
 * redraw the room's panels after such a choice.
 */
public interface VoiceRoomController {

    /** Makes the user the target of the room's gift panel. */
    void selectUser(UserBase user);

    /** Redraws the room's panels with the current choice. */
    void refresh();
}
