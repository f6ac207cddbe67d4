/*
 * Two no-argument hooks, one signalled on success and one on failure.
 */
package com.mj.callapp.background

interface LogUploadCallback {
    fun onSuccess()
    fun onFailure()
}
