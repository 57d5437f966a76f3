package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.EditUserInfoFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（编辑资料页 onPictureTypeSelected 回调）
 */
public final class EditUserInfoIntegerCallback implements Function1 {
    public final EditUserInfoFragment fragment;

    public EditUserInfoIntegerCallback(EditUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object pictureType) {
        // Only an Integer pictureType passes the cast; other types throw before
        // onPictureTypeSelected.
        fragment.onPictureTypeSelected((Integer) pictureType);
        return null;
    }
}
