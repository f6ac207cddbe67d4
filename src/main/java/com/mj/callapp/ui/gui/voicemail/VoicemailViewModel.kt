/*
 * Holds voicemail screen state: a LiveData list of voicemail UI models and an observable unheard
 * count, both fed by subscriptions started in the constructor and disposed in onCleared. The list
 * stream is mapped through VoicemailUiModelMapper and sorted before posting. The click handler
 * calls the account extension and shares DialerViewModel's static in-progress flag and progress
 * dialog, so a click while that flag is set opens no second dialog.
 */
package com.mj.callapp.ui.gui.voicemail

import android.app.ProgressDialog
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.ralretra.mobile.R
import com.mj.callapp.domain.interactor.features.AccountExtensionInteractor
import com.mj.callapp.domain.interactor.voicemail.GetUnheardVoicemailCounterUseCase
import com.mj.callapp.domain.interactor.voicemail.LoadVoicemailListSingleUseCase
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.model.VoicemailUiModel
import com.mj.callapp.ui.utils.CallPlacer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class VoicemailViewModel(
    private val trackAllVoicemailsUseCase: LoadVoicemailListSingleUseCase,
    private val voicemailUiModelMapper: VoicemailUiModelMapper,
    val getExtensionUseCase: AccountExtensionInteractor,
    val callCreator: CallPlacer,
    private val trackUnheardVoicemails: GetUnheardVoicemailCounterUseCase
) : ViewModel() {

    private val mutableVoicemails = MutableLiveData<List<VoicemailUiModel>>()

    val voicemails: LiveData<List<VoicemailUiModel>> get() = mutableVoicemails

    val unheardCount = ObservableInt(0)

    val emptyStateTitlePlurals = ObservableInt(R.plurals.voicemail_empty_state_title_plurals)

    val emptyStateTitle = ObservableInt(R.string.voicemail_empty_state_title)

    private val disposables = CompositeDisposable()

    init {
        disposables.add(trackAllVoicemailsUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { voicemailUiModelMapper.mapAll(it) }
            .subscribe(
                {
                    Timber.d("get all voicemail usecase: ${it.size}")
                    // Highest timestamp first
                    mutableVoicemails.postValue(it.sortedWith(compareByDescending { vm -> vm.origTime.toInt() }))
                },
                { Timber.e(it.message.toString()) }))

            // If execute returns null, no subscription is made; otherwise each emitted count goes
            // into unheardCount and the disposable joins the composite.
            trackUnheardVoicemails.execute()?.subscribe({
            unheardCount.set(it) }, { Timber.e(it) })?.let { disposables.add(it) }
    }

    override fun onCleared() {
        // Disposes the two stored subscriptions; the call subscription in onCallVoicemailClick is
        // not added to the composite.
        disposables.clear()
        super.onCleared()
    }

    fun onCallVoicemailClick(view: View) {
        Timber.d("onClickFabCallToVoicemail ${DialerViewModel.isCallInProgress}")
        // Remembers whether this click opened the dialog, so only that click dismisses it and
        // resets the flag on error.
        val showedDialog = !DialerViewModel.isCallInProgress
        if (showedDialog) {
            DialerViewModel.progressDialog =
                ProgressDialog(view.context, R.style.DialogScreen_DayNight)
            DialerViewModel.progressDialog.setMessage("Call is on progress")
            DialerViewModel.progressDialog.setTitle("Wait!")
            DialerViewModel.progressDialog.setIndeterminate(false)
            DialerViewModel.progressDialog.setCancelable(false)
            DialerViewModel.progressDialog.show()
            DialerViewModel.isCallInProgress = true
        }
        Timber.d("onClickFabCallToVoicemail 2")

        // On success the extension is passed to dialNumber with the view's context; the dialog and
        // flag are left as they are.
        getExtensionUseCase.execute().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callCreator.dialNumber(it, view.context) }, {
                Timber.e(it)
                if (showedDialog) {
                    DialerViewModel.progressDialog.dismiss()
                    DialerViewModel.isCallInProgress = false
                }
            })
    }
}
