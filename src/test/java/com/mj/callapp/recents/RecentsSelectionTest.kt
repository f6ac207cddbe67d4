/*
 * Seeds three missed calls with times 1000 to 1002, opens the main screen on recents, and drives
 * its selection mode through buttons found by their visible text. Select all is tapped twice,
 * first to check every row and then to clear them, so only the two tapped rows are selected when
 * Delete runs. The result is checked both in the list and in the stored calls read through
 * GetAllCallsUseCase.
 */
package com.mj.callapp.recents

import android.widget.TextView
import app.calls.usecase.GetAllCallsUseCase
import com.mj.callapp.main.idle
import com.mj.callapp.main.signedIn
import com.mj.callapp.main.views
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen's Select starts a selection on the recents tab: tapped rows or all of them, then Delete. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RecentsSelectionTest {
    @Test fun selectionFromTheMainScreenDeletesTheTappedRowsAndSelectAllSelectsAll() {
        signedIn()
        listOf("5551230001", "5551230002", "5551230003").forEachIndexed { i, number -> addCall("c$i", number, time = 1000L + i) }
        val main = recentsTab()
        val list = recentsList(main)
        fun text(label: String) = views(main.window.decorView).first { (it as? TextView)?.text?.toString() == label }
        text("Select").performClick()
        repeat(3) { idle() }
        val selectAll = text("Select all")
        selectAll.performClick()
        idle()
        assertEquals(listOf(true, true, true), (0 until 3).map { row(list, it).isChecked })
        selectAll.performClick()
        idle()
        // Rows run newest first, so row 0 is 5551230003 (time 1002) and row 2 is 5551230001 (time
        // 1000), leaving 5551230002 after the delete.
        row(list, 0).root.performClick()
        row(list, 2).root.performClick()
        idle()
        text("Delete").performClick()
        repeat(5) { idle() }
        assertEquals(listOf("5551230002"), (0 until list.adapter!!.itemCount).map { row(list, it).subtitle })
        assertEquals(listOf("5551230002"), GlobalContext.get().get<GetAllCallsUseCase>().execute().blockingFirst().map { it.phoneNumber })
    }
}
