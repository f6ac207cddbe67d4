/*
 * Returns the products list Observable from the in-app purchase API unchanged, with no filtering,
 * scheduling or error handling here.
 */
package com.mj.callapp.domain.interactor.authorization

import api.InAppPurchaseApi
import io.reactivex.Observable
import rxaction.ObservableProvider

class SmsNumbersInteractor(private val smsRepository: InAppPurchaseApi): ObservableProvider<List<String>> {

    override fun execute(): Observable<List<String>> {
        return smsRepository.getProducts()
    }
}
