package app.db;

import android.content.Context;

import com.ixvavel.sixninexiu.common.pickerutil.GetJsonDataUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.util.CityUtil;

/**
 * Province, city and district names for the location picker, read from the app's bundled
 * province.json (the same data the address picker uses: a list of provinces, each with "name"
 * and a "city" list whose entries have "name" and an "area" list of district names).
 * Province names are given in their short form ("广东", "北京"), as the picker compares them.
 */
public class CityDbHelper {

    private JSONArray provinces;

    public CityDbHelper(Context context) {
        try {
            provinces = new JSONArray(GetJsonDataUtil.getJson(context.getApplicationContext(), "province.json"));
        } catch (Exception e) {
            e.printStackTrace();
            provinces = new JSONArray();
        }
    }

    public ArrayList<String> getProvinces() {
        ArrayList<String> names = new ArrayList<>();
        if (provinces == null) {
            return names;
        }
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject province = provinces.optJSONObject(i);
            if (province != null) {
                names.add(CityUtil.formatCity(province.optString("name")));
            }
        }
        return names;
    }

    /** City names of the province with this short name. */
    public ArrayList<String> getCitiesOfProvince(String province) {
        ArrayList<String> names = new ArrayList<>();
        JSONArray cities = citiesOf(province);
        for (int i = 0; cities != null && i < cities.length(); i++) {
            JSONObject city = cities.optJSONObject(i);
            if (city != null) {
                names.add(city.optString("name"));
            }
        }
        return names;
    }

    /** District names of a municipality (北京, 上海, 天津, 重庆), whose one city holds them. */
    public ArrayList<String> getDistrictsOfMunicipality(String municipality) {
        ArrayList<String> names = new ArrayList<>();
        JSONArray cities = citiesOf(municipality);
        for (int i = 0; cities != null && i < cities.length(); i++) {
            JSONObject city = cities.optJSONObject(i);
            JSONArray areas = city == null ? null : city.optJSONArray("area");
            for (int j = 0; areas != null && j < areas.length(); j++) {
                names.add(areas.optString(j));
            }
        }
        return names;
    }

    private JSONArray citiesOf(String provinceName) {
        if (provinces == null || provinceName == null) {
            return null;
        }
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject province = provinces.optJSONObject(i);
            if (province != null && provinceName.equals(CityUtil.formatCity(province.optString("name")))) {
                return province.optJSONArray("city");
            }
        }
        return null;
    }

    /** Drops the loaded data. */
    public void close() {
        provinces = null;
    }
}
