package com.ralretra.mjreactiveplaybilling

/**
 * A compile-time constant is inlined into callers, so changing it means recompiling them.
 */
const val LIBRARY_TAG = "AcmeRxBilling"
