/*
 * Builds the keypad view bound to DialerViewModel and feeds two of its LiveData streams into the
 * UI. matchedNumbers emits a pair of the typed phrase and the matching numbers, which refills the
 * spinner adapter. contactNumber opens the add-contact dialog for a number. The open dialog lives
 * in the companion object together with a flag that its dismiss listener clears. The tab header
 * view and icon are given to MainActivity through MainTabContent.
 */
package com.mj.callapp.ui.gui.dialer

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mj.callapp.databinding.DialerTabHeaderBinding
import com.mj.callapp.databinding.DialpadFragmentBinding
import com.mj.callapp.ui.gui.BaseFragment
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import com.mj.callapp.ui.gui.dialer.list.ContactPhoneNumberAdapter
import com.mj.callapp.ui.gui.main.MainTabContent
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.view.SingleSelectDialog
import com.ralretra.mobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The dialer tab: the keypad bound to [DialerViewModel], the contacts whose numbers match what is
 * typed, and the add-contact choice (device or cloud contact) for the typed number.
 */
class DialerFragment : BaseFragment(), MainTabContent {

    companion object {
        /** The add-contact dialog; other tabs close it when they take over. */
        var dialogShowing = false
        /**
         * Reading this before the first dialog is built throws
         * UninitializedPropertyAccessException; a true dialogShowing means it has been set.
         */
        lateinit var dialog: Dialog
    }

    private val viewModel: DialerViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialpadFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Binds the layout's LiveData to the view's lifecycle, so updates stop when the view is
        // destroyed even while the fragment instance stays in the pager.
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = ContactPhoneNumberAdapter(requireContext(), ArrayList())
        binding.contactSpinner.setAdapter(adapter)
        // Each emission replaces the list: clearing first keeps earlier matches from piling up,
        // and the phrase is set before the items are added.
        viewModel.matchedNumbers.observe(viewLifecycleOwner) { (phrase, numbers) ->
            adapter.clear()
            adapter.setPhrase(phrase)
            adapter.addItems(numbers)
        }
        // Every emitted number builds a new dialog and overwrites the shared dialog reference.
        viewModel.contactNumber.observe(viewLifecycleOwner) { number -> showAddContactDialog(number) }
        // Contacts are loaded again each time the view is created.
        viewModel.loadContacts()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so the cloud-contact button sees the current value after the
        // user comes back to the tab.
        viewModel.checkRemoteContactAccepted()
    }

    private fun showAddContactDialog(number: String) {
        dialog = SingleSelectDialog.Builder(requireContext())
            .setLayout(R.layout.add_contact_type_dialog)
            .addButtonListener(R.id.chooseDeviceContactButton) {
                dialog.dismiss()
                // Opens the system contact insert screen with the number prefilled; the extra asks
                // that screen to finish after saving.
                startActivity(Intent(ContactsContract.Intents.Insert.ACTION)
                    .setType(ContactsContract.Contacts.CONTENT_TYPE)
                    .putExtra(ContactsContract.Intents.Insert.PHONE, number)
                    .putExtra("finishActivityOnSaveCompleted", true))
            }
            .addButtonListener(R.id.chooseRemoteContactButton) {
                dialog.dismiss()
                // Only an exact true counts; null, meaning not known yet, is treated as not
                // accepted and nothing opens.
                if (viewModel.remoteContactAccepted.get() == true) {
                    EditContactActivity.open(requireContext(), number)
                } else {
                    Timber.d("cloud contacts not accepted yet")
                }
            }
            .build()
        // Runs on every dismissal, including both buttons, back and outside taps, so the flag
        // cannot stay true.
        dialog.setOnDismissListener { dialogShowing = false }
        dialogShowing = true
        dialog.show()
    }

    /**
     * MainActivity.createTabView places this header view under the tab's icon.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup, viewModel: MainViewModel): View =
        DialerTabHeaderBinding.inflate(inflater, container, false).root

    /**
     * MainActivity.createTabView uses this value as the tab's icon drawable.
     */
    override fun getLayoutId(): Int = R.drawable.ic_on_call_24dp
}
