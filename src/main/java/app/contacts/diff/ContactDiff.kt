package app.contacts.diff

import app.callblock.model.ContactModel

/**
 * Result of diffing two sets of [ContactModel]s.
 */
data class ContactDiff(
    private val deleted: List<ContactModel>,
    private val added: List<ContactModel>,
    private val updated: List<ContactModel>
) {
    /**
     * Old contacts whose mobile id no longer appears among the new contacts.
     */
    fun getDeleted() = deleted
    fun getAdded() = added
    fun getUpdated() = updated
}
