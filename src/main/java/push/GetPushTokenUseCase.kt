package push

import api.PushTokenApi
import io.reactivex.Single
import rxaction.SingleProvider

/**
 * Gives the stored push (FCM) token, which SIP registration sends to the server.
 */
class GetPushTokenUseCase(private val pushTokenApi: PushTokenApi) : SingleProvider<String> {
    override fun execute(): Single<String> = pushTokenApi.get()
}
