package app.file

import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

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
}
