/*
 * Holds billing helpers in one object; only encodeReceipt does real work. It packs a Play purchase
 * into a nested Base64 string. The other functions read none of their inputs and return fixed
 * values. initIap logs and returns an empty CompositeDisposable, and initIapRestore returns one
 * too. emptyPurchases returns an empty list, fetchSignUpData returns a default SignUpDataModel,
 * and logEvent does nothing.
 */
package billing

import android.content.Context
import android.util.Base64
import com.mj.callapp.domain.interactor.message.PurchaseSmsUseCase
import app.sip.PurchaseDetails
import signedpayload.SignedRequest
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.domain.interactor.authorization.DeleteSignUpAccountUseCase
import com.mj.callapp.domain.interactor.authorization.GetSignUpParamsUseCase
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.authorization.RefreshTokenUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpWithAccountUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpWithPurchaseUseCase
import com.mj.callapp.ui.utils.AnalyticsTracker
import signup.model.SignUpDataModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import iap.purchase.PurchaseConsumer
import credentials.CredentialsProvider
import service.FirstInjectedService
import com.mj.callapp.domain.interactor.authorization.SmsNumbersInteractor as GetIapProductsListFromApiUseCase
import timber.log.Timber

@Suppress("unused")
const val BUY_SHOULD = 1

@Suppress("unused")
const val BUY_RESTORE = 2

object BillingUtils {

@Suppress("unused")
fun encodeReceipt(purchase: Purchase, gson: Gson): String {
    // NO_WRAP keeps each encoding on one line with no breaks, so the values can be nested in JSON
    // and the final string can travel as a single token.
    val json = Base64.encodeToString(purchase.originalJson.toByteArray(), Base64.NO_WRAP)
    val signature = Base64.encodeToString(purchase.signature.toByteArray(), Base64.NO_WRAP)
    // The result is Base64 of the JSON of a SignedRequest whose two fields are themselves Base64,
    // so a reader must decode the outer layer, parse the JSON, then decode each field. For
    // example, a 30-byte originalJson becomes 40 characters before it is embedded.
    return Base64.encodeToString(gson.toJson(SignedRequest(json, signature)).toByteArray(), Base64.NO_WRAP)
}


@Suppress("unused", "UNUSED_PARAMETER")
fun fetchSignUpData(accountId: String, fetchSignUpDataUseCase: GetSignUpParamsUseCase): Single<SignUpDataModel> = Single.just(SignUpDataModel())


@Suppress("UNUSED_PARAMETER")
internal fun initIap(
    reactiveBilling: ReactivePlayBilling,
    iapOutOfBandNotificationUseCase: PurchaseConsumer,
    gson: Gson,
    getCredentialsUseCase: CredentialsProvider,
    trackAccountDataUseCase: ObserveAccountDataUseCase,
    subscriptionTransitionNotificationUseCase: FirstInjectedService,
    getSubscriptionsListUseCase: SignUpWithAccountUseCase,
    refreshSessionUseCase: RefreshTokenUseCase,
    updatePaymentStatusUseCase: SignUpWithPurchaseUseCase,
    deleteSignUpDataUseCase: DeleteSignUpAccountUseCase,
    fetchSignUpDataUseCase: GetSignUpParamsUseCase,
    getIapProductsListFromApiUseCase: GetIapProductsListFromApiUseCase,
    updateCanadianSmsPaymentStatus: PurchaseSmsUseCase,
    context: Context,
    logger: AnalyticsTracker,
    @Suppress("UNUSED_PARAMETER") shouldBuy:Int,
    @Suppress("UNUSED_PARAMETER")productId:String?,
    accountId:String?
): Disposable {
    Timber.d("initIap()")
    // None of the parameters is read, and the returned CompositeDisposable holds nothing, so
    // disposing it stops no work.
    return CompositeDisposable()
}

@Suppress("UNUSED_PARAMETER")
fun initIapRestore(
    reactiveBilling: ReactivePlayBilling,
    @Suppress("UNUSED_PARAMETER") updatePaymentStatusUseCase: SignUpWithPurchaseUseCase,
    gson: Gson
) : Disposable {
    // The returned CompositeDisposable is empty, and none of the arguments is read.
    return CompositeDisposable()
}

@Suppress("UNUSED_PARAMETER")
fun emptyPurchases(fetchedPurchases: List<Purchase>,gson: Gson):List<PurchaseDetails> {
    // The fetched purchases are ignored; the result is always an empty list.
    return emptyList()
}

@Suppress("UNUSED_PARAMETER")
fun logEvent(event : Int, eventValue : Map<String,Any>,  context: Context) {
}
}
