/*
 * Shows the details of one contact, picked by a string id passed as an intent extra, and builds
 * its view model from that id. onCreate binds the layout, feeds the view model's data items into a
 * list adapter and loads the contact's avatar into the header image. The remoteStatus value sets
 * whether the app bar is expanded and which menu items show, and changes to it or to
 * copyInProgress rebuild the menu. Every Rx subscription goes into one CompositeDisposable, which
 * is cleared in onDestroy. The RECORD_AUDIO permission flow runs through PermissionsDispatcher
 * annotations and the PermissionFlowView subjects.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.ralretra.mobile.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.ContactDetailsActivityBinding
import com.mj.callapp.domain.interactor.contacts.ContactByIdUseCase
import com.mj.callapp.domain.interactor.contacts.IsContactsDirty
import com.mj.callapp.domain.interactor.contacts.RefreshDeviceContacts
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.main.PermissionFlowView
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.PermissionDialogHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber

/**
 * PermissionsDispatcher reads this annotation and the RECORD_AUDIO annotations below to generate
 * the request and result plumbing for this activity.
 */
@RuntimePermissions
class ContactDetailsActivity : BaseActivity(), PermissionFlowView {

    val tracker: AnalyticsTracker by inject()
    private val deviceContactsUseCase: RefreshDeviceContacts by inject()
    private val contactDetailsUseCase: IsContactsDirty by inject()
    private val photoUseCase: ContactByIdUseCase by inject()
    /**
     * Read lazily because the intent is not available at construction; the !! throws if the extra
     * is missing, and both start helpers always put it.
     */
    private val contactId by lazy { intent.getStringExtra(CONTACT_ENTRY_EXTRA)!! }
    /**
     * contactId is passed as a Koin parameter, so the first access to the view model also reads
     * the intent extra.
     */
    private val viewModel: ContactDetailsViewModel by viewModel { parametersOf(contactId) }

    private val permissionHelper: PermissionDialogHelper by inject()

    /**
     * Mirrors the last non-null remoteStatus value and starts as true; onPrepareOptionsMenu shows
     * the edit item only when this is false.
     */
    private var expanded: Boolean = true

    /**
     * grantRecordAudio pushes an empty string here once the permission is granted.
     */
    private val permissionRequests = PublishSubject.create<String>()
    override fun getPermissionRequests(): PublishSubject<String> = permissionRequests
    override fun getPermissionCommands(): PublishSubject<Pair<String, () -> Unit>> = viewModel.dialogRequests
    /**
     * Holds every subscription made in this activity, including the one added on each menu
     * preparation and each resume.
     */
    private val disposables = CompositeDisposable()
    override fun getDisposables() = disposables


