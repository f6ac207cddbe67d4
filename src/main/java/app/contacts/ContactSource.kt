/*
 * Marks whether a contact is stored locally or comes from a remote source.
 */
package app.contacts

enum class ContactSource {

	LOCAL, REMOTE
}
