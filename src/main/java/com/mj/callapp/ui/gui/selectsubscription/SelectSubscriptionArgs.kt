/*
 * Declares fixed string keys for the select-subscription package, each a distinct dot-separated
 * name, so code that stores or reads data under a key refers to the constant instead of repeating
 * the literal.
 */
package com.mj.callapp.ui.gui.selectsubscription

const val NUMBER_LIST = "number.list"
const val TOKEN_LIST = "token.list"
const val MACHINE_LIST = "machine.list"
const val SELECT_NUMBER_LIST = "select.number.list"
const val EXPIRED_LIST = "expired.list"
const val STANDALONE_LIST = "standalone.list"
const val VALIDITY_LIST = "validity.list"
const val IPP_LIST = "ipp.list"
/**
 * The three keys below extend select.number.details with a suffix for number, premium and
 * validity.
 */
const val SELECT_NUMBER_DETAILS = "select.number.details"
const val SELECT_NUMBER_DETAILS_NUMBER = "select.number.details.number"
const val SELECT_NUMBER_DETAILS_PREMIUM = "select.number.details.premium"
const val SELECT_NUMBER_DETAILS_VALIDITY = "select.number.details.validity"
const val NUMBER_EXPIRED_LIST = "number.expired.list"
const val USER_SWITCHING_ACCOUNT = "user.switching.account"
const val LAST_SUBSCRIPTION_NAME = "last.subscription.name"
const val SAA_REACTIVATED_AT_STORE_LIST = "saa.reactivated.at.store.list"
