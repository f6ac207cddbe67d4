/*
 * Groups fixed contact limits: maximum count, batch size, retries and a millisecond timeout.
 */
package com.mj.callapp.data.contacts

object ContactLimits {

    const val MAX_CONTACTS = 300
    const val CONTACT_BATCH_SIZE = 20
    const val MAX_RETRY_COUNT = 5
    const val TIMEOUT_MS = 5500

}
