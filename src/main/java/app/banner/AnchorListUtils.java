/*
 * Static helpers for lists of AnchorInfo and String: set difference, joining, removal by type or
 * index, random picks with exclusions, bulk type changes and index checks. Matching goes through
 * AnchorInfo.equals via contains and equals. removeByType, setAllType, removeString and removeAt
 * change the list they are given and return that same list.
 */
package app.banner;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AnchorListUtils {
    /**
     * Keeps each element of list1 that list2 does not contain, in list1's order and with
     * duplicates kept; neither input list is changed.
     */
    public static ArrayList<AnchorInfo> subtract(ArrayList<AnchorInfo> list1, ArrayList<AnchorInfo> list2) {
        ArrayList<AnchorInfo> list = new ArrayList<>();
        for (AnchorInfo t : list1) {
            if (!list2.contains(t)) {
                list.add(t);
            }
        }
        return list;
    }

    /**
     * One name comes back as is; more are separated by a comma and two spaces, so [a, b] gives "a,
     * b". Null or empty input gives an empty string.
     */
    public static String join(ArrayList<String> names) {
        if (!AnchorListUtils.isEmpty(names)) {
            if (names.size() == 1) {
                return names.get(0);
            }
            StringBuilder strName = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                if (i != 0) {
                    strName.append(",  ");
                }
                strName.append(names.get(i));
            }
            return strName.toString();
        } else {
            return "";
        }
    }

    public static ArrayList<AnchorInfo> removeByType(ArrayList<AnchorInfo> list, int type) {
        // Walks backwards so that removing index i does not shift elements that are still to be
        // visited.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getType() == type) {
                list.remove(i);
            }
        }
        return list;
    }

    public static AnchorInfo randomAnchor(ArrayList<AnchorInfo> list) {
        // Random.nextInt throws IllegalArgumentException for a bound of 0, so the list must not be
        // empty.
        Random r = new Random();
        int index = r.nextInt(list.size());
        return list.get(index);
    }

    public static AnchorInfo randomAnchorExcluding(ArrayList<AnchorInfo> list, ArrayList<AnchorInfo> exList) {
        ArrayList<AnchorInfo> newList = new ArrayList<>();
        // With nothing to exclude, the pick comes from the whole list; otherwise every element
        // exList contains is filtered out first, and the pick throws if nothing remains.
        if (exList.size() <= 0) {
            Random r = new Random();
            int index = r.nextInt(list.size());
            return list.get(index);
        }
        for (AnchorInfo original : list) {
            if (!exList.contains(original)) {
                newList.add(original);
            }
        }
        Random r = new Random();
        int index = r.nextInt(newList.size());
        return newList.get(index);
    }

    public static AnchorInfo randomAnchorExceptOne(ArrayList<AnchorInfo> list, AnchorInfo exThing) {
        ArrayList<AnchorInfo> newList = new ArrayList<>();
        for (AnchorInfo original : list) {
            if (!original.equals(exThing)) {
                newList.add(original);
            }
        }
        Random r = new Random();
        int index = r.nextInt(newList.size());
        return newList.get(index);
    }


    public static ArrayList<AnchorInfo> setAllType(ArrayList<AnchorInfo> list, int type) {
        for (AnchorInfo i : list) {
            i.setType(type);
        }
        return list;
    }


    /**
     * Only elements equal to neither exThing1 nor exThing2 get the type and go into the new list;
     * excluded ones keep their type, and the input list keeps all its elements.
     */
    public static ArrayList<AnchorInfo> setTypeExcluding(ArrayList<AnchorInfo> list, int type, AnchorInfo exThing1, AnchorInfo exThing2) {
        ArrayList<AnchorInfo> newList = new ArrayList<>();
        for (AnchorInfo i : list) {
            if (!i.equals(exThing1) && !i.equals(exThing2)) {
                i.setType(type);
                newList.add(i);
            }
        }
        return newList;
    }

    /**
     * 根据 tagId 查找单个
     */
    public static AnchorInfo findByTagId(ArrayList<AnchorInfo> list){
        // Returns the first element whose getTagId() is 1, or null if there is none.
        Iterator<AnchorInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            AnchorInfo i = iterator.next();
            if(i.getTagId() == 1){
                return i;
            }
        }
        return null;
    }

    /**
     * 是否在热门标签之后的
     */
    public static boolean isAfterHotItem(ArrayList<AnchorInfo> mList, int type, AnchorInfo item){
        // Both indexes start at -1, so with no marker entry any item in the list counts as after
        // it, while an item not in the list never does. Example: marker at 2 and item at 5 gives
        // true; item at 1 gives false.
        int hotIndex = -1;
        int index = -1;
        for (int i = 0; i < mList.size(); i++) {
            if(mList.get(i).getType() == type && TextUtils.equals("\u70ed\u95e8", mList.get(i).getNickname())){
                hotIndex = i;
                break;
            }
        }
        for (int i = 0; i < mList.size(); i++) {
            if(mList.get(i).equals(item)){
                index = i;
                break;
            }
        }
        return index > hotIndex;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() <= 0;
    }


    public static ArrayList<String> removeString(ArrayList<String> mList, String s) {
        // On each match, remove(s) takes out the first element equal to s, not necessarily the one
        // at i.
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (s.equals(mList.get(i))) {
                mList.remove(s);
            }
        }
        return mList;
    }

    public static <T> ArrayList<T> removeAt(ArrayList<T> list, int position) {
        // Only the element at position is removed; a position outside 0..size-1 leaves the list
        // unchanged.
        for (int i = list.size() - 1; i >= 0; i--) {
            T t = list.get(i);
            if (position == i) {
                list.remove(i);
            }
        }
        return list;
    }
}
