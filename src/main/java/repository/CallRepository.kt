package repository

import api.Enticement
import io.reactivex.Completable
import rxaction.Action1Completable

/**
 * Saves the entice blob that SIP registration sends, so the next registration can send it again.
 */
class CallRepository(private val service: Enticement) : Action1Completable<String> {

    override fun execute(p: String): Completable = Completable.fromAction { service.updateEnticement(p) }
}
