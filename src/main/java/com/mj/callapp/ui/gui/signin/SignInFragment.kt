/*
 * The sign-in form screen, bound to the SignInViewModel shared by the activity. Text watchers on
 * the email and password fields check each character as it is typed. They mark any outside
 * printable ASCII on the matching TextInputLayout and gather them into per-field lists. When the
 * view model's validationFailed emits, those lists are shown again as field errors. View
 * references are set in onViewCreated and cleared in onDestroyView.
 */
package com.mj.callapp.ui.gui.signin

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds
import com.mj.callapp.databinding.SignInFragmentBinding
import com.mj.callapp.ui.gui.BaseFragment
import com.mj.callapp.ui.view.ToggleImageButton
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

internal class SignInFragment : BaseFragment() {

    private var emailInput: EditText? = null

    private var passwordInput: EditText? = null

    private var showPasswordToggle: ToggleImageButton? = null

    private val viewModel: SignInViewModel by activityViewModel()

    /**
     * These hold the non-printable characters found by the most recent watcher pass over each
     * field. They are cleared at the start of every text change and read by showValidationErrors.
     */
    val emailInvalidChars = ArrayList<Char>()
    val passwordInvalidChars = ArrayList<Char>()

    companion object {
        fun create(): SignInFragment {
            return SignInFragment()
        }
    }

    /**
     * The valid argument is ignored, and errors are set only for fields whose list is non-empty.
     * If the view is gone, the safe calls make this do nothing.
     */
    private fun showValidationErrors(fragment: SignInFragment, valid: Boolean?) {

        Timber.d("email-id violated ascii characters " + emailInvalidChars.size + " " + emailInvalidChars)
        Timber.d("password violated ascii characters " + passwordInvalidChars.size)

        if (emailInvalidChars.size != 0) {
            val emailTextInput = fragment.view?.findViewById<TextInputLayout>(ResourceIds.Id.email_input_layout)
            emailTextInput?.error = "Email address has invalid characters " + emailInvalidChars.toString()
        }

        if (passwordInvalidChars.size != 0) {
            val passwordTextInput = fragment.view?.findViewById<TextInputLayout>(ResourceIds.Id.password_input_layout)
            passwordTextInput?.error = "Password has invalid characters " + passwordInvalidChars.toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the layout lacks this button. The button text is parsed as HTML so that
        // any markup in the string resource is shown styled.
        val forgotPassButton: Button = view.findViewById<Button>(R.id.forgot_password_button)!!
        forgotPassButton.text = Html.fromHtml(forgotPassButton.text.toString())

        emailInput = view.findViewById(R.id.email)
        passwordInput = view.findViewById(R.id.password)
        // Every change first clears the list and the error. Input of exactly one bad character,
        // such as "é", gets a singular message but is not added to emailInvalidChars. Because of
        // that, showValidationErrors will not show it again later.
        emailInput?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                emailInvalidChars.clear()
                var emailTextInput = this@SignInFragment.view?.findViewById<TextInputLayout>(ResourceIds.Id.email_input_layout)
                emailTextInput?.error = ""

                if ((s.length == 1) && (!(isAsciiPrintable(s[0])))) {
                    emailTextInput = this@SignInFragment.view?.findViewById<TextInputLayout>(ResourceIds.Id.email_input_layout)
                    emailTextInput?.error = "Email address has invalid character " + s[0].toString()
                }
                // The error is rewritten after each bad character, so the last message lists them
                // all. For example, "aé€" leaves [é, €].
                if (s.length != 1) {
                    for (i in s.indices) {
                        if (!(isAsciiPrintable(s[i]))) {
                            emailInvalidChars.add(s[i])
                            emailTextInput = this@SignInFragment.view?.findViewById(ResourceIds.Id.email_input_layout)
                            emailTextInput?.error = "Email address has invalid characters " + emailInvalidChars.toString()
                        }
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Mirrors the email watcher, using the password list and layout.
        passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                passwordInvalidChars.clear()
                var passwordTextInput = this@SignInFragment.view?.findViewById<TextInputLayout>(ResourceIds.Id.password_input_layout)
                passwordTextInput?.error = ""
                if ((s.length == 1) && (!(isAsciiPrintable(s[0])))) {
                    passwordTextInput = this@SignInFragment.view?.findViewById<TextInputLayout>(ResourceIds.Id.password_input_layout)
                    passwordTextInput?.error = "Password has invalid character " + s[0].toString()
                }
                if (s.length != 1) {
                    for (i in s.indices) {
                        if (!(isAsciiPrintable(s[i]))) {
                            passwordInvalidChars.add(s[i])
                            passwordTextInput = this@SignInFragment.view?.findViewById(ResourceIds.Id.password_input_layout)
                            passwordTextInput?.error = "Password has invalid characters " + passwordInvalidChars.toString()
                        }
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView")
        val binding: SignInFragmentBinding = DataBindingUtil.inflate(inflater,
                R.layout.sign_in_fragment, container, false)
        // The layout gets the view model through its signIn variable.
        binding.signIn = viewModel

        // Tied to this view's lifecycle, so no errors are applied once the view is destroyed.
        viewModel.validationFailed.observe(viewLifecycleOwner, Observer { valid -> showValidationErrors(this, valid) })
        return binding.root
    }

    /**
     * The view references are dropped so that the fragment does not keep the destroyed view alive.
     * showPasswordToggle is never assigned in this class.
     */
    override fun onDestroyView() {
        emailInput = null
        passwordInput = null
        showPasswordToggle = null
        super.onDestroyView()
    }

    /**
     * The range 32..126 runs from space to tilde. Tab (9) and 'é' (233) fall outside it.
     */
    fun isAsciiPrintable(ch: Char): Boolean {
        return ch.toInt() in 32..126
    }
}
