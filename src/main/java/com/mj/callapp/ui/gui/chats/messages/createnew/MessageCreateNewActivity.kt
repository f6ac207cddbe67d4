/*
 * Lets the user type a message, pick a recipient number from a searchable contact list, and then
 * saves the typed text as a draft for that number before opening the conversation screen. The
 * layout is data-bound to NewMessageViewModel, whose LiveData fills the list, sets the search
 * query, closes the screen and triggers an emergency-SMS prompt. A TextWatcher on the message
 * field sends the trimmed text into the view model's subject and switches the send flag on or off.
 * onCreate must inflate the binding before the setup helpers run, and editText must be assigned
 * before the watcher or the list click handler use it.
 */
package com.mj.callapp.ui.gui.chats.messages.createnew

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralretra.mobile.R
import com.mj.callapp.databinding.MessageCreateNewActivityBinding
import com.mj.callapp.domain.interactor.message.SaveDraftMessageUseCase
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.contacts.ContactBulkGenericDialog
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import phone.PhoneFormatter
import timber.log.Timber

class MessageCreateNewActivity : BaseActivity() {

    /**
     * Assigned in onCreate. It is read by the text watcher and the recipient click handler, so
     * neither may run before that.
     */
    lateinit var editText: EditText

    val viewModel by viewModel<NewMessageViewModel>()

    val saveDraftInteractor by inject<SaveDraftMessageUseCase>()
    val analytics by inject<AnalyticsTracker>()

    /**
     * Sets the content view and attaches the view model, so layout expressions can read its
     * observable fields.
     */
    private fun inflateBinding(): MessageCreateNewActivityBinding {
        val dataBinding = DataBindingUtil.setContentView<MessageCreateNewActivityBinding>(
            this, R.layout.message_create_new_activity
        )
        dataBinding.viewModel = viewModel
        return dataBinding
    }

    private fun setupInputTypeToggle(binding: MessageCreateNewActivityBinding) {
        // A checked toggle switches messageInput to a phone-number keyboard, and an unchecked one
        // switches it back to plain text.
        binding.toggleButton.setOnCheckedChangeListener { _, isChecked ->
            binding.messageInput.setInputType(
                if (isChecked) InputType.TYPE_CLASS_PHONE else InputType.TYPE_CLASS_TEXT
            )
        }
    }

    /**
     * Holds the trimmed message captured when a recipient is chosen, and this is the text saved as
     * the draft.
     */
    var draftText = ""

    private fun showEmergencyDialog() {
        ContactBulkGenericDialog.Builder(this)
            .setImageType(ContactBulkGenericDialog.ImageType.NON)
            .setTextLine1Text(getString(R.string.trying_to_send_emergency_sms))
            .setTextLine2Text(getString(R.string.this_will_use_your_mobile_network))
            .setButton2(android.R.string.cancel) {}
            .setButton3Text(getString(R.string.send_emergency_message)) {
                // Opens an SMS app addressed to 911 with the current message text filled in.
                // Cancel only dismisses the dialog.
                val i = Intent(Intent.ACTION_VIEW).apply {
                    putExtra("address", "911")
                    putExtra("sms_body", viewModel.messageText.get())
                    data = Uri.parse("smsto:911")
                }
                startActivity(i)
            }.build().show()
    }

    private fun observeSaveCompletion(binding: MessageCreateNewActivityBinding) {
        // Any true value from contactsVisible closes this screen. False and null values are
        // ignored.
        binding.viewModel!!.contactsVisible.observe(this) { visible ->
            if (visible == true) {
                finish()
            }
        }
    }

