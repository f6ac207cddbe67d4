/*
 * Unpacks an AppDnd into its active flag, schedule flag, start time and end time, and passes them
 * in that order to setDndSchedule.
 */
package com.mj.callapp.domain.interactor.features

import api.DndSettings
import io.reactivex.Completable
import model.AppDnd
import rxaction.Action1Completable

class SetDndInteractor(private val featuresRepo: DndSettings) : Action1Completable<AppDnd> {
    override fun execute(dnd: AppDnd): Completable = featuresRepo.setDndSchedule(dnd.dndActive,
            dnd.dndScheduleActive, dnd.dndStartTime, dnd.dndEndTime)
}
