package com.mj.callapp.data.authorization.datasource.dao

/** The session-token store (Realm and preferences): TokenDataSource. */
typealias SubscriptionAdapter = TokenDataSource
