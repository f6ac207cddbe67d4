/*
 * Holds a single compile-time string constant, the suffix "st".
 */
package com.mj.callapp.data.util

object OrdinalSuffixes {

    const val suffix = "st"

}
