package com.ixvavel.sixninexiu.common.pickerutil;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of the location picker, as read from the province.json asset: its name and its
 * cities (each with its districts). The picker's first column shows {@link #getPickerViewText()}.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /** A city of the province; "area" holds the names of its districts. */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }
    }
}
