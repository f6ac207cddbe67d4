package app.push

/** The same use case under the name its app.push importers give it. */
typealias GetPushTokenUseCase = push.GetPushTokenUseCase
