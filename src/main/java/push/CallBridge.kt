package push

import api.PushTokenApi

/**
 * Registered by the module definitions beside the push-token use case, over the same token store.
 * Nothing calls it yet, so it has no members.
 */
class CallBridge(private val pushTokenApi: PushTokenApi)
