/*
 * Drives the settings screens through their data bindings and through views found by child
 * position, and checks each change against the fake backend's feature and account records.
 * CallSettingsTest opens settings from the main screen's drawer and toggles do-not-disturb and its
 * schedule. It then sets call forwarding and caller ID through dialogs and reopens the screen to
 * read them back. AnonymousCallBlockTest reuses prefs to toggle the first switch and checks the
 * account's block list. BatteryPromptTest taps preferences by title and checks the system request
 * started, the toast once granted, and that Autostart starts nothing.
 */
package com.mj.callapp.settings

import com.mj.callapp.main.views
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.os.PowerManager
import android.provider.Settings
import android.widget.TextView
import com.mj.callapp.ui.gui.settings.SettingsFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import com.mj.callapp.account.waitFor
import com.mj.callapp.databinding.CustomPreferenceBinding
import com.mj.callapp.databinding.SettingsActivityBinding
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.idle
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.settings.SettingsActivity
import com.ralretra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The call settings, opened from the main screen's drawer: each change is saved to the backend and read back on the next visit. */
@RunWith(RobolectricTestRunner::class)
class CallSettingsTest {
    /**
     * Opens the settings from the drawer and returns their preference binding. The click target is
     * the seventh child of the drawer's first group, so it depends on that layout's child order.
     */
    private fun open(main: MainActivity): CustomPreferenceBinding {
        // The drawer's SIP status line (binding_7 of main_nav_drawer) opens the settings.
        val drawer = DataBindingUtil.findBinding<com.mj.callapp.databinding.FragmentMainBinding>(
            main.findViewById<View>(R.id.drawer_section_phone)!!)!!.root as ViewGroup
        (drawer.getChildAt(0) as ViewGroup).getChildAt(6).performClick()
        // The started intent must name SettingsActivity; it is then used to build that activity.
        val next = nextStarted(main)
        assertEquals(SettingsActivity::class.java.name, next.component?.className)
        return prefs(Robolectric.buildActivity(SettingsActivity::class.java, next).setup().get())
    }

    /**
     * Waits until the preferences have loaded, shown by thirdLabel being filled and cnam_text
     * being present, then idles so the switches settle. It is public so AnonymousCallBlockTest can
     * reuse it through a new instance.
     */
    fun prefs(settings: SettingsActivity): CustomPreferenceBinding {
        val content = settings.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val prefs = DataBindingUtil.getBinding<SettingsActivityBinding>(content)!!.appBar
        assertTrue(waitFor { prefs.thirdLabel.text.isNotEmpty() && prefs.root.findViewById<View>(R.id.cnam_text) != null })
        repeat(3) { idle() }
        return prefs
    }

