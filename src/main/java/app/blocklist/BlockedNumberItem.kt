package app.blocklist

/** One entry of the call-block list as the search state holds it: app.contacts.BlockedNumber. */
typealias BlockedNumberItem = app.contacts.BlockedNumber
