/*
 * Declares one listener for every stage of a Pk session, from start, progress as three ints and
 * end to result, with hooks for raw messages, updates, reset and release.
 */
package app.fragment;

import android.os.Message;

import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResult;
import com.ixvavel.sixninexiu.bean.PkUpDateData;

public interface PkCallback {
    void onPkStart();

    void onPkProgress(int first, int second, int third);

    void onPkEnd();

    void onPkResult(PKResult result);

    void onPkStateChanged(boolean state);

    void onPkMessage(Message message);

    void onPkUpdate(PkUpDateData updateData);

    void onPkReset();

    void release();

    void onPkData(PKData data);
}