    private fun setupContactList(binding: MessageCreateNewActivityBinding) {
        val contactListAdapter = ContactPhoneListAdapter(object : ContactNumberListener {
            override fun onContactNumberSelected(
                callerView: View,
                contactItem: ContactPhoneNumberUiModel
            ) {
                // Taps that arrive after the activity has stopped are ignored. This prevents
                // saving a draft and starting a new screen from the background.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // The raw source number is formatted before use, so the draft and the
                    // conversation both use the same formatted key.
                    val number = PhoneFormatter.formatCallerId(contactItem.sourceNumber)
                    draftText = editText.text.toString().trim()
                    // A draft is saved only when the typed text is non-empty.
                    if (draftText.isNotEmpty()) {
                        // The save runs asynchronously and its outcome is only logged. finish()
                        // and the navigation below do not wait for it.
                        saveDraftInteractor.execute(number, draftText).subscribe(
                            {
                                Timber.d("Draft message saved")
                            },
                            {
                                Timber.e(it, "Draft message has not been saved")
                            }
                        )
                    }

                    finish()

                    MessageListActivity.start(
                        this@MessageCreateNewActivity,
                        number
                    )
                }
            }
        })

        val layoutManager = LinearLayoutManager(this)
        binding.recipientList.setLayoutManager(layoutManager)
        binding.recipientList.setAdapter(contactListAdapter)
        val dividerItemDecoration = DividerItemDecoration(
            binding.recipientList.context,
            layoutManager.orientation
        )
        val dividerDrawable = ContextCompat.getDrawable(
            this,
            R.drawable.message_create_phones_divider
        )!!
        dividerItemDecoration.setDrawable(dividerDrawable)
        binding.recipientList.addItemDecoration(dividerItemDecoration)

        binding.viewModel!!.searchQuery.observe(this) {
            // A null query becomes an empty string, so the adapter always receives non-null text.
            contactListAdapter.setQuery(it ?: "")
        }
        binding.viewModel!!.contactsList.observe(this) {
            Timber.d("found contact numbers ${it?.size}")
            // Each contact entity becomes a UI model. A null list becomes an empty list, so the
            // adapter is cleared instead of left stale.
            contactListAdapter.setContactPhones(it?.map { contactEntity ->
                ContactPhoneNumberUiModel.fromContactInfo(contactEntity)
            } ?: listOf())
        }
    }

    /**
     * This flag is true only while the watcher itself calls setText. The nested callbacks that
     * setText triggers then skip recording and restoring, which stops the watcher from calling
     * itself again and again.
     */
    private var isProgrammaticChange = false
    private var textBeforeChange: String? = null
    private var currentText: String? = null
    /**
     * The caret index restored after the watcher rewrites the text. At 0, the caret goes to the
     * start.
     */
    private var cursorPosition: Int = 0

    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            if (!isProgrammaticChange) {
                textBeforeChange = s.toString()
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!isProgrammaticChange) {
                // Text made only of whitespace counts as empty. For example, "   " disables
                // sending, and " hi" enables it.
                if (s.toString().trim().isNotEmpty()) {
                    viewModel.sendEnabled.set(true)
                } else {
                    viewModel.sendEnabled.set(false)
                }
                currentText = s.toString()
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // This runs on every change, including programmatic ones, so the view model always
            // receives the latest trimmed text.
            viewModel.textMessageSubject.onNext(s.toString().trim())
            // The field is rewritten only when the text recorded in onTextChanged differs from the
            // final editable text.
            if (currentText != s.toString() && !isProgrammaticChange) {
                isProgrammaticChange = true
                editText.setText(currentText)
                editText.setSelection(cursorPosition)
                isProgrammaticChange = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = inflateBinding()

        setupContactList(binding)
        setupInputTypeToggle(binding)
        observeSaveCompletion(binding)

        editText = binding.messageText
        // The watcher is added only after editText is set, because afterTextChanged may call
        // setText on it.
        binding.messageText.addTextChangedListener(textWatcher)

        analytics.trackScreen("new_conversation")

        // Shows the emergency-SMS dialog each time the view model reports an invalid sender as
        // true.
        viewModel.invalidSenderAlert.observe(this) {
            if (it) {
                showEmergencyDialog()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MessageCreateNewActivity::class.java)
            context.startActivity(intent)
        }
    }
}
