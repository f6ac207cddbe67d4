/*
 * Single-Int Realm model, the only class in EmptyModule's schema.
 */
package com.mj.callapp.data.db

import io.realm.RealmObject

open class RealmIntHolder(
    var empty: Int = 0
) : RealmObject()
