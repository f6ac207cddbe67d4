/*
 * Checks the two bulk contact use cases against the signed-in account's cloud book. Each result
 * pair holds a count and the ids the cloud refused.
 */
package com.mj.callapp.contacts

import app.contacts.Contact
import app.contacts.ContactDetail
import app.contacts.PendingAction
import com.mj.callapp.domain.interactor.contacts.ContactsNamesUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsPairsUseCase
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.signedIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Bulk upload and bulk delete report, per batch, the contacts the cloud refused (answer 206). */
@RunWith(RobolectricTestRunner::class)
class ContactBulkRejectionsTest {
    @Test fun refusedContactsComeBackAsFailed() {
        // The contact book of the signed-in account on the backend.
        val book = signedIn().contacts.book(EMAIL)
        // Each contact carries one phone number and a default PendingAction.
        fun contact(id: String, name: String) = Contact().apply {
            mobileId = id; givenName = name; phoneNumbers += ContactDetail().apply { normalizedValue = "5550101" }
        } to PendingAction()
        val (count, refused) = GlobalContext.get().get<ContactsPairsUseCase>()
            .execute(listOf(contact("1", "Ann"), contact("2", ""))).blockingFirst()
        assertEquals(2, count)
        // Refused ids are compared only up to the first "_".
        assertEquals(listOf("2"), refused.map { it.substringBefore("_") })
        val uploaded = book.contacts.keys.single()
        val (deleted, notDeleted) = GlobalContext.get().get<ContactsNamesUseCase>().execute(listOf(uploaded, "gone")).blockingFirst()
        // The count is 2 even though "gone" is reported as not deleted.
        assertEquals(2 to listOf("gone"), deleted to notDeleted)
        assertEquals(emptySet<String>(), book.contacts.keys)
    }
}
