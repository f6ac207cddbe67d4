/*
 * Package-wide constants: a key-value store key and a numeric limit.
 */
package com.mj.callapp.data.recents

const val VERSION_KEY = "call.logs.local.version.id"
const val LIMIT = 100
