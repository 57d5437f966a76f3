package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.CommentData;

/**
 * A tap on a comment of a comment list asks its host to answer it: the host opens its input
 * addressed to that comment's author.
 */
public interface CommentCallback {

    void replyToComment(CommentData commentData);
}
