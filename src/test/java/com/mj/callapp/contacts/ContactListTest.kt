package com.mj.callapp.contacts

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.idle
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.contacts.ContactListFragment
import com.mj.callapp.ui.gui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
class ContactListTest {
    @Test fun list() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val backend = signedIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        deviceContacts().apply { add("1", "Ann", "Lee", "555-0101"); add("2", "Carl", "Moe", "555-0102") }
        backend.contacts.book(EMAIL).put(cloudContact("c1", "Bob", "Cloud", "5550103"))
        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(app, MainActivity.Tab.CONTACTS)).setup().get()
        repeat(10) { idle() }
        while (shadowOf(main).nextStartedActivity != null) Unit
        val f = main.supportFragmentManager.fragments.first { it is ContactListFragment } as ContactListFragment
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        println("TEXTS " + views(f.requireView()).filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text })
        println("FILTERED " + f.contactListViewModel.filteredContacts.value?.first)
        val b = f.binding.requireValue()
        println("RECYCLER h=" + b.contactsList.height + " children=" + b.contactsList.childCount + " items=" + b.contactsList.adapter?.itemCount)
        b.searchEditText.setText("ann")
        repeat(10) { idle() }
        println("SEARCH items=" + b.contactsList.adapter?.itemCount+ " children=" + b.contactsList.childCount)
        b.searchEditText.setText("")
        repeat(10) { idle() }
        val sw = views(b.root).first { it is com.mj.callapp.ui.view.ContactSwitch } as com.mj.callapp.ui.view.ContactSwitch
        sw.toggle()
        repeat(10) { idle() }
        println("MJONLY " + f.contactListViewModel.mjOnly.get() + " items=" + b.contactsList.adapter?.itemCount)
        println("TEXTS2 " + views(f.requireView()).filter { it is TextView && it.isShown }.map { (it as TextView).text })
        views(b.root).first { it is TextView && it.isShown && it.text == "Show app contacts" }.performClick()
        repeat(10) { idle() }
        println("CLOUD items=" + b.contactsList.adapter?.itemCount + " children=" + b.contactsList.childCount + " h=" + b.contactsList.height)
        sw.toggle()
        repeat(10) { idle() }
        println("DEVICE items=" + b.contactsList.adapter?.itemCount + " children=" + b.contactsList.childCount + " h=" + b.contactsList.height)
        println("LM " + b.contactsList.layoutManager + " root h=" + f.requireView().height + " parent h=" + (b.contactsList.parent as View).height + " main h=" + main.window.decorView.height)
        var p: View? = b.contactsList; while (p != null) { println("  " + p.javaClass.simpleName + " h=" + p.height + " vis=" + p.visibility); p = p.parent as? View }
        val ll = b.contactsList.parent.parent.parent as ViewGroup
        for (i in 0 until ll.childCount) ll.getChildAt(i).let { println("  C " + it.javaClass.simpleName + " h=" + it.height + " vis=" + it.visibility) }
        val row = b.contactsList.getChildAt(0)
        row.performLongClick()
        repeat(5) { idle() }
        println("ACTIONMODE " + f.actionModeActive.get())
    }
}
