package com.mj.callapp.data.db

import io.realm.annotations.RealmModule

// Schema module used by the empty default configuration
@RealmModule(classes = [RealmIntHolder::class])
class EmptyModule
