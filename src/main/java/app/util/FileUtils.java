/*
 * Static file helpers: write byte arrays or Base64 text to a file, read a file back as bytes or
 * Base64, delete or measure a directory tree recursively, and format a byte count. Base64 uses
 * Android's codec with NO_WRAP, so the encoded text has no line breaks. The read and write methods
 * copy through a 1024-byte buffer.
 */
package app.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {
	/**
	 * 缓冲区大小
	 */
	private static final int BUFFER_SIZE = 1024;

	/**
	 * 字节数组保存为文件
	 * @param bytes
	 * @param filePath
	 */
	public static void writeBytesToFile(byte[] bytes, String filePath) throws Exception {
		InputStream in = new ByteArrayInputStream(bytes);

		File file = new File(filePath);
		// filePath must include a parent directory, since getParentFile() is null for a bare file
		// name.
		if (!file.getParentFile().exists()) {
			// 先创建父目录
			file.getParentFile().mkdirs();
		}

		// 创建文件
		file.createNewFile();

		// 开始写文件
		OutputStream out = new FileOutputStream(file);
		// FileOutputStream truncates the file, so existing content is replaced, not appended to.
		// Both streams are closed in finally, even when a write fails.
		try {
			int bytesRead = 0;
			byte[] buffer = new byte[BUFFER_SIZE];
			while ((bytesRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
				out.flush();
			}
		} finally {
			out.close();
			in.close();
		}
	}

	/**
	 * Base64解码
	 * @param base64
	 */
	public static byte[] decodeBase64(String base64) throws Exception {
		// Android's decoder throws IllegalArgumentException on text that is not valid Base64.
		byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
		return bytes;
	}

	/**
	 * Base64保存为文件
	 * @param filePath
	 * @param base64
	 */
	public static void writeBase64ToFile(String filePath, String base64) throws Exception {
		byte[] bytes = decodeBase64(base64);
		writeBytesToFile(bytes, filePath);
	}

	/**
	 * Base64编码
	 * @param bytes
	 */
	public static String encodeBase64(byte[] bytes) throws Exception {
		String base64 = new String(Base64.encode(bytes, Base64.NO_WRAP));
		return base64;
	}

	/**
	 * 读取文件内容转化成Base64
	 * @param filePath
	 */
	public static String readFileAsBase64(String filePath) throws Exception {
		return encodeBase64(readFileBytes(filePath));
	}
	
	/**
	 * 根据文件名读取文件的字节数组
	 *
	 * @param file 文件名
	 */
	public static byte[] readFileBytes(String file) throws Exception {
		// A missing file yields an empty array, not an exception.
		byte[] content = new byte[0];
		File f = new File(file);
		if (f.exists()) {
			FileInputStream fis = new FileInputStream(f);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(BUFFER_SIZE * 2);
			try {
				int bytesRead = 0;
				byte[] buffer = new byte[BUFFER_SIZE];
				while ((bytesRead = fis.read(buffer)) != -1) {
					bos.write(buffer, 0, bytesRead);
					bos.flush();
				}
			} finally {
				bos.close();
				fis.close();
			}
			// Read after close is fine, because closing a ByteArrayOutputStream keeps its bytes.
			content = bos.toByteArray();
		}
		
		return content;
	}
	
	/**
	 * 外部存储是否已挂载
	 */
	public static boolean isExternalStorageMounted() {
		return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
	}

	/**
	 * 删除文件或目录（目录连同其中的内容）
	 */
	public static boolean delete(File file) {
		// For a directory, the children go first, because File.delete fails on a non-empty
		// directory. A child's failure is ignored; only the final delete decides the result.
		if (file == null || !file.exists()) {
			return false;
		}
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			// listFiles returns null on an I/O error; that case is skipped here and in
			// getFolderSize.
			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
		}
		return file.delete();
	}

	/**
	 * 文件或目录的大小（字节），目录为其中所有文件之和
	 */
	public static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			// Null or missing counts as 0 bytes; a directory sums its files recursively.
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	/**
	 * 字节数格式化为 B / KB / MB / GB
	 */
	public static String formatSize(long size) {
		// For example, 1023 gives "1023B", and 1536 gives 1.5, shown as "1.50KB". The default
		// locale may print a comma as the decimal separator.
		if (size < 1024) {
			return size + "B";
		}
		double kb = size / 1024.0;
		if (kb < 1024) {
			return String.format(java.util.Locale.getDefault(), "%.2fKB", kb);
		}
		double mb = kb / 1024.0;
		if (mb < 1024) {
			return String.format(java.util.Locale.getDefault(), "%.2fMB", mb);
		}
		return String.format(java.util.Locale.getDefault(), "%.2fGB", mb / 1024.0);
	}

}
