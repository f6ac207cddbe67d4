/*
 * Forwards a status flag and a number to DndSettings.setNumberStatus, keeping the same argument
 * order as execute, with the status first.
 */
package com.mj.callapp.domain.interactor.features

import api.DndSettings
import io.reactivex.Completable
import rxaction.Action2Completable

class SetFeatureStatusInteractor(private val featuresRepo: DndSettings) : Action2Completable<Boolean, String> {
    override fun execute(status: Boolean, number: String): Completable {
        return featuresRepo.setNumberStatus(status, number)
    }
}
