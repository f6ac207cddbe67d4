package push

import api.PushTokenApi
import io.reactivex.Single
import rxaction.SingleProvider

/**
 * Reads the stored FCM push token; it is sent to the server inside the SIP REGISTER.
 */
class GetPushTokenUseCase(private val pushTokenApi: PushTokenApi) : SingleProvider<String> {

    override fun execute(): Single<String> = pushTokenApi.get()
}
