/*
 * Runs the forgot-password flow and publishes the current screen as a FormState. stateLiveData
 * holds the current state, and a forever observer copies each new value into the state
 * ObservableField that layouts bind to. requestNewPassword and requestResetPassword each validate
 * their inputs, remember the current state, switch to LOADING and then run a use case on the io
 * scheduler. Results come back on the main thread, where success or handleResetError sets the next
 * state. onCleared cancels pending work and removes the observer.
 */
package com.mj.callapp.ui.gui.forgot

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.errors.ConflictException
import app.errors.ConnectionException
import app.errors.NotFoundException
import com.ralretra.mobile.R
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.authorization.CompleteRegistrationInteractor
import com.mj.callapp.domain.interactor.authorization.RegisterEmailUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ForgotPasswordViewModel( private val forgotPasswordUseCase: RegisterEmailUseCase,
                               private val resetPasswordUseCase: CompleteRegistrationInteractor) : ViewModel() {

    private val stateLiveData = MutableLiveData<FormState>()
    val formState: LiveData<FormState>
        get() = stateLiveData
    /**
     * LiveData calls this on the main thread, so the data-binding field is updated there.
     */
    private val stateObserver = Observer<FormState> {
        state.set(it)
    }

    val state: ObservableField<FormState> = ObservableField(FormState.INIT_FORM)
    val email: ObservableField<String> = ObservableField("")
    val emailValid: ObservableField<Boolean> = ObservableField<Boolean>(true)

    private val passwordsValid: ObservableField<Boolean> = ObservableField<Boolean>(true)
    private val codeFilled: ObservableField<Boolean> = ObservableField<Boolean>(true)
    private val newPassword: ObservableField<String> = ObservableField<String>("")
    private val confirmPassword: ObservableField<String> = ObservableField<String>("")
    val resetCode: ObservableField<String> = ObservableField<String>("")
    /**
     * The error fields hold string resource ids; R.string.empty_text stands for no error message.
     */
    private var codeError = ObservableInt(R.string.empty_text)
    private var confirmError = ObservableInt(R.string.empty_text)
    var errorMessage : ObservableField<String> = ObservableField("")
    private var emailError = ObservableInt(R.string.empty_text)
    private val disposables : CompositeDisposable = CompositeDisposable()
    /**
     * Stays null until the first request; error handling then falls back to INIT_FORM.
     */
    private var stateBeforeLoading: FormState? = null


    init {
        // postValue is delivered later on the main thread, so the observer registered on the next
        // line still receives INIT_FORM.
        stateLiveData.postValue(FormState.INIT_FORM)
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        stateLiveData.observeForever(stateObserver);
    }


    fun onClickOhNoHelp(view: View) {
        Timber.d("onClickOhNoHelp")
        val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(view.context.getString(R.string.web_faq_link)))
        view.context.startActivity(intent)
    }

    fun onClickBackToForm(view: View) {
        // postValue lets these handlers be called from any thread; the Rx callbacks use setValue
        // because observeOn already puts them on the main thread.
        stateLiveData.postValue(FormState.INIT_FORM)
    }

    fun onClickResend(view: View) {
        setResetState()
    }

    fun onClickDone(view: View) {
        stateLiveData.postValue(FormState.DONE)
    }

    /**
     * ConflictException flags the reset code and NotFoundException marks the passwords invalid.
     * Both return to the state shown before loading. Connection and other failures switch to ERROR with a
     * message.
     */
    private fun handleResetError(context: Context,t: Throwable){
        Timber.d(t, "error while resetting password ")
        when(t){
            is ConflictException -> {
                codeError.set(R.string.error_message_incorrect_code)
                stateLiveData.setValue(stateBeforeLoading ?: FormState.INIT_FORM)
            }
            is NotFoundException -> {
                passwordsValid.set(false)
                stateLiveData.setValue(stateBeforeLoading ?: FormState.INIT_FORM)
            }
            is ConnectionException -> {
                errorMessage.set(context.getString(R.string.problem_with_connection))
                stateLiveData.setValue(FormState.ERROR)
            }
            else ->  {
                stateLiveData.setValue(FormState.ERROR)
                errorMessage.set(context.getString(R.string.reset_password_unknown_error))
            }
        }

    }

    private fun onResetSuccess(){
        stateLiveData.setValue(FormState.SUMMARY)
        Timber.d("onResetPasswordSuccess")
    }

    fun requestNewPassword(view: View) {
        if (validateEmail2()) {
            // The state is captured before LOADING replaces it, so handleResetError can send the
            // user back to the form they submitted.
            stateBeforeLoading = state.get()
            stateLiveData.postValue(FormState.LOADING)
            // Throws if email holds null; it starts as an empty string.
            forgotPasswordUseCase.execute(email.get()!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onResetSuccess() }) { t: Throwable -> handleResetError(view.context,t)}
                    .addTo(disposables)

        }
    }

    private fun setResetState() {
        stateLiveData.postValue(FormState.RESET)
    }

    fun requestResetPassword(view: View) {
        if (validateResetForm()) {
            stateBeforeLoading = state.get()
            stateLiveData.postValue(FormState.LOADING)
            // The delay makes the success callback arrive two seconds after the use case
            // completes.
            resetPasswordUseCase.execute(resetCode.get()!!, newPassword.get()!!).delay(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ stateLiveData.setValue(FormState.RESET) }) { t: Throwable -> handleResetError(view.context,t)}
                    .addTo(disposables)
        }
    }

    private fun validateEmail2(): Boolean {
        Timber.d("validateEmail()")
        val isEmailValid: Boolean = Patterns.EMAIL_ADDRESS.matcher(email.get()).matches()
        emailValid.set(isEmailValid)

        if (isEmailValid) {
            emailError.set(R.string.empty_text)
        } else {
            emailError.set(R.string.forgot_password_incorrect_email_warning)
        }

        emailValid.set(isEmailValid)
        return isEmailValid
    }

    private fun validateResetForm(): Boolean {
        // Valid only if both entries are equal and non-empty: "abc"/"abc" passes, while
        // "abc"/"abd" and ""/"" both fail.
        val isResetFormValid = newPassword.get() == confirmPassword.get()
                && newPassword.get()!!.isNotEmpty() && confirmPassword.get()!!.isNotEmpty()
        passwordsValid.set(isResetFormValid)
        confirmError.set(R.string.empty_text)

        // Throws if resetCode holds null; it starts as an empty string.
        val isCodeFilled = resetCode.get()!!.isNotEmpty()
        codeFilled.set(isCodeFilled)
        codeError.set(R.string.error_message_incorrect_code)

        // Both checks are evaluated and stored before this line, so the password and code flags
        // are updated together even when the passwords already fail.
        return isResetFormValid && isCodeFilled
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels requests still in flight, so their callbacks do not run after the view
        // model is cleared.
        disposables.dispose()
        stateLiveData.removeObserver(stateObserver)

    }
}
