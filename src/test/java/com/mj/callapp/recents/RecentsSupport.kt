package com.mj.callapp.recents

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.calls.usecase.UpdateCallUseCase
import app.sip.CallLogEntry
import com.mj.callapp.databinding.RecentListItemBinding
import com.mj.callapp.main.idle
import com.mj.callapp.main.nextStarted
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity
import com.mj.callapp.ui.gui.recents.RecentsTabFragment
import com.ralretra.mobile.R
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import java.util.Date

/** Stores a call as the SIP service does when it starts or receives one. */
fun addCall(id: String, number: String, type: CallLogEntry.CallType = CallLogEntry.CallType.INCOMING, missed: Boolean = true, time: Long = System.currentTimeMillis()) =
    GlobalContext.get().get<UpdateCallUseCase>().execute(
        CallLogEntry(id = id, callId = id, phoneNumber = number, callType = type, missed = missed, startTime = Date(time))
    ).blockingAwait()

/** The main screen opened on its recents tab. */
fun recentsTab(tab: MainActivity.Tab = MainActivity.Tab.RECENTS): MainActivity {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tab)).setup().get()
    repeat(5) { idle() }
    return main
}

fun recentsList(main: MainActivity): RecyclerView =
    main.supportFragmentManager.fragments.first { it is RecentsTabFragment }.requireView().findViewById(R.id.recents)!!

/** The row's binding, once the list has laid it out (the looper's clock moves on a frame at a time). */
@Suppress("UNCHECKED_CAST")
fun row(list: RecyclerView, position: Int): RecentListItemBinding {
    repeat(50) {
        (list.findViewHolderForAdapterPosition(position) as BindingViewHolder<RecentListItemBinding>?)?.let { return it.binding }
        idle()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
    }
    throw AssertionError("no row at $position")
}

/** The details screen of the first recents row, opened from its info icon. */
fun detailsOfFirstRecent(): RecentCallDetailsActivity {
    val main = recentsTab()
    row(recentsList(main), 0).muteIcon.performClick()
    val details = Robolectric.buildActivity(RecentCallDetailsActivity::class.java, nextStarted(main)).setup().get()
    repeat(3) { idle() }
    return details
}

/** A view the details screen's binding holds (smsRow, callRow, blockRow, addDeviceContactFab, addRemoteContactFab). */
fun RecentCallDetailsActivity.view(name: String): android.view.View {
    val binding = androidx.databinding.DataBindingUtil.findBinding<androidx.databinding.ViewDataBinding>(findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
    return binding.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(binding) as android.view.View
}
