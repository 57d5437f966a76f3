// Stand-in for Android-PickerView's wheel (com.contrarywind): an item that names its own text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
