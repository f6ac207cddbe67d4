/*
 * Gson type token that deserializes JSON into a list of strings.
 */
package com.mj.callapp.device.sip

import com.google.gson.reflect.TypeToken

class PendingCallIdListType : TypeToken<List<String>>()
