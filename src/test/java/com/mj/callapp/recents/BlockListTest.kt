/*
 * Checks the two block-list screens against the signed-in backend's recents store. Numbers are
 * blocked directly on the backend, a device contact is added for one of them, and the contacts tab
 * is opened before the screen is built. Rows are then read as BindingViewHolder bindings by
 * adapter position. Tapping a row's icon unblocks its number, and the tests compare the backend's
 * blocked list, the adapter count, the row texts and, for BlockListActivity, the title count. The
 * second test also covers the empty state and a refused unblock for a number already unblocked
 * elsewhere.
 */
package com.mj.callapp.recents

import android.app.Application
import android.content.Intent
import com.ralretra.mobile.R
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mj.callapp.databinding.BlockListMjbActivityBinding
import com.mj.callapp.databinding.BlockedListItemBinding
import com.mj.callapp.databinding.BlockedListMjbItemBinding
import com.mj.callapp.contacts.ContactsTab
import com.mj.callapp.contacts.deviceContacts
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.idle
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.gui.recenthistory.BlockListActivity
import com.mj.callapp.ui.gui.recenthistory.BlockListmJBActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The block lists show the account's blocked numbers and unblock the one tapped. */
@RunWith(RobolectricTestRunner::class)
class BlockListTest {
    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and the cast
     * then throws. The unchecked cast relies on the caller naming the right binding type.
     */
    private fun <T : ViewDataBinding> rowOf(list: RecyclerView, position: Int): T {
        @Suppress("UNCHECKED_CAST")
        return (list.findViewHolderForAdapterPosition(position) as BindingViewHolder<T>).binding
    }

    private fun <A : android.app.Activity> open(type: Class<A>): A {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Built from a plain explicit intent, then given five idle rounds to load its list.
        val activity = Robolectric.buildActivity(type, Intent(app, type)).setup().get()
        repeat(5) { idle() }
        return activity
    }

    @Test fun blockListCountsAndUnblocks() {
        val backend = signedIn()
        val account = backend.account(EMAIL)
        // Three entries: two numbers and the Anonymous entry.
        listOf("5551230001", "5551230002", "Anonymous").forEach { backend.recents.block(account, it) }
        deviceContacts().add("1", "Ann", "Lee", "5551230001")
        ContactsTab.open()
        val screen = open(BlockListActivity::class.java)
        // The anonymous entry counts toward neither the blocked numbers nor the limit.
        assertEquals("Blocked numbers (2/99)", screen.supportActionBar!!.title.toString())
        val list = screen.findViewById<RecyclerView>(R.id.blockedList)!!
        // The adapter still shows three rows, Anonymous included.
        assertEquals(3, list.adapter!!.itemCount)
        // dateText holds the matching contact's initials here: Ann Lee gives AL.
        assertEquals("AL", rowOf<BlockedListItemBinding>(list, 0).dateText)
        rowOf<BlockedListItemBinding>(list, 0).avatarIcon.performClick()
        repeat(5) { idle() }
        // Unblocking 5551230001 leaves the other two entries in their order.
        assertEquals(listOf("5551230002", "Anonymous"), backend.recents.blocked(account))
        assertEquals(2, list.adapter!!.itemCount)
        // The row that showed the contact now shows a number with none: no initials are left on it.
        assertEquals(listOf("", ""), (0..1).map { rowOf<BlockedListItemBinding>(list, it).dateText })
        // One counted number is left, 5551230002, and Anonymous is still excluded.
        assertEquals("Blocked numbers (1/99)", screen.supportActionBar!!.title.toString())
    }

    @Test fun extensionBlockListUnblocks() {
        val backend = signedIn()
        val account = backend.account(EMAIL)
        // With nothing blocked the list's empty state shows.
        val none = open(BlockListmJBActivity::class.java).findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertEquals(View.VISIBLE, DataBindingUtil.getBinding<BlockListMjbActivityBinding>(none)!!.emptyView.visibility)
        listOf("5551230001", "5551230002").forEach { backend.recents.block(account, it) }
        deviceContacts().add("1", "Ann", "Lee", "5551230001")
        ContactsTab.open()
        val screen = open(BlockListmJBActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.blockedList)!!
        assertEquals(2, list.adapter!!.itemCount)
        // In this row layout the number field holds the contact's initials, AL for Ann Lee.
        assertEquals("AL", rowOf<BlockedListMjbItemBinding>(list, 0).number)
        rowOf<BlockedListMjbItemBinding>(list, 0).iconView.performClick()
        repeat(5) { idle() }
        assertEquals(listOf("5551230002"), backend.recents.blocked(account))
        assertEquals(1, list.adapter!!.itemCount)
        // The row that showed the contact now shows a number with none: no initials are left on it.
        assertEquals("", rowOf<BlockedListMjbItemBinding>(list, 0).number)
        // Unblocked elsewhere meanwhile: the server refuses, the row stays.
        backend.recents.unblock(account, "5551230002")
        // The backend no longer lists 5551230002, so this unblock is refused.
        rowOf<BlockedListMjbItemBinding>(list, 0).iconView.performClick()
        repeat(5) { idle() }
        assertEquals("Could not unblock this number.", ShadowToast.getTextOfLatestToast())
        // After the refusal the row stays in the list.
        assertEquals(1, list.adapter!!.itemCount)
    }
}
