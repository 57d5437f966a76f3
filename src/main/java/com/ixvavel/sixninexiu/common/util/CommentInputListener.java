package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicCommentSimple;

/**
 * Opens the comment input of the screen that hosts a dynamic list (DynamicSquareFragment) for a
 * comment on a dynamic, or for a reply to one of its comments.
 */
public interface CommentInputListener {

    /**
     * @param dynamic the dynamic commented on
     * @param reply   the comment replied to, or null for a comment on the dynamic itself
     */
    void showCommentInput(Dynamic dynamic, DynamicCommentSimple reply);
}
