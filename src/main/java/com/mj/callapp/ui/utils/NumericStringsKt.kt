/*
 * Reports whether a string parses as a Double, by trying the conversion and catching the failure.
 */
package com.mj.callapp.ui.utils

fun String.isParsableDouble(): Boolean {
    return try {
        toDouble()
        true
    } catch (e: NumberFormatException) {
        false
    }
}