    /** Row [index] of custom_preference opens a dialog: call forwarding (binding_11) or caller ID (binding_18). */
    private fun dialog(prefs: CustomPreferenceBinding, index: Int): Dialog {
        (prefs.root as ViewGroup).getChildAt(index).performClick()
        idle()
        // The dialog is taken as the latest one shown, so it must be opened immediately before
        // this call.
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Takes the dialog content's second child as the text field. If that child is not an edit
     * text, it takes the group's first child instead. It then taps save and idles once.
     */
    private fun save(dialog: Dialog, text: String) {
        (dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
            .getChildAt(1).let { (it as? AppCompatEditText ?: (it.parent as ViewGroup).getChildAt(0) as AppCompatEditText).setText(text) }
        dialog.findViewById<View>(R.id.dialog_save_button)!!.performClick()
        idle()
    }

    @Test fun dndForwardingAndCallerIdAreSavedAndReadBack() {
        val backend = signedIn()
        val account = backend.account(EMAIL)
        val features = backend.settings.features(account)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Drains every activity the main screen started at launch, so the nextStarted call in open
        // returns the settings.
        while (shadowOf(main).nextStartedActivity != null) Unit
        var prefs = open(main)
        // TEST USER is the caller ID name the backend holds at sign-in.
        assertEquals("TEST USER", prefs.thirdLabel.text.toString())

        prefs.fourthSwitch.performClick() // do not disturb
        // waitFor polls because each switch saves through an asynchronous backend call.
        assertTrue(waitFor { features.dndActive })
        prefs.thirdSwitch.performClick() // its schedule
        assertTrue(waitFor { features.dndScheduleActive && features.dndStartTime == "00:00" })

        // Call forwarding: a number that is neither 3 nor 10 digits is refused with the dialog's error; a good one is saved, then switched on.
        val refused = dialog(prefs, 10)
        // 12125551234 has 11 digits, so the dialog refuses it, stays open, and the backend's
        // forwarding number stays empty.
        save(refused, "12125551234")
        val error = refused.findViewById<TextView>(R.id.cfa_error_text)!!
        assertTrue(waitFor { error.isShown } && refused.isShowing)
        assertEquals(main.getString(R.string.drawer_call_forwarding_number_error), error.text.toString())
        assertEquals("", features.cfaNumber)
        // 2125551234 has 10 digits and is accepted.
        save(dialog(prefs, 10), "2125551234")
        assertTrue(waitFor { features.cfaNumber == "2125551234" })
        prefs.secondSwitch.performClick()
        assertTrue(waitFor { features.cfaActive })

        // Caller ID: over 14 characters is refused; a short name is saved.
        save(dialog(prefs, 16), "A name far too long")
        // The long name has 19 characters, over the limit of 14, so the backend's cnam is
        // unchanged.
        assertEquals("TEST USER", account.cnam)
        save(dialog(prefs, 16), "Bob")
        assertTrue(waitFor { account.cnam == "Bob" })
        // A later refused name reverts the row to the name saved last, not to the one loaded.
        save(dialog(prefs, 16), "A name far too long")
        assertEquals("Bob", prefs.thirdLabel.text.toString())

        // Reopening builds a fresh settings activity, so the checks below read values fetched back
        // from the backend.
        prefs = open(main)
        assertTrue(prefs.fourthSwitch.isChecked && prefs.thirdSwitch.isChecked && prefs.secondSwitch.isChecked)
        assertEquals("2125551234", prefs.inputText.text.toString())
        assertEquals("Bob", prefs.thirdLabel.text.toString())
    }
}

/**
 * Turning the first switch on puts Anonymous on the account's block list, and a fresh screen shows
 * it checked. Turning it off empties the list, and the next screen shows it unchecked.
 */
@RunWith(RobolectricTestRunner::class)
class AnonymousCallBlockTest {
    @Test fun blockingAnonymousCallersAddsThemToTheAccountsBlockListUntilSwitchedOff() {
        val backend = signedIn()
        val account = backend.account(EMAIL)
        fun blocked() = backend.recents.blocked(account)
        // The switch follows the stored preference, set once the backend has answered.
        fun open() = repeat(3) { idle() }.let { CallSettingsTest() }.prefs(Robolectric.buildActivity(SettingsActivity::class.java).setup().get())
        open().firstSwitch.performClick()
        // Anonymous is expected as the only entry once the switch is on.
        assertTrue(waitFor { blocked() == listOf("Anonymous") })
        val prefs = open()
        assertTrue(prefs.firstSwitch.isChecked)
        prefs.firstSwitch.performClick()
        assertTrue(waitFor { blocked() == emptyList<String>() })
        assertFalse(open().firstSwitch.isChecked)
    }
}

/**
 * The battery preference starts the system's ignore-optimizations request until PowerManager
 * reports it granted, then shows a toast instead. Autostart starts no activity.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "h800dp") // every preference on screen
class BatteryPromptTest {
    @Test fun batteryOptimisationIsAskedForUntilGrantedAndAutostartStartsNothing() {
        signedIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        fun click(title: String) = views(settings.window.decorView).first { (it as? TextView)?.text == title }
            .let { generateSequence(it) { c -> c.parent as? View }.first { c -> c.parent is androidx.recyclerview.widget.RecyclerView } }
            .performClick()
        // click walks up from the title's text view to the direct child of the RecyclerView, the
        // row that takes the click.
        click("Battery optimization")
        val ask = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.intent.action)
        assertEquals("package:" + settings.packageName, ask.intent.dataString)
        // The request is started for a result under the fragment's request code.
        assertEquals(SettingsFragment.REQUEST_IGNORE_BATTERY, ask.requestCode)
        shadowOf(settings.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(settings.packageName, true)
        click("Battery optimization")
        assertEquals("Already granted!", ShadowToast.getTextOfLatestToast())
        // Clearing the started queue makes the null check below about Autostart alone.
        shadowOf(settings).clearNextStartedActivities()
        click("Autostart")
        assertNull(shadowOf(settings).nextStartedActivity)
    }
}

