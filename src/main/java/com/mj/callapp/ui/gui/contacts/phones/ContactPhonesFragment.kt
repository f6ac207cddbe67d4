/*
 * Shows one contact's phone numbers in a dialog fragment and starts a call when a number is
 * tapped. newInstance stores the contact as a Parceler-wrapped parcelable in the arguments, and
 * onCreateView unwraps it and passes it, with a click listener, to PhoneNumbersAdapter. A tap goes
 * from the inner listener to the companion's onPhoneNumberClicked, which checks the network and
 * then calls makeCall. makeCall and onPause share DialerViewModel's static in-progress flag and
 * progress dialog.
 */
package com.mj.callapp.ui.gui.contacts.phones

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralretra.mobile.R
import com.mj.callapp.MainApplication
import com.mj.callapp.databinding.PhonesListFragmentBinding
import com.mj.callapp.domain.interactor.features.AccountExtensionInteractor
import com.mj.callapp.domain.interactor.voicemail.MatchPhoneNumberAccountUseCase
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.CallPlacer
import org.koin.android.ext.android.inject
import org.parceler.Parcels
import timber.log.Timber

/**
 * Fragment displaying selected contact's phone numbers
 */
class ContactPhonesFragment : DialogFragment() {

    companion object {
        /**
         * Always build the fragment through this factory, because onCreateView reads the contact
         * under this exact key and its arguments!! throws when no arguments were set.
         */
        fun newInstance(contact: ContactUiModel) =
            ContactPhonesFragment()
                .apply {
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "contact_entry_extra",
                        Parcels.wrap(contact)
                    )
                    arguments = bundle
                }

        /**
         * Takes the fragment as a parameter because it lives in the companion; without network it
         * only shows a long toast, and no call is made.
         */
        private fun onPhoneNumberClicked(
            fragment: ContactPhonesFragment,
            view: View,
            contact: ContactUiModel,
            contactPhoneNumber: ContactPhoneNumberUiModel
        ) {
            Timber.d("Phone number clicked: call to this number ${contactPhoneNumber.sourceNumber}")

            if (!MainApplication.isNetworkAvailable(view.context)) {
                Toast.makeText(
                    view.context,
                    R.string.no_internet_no_call_warning, Toast.LENGTH_LONG
                )
                    .show()
                Timber.d("no internet no call")

            } else {
                fragment.makeCall(contact, contactPhoneNumber)
            }
        }
    }

    /**
     * Declared inner so it can hand the enclosing fragment to the companion handler.
     */
    private inner class PhoneNumberClickListenerImpl : PhoneNumberClickListener {
        override fun onPhoneNumberClick(
            view: View, contact: ContactUiModel,
            contactPhoneNumber: ContactPhoneNumberUiModel
        ) {
            onPhoneNumberClicked(this@ContactPhonesFragment, view, contact, contactPhoneNumber)
        }
    }

    /**
     * Resolved lazily through Koin on first access.
     */
    val callHelper: CallPlacer by inject()
    val voicemailInteractor: MatchPhoneNumberAccountUseCase by inject()
    val featuresInteractor: AccountExtensionInteractor by inject()

    private val phoneClickCallback: PhoneNumberClickListener = PhoneNumberClickListenerImpl()

    private fun makeCall(
        contact: ContactUiModel,
        contactPhoneNumber: ContactPhoneNumberUiModel
    ) {
        Timber.d("makeCall ${contact.name} ${contactPhoneNumber.sourceNumber}")
        // The dialog is created only when no call is marked in progress, so a second tap before
        // onPause does not stack dialogs; the number is dialed in both cases.
        if (DialerViewModel.isCallInProgress == false) {
            DialerViewModel.progressDialog = ProgressDialog(view?.context)
            DialerViewModel.progressDialog!!.setMessage("Call is on progress")
            DialerViewModel.progressDialog!!.setTitle("Wait!")
            DialerViewModel.progressDialog!!.isIndeterminate = false
            DialerViewModel.progressDialog!!.setCancelable(false)
            DialerViewModel.progressDialog!!.show()
            DialerViewModel.isCallInProgress = true
        }

        // Dials the uniform form of the number, not the source number that was logged; context!!
        // throws if the fragment is detached.
        callHelper.dialNumber(
            contactPhoneNumber.uniformNumber,
            context!!
        )
    }

    /**
     * Clears the shared flag and dismisses the dialog that makeCall showed; the !! assumes the
     * dialog is set whenever the flag is true.
     */
    override fun onPause() {
        super.onPause()
        if (DialerViewModel.isCallInProgress == true) {
            DialerViewModel.isCallInProgress = false
            DialerViewModel.progressDialog!!.dismiss()
        }
    }

    /**
     * Inflate the layout of the fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args = arguments!!
        // The key must match the one newInstance writes.
        val contact: ContactUiModel =
            Parcels.unwrap(args.getParcelable<Parcelable>("contact_entry_extra"))

        val binding: PhonesListFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.phones_list_fragment, container, false)

        // Each row's tap is routed back through phoneClickCallback to onPhoneNumberClicked.
        val phonesAdapter = PhoneNumbersAdapter(contact, phoneClickCallback)

        binding.recyclerView.apply {
            adapter = phonesAdapter
            layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }

        return binding.root
    }

}
