/*
 * Exposes one query that emits a single Long total.
 */
package api

import io.reactivex.Single

interface CountApi {
    fun getTotalCount(): Single<Long>
}
