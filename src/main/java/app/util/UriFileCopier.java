/*
 * Copies the content behind an Android content Uri into a file named saveName in the app's private
 * files directory and returns that file's path. saveUriToFile opens the source through the
 * ContentResolver and hands both streams to copyStream. copyStream moves 2048-byte chunks through
 * buffered wrappers. Both a null source stream and any exception yield the literal string "null"
 * in place of a path.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriFileCopier {
    /**
     * 将inputStream流中的内容转为 OutputStream，并关闭两个缓存流
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) {
        byte[] buffer = new byte[2048];
        BufferedInputStream bis = new BufferedInputStream(inputStream, buffer.length);
        BufferedOutputStream bos = new BufferedOutputStream(outputStream, buffer.length);
        try {
            int length;
            // Loops until read returns -1 at end of stream and writes only the bytes read on each
            // pass, so a final partial chunk of 300 bytes writes just 300.
            while ((length = bis.read(buffer, 0, buffer.length)) != -1)
                bos.write(buffer, 0, length);
            bos.flush();
            bos.close();
            bis.close();

        } catch (IOException e) {
            e.printStackTrace();
            // IOExceptions are rethrown unchecked, and the catch of Exception in saveUriToFile
            // turns them into "null".
            throw new RuntimeException(e);
        }
    }

    public static String saveUriToFile(Context context, Uri uri,String saveName){
        // 用于保存文件的路径
        String savePath = context.getFilesDir() + "/"+saveName;
        // 文件句柄
        File file = new File(savePath);
        try {
            // 获取指定uri的输入流
            InputStream uriInputStream = context.getContentResolver().openInputStream(uri);
            // A null source stream returns "null" before any output file is opened.
            if (uriInputStream == null) {
                return "null";
            }

            try {
                // 根据文件句柄构建一个输出流
                OutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    // 将uri流中的内容输出文件流，并关闭了流

                    copyStream(uriInputStream,fileOutputStream);
                } finally {
                    // The raw streams are closed again in finally blocks, so they are released
                    // even when copyStream throws before closing its wrappers.
                    fileOutputStream.close();
                }
            } finally {
                uriInputStream.close();
            }

            // An existing file with the same name is overwritten, because FileOutputStream opens
            // without append.
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
            return "null";
        }
    }
}
