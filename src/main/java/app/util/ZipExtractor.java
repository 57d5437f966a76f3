/*
 * Unpacks a zip archive into a target directory and then deletes the archive. extractZip maps each
 * file entry to a path through resolveEntryFile, which re-decodes each name segment from its
 * Latin-1 bytes as GB2312 and uses isInside to reject paths that canonicalise outside the target.
 * It then copies the entry through one reused 1024-byte buffer.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipExtractor {
    /**
     * 递归删除文件
     */
    public void deleteRecursively(File resFile) {
        // A missing path returns at once. Delete results are ignored, so a file that cannot be
        // removed is simply left in place.
        if (!resFile.exists()) {
            return;
        }

        if (resFile.isDirectory()) {
            File[] resFiles = resFile.listFiles();
            // Because isDirectory passed, a null from listFiles means an I/O error; in that case
            // only the directory itself is tried.
            if (resFiles == null || resFiles.length == 0) {
                resFile.delete();
                return;
            }
            for (int i = 0; i < resFiles.length; i++) {
                deleteRecursively(resFiles[i]);
            }
        }
        resFile.delete();
    }

    public File resolveEntryFile(String extractTarget, String absFileName) {

        // For example, target /data/out and name a/b/c.txt split into [a, b, c.txt]. The loop
        // builds /data/out/a/b and creates it if absent, then the tail yields /data/out/a/b/c.txt.
        // A name with no slash skips the loop and resolves directly under the target.
        String[] fileDirs = absFileName.split("/");
        File base = new File(extractTarget);
        File ret = base;
        if (fileDirs.length > 1) {
            for (int i = 0; i < fileDirs.length - 1; i++) {
                String subDir = fileDirs[i];
                String name = subDir;
                try {
                    // If the charset is unsupported, the segment keeps its original text.
                    name = new String(subDir.getBytes("8859_1"), "GB2312");
                }catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret,name);
            }
            // This is checked before mkdirs, so a name like ../x, whose directory canonicalises to
            // /data, returns null without creating anything outside the target.
            if (!isInside(base, ret)) {
                return null;
            }
            if(!ret.exists()) {
                ret.mkdirs();
            }
        }

            String lastFile = fileDirs[fileDirs.length - 1];
            try {
                lastFile = new String(lastFile.getBytes("8859_1"), "GB2312");
            }catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret,lastFile );
            // A bare name of .. has no directory part and reaches only this check. It
            // canonicalises to the target's parent, so the method yields null.
            if (!isInside(base, ret)) {
                return null;
            }
        return ret;
    }

    private boolean isInside(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator is appended so that a sibling such as /data/outer, whose text starts
            // with /data/out, is not taken as inside /data/out. The equality test admits the
            // target itself.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return path.equals(basePath) || path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void extractZip(File zipFile, String extractTarget) throws IOException {
        File targetFile = new File(extractTarget);
        if(!targetFile.exists()){
            // mkdir creates only the last level, so the target's parent must already exist.
            targetFile.mkdir();
        }
        ZipFile zip = new ZipFile(zipFile);
        try {
        Enumeration<?> zipenum = zip.entries();

        byte[] buf = new byte[1024];
        while (zipenum.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) zipenum.nextElement();
            if(entry.isDirectory()){
                String folder = extractTarget +entry.getName();
                String outPath = new String(folder.getBytes("8859_1"), "GB2312");
                File outFile = new File(outPath);
            }else{
                File entryFile = resolveEntryFile(extractTarget,entry.getName());
                // Skips entries that resolveEntryFile rejected, and never overwrites a file that
                // already exists.
                if (entryFile == null || entryFile.exists()) {
                    continue;
                }
                OutputStream out = new BufferedOutputStream(
                        new FileOutputStream(entryFile));
                try {
                    InputStream in = new BufferedInputStream(zip.getInputStream(entry));
                    try {
                        int len;
                        while ((len = in.read(buf, 0, 1024)) != -1) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        in.close();
                    }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            zip.close();
        }
        // This is reached only when every entry was processed without an exception, and only then
        // is the archive deleted.
        deleteRecursively(zipFile);
    }
}
