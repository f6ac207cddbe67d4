/*
 * Hosts the screen that creates or edits one contact. The companion open() functions pad a
 * ContactUiModel with one empty phone, email and address row, wrap it with Parceler and start the
 * activity with a mode flag. onCreate unwraps that model and builds the ContactEditViewModel from
 * it and the shared PendingAction avatar tracker. It then binds both, plus a loading flag, to the
 * layout. Save, update and delete run as Rx calls on the view model, observed on the main thread
 * and held in one CompositeDisposable that onDestroy clears. Avatar changes go from camera or
 * gallery to EditAvatarActivity for cropping, then back into the contact and the tracker.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.contacts.Contact
import app.contacts.ContactSource
import app.contacts.PendingAction
import app.contacts.diff.AvatarUriFactory
import com.google.android.material.textfield.TextInputEditText
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.ResourceIds
import com.mj.callapp.addTo
import com.mj.callapp.databinding.EditContactActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.contacts.avatar.EditAvatarActivity
import com.mj.callapp.ui.model.ContactAddressUiModel
import com.mj.callapp.ui.model.ContactEmailAddressUiModel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.AvatarImageView
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.parceler.Parcels
import timber.log.Timber
import kotlin.properties.Delegates

/**
 * Extra keys written by the companion launchers and read back in onCreate; changing one side alone
 * leaves onCreate without its data.
 */
private const val CONTACT_ENTRY_EXTRA_KEY = "contact entry extra"
private const val OPEN_MODE_EXTRA_KEY = "open mode extra"
/**
 * Request codes only need to differ from each other, since onActivityResult dispatches on them.
 */
private const val REQUEST_CAPTURE_IMAGE = 101
private const val REQUEST_PICK_IMAGE = 102
private const val REQUEST_CROP_AVATAR = 201
/**
 * Open modes read into openMode. An intent without the mode extra yields 0, which matches neither
 * mode: no title is set, the delete item stays, the save item does nothing and back always leaves
 * directly.
 */
private const val MODE_EDIT = 100
private const val MODE_ADD = 200

class EditContactActivity : BaseActivity() {

    /**
     * Delegates.notNull makes any read before onCreate assigns these throw IllegalStateException,
     * so every helper below relies on onCreate having run.
     */
    private var openMode by Delegates.notNull<Int>()
    private var contact by Delegates.notNull<ContactUiModel>()

    val analytics: AnalyticsTracker by inject()
    /**
     * Baseline for isEdited on exit. It is replaced only in edit mode; in add mode it stays a
     * default Contact and the exit check uses isEmptyContact instead.
     */
    private var originalContact = Contact()

    /**
     * The view model receives this same object in onCreate, so ADD or DELETE recorded here by
     * applyAvatarUri and removeAvatar reach it without further calls.
     */
    private var avatarTracker = PendingAction()

    lateinit var model: ContactEditViewModel

    lateinit var binding: EditContactActivityBinding

