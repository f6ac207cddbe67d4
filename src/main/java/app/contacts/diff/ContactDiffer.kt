package app.contacts.diff

import app.callblock.model.ContactModel

object ContactDiffer {

/**
 * Updated contacts detection:
 * When they differ, but they have same mobile id, they are updated
 */
fun diff(oldContacts: List<ContactModel>, newContacts: List<ContactModel>): ContactDiff {
    // Contacts match by mobile id only, and each filter rescans the other list.
    val deleted = oldContacts.filter { oldC -> !newContacts.map { it.mobileId }.contains(oldC.mobileId) }

    val added = newContacts.filter { newC -> !oldContacts.map { it.mobileId }.contains(newC.mobileId) }

    val updated = newContacts.filter { newC ->
        val newMobileIds = oldContacts.map { it.mobileId }
        // Updated means the mobile id exists in the old list but no old contact equals it.
        newMobileIds.contains(newC.mobileId) && !oldContacts.contains(newC)
    }

    return ContactDiff(deleted, added, updated)
}
}
