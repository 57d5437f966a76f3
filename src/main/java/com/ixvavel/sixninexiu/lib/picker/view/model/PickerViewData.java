package com.ixvavel.sixninexiu.lib.picker.view.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A row of the option pickers: the text the wheel shows for it (getPickerViewText). It is the
 * wheel's own item type, so such rows go straight into the pickers.
 */
public interface PickerViewData extends IPickerViewData {
}
