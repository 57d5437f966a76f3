package app.util;

import com.danikula.videocache.file.FileNameGenerator;

/**
 * 从URL中截取文件名（不含扩展名）
 */
public class UrlFileNameParser implements FileNameGenerator {

    @Override
    public String generate(String url) {
        LogUtil.logVerbose("---------");
        // Takes the text between the last '/' and the last '.', e.g. "a/b/clip.mp4" gives "clip".
        // If there is no dot or the dot comes before the slash, the text after the last '/' is used.
        int start = url.lastIndexOf("/") + 1;
        int end = url.lastIndexOf(".");
        return url.substring(start, end < start ? url.length() : end);
    }
}
