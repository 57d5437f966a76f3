package app.file

import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.zip.ZipInputStream

object FileUtil2 {
    /**
     * The app's "vc" cache directory (video cache, logs to send), created when missing.
     */
    @JvmStatic
    fun getVcDir(): File {
        val dir = File(ZalvoTiaFilePathManager.getLazyInstance().resolvePath(ZalvoTiaFilePathManager.VC_DIR))
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    // Creates the file when it is missing (returning 0), otherwise returns the bytes available to read.
    @JvmStatic
    fun availableBytes(file: File): Long {
        // Stays 0 when the file is created here or when any step throws, so callers cannot tell an
        // empty file from a failure.
        var length = 0L
        var fis: FileInputStream? = null

        try {
            if (!file.exists()) {
                file.createNewFile()
            } else {
                fis = FileInputStream(file)
                // available() returns an Int, so the result never exceeds Int.MAX_VALUE.
                length = fis.available().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing in finally releases the stream even if available() throws.
                fis?.close()
            } catch (e: IOException) {
            }
        }

        return length
    }

    /** The apk being downloaded by the update flow; set by initUpdateFile. */
    @JvmField
    var updateFile: File? = null

    /** True once the update apk has been downloaded completely. */
    @JvmField
    var ready = false

    /** The app's storage root (logs, downloads and caches live under it). */
    @JvmStatic
    fun getStorageDir(): File {
        val dir = File(ZalvoTiaFilePathManager.getLazyInstance().rootPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /** Where the update apk of the given name (app name + version) is saved. */
    @JvmStatic
    fun getUpdateApkPath(apkName: String?): String {
        val dir = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(ZalvoTiaFilePathManager.DOWNLOAD_DIR)
        return dir + File.separator + apkName + ".apk"
    }

    /** Creates the download directory and the (empty) apk file that updateFile then points at. */
    @JvmStatic
    fun initUpdateFile(apkName: String?) {
        val file = File(getUpdateApkPath(apkName))
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        updateFile = file
    }

    /** Creates the file and its missing parent directories when it does not exist yet. */
    @JvmStatic
    @Throws(IOException::class)
    fun createFile(path: String?): File {
        val file = File(path)
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    @JvmStatic
    fun fileExists(path: String?): Boolean {
        return !path.isNullOrEmpty() && File(path).exists()
    }

    /** Deletes the file at path; false when there was nothing to delete or it could not be. */
    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.exists() && file.delete()
    }

    /** Deletes a file, or a directory with everything in it. */
    @JvmStatic
    fun deleteRecursively(file: File?): Boolean {
        return file != null && file.exists() && file.deleteRecursively()
    }

    /** Empties the "vc" cache directory (cached videos); true when everything in it was deleted. */
    @JvmStatic
    fun clearVcCache(): Boolean {
        val files = getVcDir().listFiles() ?: return true
        var cleared = true
        for (f in files) {
            if (!f.deleteRecursively()) cleared = false
        }
        return cleared
    }

    /** Extracts the zip parent/name into parent. False when the archive is missing or unreadable. */
    @JvmStatic
    fun unzipFile(parent: String?, name: String?): Boolean {
        val dir = File(parent ?: return false)
        val zip = File(dir, name ?: return false)
        if (!zip.exists()) return false
        return try {
            ZipInputStream(FileInputStream(zip)).use { input ->
                var entry = input.nextEntry
                while (entry != null) {
                    val out = File(dir, entry.name)
                    val dirPath = dir.canonicalPath
                    val outPath = out.canonicalPath
                    if (outPath != dirPath && !outPath.startsWith(dirPath + File.separator)) {
                        throw IOException("Zip entry outside target directory: " + entry.name)
                    }
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        FileOutputStream(out).use { input.copyTo(it) }
                    }
                    input.closeEntry()
                    entry = input.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** The file path behind a file:// or MediaStore content:// uri; null when there is none. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            try {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (index >= 0) return cursor.getString(index)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
