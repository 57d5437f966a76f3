/*
 * Holds a numeric id and a card number for one picker entry, and the picker shows the card number
 * as the item's text; both fields can be read and replaced through getters and setters.
 */
package com.ixvavel.sixninexiu.bean;

import com.ixvavel.sixninexiu.lib.picker.view.model.PickerViewData;

public class CustomerPickBean implements PickerViewData {
    public CustomerPickBean(int id, String cardNo) {
        this.id = id;
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getId() {
        return id;
    }

    String  cardNo;
    int id;

    @Override
    public String getPickerViewText() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setId(int id) {
        this.id = id;
    }
}