    /**
     * True while a save, update or delete runs. The layout binds it, and the callback added in
     * onCreate re-runs onPrepareOptionsMenu so the save item is disabled meanwhile.
     */
    private val loadingState = ObservableBoolean()
    /**
     * Holds every request subscription; clearing it in onDestroy disposes any still running, which
     * fires the matching onXxxDisposed log.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Result codes for callers that used open(Activity, contact, requestCode). RESULT_DELETED
        // is set only after a successful delete; RESULT_SAVED is set only by the add-mode save.
        const val RESULT_SAVED = 10
        const val RESULT_DELETED = 20

        // Starts add mode with plain startActivity, so no result returns to the caller; only the
        // two add-mode open overloads use it.
        private fun launchIntent(context: Context, contact: ContactUiModel) {
            Intent(context, EditContactActivity::class.java).apply {
                putExtra(CONTACT_ENTRY_EXTRA_KEY, Parcels.wrap(contact))
                putExtra(OPEN_MODE_EXTRA_KEY, MODE_ADD)
            }.also {
                context.startActivity(it)
            }
        }

        // Edit-mode entry. Each empty list gets one blank row so the form shows an input for it;
        // the caller's model is changed in place before being wrapped.
        fun open(context: Activity, contact: ContactUiModel, requestCode: Int) {
            Timber.d("open() $contact requestCode=$requestCode")
            context.apply {
                Intent(this, EditContactActivity::class.java).apply {
                    if (contact.phoneNumbers.isEmpty()) {
                        with(contact.phoneNumbers) {
                            add(ContactPhoneNumberUiModel())
                        }
                    }
                    if (contact.emails.isEmpty()) {
                        with(contact.emails) {
                            add(ContactEmailAddressUiModel())
                        }
                    }
                    if (contact.addresses.isEmpty()) {
                        with(contact.addresses) {
                            add(ContactAddressUiModel())
                        }
                    }
                    putExtra(CONTACT_ENTRY_EXTRA_KEY, Parcels.wrap(contact))
                    putExtra(OPEN_MODE_EXTRA_KEY, MODE_EDIT)
                }.also {
                    startActivityForResult(it, requestCode)
                }
            }
        }

        // Add mode with a blank contact whose source is REMOTE and one empty row in each list.
        fun open(context: Context) {
            Timber.d("open()")
            ContactUiModel().apply {
                type = ContactSource.REMOTE
                with(phoneNumbers) {
                    add(ContactPhoneNumberUiModel())
                }
                with(emails) {
                    add(ContactEmailAddressUiModel())
                }
                with(addresses) {
                    add(ContactAddressUiModel())
                }
            }.also {
                launchIntent(context, it)
            }
        }

        // Same as the blank add, but the first phone row is prefilled with the given number.
        fun open(context: Context, phoneNumber: String) {
            ContactUiModel().apply {
                type = ContactSource.REMOTE
                with(phoneNumbers) {
                    add(ContactPhoneNumberUiModel(phoneNumber))
                }
                with(emails) {
                    add(ContactEmailAddressUiModel())
                }
                with(addresses) {
                    add(ContactAddressUiModel())
                }
            }.also {
                launchIntent(context, it)
            }
        }
    }

    /**
     * Edit-mode save. A true success flag closes the screen; false only clears the loading flag
     * and leaves the form open. On error, hasInternet picks the toast text, and only errors that
     * happen while online are logged.
     */
    private fun updateContact() {
        loadingState.set(true)

        // Briefly move focus away from the focused view and back
        val focusedView = binding.root.findFocus()
        if (null != focusedView) {
            // The focus hop is done before model.updateContact() is called, so any focus-change
            // handling in the form runs first.
            binding.phoneList.requestFocus()
            focusedView.requestFocus()
        }

        model.updateContact()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { onUpdateDisposed() }
            .subscribe({ successFlag ->
                Timber.d("contact updated with success!")
                loadingState.set(false)
                if (successFlag) finish()
            }, {
                if (MainApplication.hasInternet(this)) {
                    Timber.e(it)
                    Toast.makeText(
                        this,
                        R.string.edit_contact_general_error_message,
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else {
                    Toast.makeText(
                        this,
                        R.string.edit_contact_update_no_internet,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                loadingState.set(false)
            })
            .addTo(disposables)

        // The analytics event is sent as soon as the request is started, whatever its outcome.
        analytics.trackEventFull(
            "update_contact",
            AnalyticsEvent.CONTACT,
            "edit_contact"
        )
    }

    /**
     * Add-mode counterpart of updateContact with the same loading, toast and logging rules.
     * RESULT_SAVED is set on any success emission, even when the flag is false and the screen
     * stays open.
     */
    private fun saveNewContact() {
        loadingState.set(true)

        // Briefly move focus away from the focused view and back
        val focusedView = binding.root.findFocus()
        if (null != focusedView) {
            binding.phoneList.requestFocus()
            // The hop also passes through the first view with the textInputField id; the !! throws
            // if the layout has none.
            binding.root.findViewById<TextInputEditText>(ResourceIds.Id.textInputField)!!
                .requestFocus()
            focusedView.requestFocus()
        }

        model.saveContact()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { onSaveDisposed() }
            .subscribe({ successFlag ->
                Timber.d("contact saved with success! $successFlag")
                setResult(RESULT_SAVED)
                loadingState.set(false)
                if (successFlag) {
                    finish()
                }
            }, {
                if (MainApplication.hasInternet(this)) {
                    Timber.e(it)
                    Toast.makeText(
                        this,
                        R.string.edit_contact_general_error_message,
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else {
                    Toast.makeText(
                        this,
                        R.string.edit_contact_save_no_internet,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                loadingState.set(false)
            })
            .addTo(disposables)

        analytics.trackEventFull(
            "save_new_contact",
            AnalyticsEvent.CONTACT,
            "edit_contact"
        )
    }

    private fun onDeleteDisposed() {
        Timber.w("deleteContact() was disposed")
    }

    /**
     * Delete completes without a value. On success it sets RESULT_DELETED and always finishes; it
     * is reached only through the confirmation dialog.
     */
    private fun deleteContact() {
        loadingState.set(true)
        model.deleteContact()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { onDeleteDisposed() }
            .subscribe({
                Timber.d("contact deleted with success!")
                setResult(RESULT_DELETED)
                loadingState.set(false)
                finish()
            }, {
                if (MainApplication.hasInternet(this)) {
                    Timber.e(it)
                    Toast.makeText(
                        this,
                        R.string.edit_contact_general_error_message,
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else {
                    Toast.makeText(
                        this,
                        R.string.edit_contact_delete_no_internet,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                loadingState.set(false)
            })
            .addTo(disposables)

        analytics.trackEventFull(
            "delete_contact",
            AnalyticsEvent.CONTACT,
            "edit_contact"
        )
    }

    private fun onUpdateDisposed() {
        Timber.w("updateContact() was disposed")
    }

    private fun onSaveDisposed() {
        Timber.w("saveContact() was disposed")
    }

    /**
     * Sets the preview and the model to Uri.EMPTY, which onAvatarClick treats as no avatar, and
     * records DELETE with an empty label in the shared tracker.
     */
    private fun removeAvatar() {
        Timber.d("removeAvatar")
        findViewById<AvatarImageView>(ResourceIds.Id.avatarImage)!!.setAvatarUri(Uri.EMPTY)
        contact.avatarUri = Uri.EMPTY

        with(avatarTracker) {
            action = PendingAction.Action.DELETE
            label = ""
        }
    }

    /**
     * The dialog is not cancelable, so the user must choose save or discard to leave it.
     */
    private fun showSaveChangesDialog() {
        MJDialog.Builder(this)
            .setFirstLine(getString(R.string.save_changes))
            .setButton2(R.string.edit_contact_menu_title_save) { saveOnExit() }
            .setButton3(R.string.discard) { discardOnExit() }
            .build()
            .apply { setCancelable(false) }
            .show()
    }

    /**
     * Same mode dispatch as the save menu item. Saving closes the screen only when the request
     * reports success.
     */
    private fun saveOnExit() {
        Timber.d("save contact button clicked from Dialog")
        when (openMode) {
            MODE_ADD -> {
                saveNewContact()
            }
            MODE_EDIT -> {
                updateContact()
            }
        }
    }

    /**
     * Leaves without saving by calling onBackPressed directly, which does not pass through the
     * change check in onKeyDown.
     */
    private fun discardOnExit() {
        onBackPressed()
    }

    /**
     * Shown when the contact has no avatar. withoutRemoveOption drops the remove choice, and the
     * third callback only shows a toast.
     */
    private fun showAvatarPickerDialog() {
        PhotoChooserDialog.Builder(
            this,
            { onPickCamera() },
            { onPickGallery() },
            { onPickUnsupported() }
        )
            .withoutRemoveOption()
            .build()
            .show()
    }

    /**
     * Creates a target Uri through AvatarUriFactory and stores it on the view model, grants the
     * resolved camera app read and write access to it, and passes it as EXTRA_OUTPUT.
     * onActivityResult later reuses model.avatarUri for cropping. A missing camera handler or a
     * null Uri shows a toast and starts nothing.
     */
    private fun launchCamera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (captureIntent.resolveActivity(packageManager) != null) {
            model.avatarUri = AvatarUriFactory.createAvatarUri(this)
            if (model.avatarUri != null) {
            val packageName = captureIntent.resolveActivity(packageManager).packageName
            grantUriPermission(
                packageName,
                model.avatarUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
                captureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    model.avatarUri
                )
                startActivityForResult(captureIntent, REQUEST_CAPTURE_IMAGE)
            } else {
                Toast.makeText(
                    this,
                    "Can't write photo for avatar!",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        } else {
            Toast.makeText(this, "No camera device in phone!", Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun onPickUnsupported() {
        Toast.makeText(this, "Not supported operation!", Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the choice to images that can be opened as
     * a stream; the picked Uri returns in the result's data.
     */
    private fun launchGalleryPicker() {
        val pickPhoto = Intent()
        pickPhoto.action = Intent.ACTION_GET_CONTENT
        pickPhoto.addCategory(Intent.CATEGORY_OPENABLE)
        pickPhoto.type = "image/*"

        val chooser = Intent.createChooser(
            pickPhoto,
            getString(R.string.edit_contact_avatar_choose_gallery_tittle)
        )
        startActivityForResult(chooser, REQUEST_PICK_IMAGE)
    }

    /**
     * Shown when an avatar is already set: camera and gallery work as in the plain dialog, and the
     * third option removes the avatar.
     */
    private fun showAvatarPickerWithRemove() {
        PhotoChooserDialog.Builder(
            this,
            { onPickCameraWithRemove() },
            { onPickGalleryWithRemove() },
            { onPickRemove() }
        )
            .build()
            .show()
    }

    /**
     * Receives the cropped result, updates preview and model, and records ADD with the Uri's text
     * as label, replacing any DELETE recorded earlier in the tracker.
     */
    private fun applyAvatarUri(avatarUri: Uri) {
        Timber.d("Avatar Uri $avatarUri")
        findViewById<AvatarImageView>(ResourceIds.Id.avatarImage)!!.setAvatarUri(avatarUri)
        contact.avatarUri = avatarUri

        with(avatarTracker) {
            action = PendingAction.Action.ADD
            label = "$avatarUri"
        }
    }

    private fun onPickCamera() {
        launchCamera()
    }

    private fun onPickGallery() {
        launchGalleryPicker()
    }

    private fun onAvatarClick() {
        // Uri.EMPTY is the no-avatar marker that removeAvatar sets.
        if (contact.avatarUri == Uri.EMPTY) {
            showAvatarPickerDialog()
        } else {
            showAvatarPickerWithRemove()
        }
    }

    private fun onPickRemove() {
        removeAvatar()
    }

    private fun onPickCameraWithRemove() {
        launchCamera()
    }

    private fun onPickGalleryWithRemove() {
        launchGalleryPicker()
    }

    /**
     * The avatar flow is a two-step chain: capture or pick, then crop under REQUEST_CROP_AVATAR.
     * Only the crop result changes the contact, and a step that does not return RESULT_OK changes
     * nothing. The camera branch uses model.avatarUri because launchCamera told the camera to
     * write there. The pick and crop branches need data present, since the !! throws otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CAPTURE_IMAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    EditAvatarActivity.start(
                        this,
                        REQUEST_CROP_AVATAR,
                        model.avatarUri
                    )
                }
            }
            REQUEST_PICK_IMAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    EditAvatarActivity.start(
                        this,
                        REQUEST_CROP_AVATAR,
                        data!!.data
                    )
                }
            }
            REQUEST_CROP_AVATAR -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A crop result without a Uri is ignored.
                    data!!.data?.let { applyAvatarUri(it) }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Both dialog arguments are unused; the positive button only starts the delete.
     */
    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        deleteContact()
    }

    /**
     * Order matters here. contact and openMode must be set before the baseline and the view model
     * are built, and the content view must be set before the toolbar and the avatar button are
     * looked up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)

        contact = Parcels.unwrap<ContactUiModel>(intent.getParcelableExtra(CONTACT_ENTRY_EXTRA_KEY))
        openMode = intent.getIntExtra(OPEN_MODE_EXTRA_KEY, 0)

        // In edit mode originalContact is the baseline that hasChangesFrom compares against on
        // exit. Blank numbers and emails and empty addresses are dropped from the converted copy so the
        // padding rows added by open() do not count as edits.
        if (openMode == MODE_EDIT) {
            val converted = contact.toContact()
            converted.phoneNumbers.removeAll { it.normalizedValue.isBlank() }
            converted.emails.removeAll { it.value.isBlank() }
            converted.addresses.removeAll { it.isEmpty }
            originalContact = converted
        }

        // Koin builds the view model with this exact contact instance and the shared avatarTracker
        // as parameters, so edits made through the view model and avatar changes made here act on
        // the same objects.
        model = getViewModel<ContactEditViewModel> {
            parametersOf(
                contact,
                avatarTracker
            )
        }

        binding = DataBindingUtil.setContentView(this@EditContactActivity, R.layout.edit_contact_activity)
        binding.contactEdit = model
        binding.viewModel = loadingState
        // Every change of the loading flag invalidates the menu so onPrepareOptionsMenu can enable
        // or disable save.
        loadingState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                invalidateOptionsMenu()
            }
        })

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        when (openMode) {
            MODE_ADD -> binding.toolbar.setTitle(R.string.edit_contact_toolbar_title_add_new)
            MODE_EDIT -> binding.toolbar.setTitle(R.string.edit_contact_toolbar_title_edit)
        }

        // The !! throws if the layout has no view with the avatarButton id.
        findViewById<AppCompatImageView>(ResourceIds.Id.avatarButton)!!.setOnClickListener { onAvatarClick() }

        analytics.trackScreen("edit_contact")
    }

    /**
     * Delete is offered only outside add mode; a contact that is still being created has nothing
     * to delete.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_contact, menu)

        if (openMode == MODE_ADD) {
            menu.removeItem(R.id.delete)
        }

        return true
    }

    /**
     * Clearing disposes in-flight requests so their callbacks no longer run against a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Acts only on the first back key event, where repeatCount is 0. Add mode asks to save when
     * anything was entered, and edit mode asks when the model differs from the baseline; otherwise
     * it goes back directly. The event is then still passed to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            if ((!model.isEmptyContact() && openMode == MODE_ADD) ||
                (model.isEdited(originalContact) && openMode == MODE_EDIT)
            ) {
                showSaveChangesDialog()
            } else {
                onBackPressed()
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * The up arrow follows the same exit rule as the back key, save dispatches by mode, and delete
     * first asks for confirmation. Returning true marks every item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if ((!model.isEmptyContact() && openMode == MODE_ADD) ||
                    (model.isEdited(originalContact) && openMode == MODE_EDIT)
                ) {
                    showSaveChangesDialog()
                } else {
                    onBackPressed()
                }
            }
            R.id.save -> {
                Timber.d("save contact button clicked")
                when (openMode) {
                    MODE_ADD -> {
                        saveNewContact()
                    }
                    MODE_EDIT -> {
                        updateContact()
                    }
                }
            }
            R.id.delete -> {
                Timber.d("delete contact button clicked")
                AlertDialog.Builder(this)
                    .setMessage(R.string.edit_contact_deletion_dialog_message)
                    .setPositiveButton(R.string.yes) { dialog, which -> onDeleteConfirmed(dialog, which) }
                    .setNegativeButton(R.string.no, null)
                    .show()
            }
        }

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Save stays disabled while a request is running, so the menu cannot start a second save
        // or update meanwhile.
        menu?.findItem(R.id.save)?.isEnabled = !loadingState.get()

        return super.onPrepareOptionsMenu(menu)
    }
}
