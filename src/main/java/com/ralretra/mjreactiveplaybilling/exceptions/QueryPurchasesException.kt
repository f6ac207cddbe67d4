/*
 * Throwable that queryPurchases raises, holding the response code, with msg and debugMsg both
 * filled from the debug message.
 */
package com.ralretra.mjreactiveplaybilling.exceptions

class QueryPurchasesException(
    var msg: String,
    var code: Int,
    var debugMsg: String
) : Throwable()
