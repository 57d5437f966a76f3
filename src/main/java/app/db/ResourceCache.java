/*
 * Process-wide static maps and lists; every caller shares and changes the same instances, which
 * live as long as the process does.
 */
package app.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceCache {

    public static Map<String, Integer> intMap = new HashMap<String, Integer>();

    public static List<String> keyList = new ArrayList<String>();

    public static Map<String, String> stringMap = new HashMap<String, String>();

    public static Map<String, Integer> countMap = new HashMap<String, Integer>();

    public static List<String> orderedKeys = new ArrayList<String>();

}