    private fun setUpBindings(binding: ContactDetailsActivityBinding) {
        val contactsListAdapter = ContactDetailsAdapter()

        binding.contactList.adapter = contactsListAdapter
        // Each emission replaces the adapter's data as a whole.
        viewModel.getDataItems().observe(this, Observer { contactsListAdapter.setDataItem(it) })

        // Null values are ignored. With true, the app bar gets the standard AppBarLayout.Behavior
        // and expands. With false, collapsedBehavior() removes the behavior and the bar collapses.
        // In both cases the menu is rebuilt so the edit item follows the new state.
        viewModel.remoteStatus.observe(this, Observer {
            it?.let {
                this@ContactDetailsActivity.expanded = it
                val viewExpanded = this@ContactDetailsActivity.expanded

                binding.appBar.run {
                    val layoutParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
                    layoutParams.behavior = if (viewExpanded) AppBarLayout.Behavior() else collapsedBehavior()


                    setExpanded(viewExpanded)
                    invalidateOptionsMenu()
                }
            }
        })


        // Any change to the copy flag rebuilds the menu, so the copy item is disabled while a copy
        // is running.
        viewModel.copyInProgress.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                invalidateOptionsMenu()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setUpBindings, which reads its views.
        val binding: ContactDetailsActivityBinding = DataBindingUtil.setContentView(this, R.layout.contact_details_activity)
        binding.viewModel = viewModel

        setUpBindings(binding)

        setSupportActionBar(binding.toolbar)
        // The !! depends on setSupportActionBar having just run.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        setUpPermissionFlow()

        tracker.trackScreen("contact_details")


        // No scheduler is set on this chain. Errors are only logged and leave the header image
        // unchanged. The !! throws if the layout has no header_image view.
        photoUseCase.execute(contactId).subscribe({ client ->
            val parsed = Uri.parse(client.avatarUri)
            Glide.with(this)
                    .asBitmap()
                    .load(parsed)
                    .into(findViewById<ImageView>(R.id.header_image)!!)
        }, { Timber.e(it) })
                .addTo(disposables)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.contact_details, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        // clear() disposes all pending subscriptions, including a running copy, which fires its
        // doOnDispose reset.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.edit_contact -> {
                viewModel.editContact(this)
                true
            }
            R.id.copy_contact -> {
                // The copy flag is reset on every exit path: success, error or disposal. On
                // success, the screen reopens for the returned mobileId, with the task cleared
                // above any existing instance.
                viewModel.copyContactToRemote().doOnDispose { viewModel.copyInProgress.set(false) }.subscribe({
                    Toast.makeText(this, R.string.contact_copied, Toast.LENGTH_SHORT).show()

                    startClearTop(this, it.mobileId)
                    viewModel.copyInProgress.set(false)
                }, {
                    Toast.makeText(this, R.string.couldnt_copy_contact, Toast.LENGTH_SHORT).show()
                    Timber.e(it, "Couldn't copy contact")
                    viewModel.copyInProgress.set(false)
                })
                        .addTo(disposables)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // The flag and progress dialog live on DialerViewModel's companion, not on an instance.
        // When a call is marked in progress, leaving this screen clears the flag and dismisses the
        // dialog.
        DialerViewModel.run {
            if (isCallInProgress) {
                isCallInProgress = false
                progressDialog.dismiss()
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.edit_contact)?.isVisible = !expanded

        // Copy visibility is set asynchronously. For example, isRemote=false with accepted=true
        // shows the item, while isRemote=true hides it. If isRemote is null, the current
        // visibility stays as it is. Each menu preparation adds one more subscription.
        contactDetailsUseCase.execute().observeOn(AndroidSchedulers.mainThread()).subscribe({ accepted ->
            viewModel.isRemote?.let {
                menu?.findItem(R.id.copy_contact)?.isVisible = !it && accepted
            }
        }, { Timber.e(it) }).addTo(disposables)


        // A null flag counts as not copying, so the item stays enabled.
        menu?.findItem(R.id.copy_contact)?.isEnabled = viewModel.copyInProgress.get()?.not() ?: true
        menu?.findItem(R.id.edit_contact)?.isVisible = !expanded





        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        private const val CONTACT_ENTRY_EXTRA = "contactEntryExtra"
        /**
         * onActivityResult checks this code.
         */
        const val REQUEST_CODE_EDIT = 123

        /**
         * The !! throws if ctx is null.
         */
        fun start(ctx: Context?, contactId: String) {
            ctx!!.run {
                startActivity(Intent(ctx, ContactDetailsActivity::class.java).apply {
                    putExtra(CONTACT_ENTRY_EXTRA, contactId)
                })
            }
        }

        fun startClearTop(ctx: Context?, contactId: String) {
            ctx!!.run {
                startActivity(Intent(ctx, ContactDetailsActivity::class.java).apply {
                    // CLEAR_TOP removes any activities above an existing instance in the task.
                    // NEW_TASK lets a non-activity context start it.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra(CONTACT_ENTRY_EXTRA, contactId)
                })
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is forwarded to the record-audio handling after the default
        // handling.
        onRecordAudioPermissionResult(requestCode, grantResults)
    }

    override fun onAudioPermissionGranted() {
        requestRecordAudio()
    }

    @NeedsPermission("android.permission.RECORD_AUDIO")
    fun grantRecordAudio() {
        // Subscribers of getPermissionRequests receive this empty string as the signal.
        permissionRequests.onNext("")
    }

    @OnShowRationale("android.permission.RECORD_AUDIO")
    fun onRecordAudioRequest(request: PermissionRequest) {
        // request.proceed() runs only from the dialog's callback, so the request continues only
        // after that dialog.
        permissionHelper.showPermissionRationaleDialog(this) {
            request.proceed()
        }
    }

    @OnNeverAskAgain("android.permission.RECORD_AUDIO")
    fun onRecordAudioDenied() {
        // Reached after the user chose never to be asked again, so this dialog points to the
        // system settings.
        permissionHelper.showPermissionRationaleWithSettings(this)
    }


    override fun onResume() {
        super.onResume()
        // Every resume refreshes device contacts on the io scheduler, then reloads the contact on
        // the main thread, so the details reflect that refresh.
        deviceContactsUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Device contacts refresh executed")
                    viewModel.refreshContact()
                }, { Timber.e(it) })
                .addTo(disposables)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("onActivityResult $requestCode $resultCode")
        // Only result code 20 for REQUEST_CODE_EDIT closes this screen; any other result keeps it
        // open.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == 20) {
            Timber.d("onActivityResult -- finish()")
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)

    }
}

/**
 * Returning null means the app bar has no CoordinatorLayout behavior when remoteStatus is false.
 */
fun collapsedBehavior(): CoordinatorLayout.Behavior<*>? {
    return null
}
