package com.mj.callapp

import net.yslibrary.historian.Historian
import timber.log.Timber

/**
 * Timber tree that forwards log statements to Historian.
 **/
class HistorianTree private constructor(private val historian: Historian) : Timber.Tree() {

    /**
     * Only priority, tag and message are passed on, so the throwable t is dropped.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        historian.log(priority, tag, message)
    }

    /**
     * The constructor is private, so create is the only way to build one.
     */
    companion object {
        /**
         * Returns a new Historian Tree
         */
        fun create(historian: Historian): HistorianTree {
            return HistorianTree(historian)
        }
    }

}
