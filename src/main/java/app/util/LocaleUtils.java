/*
 * Static getters for app version, device and locale data. getCurrentLocale reads the first
 * configured locale: the locale list from API 24, the single locale field before that. getLanguage
 * and getLanguageTag build on it through getLanguageCode. toLanguageTag joins language and country
 * with a hyphen, and fills in a fixed country for some languages when the locale has none.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;

public class LocaleUtils {

    /**
     * The result is the two AppUtils values joined with a dot, with no check on either.
     */
    public static String getSystemVersion() {
        return AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return DeviceUtils.getModel();
    }


    public static String getLanguageTag(Context context) {
        return toLanguageTag(getCurrentLocale(context));
    }

    public static String getLanguage(Context context) {
        return getLanguageCode(getCurrentLocale(context));
    }

    public static String getLanguageCode(Locale locale) {
        // A null locale, as getCurrentLocale returns on failure, gives "".
        if (locale == null) return "";

        String language = locale.getLanguage();
        // Java's Locale may report Indonesian with the old code "in", which is returned here as
        // "id".
        if (language.length() > 0 && "in".equals(language)) {
            language = "id";
        }
        return language;
    }

    public static Locale getCurrentLocale(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.getResources().getConfiguration().getLocales().get(0);
            } else {
                return context.getResources().getConfiguration().locale;
            }
        } catch (Exception e) {
            // Any failure is printed and null returned, which the language getters turn into "".
            e.printStackTrace();
        }
        return null;
    }

    public static String toLanguageTag(Locale locale) {
        if (locale == null) return "";

        StringBuilder suffix = new StringBuilder();

        String languageCode = getLanguageCode(locale);
        suffix.append(languageCode);

        String country = locale.getCountry();
        if (TextUtils.isEmpty(country)) {
            // For example, "zh" with no country gives "zh-CN", "fr" with none stays "fr", and "en"
            // with country "GB" gives "en-GB".
            switch (languageCode) {
                case "en": // 英语 -> 美国
                    suffix.append("-").append("US");
                    break;
                case "zh": // 中文 -> 中国
                    suffix.append("-").append("CN");
                    break;
                case "ar": // 阿拉伯语 -> 沙特阿拉伯
                    suffix.append("-").append("SA");
                    break;
                case "vi": // 越南语 -> 越南
                    suffix.append("-").append("VN");
                    break;
                case "in": // 印度尼西亚
                case "id": // 印度尼西亚
                    suffix.append("-").append("ID");
                    break;
                case "ms": // 马来 -- 马来西亚
                    suffix.append("-").append("MY");
                    break;
                case "es": // 西班牙
                    suffix.append("-").append("ES");
                    break;
                case "th": // 泰国
                    suffix.append("-").append("TH");
                    break;
                case "ja": // 日本
                    suffix.append("-").append("JP");
                    break;
                case "ko": // 韩国
                    suffix.append("-").append("KR");
                    break;
                default:
                    break;
            }
        } else {
            suffix.append("-").append(country);
        }

        return suffix.toString();
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        // Returns the app's version code from AppUtils.
        return AppUtils.getAppVersionCode();
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

}
