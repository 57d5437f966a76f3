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
        // It throws if there is no dot or the dot comes before the slash.
        return url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
    }
}
