/*
 * Returns the DndSettings getAllSettings Single unchanged; FeaturesCurrentInteractor has the same
 * shape but reads the default settings instead.
 */
package com.mj.callapp.domain.interactor.features

import api.DndSettings
import io.reactivex.Single
import app.sip.CallFeatures
import rxaction.SingleProvider

class FeaturesListInteractor(private val featuresRepo: DndSettings) : SingleProvider<CallFeatures> {
    override fun execute(): Single<CallFeatures> {
        return featuresRepo.getAllSettings()
    }
}
