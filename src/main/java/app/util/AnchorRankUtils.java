/*
 * Static helpers for rank lists and counts: formatCount shortens a numeric string with the 万 unit,
 * and the two remove methods delete every element equal to a given object from the passed list in
 * place and return that same list.
 */
package app.util;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RankInfo;

import java.util.ArrayList;

public class AnchorRankUtils {

    /**
     * 格式化数值，一万及以上以“万”为单位显示
     * @param intStr
     */
    public static String formatCount(String intStr){
        try {
            int intValue = Integer.parseInt(intStr);
            if (intValue<10000){
                return intStr;
            }else {
                int integerValue = intValue/10000;
                // Only one decimal digit is kept, and it is truncated: 123456 gives 12 and
                // (3456)/1000 = 3, so "12.3万"; 120500 gives "12万" because the digit is 0.
                int decimalValue = (intValue%10000)/1000;
                StringBuffer sb = new StringBuffer();
                sb.append(integerValue);
                if (decimalValue>0){
                    sb.append(".");
                    sb.append(decimalValue);
                }
                sb.append("万");
                return sb.toString();
            }
        }catch (Exception e){
            // Non-numeric text or text outside the int range comes back unchanged.
            return intStr;
        }

    }

    public static ArrayList<AnchorInfo> removeAnchor(ArrayList<AnchorInfo> list, AnchorInfo obj){
        for (int i = list.size() - 1; i >= 0; i--){
            if (obj.equals(list.get(i))){
                list.remove(obj);
            }
        }
        return list;
    }

    public static ArrayList<RankInfo> removeRank(ArrayList<RankInfo> list, RankInfo obj){
        if (list == null){
            return new ArrayList();
        }
        if (obj == null){
            return list;
        }
        for (int i = list.size() - 1; i >= 0; i--){
            if (obj.equals(list.get(i))){
                list.remove(obj);
            }
        }
        return list;
    }
}
