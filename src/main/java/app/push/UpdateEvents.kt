/*
 * Event name strings for feature and contact updates, as compile-time constants.
 */
package app.push

object UpdateEvents {

    const val FEATURES_UPDATE = "featuresUpdate"
    const val CONTACTS_UPDATED = "contactsUpdated"
}
