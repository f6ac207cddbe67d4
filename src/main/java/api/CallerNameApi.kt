/*
 * Gets and sets the caller name either generally or for an extension; the extension argument is
 * nullable, and every read returns Single<String>.
 */
package api

import io.reactivex.Completable
import io.reactivex.Single

interface CallerNameApi {
    fun removeCallerName(cnam: String): Completable
    fun setCallerName(cnam: String): Completable
    fun getCallerName(): Single<String>
    fun getCnamForExtension(extension: String?): Single<String>
    fun setCnamWithExtension(cnam: String, extension: String?): Completable
    fun getDefaultCnam(): Single<String>
}
