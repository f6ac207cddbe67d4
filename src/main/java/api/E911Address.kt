/*
 * Declares updates to the emergency address and its range, each finishing as a Completable with no
 * value.
 */
package api

import io.reactivex.Completable

interface E911Address{
    fun updateAddress(
        firstName: String,
        lastName: String,
        streetAddress: String,
        city: String,
        state: String,
        country: String,
        zipCode: String): Completable


    fun setE911Range(e911FromOption: String, e911ToOption: String): Completable

}
