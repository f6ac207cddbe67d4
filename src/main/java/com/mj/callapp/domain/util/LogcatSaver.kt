package com.mj.callapp.domain.util

import io.reactivex.Single
import java.io.File

/**
 * Interface for those who have ability to save logcat from the device to the file.
 */
interface LogcatSaver {

    /**
     * Saves logcat to a file and returns this file.
     * @param info additional information to save along with the logcat.
     */
    fun saveLogcatToFile(info: String = ""): Single<File>
}
