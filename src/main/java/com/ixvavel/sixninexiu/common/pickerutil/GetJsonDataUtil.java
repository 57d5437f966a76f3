/*
 * Reads a whole asset file into one string; PickerUntil uses it to load the province and city
 * JSON.
 */
package com.ixvavel.sixninexiu.common.pickerutil;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine drops line terminators, so lines are joined with no separator,
                    // which is harmless for JSON.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On failure, such as a missing asset, what was read so far is returned, possibly an
            // empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
