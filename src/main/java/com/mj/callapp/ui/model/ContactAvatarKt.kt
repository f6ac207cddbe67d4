/*
 * Computes avatar data for contact and phone-number models: initials from names, an integer in a
 * fixed range derived from a hash of name and id, and a background color resource chosen by
 * whether the contact is remote. Each extension property forwards to a plain function. The JvmName
 * annotations give Java callers fixed getter names.
 */
@file:JvmName("ContactAvatarKt")

package com.mj.callapp.ui.model

import androidx.annotation.ColorRes
import com.ralretra.mobile.R
import java.util.Locale
import kotlin.math.abs

/**
 * Lower and upper bounds of the scale used by avatarColorFor, as fractions of 255.
 */
const val ALPHA_LOW = 0.4f
const val ALPHA_HIGH = 0.85f

// --- Avatar helpers for contact models --- //

@get:JvmName("phoneInitials")
val ContactPhoneNumberUiModel.phoneInitials: String
    get() {
        return initialsFromName(contactName)
    }

@get:JvmName("contactInitials")
val ContactUiModel.contactInitials: String
    get() = initialsFromNames(givenName, familyName)

/**
 * Returns the uppercased first letters of the first and last words, ignoring repeated spaces. For
 * example, "ada  de lovelace" splits into ada, "", de and lovelace, the empty token is dropped,
 * and the result is "AL". A single word gives one letter. An empty or all-space name gives an
 * empty string.
 */
fun initialsFromName(displayName: String): String {
    if (displayName.isEmpty()) {
        return ""
    }
    val tokens = displayName.split(" ").filter { it.isNotEmpty() }.toTypedArray()
    if (tokens.isEmpty()) {
        return ""
    }
    if (tokens.size == 1) {
        return tokens[0].substring(0, 1).uppercase(Locale.US)
    }

    var initials = ""
    if (tokens.size > 1) {
        initials = (tokens[0].substring(0, 1) + tokens[tokens.size - 1].substring(0, 1))
            .uppercase(Locale.US)
    }
    return initials
}

/**
 * minOf(1, length) lets an empty part add nothing instead of throwing, so ("ann", "") gives "A"
 * and two empty names give "".
 */
fun initialsFromNames(givenName: String, familyName: String): String {
    return (givenName.substring(0, minOf(1, givenName.length)) + familyName.substring(
        0,
        minOf(1, familyName.length)
    )).uppercase(Locale.US)
}

@get:JvmName("phoneAvatarColor")
val ContactPhoneNumberUiModel.phoneAvatarColor: Int
    get() {
        return avatarColorFor(displayName = contactName, contactId = contactId)
    }

@get:JvmName("contactAvatarColor")
val ContactUiModel.contactAvatarColor: Int
    get() {
        return avatarColorFor(displayName = "$givenName $familyName", contactId = contactId)
    }

// Maps the name/id hash to an alpha value between 255 * ALPHA_LOW and 255 * ALPHA_HIGH.
fun avatarColorFor(displayName: String, contactId: String): Int {
    // Scales the absolute summed hash into 0..1, then maps it linearly between about 102 (255 *
    // 0.4) and 216 (255 * 0.85, truncated). For example, a scaled hash of 0.5 gives 114.75 * 0.5 +
    // 102 = 159.375, which becomes 159.
    val hash = abs(displayName.hashCode() + contactId.hashCode()) * 1f / Int.MAX_VALUE
    return (255 * (ALPHA_HIGH - ALPHA_LOW) * hash + 255 * ALPHA_LOW).toInt()
}

@get:JvmName("phoneAvatarBackground")
val ContactPhoneNumberUiModel.phoneAvatarBackground: Int
    @ColorRes get() {
        return avatarBackgroundFor(contactIsRemote)
    }

@get:JvmName("contactAvatarBackground")
val ContactUiModel.contactAvatarBackground: Int
    @ColorRes get() {
        return avatarBackgroundFor(isRemote)
    }

/**
 * Remote contacts get a different background resource from local ones.
 */
@ColorRes
fun avatarBackgroundFor(isRemote: Boolean): Int {
    return if (isRemote) R.color.avatar_initials_background_mj else R.color.avatar_initials_background
}
