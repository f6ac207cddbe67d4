/*
 * Maps each failure of the provisioning request to a delay publisher, used as a retry signal, or
 * rethrows the failure to stop retrying. Throttled and terms-required failures retry only while
 * the view model's signInStep is below 3, and each such retry raises it, so that counter is state
 * shared with the view model. Provisioning failures retry with no limit.
 */
package com.mj.callapp.ui.gui.signin

import app.errors.ProvisioningException
import app.errors.ThrottledException
import app.errors.TermsRequiredThrowable
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ProvRequestRetryHandler(
    private val viewModel: SignInViewModel,
    private val retryDelaySecs: Int?
) : (Throwable) -> Publisher<out Long> {
    override fun invoke(throwable: Throwable): Publisher<out Long> {
        Timber.d("MJ: sendProvRequest API  $throwable")
        when {
            // Example: with signInStep at 2, a throttled failure waits retryAfterSecs and sets it
            // to 3. The next throttled failure skips this branch and goes on to the later ones.
            throwable is ThrottledException && viewModel.signInStep < 3 -> {
                viewModel.signInStep = viewModel.signInStep.plus(1)
                return Flowable.timer(
                    throwable.retryAfterSecs.toLong(),
                    TimeUnit.SECONDS
                )
            }
            throwable is TermsRequiredThrowable && viewModel.signInStep < 3 -> {
                Timber.d("MJIap:sendProvRequest since it failed with code ${throwable.httpResponseCode}")
                viewModel.signInStep = viewModel.signInStep.plus(1)
                return Flowable.timer(
                    15,
                    TimeUnit.SECONDS
                )
            }
            // Not bounded by signInStep, so repeated provisioning failures keep retrying. A null
            // retryDelaySecs gives a 30 second wait.
            throwable is ProvisioningException -> {
                Timber.d("MJ: sendProvRequest since it failed with code 550")
                return Flowable.timer(
                    retryDelaySecs?.toLong() ?: 30L,
                    TimeUnit.SECONDS
                )
            }
            else -> throw throwable
        }
    }
}
