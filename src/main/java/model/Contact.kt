package model

/** A contact as the contacts repository returns it: app.contacts.Contact. */
typealias Contact = app.contacts.Contact
