/*
 * Runs the sign-in flow that follows a Play subscription purchase and reports its progress to the
 * UI as SignInState values in viewStateMutable. getSubscriptionDetails finds the bought product in
 * the subscription list and fills SignUpDataModel from it. It then updates the payment status on
 * the server, logs a revenue event and deletes the stored sign-up data. Finally it calls
 * validateStoreReceiptWithApi, whose success posts SUCCESS. Failures go to reportError with a
 * number naming the failed step. setIsRestoreAttempted and setIsImmidiateUpsale must be called
 * before queryPurchases, which reads both flags once when it starts.
 */
package com.mj.callapp.ui.gui.signin

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import billing.BillingUtils
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.exceptions.QueryPurchasesException
import com.ralretra.mobile.R
import com.mj.callapp.ui.gui.buildErrorInfo
import com.mj.callapp.ui.view.MJDialog
import app.errors.ClientErrorThrowable
import app.errors.ForbiddenThrowable
import app.errors.ServerErrorException
import app.errors.ServerErrorThrowable
import app.errors.ThrottledException
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.sip.IapProductListModel
import signup.model.SignUpDataModel
import app.sip.SubscriptionPurchaseResult
import app.sip.SignUpParams
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.TimeUnit

class SignInViewModel(
    private val fetchSignUpDataUseCase: FetchSignupDataUseCase,
    private val inAppNetworkComManager: IAppNetworkComManager,
    private val validateStoreReceiptUseCase: ValidateStoreReceiptUseCase,
    private val updatePaymentStatusUseCase: UpdatePaymentStatusUseCase,
    private val deleteSignUpDataUseCase: DeleteSignUpDataUseCase,
    private val gotoNumberSelectionScreenUseCase: GotoNumberSelectionScreenUseCase,
    private val subscriptionDetailUseCase: SubscriptionDetailUseCase
) : ViewModel() {

    /**
     * Every state change uses postValue, so it can be set from any thread, and observers see only
     * the latest value.
     */
    val viewStateMutable = MutableLiveData<SignInState>()
    /**
     * Set just before QUERY_PURCHASE_EERROR is posted, so an observer reacting to that state can
     * read the message. It holds the third element of the value built by buildErrorInfo.
     */
    var queryPurchaseErrorMessage: String? = null

    /**
     * Counts retries of the subscription-list request. It is a field rather than a local, so its
     * value carries over between calls to getSubscriptionDetails on the same instance.
     */
    private var subscriptionCount = 0
    private var selectedPhoneNumber: String? = null

    /**
     * Only queryPurchases adds to this container, and it clears it first, so a repeated query
     * disposes the previous billing subscription.
     */
    private val disposables = CompositeDisposable()
    /**
     * Either this flag or isImmidiateUpsale marks a restore flow, and in a restore flow query
     * errors are logged but no error state is posted.
     */
    private var isRestoreAttempted: Boolean = false
    private var isImmidiateUpsale: Boolean = false

    fun setIsRestoreAttempted(isRestoreAttempted: Boolean) {
        this.isRestoreAttempted = isRestoreAttempted
    }

    fun setIsImmidiateUpsale(isImmidiateUpsale: Boolean) {
        this.isImmidiateUpsale = isImmidiateUpsale
    }

    /**
     * Copies the stored record for accountId into the given params object in place. On failure it
     * only logs, so the params keep whatever values they already held.
     */
    fun fetchSignUpData(signUpParams: SignUpParams, accountId: String) {
        fetchSignUpDataUseCase.executeWithQuery(
                { signUpData: SignUpDataModel ->
                    Timber.d("MJ: Realm fetch succesful")
                    signUpParams.accountId = signUpData.accountId
                    signUpParams.phoneNumber = signUpData.phoneNumber
                    signUpParams.emailId = signUpData.emailId
                    signUpParams.regionCode = signUpData.regionCode
                    signUpParams.countryCode = signUpData.countryCode
                    signUpParams.signUpType = signUpData.signUpType
                },
                { e: Throwable -> Timber.d("MJ:Realm fetch failed $e") },
                accountId)
    }

    fun queryPurchases(context: Context, reactivePlayBilling: ReactivePlayBilling) {
        disposables.clear()
        // Captured once, so flag changes made after the query starts do not affect how its error
        // is handled.
        val isRestoreFlow = isRestoreAttempted || isImmidiateUpsale
        // Each emission from connect starts a query for "subs" purchases. A successful result is
        // only logged.
        disposables.add(reactivePlayBilling.connect()
                .flatMapSingle { reactivePlayBilling.queryPurchases("subs") }
                .subscribe(
                        { purchases -> Timber.d("MJ: queried purchases: $purchases") },
                        { e ->
                            if (e is QueryPurchasesException && !isRestoreFlow) {
                                // Reached only outside a restore flow. The billing error code is
                                // turned into a user message that the UI reads after the state
                                // below is posted.
                                val errorInfo = buildErrorInfo(context, e.code)
                                queryPurchaseErrorMessage = errorInfo.third
                                Timber.d("MJ: Problem with querying purchase, code: ${e.code}, msg:$queryPurchaseErrorMessage debugMsg: ${e.debugMsg}")
                                viewStateMutable.postValue(SignInState.QUERY_PURCHASE_EERROR)
                            } else if (e is QueryPurchasesException) {
                                Timber.e(e, "MJ: Error observing purchase history!! , code: ${e.code}, debugMsg: ${e.debugMsg}")
                            } else {
                                Timber.e(e, "MJ: Error observing purchase history!!")
                            }
                        })
        )
    }

    fun getSubscriptionDetails(
            context: Context,
            signUpParams: SignUpParams,
            signUpData: SignUpDataModel,
            subscriptionResult: SubscriptionPurchaseResult,
            isLegacySubUpgrade: Boolean) {
        // Starts as an empty model, and price starts at 0.0. If no listed product matches the
        // purchase, the empty model's fields are what get copied into signUpData.
        var subscriptionDetail = IapProductListModel()
        var price = 0.0
        subscriptionDetailUseCase.execute()
                // Retries up to three times, half a second apart, unless the error is final
                .retryWhen { errors ->
                    errors.flatMap { throwable ->
                        Timber.d("MJIap: send  request for getsubscriptionslist $throwable ")
                        // Throttled, client and server errors end retrying at once and go straight
                        // to the error handler below.
                        if (throwable is ThrottledException || throwable is ClientErrorThrowable || throwable is ServerErrorThrowable) {
                            throw throwable
                        }
                        // With the count starting at 0, failures at counts 0, 1 and 2 each wait
                        // 500 ms and raise the count to 3. The next failure sees 3 > 2 and is
                        // rethrown.
                        if (subscriptionCount > 2) {
                            throw throwable
                        }
                        subscriptionCount = subscriptionCount + 1
                        Flowable.timer(500, TimeUnit.MILLISECONDS)
                    }
                }
                .subscribe(
                        {
                            Timber.d("MJ: getsubscriptionDetail data $it")
                            // If several entries share the product id, the last one wins.
                            for (detail in it) {
                                Timber.d("MJ: getsubscriptionDetail ${detail.productId}  ${detail.productId == subscriptionResult.productId}")
                                if (detail.productId == subscriptionResult.productId) {
                                    subscriptionDetail = detail
                                }
                            }
                            Timber.d("MJ:getsubscriptionDetail subdetail ${subscriptionDetail.offerId} ${subscriptionDetail.dealId} ${subscriptionDetail.productName}")
                            // Merges the data: credentials and ids come from the params, offer
                            // data comes from the matched product, and the status is set to
                            // SUCCESS before the server is told.
                            signUpData.password = signUpParams.password
                            signUpData.countryCode = signUpParams.countryCode
                            signUpData.accountId = signUpParams.accountId
                            signUpData.emailId = signUpParams.emailId
                            signUpData.offerId = subscriptionDetail.offerId
                            signUpData.dealId = subscriptionDetail.dealId
                            signUpData.productName = subscriptionDetail.productName
                            signUpData.paymentStatus = "SUCCESS"
                            price = subscriptionDetail.price
                            val retryDelaySeconds = 15
                            updatePaymentStatusUseCase.execute(signUpData, subscriptionResult)
                                    // Waits as long as the server asks when throttled, else retries server errors after a fixed delay
                                    .retryWhen { errors ->
                                        errors.flatMap { throwable ->
                                            Timber.d("MJ: send UpdatePaymentStatus outband $throwable")
                                            // For example, a throttle with retryAfter 30 waits 30
                                            // s, a ServerErrorException waits 15 s, and any other
                                            // error fails. There is no retry cap here; the
                                            // 90-second timeout counts from subscription, so
                                            // retries and their waits share that budget.
                                            when {
                                                throwable is ThrottledException -> Flowable.timer(throwable.retryAfter, TimeUnit.SECONDS)
                                                throwable !is ServerErrorException -> throw throwable
                                                else -> Flowable.timer(retryDelaySeconds.toLong(), TimeUnit.SECONDS)
                                            }
                                        }
                                    }
                                    .timeout(90, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            { result ->
                                                Timber.d("MJ: updatePaymentStatus successful")
                                                Timber.d("MJ: State:UPDATE_SUCCESS")
                                                selectedPhoneNumber = signUpData.phoneNumber
                                                // The revenue is the matched product's price and the
                                                // currency is fixed to USD. logEvent is called with
                                                // event type 1.
                                                val eventValues: MutableMap<String, Any> = HashMap()
                                                eventValues["af_revenue"] = price
                                                eventValues["af_order_id"] = subscriptionResult.orderId
                                                eventValues["af_currency"] = "USD"
                                                BillingUtils.logEvent(1, eventValues, context)
                                                // Deletion runs on its own and its outcome is only
                                                // logged, so it does not hold up receipt validation.
                                                deleteSignUpDataUseCase.execute(signUpData.accountId)
                                                        .subscribe(
                                                                { Timber.d("MJ: delete signup data success") },
                                                                { e1 -> Timber.d("MJ: error in deleting signup data $e1") })
                                                // The order id and purchase token come from the
                                                // server's result, and the product id comes from the
                                                // purchase.
                                                validateStoreReceiptWithApi(
                                                        context,
                                                        signUpData,
                                                        subscriptionResult.productId,
                                                        result.orderId,
                                                        result.purchaseToken,
                                                        isLegacySubUpgrade)
                                            },
                                            {
                                                Timber.e(it, "MJ: updatePaymentStatus failed")
                                                // A forbidden response shows the fraud message.
                                                // INIT_FORM is posted right away and posted again
                                                // when OK is tapped.
                                                if (it is ForbiddenThrowable) {
                                                    MJDialog.Builder(context).setFirstLine(R.string.fraud_account_msg)
                                                            .setButton2(R.string.ok) { viewStateMutable.postValue(SignInState.INIT_FORM) }
                                                            .build().show()
                                                    viewStateMutable.postValue(SignInState.INIT_FORM)
                                                } else {
                                                    // Other failures are reported with step 1 and post
                                                    // no state, so the UI stays in its current state.
                                                    reportError(context, it, 1)
                                                }
                                            })
                        },
                        {
                            Timber.d("MJ: error in retrieving subdetails $it")
                            // Reached when the list request fails without further retries, and
                            // reported as step 3. The payment update is never attempted in that
                            // case.
                            reportError(context, it, 3)
                        })
    }

    /**
     * The view is used only for its context, which the dialog and the error report need.
     */
    fun openNumberSelection(view: View) {
        gotoNumberSelectionScreenUseCase.execute()
                .subscribe(
                        { viewStateMutable.postValue(SignInState.INIT_VANITY_SCREEN) },
                        {
                            Timber.e("open number selection screeen error $it ")
                            if (it is ForbiddenThrowable) {
                                // The forbidden case is handled the same way as in the payment
                                // update, but here other errors are reported as step 4.
                                MJDialog.Builder(view.context).setFirstLine(R.string.fraud_account_msg)
                                        .setButton2(R.string.ok) { viewStateMutable.postValue(SignInState.INIT_FORM) }
                                        .build().show()
                                viewStateMutable.postValue(SignInState.INIT_FORM)
                            } else {
                                reportError(view.context, it, 4)
                            }
                        })
    }

    private fun validateStoreReceiptWithApi(
            context: Context,
            signUpData: SignUpDataModel,
            productId: String,
            orderId: String?,
            purchaseToken: String?,
            isLegacySubUpgrade: Boolean) {
        // A local counter, so each validation starts from zero. It follows the same three-retry
        // arithmetic as the subscription-list request.
        var retryCount = 0
        validateStoreReceiptUseCase.execute(signUpData, productId, orderId, purchaseToken, isLegacySubUpgrade)
                // Retries up to three times, half a second apart, unless the error is final
                .retryWhen { errors ->
                    errors.flatMap { throwable ->
                        Timber.d("MJ:validateStoreReceiptwithApi  $throwable")
                        // Unlike the subscription-list retry, a forbidden response is also final
                        // here.
                        if (throwable is ThrottledException || throwable is ClientErrorThrowable
                                || throwable is ServerErrorThrowable || throwable is ForbiddenThrowable) {
                            throw throwable
                        }
                        if (retryCount > 2) {
                            throw throwable
                        }
                        retryCount++
                        Timber.d("MJ: validateStoreReceiptwithApi RetryCount $retryCount")
                        Flowable.timer(500, TimeUnit.MILLISECONDS)
                    }
                }
                .subscribe(
                        { viewStateMutable.postValue(SignInState.SUCCESS) },
                        { reportError(context, it, 2) })
    }

    private fun reportError(
            context: Context?,
            throwable: Throwable,
            navigationStack: Int) {
        // The step numbers used by callers are 1 for the payment update, 2 for receipt validation,
        // 3 for the subscription list and 4 for number selection. They are passed through
        // unchanged.
        inAppNetworkComManager.sendReportError(throwable, context, navigationStack)
    }
}
