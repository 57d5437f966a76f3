package com.ixvavel.sixninexiu.view.collecttiger;

/**
 * Told by NYCatLoveView on every fifth tap that made a love icon (while counting is allowed).
 */
public interface LoveClickListener {
    void onLoveClick();
}
