package com.ixvavel.sixninexiu.activity;

/**
 * Told when the host activity finishes; {@link BaseActivity#finish()} calls it after
 * super.finish(), once per call.
 */
public interface ActivityFinishListener {
    void onActivityFinished();
}
