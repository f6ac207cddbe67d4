/*
 * Builds the settings screen from a preference XML resource and attaches click handlers to
 * preferences found by keys read from string resources. The handlers cover battery optimization
 * exemption, an autostart entry that only consumes the click, a test call to the support number,
 * and opening the E911 settings activity. Handlers are attached only if the fragment has an
 * activity at creation time. A key missing from the screen is skipped. Helper methods and adapter
 * classes wrap lambdas as listeners that always report the event as handled.
 */
package com.mj.callapp.ui.gui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import api.SignUpSettings
import com.ralretra.mobile.R
import com.mj.callapp.ui.utils.CallPlacer
import org.koin.android.ext.android.inject
import phone.PhoneFormatter
import timber.log.Timber

class SettingsFragment : PreferenceFragmentCompat() {

    companion object {
        /**
         * Request code for the battery exemption screen. Because the activity starts that screen,
         * the result comes back to the activity's onActivityResult.
         */
        const val REQUEST_IGNORE_BATTERY = 1574
    }

    /**
     * Koin's inject is lazy, so each dependency is resolved on first use rather than at
     * construction.
     */
    private val settingsRepository: SignUpSettings by inject()
    private val callHelper: CallPlacer by inject()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        // Must run before the findPreference lookups below, or no preference would be found to
        // attach a handler to.
        setPreferencesFromResource(R.xml.settings_preferences, rootKey)

        // Battery optimization
        activity?.let { context ->
            val batteryPrefKey = context.resources.getString(R.string.battery_optimization_key)
            preferenceScreen.findPreference<Preference>(batteryPrefKey)?.setOnPreferenceClickListener {
                // isIgnoringBatteryOptimizations and the exemption request exist only from API 23
                // (M), so older devices just get a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val powerManager = this@SettingsFragment.activity?.getSystemService(Context.POWER_SERVICE) as PowerManager

                    // Asks for exemption only if the app is not already exempt, which avoids
                    // showing a system dialog that would change nothing.
                    if (!powerManager.isIgnoringBatteryOptimizations(this@SettingsFragment.activity?.packageName)) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        intent.data = Uri.parse("package:${context.packageName}")
                        context.startActivityForResult(intent, REQUEST_IGNORE_BATTERY)
                    } else {
                        Toast.makeText(context, "Already granted!", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, "Not Applicable!", Toast.LENGTH_SHORT).show()
                }
                // Returning true marks the click as handled, so no default preference action
                // follows.
                true
            }
            context.resources.getString(R.string.autostart_key).let { autoKey ->
                preferenceScreen.findPreference<Preference>(autoKey)?.setOnPreferenceClickListener(
                        AutoStartClickListener()
                )
            }


            context.resources.getString(R.string.test_call_key).let { testCallKey ->
                preferenceScreen.findPreference<Preference>(testCallKey)?.setOnPreferenceClickListener {
                    // Dials the formatted support number. This needs the fragment's view to exist
                    // at click time, or the !! throws.
                    callHelper.dialNumber(
                            PhoneFormatter.toDialDigits(SupportPhoneConstants.SUPPORT_NUMBER),
                            view?.context!!
                    )
                    true
                }
            }

            context.resources.getString(R.string.e911_settings_key).let { e911SettingsKey ->
                preferenceScreen.findPreference<Preference>(e911SettingsKey)?.setOnPreferenceClickListener {
                    openE911Settings()
                    true
                }
            }
        }
    }

    /**
     * Attaches func as the change listener for the preference with this key, wrapped so every new
     * value is accepted.
     */
    private fun addValueChangeListener(key: String, func: (Preference, Any) -> Unit) {
        preferenceScreen.findPreference<Preference>(key)?.onPreferenceChangeListener = ValueChangeAdapter(func)
    }

    /**
     * Attaches func as the click listener for the preference with this key, wrapped so every click
     * counts as handled.
     */
    private fun addClickAction(key: String, func: () -> Unit) {
        preferenceScreen.findPreference<Preference>(key)?.onPreferenceClickListener = ClickAdapter(func)
    }

    /**
     * Consumes the click and does nothing else.
     */
    class AutoStartClickListener : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            return true
        }
    }

    /**
     * Shows the new value as the summary and stores its string form as the E911 number. Any value
     * type is converted with toString.
     */
    private fun onPreferenceValueChanged(preference: Preference, value: Any): Boolean {
        preference.summary = value.toString()
        settingsRepository.setE911Number(value.toString())
        return true
    }

    class ValueChangeAdapter(private val func: (Preference, Any) -> Unit) :
            Preference.OnPreferenceChangeListener {
        /**
         * Returning true tells the preference framework to keep the new value.
         */
        override fun onPreferenceChange(preference: Preference, value: Any): Boolean {
            func(preference, value)
            return true
        }
    }

    class ClickAdapter(private val func: () -> Unit) :
            Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            func()
            return true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Opens the E911 settings activity with fixed arguments. If the view is gone, a null context
     * is passed through.
     */
    private fun openE911Settings() {
        Timber.d("Settings911Activity calling SettingsFragment openE911Settings")
        Settings911Activity.open(
                this@SettingsFragment.view?.context, true, false, Pair("",""), Triple("", 0, 0), "")
    }
}
