/*
 * Declares Do Not Disturb reads and writes: each getter yields one CallFeatures through a Single,
 * while setters for the account, an extension or a number return Completable.
 */
package api

import app.sip.CallFeatures
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Service to manage Do Not Disturb settings.
 */
interface DndSettings {

    /**
     * Get account dnd settings of current user.
     */
    fun getAllSettings() : Single<CallFeatures>

    fun getExtensionSettings(extension: String) : Single<CallFeatures>

    fun getDefaultSettings() : Single<CallFeatures>

    /**
     * The from and to bounds are plain strings, and this signature sets no format for them.
     */
    fun setExtensionDnd(extension: String, active: Boolean, dndScheduleActive: Boolean, from: String, to: String): Completable

    fun setExtensionStatus(extension: String, status: Boolean, number: String): Completable

    fun setNumberStatus(status: Boolean, number: String) : Completable

    fun setDndSchedule(active: Boolean, scheduleActive: Boolean, from: String, to: String): Completable



}
