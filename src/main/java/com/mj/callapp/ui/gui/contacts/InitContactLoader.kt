/*
 * Exposes InitContactRepository's execute() as a Completable that callers subscribe to for
 * completion.
 */
package com.mj.callapp.ui.gui.contacts

import com.mj.callapp.domain.interactor.contacts.InitContactRepository
import io.reactivex.Completable

class InitContactLoader(private val initContactRepository: InitContactRepository) {
    fun loadContactsSingle(): Completable = initContactRepository.execute()
}
