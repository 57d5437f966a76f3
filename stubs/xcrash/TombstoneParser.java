// Stand-in for xCrash (xcrash): reads a crash log back into its sections ("key: value" lines, or a
// "key:" line followed by a block ending at a blank line).
package xcrash;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TombstoneParser {
    public static final String keyEmergency = "emergency";

    public static Map<String, String> parse(String logPath, String emergency) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (logPath != null) {
            try (BufferedReader r = new BufferedReader(new FileReader(logPath))) {
                String line;
                String blockKey = null;
                StringBuilder block = new StringBuilder();
                while ((line = r.readLine()) != null) {
                    if (blockKey != null) {
                        if (line.isEmpty()) {
                            map.put(blockKey, block.toString());
                            blockKey = null;
                            block.setLength(0);
                        } else {
                            block.append(line).append('\n');
                        }
                        continue;
                    }
                    int colon = line.indexOf(':');
                    if (colon <= 0) continue;
                    String key = line.substring(0, colon).trim();
                    String value = line.substring(colon + 1).trim();
                    if (value.isEmpty()) blockKey = key;
                    else map.put(key, value);
                }
                if (blockKey != null) map.put(blockKey, block.toString());
            }
        }
        if (emergency != null) map.put(keyEmergency, emergency);
        return map;
    }
}
