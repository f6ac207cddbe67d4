/*
 * Returns the DndSettings default settings Single unchanged; FeaturesListInteractor has the same
 * shape but asks for all settings instead.
 */
package com.mj.callapp.domain.interactor.features

import api.DndSettings
import io.reactivex.Single
import app.sip.CallFeatures
import rxaction.SingleProvider

class FeaturesCurrentInteractor(private val featuresRepo: DndSettings) : SingleProvider<CallFeatures> {
    override fun execute(): Single<CallFeatures> {
        return featuresRepo.getDefaultSettings()
    }
}
