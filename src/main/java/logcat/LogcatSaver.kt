/*
 * Dumps the device logcat into a timestamped file in the external cache directory and trims it to
 * its last 900 KiB. saveLogcatToFile wraps the work in Single.fromCallable, so it runs only on
 * subscription. createLogcatFile runs logcat -df and waits. Then trimLogFile copies the tail into
 * a temp file and renames that over the original.
 */
package logcat

import android.content.Context
import android.util.Log
import io.reactivex.Single
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.PrintWriter

private const val tempFileName: String = "log.tmp"
/**
 * Limit of 921600 bytes; files at or below it are left untouched.
 */
private const val maxLogSize: Long = 900 * 1024

class LogcatSaver(private val context: Context) : com.mj.callapp.domain.util.LogcatSaver {

    override fun saveLogcatToFile(info: String): Single<File> =
        Single.fromCallable {
            createLogcatFile()
        }

    private fun createLogcatFile(): File {
        val fileName = "logs_${System.currentTimeMillis()}.txt"
        val srcFile = File(context.externalCacheDir, fileName)
        Log.d("tag", "saveLogcatToFile: ${srcFile.absoluteFile}")
        // waitFor blocks until logcat finishes writing, so the length read in trimLogFile is
        // final.
        Runtime.getRuntime().exec("logcat -df ${srcFile.absolutePath}").waitFor()
        trimLogFile(srcFile, context)
        return srcFile
    }

    // Keeps only the tail of the log, starting at the first full line after the cut
    private fun trimLogFile(logFile: File, context: Context) {
        // Example: a 1000000-byte file gives 1000000 - 921600 = 78400 characters to skip; a result
        // of zero or less returns early.
        val trimStartPosition: Long = logFile.length() - maxLogSize
        if (trimStartPosition <= 0)
            return

        val trimmedFile = File(context.externalCacheDir, tempFileName)

        BufferedReader(InputStreamReader(FileInputStream(logFile), Charsets.UTF_8)).use { reader ->
            PrintWriter(trimmedFile).use { writer ->
                reader.skip(trimStartPosition)
                reader.readLine()
                while (true) {
                    val line = reader.readLine()
                    if (line != null) {
                        writer.println(line)
                    } else {
                        break
                    }
                }
            }
        }
        // Moves the trimmed copy over the original, so the File returned by createLogcatFile holds
        // only the tail.
        trimmedFile.renameTo(logFile)
        return
    }
}
