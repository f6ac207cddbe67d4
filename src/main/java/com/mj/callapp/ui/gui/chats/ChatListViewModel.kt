/*
 * Drives the chat list tab and the SMS add-on purchase panel beside it. Chats come from the
 * message use case, are grouped and sorted, and are filtered by search text pushed through a
 * subject. Account data decides the SMS flags and whether store products are queried. A found
 * product fills the price labels and moves purchaseState to FetchDone, which the purchase button
 * needs before it fetches a purchase id from the server and starts the billing flow. Billing
 * outcomes and failures land in purchaseState, and failures can also upload logs with the stored
 * credentials. Most subscriptions go into one CompositeDisposable that onCleared disposes, and
 * initActivity must run before paths that touch activity.
 */
package com.mj.callapp.ui.gui.chats

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.ralretra.mjreactiveplaybilling.model.ProductDetailsWrapper
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.ralretra.mjreactiveplaybilling.model.SkuDetailsWrapper
import com.ralretra.mjreactiveplaybilling.model.SubscriptionResponse
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.background.receivers.SmsReceiver
import com.mj.callapp.data.authorization.datasource.CredentialsStore
import com.mj.callapp.data.util.CountDownPreferences
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import com.mj.callapp.domain.interactor.message.DeleteConversationUseCase
import com.mj.callapp.domain.interactor.message.GetMessagesUseCase
import com.mj.callapp.domain.interactor.message.GetSmsProductUseCase
import com.mj.callapp.domain.interactor.message.ObserveConfirmationUseCase
import com.mj.callapp.domain.interactor.message.SendConfirmationUseCase
import com.mj.callapp.ui.SimpleTextWatcher
import com.mj.callapp.ui.gui.buildErrorInfo
import com.mj.callapp.ui.view.MJDialog
import com.mj.callapp.ui.gui.chats.messages.MessageConverter
import com.mj.callapp.ui.gui.chats.messages.createnew.MessageCreateNewActivity
import com.mj.callapp.ui.model.ChatUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.gui.logTransactionResult
import com.mj.callapp.ui.utils.AnalyticsTracker
import iap.model.IapPurchaseModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.logs.LogFileGatherer
import app.logs.LogSaver
import app.logs.LogSubmitter
import app.logs.LogsSource
import app.sip.ConfirmationMessage
import app.sip.LogData
import app.sip.PurchaseDetails
import app.notify.Notifier
import phone.PhoneFormatter
import signedpayload.SignedRequest
import timber.log.Timber
import kotlin.properties.Delegates
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The chat list screens name this view model ChatListViewModel, the bindings CanadianSmsPurchaseViewModel. */
typealias ChatListViewModel = CanadianSmsPurchaseViewModel

/**
 * Construction alone starts work: the init block subscribes to account data twice (through
 * setSmsState and startCaSmsFetch), to search text, and to message confirmations. Each
 * collaborator is used only through the execute() stream or call shown in the methods below.
 */
class CanadianSmsPurchaseViewModel(
    trackConfirmationMessageUseCase: ObserveConfirmationUseCase,
    private val trackAccountDataUseCase: ObserveAccountDataUseCase,
    private val shortMessageUiModelMapper: MessageConverter,
    private val trackAllMessagesUseCase: GetMessagesUseCase,
    private val markMessageAsSentUseCase: SendConfirmationUseCase,
    private val deleteMessagesWithDidUseCase: DeleteConversationUseCase,
    private val findContactDisplayNameByNumber: FindContactsByNumber,
    private val notifications: Notifier,
    private val reactiveBilling: ReactivePlayBilling,
    private val getPurchaseIDForSmsUseCase: GetSmsProductUseCase,
    private val gson: Gson,
    val logger: AnalyticsTracker,
    private val gatherLogsUseCase: LogFileGatherer,
    private val sendLogstoApiUsecase: LogSaver,
    private val credentialsDataStore: CredentialsStore,
    private val sendLogsDirectlytoApiUsecase: LogSubmitter,
    private val getApplicationInfoUseCase: LogsSource
) : ViewModel() {


    /**
     * Must be set through initActivity before generateSkuDisplayData, launchBillingFlow or an
     * error branch of buildFetchErrorMessage runs; reading it earlier throws
     * UninitializedPropertyAccessException. Only getStringOrDefault checks isInitialized first.
     */
    lateinit var activity: Activity
    // --- Sku model start  ---- //
    var skuDetails: SkuDetails? = null
    // --- Sku model end  ---- //
    // --- Rx para start ---//
    private val disposables = CompositeDisposable()

    // purchase data
    val purchaseState = MutableLiveData<PurchaseState>()
    /**
     * Kotlin would name the JVM getter of an "is" property isLoading(); the annotation renames it
     * getIsLoading. The flag turns true while products are queried or a purchase starts, and false
     * when a result, error or connection failure arrives.
     */
    @get:JvmName("getIsLoading")
    val isLoading = ObservableBoolean(false)
    /**
     * Set true when the Completable from deleteMessagesWithDids is subscribed and false once it
     * completes or fails.
     */
    @get:JvmName("getIsProcessing")
    var isProcessing = ObservableBoolean(false)

    /**
     * Fed only by loadAllChats. Until its first posted value is applied, the search filter runs
     * over an empty list.
     */
    private val allChats = MutableLiveData<List<ChatUiModel>>()

    /**
     * Receives each filtered list from the search pipeline in init; a query of "" yields every
     * chat, because every string contains the empty string.
     */
    val searchResults = MutableLiveData<List<ChatUiModel>>()


    /**
     * A PublishSubject emits only to current subscribers, so text typed before a subscription
     * exists is not replayed. textWatcher and onSearchCloseClick feed it; the init pipeline and
     * getSearchQueryLive read it.
     */
    private val searchQuerySubject = io.reactivex.subjects.PublishSubject.create<String>()
    // --- Rx para ends ---//

    // --- Liveadata bindings start ---//
    val searchVisible = ObservableBoolean(false)
    /**
     * Set true by updateScreen2 and false by onStartTextingClick; chatText mirrors it for the
     * layout.
     */
    val showStartTexting = ObservableBoolean(false)
    /**
     * Tracks whether the search field has text, as set by textWatcher.
     */
    val clearTextVisible = ObservableBoolean(false)
    val isPurchaseInProgress = ObservableBoolean(false)
    /**
     * Posted false in init and true by onSearchCloseClick; because it uses postValue, observers
     * see the change only after the main thread runs the posted task.
     */
    val searchBarVisible = MutableLiveData<Boolean>()
    val searchActive = ObservableBoolean(true)
    /**
     * This class only ever posts true here, once for each text change.
     */
    val searchTextChanged = MutableLiveData<Boolean>()
    // The main screen clears the chat tab's select-all box through this.
    val selectAllState = MutableLiveData(false)

    /**
     * Written by setSmsState: true for account SMS states 1 and 3.
     */
    val isSmsPurchasable = ObservableBoolean(false)
    /**
     * Written by setSmsState: true only for SMS state 1.
     */
    val isSmsEnabled = ObservableBoolean(false)
    /**
     * Set true by onStartTextingClick and cleared by loadCaSmsPurchase when the account needs no
     * product query.
     */
    val isStartTextingPending = ObservableBoolean(false)

    // Read by chat_empty_state (ChatEmptyStateBinding2): without SMS on there is no new-message
    // button, unless the start-texting prompt shows; the purchase hint shows while SMS can be
    // bought but is not on.
    val chatEmpty = object : ObservableBoolean(isSmsEnabled) { override fun get() = !isSmsEnabled.get() }
    /**
     * Passing showStartTexting to the ObservableBoolean constructor makes this field notify
     * whenever that one changes. Because get() is overridden, the value is read through each time
     * and its own stored value is never used.
     */
    val chatText = object : ObservableBoolean(showStartTexting) { override fun get() = showStartTexting.get() }
    /**
     * Notifies when either dependency changes. Example: purchasable true and enabled false gives
     * true; after setSmsState sees state 1, both are true and the result becomes false.
     */
    val chatInvisible = object : ObservableBoolean(isSmsPurchasable, isSmsEnabled) {
        override fun get() = isSmsPurchasable.get() && !isSmsEnabled.get()
    }
    val purchaseResult = MutableLiveData<PurchaseDetails>()
    // --- Liveadata bindings ends ---//


    // --- Observable bindings start ---//
    var recipientNumber: ObservableField<String> = ObservableField("")
    /**
     * Set by both generate*DisplayData methods with a leading space, e.g. formattedPrice "$4.99"
     * with period "P1M" gives " $4.99/mo".
     */
    var priceText: ObservableField<String> = ObservableField("")
    /**
     * The pay string followed by priceText, for example "Pay $4.99/mo" when the resource reads
     * "Pay".
     */
    var buttonText: ObservableField<String> = ObservableField("")
    /**
     * Copies subtitleLabel at display time, so it stays empty if updateScreen2 has not yet filled
     * that label.
     */
    var purchaseLabel: ObservableField<String> = ObservableField("")
    /**
     * Posted with the first element of mapExceptionToTriple when the purchase-id request fails.
     */
    val errorCode  = MutableLiveData<Int>()
    // --- Observable bindings ends ---//

    // --- Not bind based properties start --- //
    var startTextingCount  = 0L
   /**
    * Members here are shared by every instance of the view model.
    */
   companion object{
       /**
        * notNull delegate: reading smsState before setSmsState's first emission throws
        * IllegalStateException.
        */
       var smsState: Int by Delegates.notNull()
       /**
        * Prefix of every failure report built in sendFailureReport2.
        */
       const val CA_SMS_FAILURE_TAG = "CA SMS Failure"
   }
    /**
     * Written by the getContactNameFor callback and read back as its return value, so consecutive
     * lookups share it.
     */
    var contactName:String?  =null
    /**
     * elapsedRealtime of the last accepted new-message tap, for the one-second guard.
     */
    private var lastClickTime = 0L
/*MJ SMS purchase : bottom view start */
    val subtitleLabel  = ObservableField("")
    /**
     * Holds accountData.accountID as text, set in updateScreen2.
     */
    val smsCount  = ObservableField("")
    /**
     * Filled in purchaseCanadianSms from the server model's price field.
     */
    val purchaseIdText = ObservableField("")
    /**
     * The account's validTill string, copied in updateScreen2.
     */
    val validTillText = ObservableField("")
    /**
     * Set from accountData.productId in updateScreen2; onPurchaseClick reads it with !!, which
     * passes on the initial "" as well.
     */
    val productIdText = ObservableField("")
    var productDetails: List<ProductDetails> = emptyList()
    /**
     * Posted true by onStartTextingClick when startTextingCount is above zero; hasNoPurchases gets
     * the other case.
     */
    val startTextingEnabled  = MutableLiveData<Boolean>(false)
    val hasNoPurchases  = MutableLiveData<Boolean>(false)
    /**
     * Posted true whenever account data is shown, either by loadCaSmsPurchase for states 1 and 3
     * or by updateScreen2.
     */
    val isMessageSent  = MutableLiveData<Boolean>(false)

    /**
     * Renamed getter, for the same reason as getIsLoading; only onStartTextingClick writes it, and
     * only to false.
     */
    @get:JvmName("getIsStartTextingLoading")
    val isStartTextingLoading = ObservableBoolean(false)
    /**
     * Passed as the body argument when sendReportToEmail submits logs directly.
     */
    var reportBody = ""
    /*MJ SMS purchase : Bottom view end*/


    init {
        // Same value as the initializer; kept for explicitness.
        searchActive.set(true)
        // postValue, unlike setValue, may be called off the main thread; the value is applied
        // later.
        searchBarVisible.postValue(false)
        // setValue must run on the main thread, so the view model has to be created there. Idle
        // must be set before the fetch below, because startCaSmsFetch skips the fetch only when
        // the state is FetchDone.
        purchaseState.setValue(PurchaseState.Idle)
        // Keeps the SMS flags following every account-data emission.
        setSmsState()
        // "vmInit" is the call context that labels logs and error strings from this first fetch.
        startCaSmsFetch("vmInit")
        // The subscriptions are disposed in onCleared()
        searchQuerySubject
            .debounce(1L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMap { query: String -> Observable.just(query) }
            .subscribe(
                { str: String ->
                    Timber.d(
                        "ChatListTabVM search phrase is empty%s",
                        str
                    )
                    // Matches a chat when its number contains the query as is, or its contact name
                    // contains it ignoring case. Example: "55" matches number "5551234", "ann"
                    // matches "Anna". The debounce above keeps only the last query within 1 ms,
                    // and distinctUntilChanged drops a query equal to the previous one, so a
                    // second "" in a row does not refresh the list.
                    searchResults.postValue(
                        getAllChatsOrEmpty().filter {
                            it.outsideDid.contains(str)
                                    || getContactNameFor(it.outsideDid)!!.contains(str, ignoreCase = true)
                        }
                    )
                })
            .addTo(disposables)

        // Each confirmation goes to handleConfirmation; an error ends the stream (an Rx terminal
        // event) after reportError logs it and records it with Crashlytics.
        trackConfirmationMessageUseCase.execute()
            .subscribe(
                this::handleConfirmation,
                this::reportError
            )
            .addTo(disposables)

    }

    /**
     * Besides building the message, turns isLoading off. A null code is treated as a disconnect
     * and only tracked; a real code is also logged through logTransactionResult and expanded with
     * buildErrorInfo, which reads activity. Example: context "vmInit" with code null gives "<fetch
     * failure text>-vmInit-<category>-disconnected", where the text falls back to
     * "CA_SMS_SKU_FETCH_FAILURE" without an activity.
     */
    private fun buildFetchErrorMessage(callContext: String, category: AnalyticsEvent, billingErrorCode: Int?): String {

        isLoading.set(false)
        Timber.d("$callContext: MJSMS ChatListTabVM: Error on fetchPrepaidSubProducts - $billingErrorCode")

        if (billingErrorCode == null) {
            logger.trackEventFull("$callContext: Billing Client Disconnected", category, "ChatListTabVM")
        } else {
            logTransactionResult(billingErrorCode, logger, AnalyticsEvent.CANADIAN_SMS_PURCHASE, "CanadianSMSPurchaseScreen")
            val errorDetails = buildErrorInfo(activity, billingErrorCode)
            Timber.d("$callContext: MJSMS ChatListTabVM: Error on fetchPrepaidSubProducts (details) - $errorDetails")
            logger.trackEventFull("$callContext: " + errorDetails.second + " + " + errorDetails.third, category, "ChatListTabVM")
        }
        return getStringOrDefault(R.string.sku_fetch_failure, "CA_SMS_SKU_FETCH_FAILURE") + "-" + callContext + "-" + category + "-" +
                (billingErrorCode?.toString() ?: "disconnected")
    }

    /**
     * Looks at the first account emission only. When validTill is empty and the SMS state is 1 or
     * 3, the screen is filled from account data with no store query; every other case queries the
     * one productId. Example: validTill "" with state 2 queries, and any non-empty validTill
     * queries whatever the state.
     */
    private fun loadCaSmsPurchase(callContext: String) {
        trackAccountDataUseCase.execute()
            .firstOrError()
            .subscribe { accountData ->
                if (accountData.validTill.isEmpty()) {
                    if (accountData.smsState == 1 || accountData.smsState == 3) {
                        Timber.d("MJ SMS: sms state to purchase " + accountData.smsState)
                        updateScreen2()
                        isMessageSent.postValue(true)
                        isStartTextingPending.set(false)
                    } else {
                        Timber.d("$callContext: MJSMS: queryProducts smsState - " + accountData.smsState)
                        queryProducts(listOf(accountData.productId), callContext)
                    }
                } else {
                    Timber.d("$callContext: MJSMS: queryProducts else smsState - " + accountData.smsState)
                    queryProducts(listOf(accountData.productId), callContext)
                }
            }
            .addTo(disposables)
    }

    /**
     * Checks only the first purchase and its first product, in a fixed order, throwing a
     * BillingException at the first failed check and returning normally when all pass. Missing
     * purchase, product or order id give ITEM_UNAVAILABLE; missing JSON or signature give ERROR;
     * any state other than PURCHASED (such as pending) gives ITEM_ALREADY_OWNED with the state
     * number appended in brackets.
     */
    fun validatePurchase(response: PurchasesUpdatedResponse, context: Context) {

        if(response.purchases.isNullOrEmpty())
        {
            throw BillingException(
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                context.getString(R.string.mj_missing_purchase)
            )
        }
        val purchaseItem = response.purchases!![0]
        val sku = purchaseItem.products[0]
        if (sku.isNullOrEmpty()) {
            throw BillingException(
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                context.getString(R.string.mj_missing_sku)
            )
        }
        if (purchaseItem.orderId.isNullOrEmpty()) {
            throw BillingException(
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                context.getString(R.string.mj_missing_orderid)
            )
        }
        if (purchaseItem.originalJson.isNullOrEmpty()) {
            throw BillingException(
                BillingClient.BillingResponseCode.ERROR,
                context.getString(R.string.mj_malformed_response)
            )
        }
        if (purchaseItem.signature.isNullOrEmpty()) {
            throw BillingException(
                BillingClient.BillingResponseCode.ERROR,
                context.getString(R.string.mj_invalid_response_signature)
            )
        }
        if (purchaseItem.purchaseState != Purchase.PurchaseState.PURCHASED) {
            throw BillingException(
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
                context.getString(R.string.mj_invalid_purchase_state) + " [" + purchaseItem.purchaseState + "]"
            )
        }
    }

    /**
     * Encodes in two layers: originalJson and signature are each Base64 encoded on their own,
     * wrapped in a SignedRequest serialised by the gson argument, and that JSON is Base64 encoded
     * again. NO_WRAP leaves out line breaks at every layer, so the receipt is one unbroken string.
     */
    fun encodeReceipt(purchase: Purchase, gson: Gson): String {
        val encodedSignedData =
            Base64.encodeToString(
                purchase.originalJson.toByteArray(charset = Charsets.UTF_8),
                Base64.NO_WRAP
            )
        val encodedSignature =
            Base64.encodeToString(
                purchase.signature.toByteArray(charset = Charsets.UTF_8),
                Base64.NO_WRAP
            )
        val receiptData = gson.toJson(SignedRequest(encodedSignedData, encodedSignature))
        return Base64.encodeToString(receiptData.toByteArray(charset = Charsets.UTF_8), Base64.NO_WRAP)
    }

    /**
     * Cold Completable: nothing is cancelled or deleted until it is subscribed. For each number it
     * clears the plain notification keyed by the number's hashCode, the "sms"-tagged one keyed by
     * the formatted caller id's hashCode, and the cached entry, then deletes the conversation.
     * flatMapCompletable merges the deletes, completes when all do and fails on the first error;
     * an empty list completes at once.
     */
    fun deleteMessagesWithDids(dids: List<String>): Completable {
        return Observable
            .fromIterable(dids)
            .flatMapCompletable {
                notifications.cancelById(it.hashCode())
                notifications.cancelByTagAndId("sms", PhoneFormatter.formatCallerId(it).hashCode())
                SmsReceiver.notificationCache.apply { if (isNotEmpty()) remove(it.hashCode()) }
                deleteMessagesWithDidUseCase.execute(it)
            }
            .doOnSubscribe { isProcessing.set(true) }
            .doAfterTerminate { isProcessing.set(false) }
    }
@SuppressLint("CheckResult")
    fun getContactNameFor(number: String): String? {
         findContactDisplayNameByNumber.execute(number, true).subscribe {

            contactName = if (it.isNotEmpty()) {

                ContactUiModel(it[0]).name

            } else {

                number
            }

        }

        return contactName
    }
    fun initActivity(mainActivity: Activity){
        // Later billing flows and error-text lookups use this activity.
        activity = mainActivity
    }
    /**
     * Uses the first offer's first pricing phase only, and the !! operators throw if the product
     * has no subscription offers. Besides setting the labels, it saves priceText in
     * CountDownPreferences and posts FetchDone with the product, which onPurchaseClick needs
     * before buying and which makes startCaSmsFetch skip later fetches.
     */
    fun generateProductDisplayData(productdetails: ProductDetails) {
        Timber.d("MJSMS ChatListTabVM: Product generateDisplayData()")
        val price =   productdetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice!!
        val period = productdetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
          priceText.set(" $price${getPeriodSuffix(period,)}")

         CountDownPreferences.priceText = priceText.get().orEmpty()
    purchaseLabel.set(subtitleLabel.get())
        buttonText.set(getStringOrDefault(R.string.pay,"Pay") + priceText.get())
        purchaseState.postValue(PurchaseState.FetchDone(productdetails))
        isLoading.set(false)
        Timber.d("MJSMS: price text: ${priceText.get()},  button text:${buttonText.get()}")
    }
    /**
     * The SkuDetails counterpart of generateProductDisplayData: same label format, but the pay
     * text comes straight from activity, so activity must be set. It posts Loading rather than
     * FetchDone, so onPurchaseClick does not buy after this path and startCaSmsFetch fetches again
     * on its next call.
     */
    fun generateSkuDisplayData(productdetails: SkuDetails) {
        Timber.d("MJSMS ChatListTabVM: Sku generateDisplayData()")
        isLoading.set(true)
        skuDetails = productdetails

        val  price = skuDetails!!.price
        val period =skuDetails!!.subscriptionPeriod
        priceText.set( " $price${getPeriodSuffix(period)}" )
        CountDownPreferences.priceText = priceText.get().orEmpty()
        purchaseLabel.set(subtitleLabel.get())
        buttonText.set( activity.resources.getString(R.string.pay) + priceText.get())
        isLoading.set(false)
        purchaseState.postValue(PurchaseState.Loading)
        Timber.d("MJSMS ChatListTabVM: price text: ${priceText.get()},  button text:${buttonText.get()}")

    }

    /**
     * Each call adds one more subscription; every emission is grouped and sorted, then posted to
     * allChats for the search filter.
     */
    fun loadAllChats() {
        trackAllMessagesUseCase.execute()
            .map(shortMessageUiModelMapper::groupAndSort)
            .subscribe(allChats::postValue) { Timber.e(it, "onError") }
            .addTo(disposables)


    }


    fun onSearchCloseClick(view: View) {
        searchBarVisible.postValue(true)
        // "" matches every chat in the search filter, unless the previous query was already "",
        // which distinctUntilChanged drops.
        searchQuerySubject.onNext("") // force update to display all chats


        searchVisible.set(false)
    }

    fun onSearchOpenClick(view: View) {
        // Sets a flag the layout reads; no search is run here.
        searchActive.set(true)

    }

    fun onNewMessageClick(view: View) {
        // elapsedRealtime is monotonic, so clock changes do not affect the guard. Example: taps at
        // 5000 ms and 5600 ms differ by 600, less than 1000, so the second one is ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return
        lastClickTime = SystemClock.elapsedRealtime()
        MessageCreateNewActivity.start(view.context)
    }

    fun onMoreInfoClick(view: View){
        Timber.d("MJSMS: onClickMoreInfo")
        // A new sheet is built on every tap; nothing here keeps a reference to it.
        val dialog = BottomSheetDialog(view.context)
        dialog.setContentView(R.layout.bottom_sheet_dialog)
        dialog.show()
    }

    /**
     * Only FetchDone leads to a purchase, using the product it carries; QuerySkuError shows an
     * error dialog instead. Every other state (Idle, Loading, a purchase error) ends after the
     * logging.
     */
    fun onPurchaseClick(view: View) {
         Timber.d("MJSMS ChatListTabVM: onClickPurchaseCanadianSMS productID: " + productIdText.get())
        logger.trackEventFull("Purchase button", AnalyticsEvent.CANADIAN_SMS_PURCHASE, "CanadianSMSPurchaseScreen")
        Timber.d("MJSMS : onClickPurchaseCanadianSMS: smspurchase state value: ${purchaseState.value is PurchaseState.FetchDone}")
        if (purchaseState.value is PurchaseState.FetchDone) {
            val productDetails = (purchaseState.value as? PurchaseState.FetchDone)?.productDetails
            if (productDetails != null) {
                purchaseCanadianSms(productIdText.get()!!, view.context, productDetails)
            }
        } else (purchaseState.value as? PurchaseState.QuerySkuError)?.let {
            // The store could not offer the add-on: the screen says why, as sign-in does with its purchase errors.
            MJDialog.Builder(view.context).setFirstLine(R.string.something_went_wrong_text)
                .setSecondLine(buildErrorInfo(view.context, it.errorCode).third).setButton2(R.string.ok) { }.build().show()
        }
    }


    /**
     * With startTextingCount at its default of 0, hasNoPurchases is posted; any positive count
     * posts startTextingEnabled. Either way the prompt hides, the pending flag is set and the
     * stored end date is cleared.
     */
    fun onStartTextingClick(view: View) {
        Timber.d("onClickStarttexting ${startTextingCount}")
        isStartTextingPending.set(true)
        showStartTexting.set(false)
        if(startTextingCount>0) {
            startTextingEnabled.postValue(true)
        }else{
            hasNoPurchases.postValue(true)
        }
        CountDownPreferences.endDate =""
        isStartTextingLoading.set(false)

    }


    /**
     * Reads the stored credentials on the io scheduler, then sends a report from the main thread.
     * Example message: "CA SMS Failure: timeout [3] Eastern Standard Time (-05:00)". A failure to
     * read the credentials is only logged.
     */
    fun sendFailureReport2(errorMessage: String, errorCode: Int){

credentialsDataStore.credentials.subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread()).subscribe({ credentials ->
            sendReportToEmail(
                "$CA_SMS_FAILURE_TAG: $errorMessage [$errorCode] ${buildTimeZoneLabel()}",
                credentials.login,
                credentials.password
            )
    },{
        Timber.e(it, "Couldn't send logs")

    })
        .addTo(disposables)

    }


    /**
     * Gathers logs on the single scheduler and saves them through the log use case; observing on
     * the main thread is what allows the Toast. Success and failure both reset purchaseState to
     * Loading.
     */
    fun sendReport2(context: Context ) {

        gatherLogsUseCase.execute("Unable to Purchase Canadian SMS\n")
            .flatMapCompletable {
                sendLogstoApiUsecase.execute(LogData(it, "empty", "Unable to Purchase Canadian SMS\n"))
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe({
                logger.trackEventFull("send_logs", AnalyticsEvent.FEEDBACK, "sidebar")
                Timber.d("Logs sent")
                Toast.makeText(context, "Logs sent!", Toast.LENGTH_LONG).show()
                purchaseState.postValue(PurchaseState.Loading)
            }, {

                Timber.e(it, "Couldn't send logs")
                purchaseState.postValue(PurchaseState.Loading)
            })
            .addTo(disposables)

    }



    // Fetches the purchase id from the server, then launches the billing flow
    fun purchaseCanadianSms(productID: String, context: Context, productDetails:ProductDetails) {
        // Because observeOn uses io, both callbacks run on an io thread, which is why they use
        // postValue, and launchBillingFlow starts from there. On error, mapExceptionToTriple's
        // first value goes to errorCode and its second (0 in every case of that mapper) to
        // PurchaseError. Example: BillingException(4, "No item") gives errorCode 4 and
        // PurchaseError(0, "No item [4]", PURCHASE_ID_ERROR).
        isLoading.set(true)
        getPurchaseIDForSmsUseCase.execute(productID)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ data: IapPurchaseModel ->
                Timber.d("MJSMS: getPurchaseIDFromServer() data $data")
               // Stores the server model's price, as text, in the purchase-id field.
               purchaseIdText.set(data.price.toString())
                launchBillingFlow(data, context, productDetails)
            },
                { error: Throwable ->
                    Timber.e(error.cause, "MJSMS: Error getting getPurchaseIDFromServer() " + error.message)
                    val errorMessage = mapExceptionToTriple(error)
                    errorCode.postValue( errorMessage.first)
                    purchaseState.postValue(
                        PurchaseState.PurchaseError(
                            errorMessage.second,
                            errorMessage.third,
                            PurchaseFailureReason.PURCHASE_ID_ERROR
                        )
                    )
                    isLoading.set(false)
                    sendFailureReport2(error.message.toString(),errorMessage.second)
            })
            .addTo(disposables)
    }


    /**
     * Connects, then buys the server's product as a "subs" purchase from activity. take(1) keeps
     * only the first response, and purchaseToUpdates turns anything outside its four cases into an
     * error. Each response sets purchaseState twice, once with setValue in doOnNext and again with
     * postValue in subscribe, so observers can see it twice. A connection failure without a result
     * code only turns isLoading off.
     */
    private fun launchBillingFlow(iapPurchaseDetailModel: IapPurchaseModel, context: Context,productDetails:ProductDetails) {
        Timber.d("MJSMS: launchBilling $iapPurchaseDetailModel")

        reactiveBilling.connect()
            .subscribe(
                {
                    val isConnected = it is ConnectionResult.ConnectionSuccess
                    Timber.d("MJSMS: Billing connection success " + isConnected)
                    if (isConnected) {
                        reactiveBilling
                            .purchaseItem(
                                iapPurchaseDetailModel.purchaseID,
                                iapPurchaseDetailModel.productID,
                                activity,
                                productDetails,
                                "subs"
                            )
                            .subscribeOn(Schedulers.io())
                            .doOnNext { Timber.d("MJSMS: purchaseItem response $it") }
                            .doOnError { Timber.e(it, "MJSMS: purchaseItem error") }
                            .flatMap { Observable.just(purchaseToUpdates(it)) }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext{purchaseUpdateResponse ->
                                when (purchaseUpdateResponse) {
                                    is PurchaseUpdatesResponse.AcknowledgeSuccessWithPurchase -> {
                                        // Only this doOnNext branch refreshes the screen from
                                        // account data after the purchase.
                                        val iapPurchaseModel = iapPurchaseDetailModel
                                        purchaseState.setValue(PurchaseState.PurchaseSuccess(iapPurchaseModel,  buildPurchaseModel(purchaseUpdateResponse.purchase, iapPurchaseDetailModel)))
                                        updateScreen2()
                                    }
                                    is PurchaseUpdatesResponse.AcknowledgeFailureWithPurchase -> {
                                        // The middle triple value is ignored here; only the code
                                        // and the bracketed message reach PurchaseError.
                                        val (status, _, message) = mapExceptionToTriple(
                                            BillingException(
                                                BillingClient.BillingResponseCode.ERROR,
                                                purchaseUpdateResponse.throwable.message ?: "Unknown"
                                            )
                                        )
                                        purchaseState.setValue(
                                            PurchaseState.PurchaseError(status, message, PurchaseFailureReason.ACKNOWLEDGE_FAILURE)
                                        )
                                    }
                                    is PurchaseUpdatesResponse.AcknowledgeSuccess -> {
                                        purchaseState.setValue(PurchaseState.AcknowledgeSuccess("Acknowledge purchase success"))
                                        Timber.d("MJSMS: Purchase ack success")
                                    }
                                    is PurchaseUpdatesResponse.PurchasesEmpty -> {
                                        purchaseState.setValue(PurchaseState.PurchaseClientEmpty("Purchase client is empty"))
                                        Timber.d("MJSMS: Purchase client is empty")
                                    }
                                }
                            }
                            .subscribe(
                                {purchaseUpdateResponse ->

                                    when (purchaseUpdateResponse) {
                                        is PurchaseUpdatesResponse.AcknowledgeSuccessWithPurchase -> {
                                            val iapPurchaseModel = iapPurchaseDetailModel
                                            purchaseState.postValue(PurchaseState.PurchaseSuccess(iapPurchaseModel,buildPurchaseModel(
                                                purchaseUpdateResponse.purchase, iapPurchaseDetailModel
                                            )))
                                        }
                                        is PurchaseUpdatesResponse.AcknowledgeFailureWithPurchase -> {
                                            val (status, _, message) = mapExceptionToTriple(
                                                BillingException(
                                                    BillingClient.BillingResponseCode.ERROR,
                                                    purchaseUpdateResponse.throwable.message ?: "Unknown"
                                                )
                                            )
                                            purchaseState.postValue(PurchaseState.PurchaseError(
                                                status,
                                                message,PurchaseFailureReason.ACKNOWLEDGE_FAILURE)
                                            )
                                        }
                                        is PurchaseUpdatesResponse.AcknowledgeSuccess -> {
                                            purchaseState.postValue(PurchaseState.AcknowledgeSuccess("Acknowledge purchase success"))
                                            Timber.d("MJSMS: Purchase ack success")
                                        }
                                        is PurchaseUpdatesResponse.PurchasesEmpty -> {
                                            purchaseState.postValue(PurchaseState.PurchaseClientEmpty("Purchase client is empty"))
                                            Timber.d("MJSMS: Purchase client is empty")
                                        }
                                    }
                                }, {
                                    // The local errorCode shadows the errorCode LiveData field, so
                                    // this path posts nothing to that field. Any error becomes a
                                    // BillingException with code ERROR, whose message gains that
                                    // code in brackets.
                                    val (errorCode, _, errorMessage) = mapExceptionToTriple(BillingException(BillingClient.BillingResponseCode.ERROR, it.message.toString()))
                                    Timber.e("MJSMS: Purchase Failure $errorCode - $errorMessage")
                                    purchaseState.postValue(PurchaseState.PurchaseError(errorCode, errorMessage, PurchaseFailureReason.PURCHASE_FAILURE))
                                    sendFailureReport2(it.message.toString(),errorCode)
                                })
                            .addTo(disposables)
                    } else if (it is ConnectionResult.ConnectionFailure) {
                        Timber.d("MJSMS: ConnectionFailure " + it.result)
                        if (it.result != null) {
                            // The null check just above is what makes this !! succeed.
                            logTransactionResult(it.result!!, logger, AnalyticsEvent.CANADIAN_SMS_PURCHASE,"CanadianSMSPurchaseScreen")
                          val billingErrorInfo =  buildErrorInfo(context, it.result!!)
                            val errorString = billingErrorInfo.third
                            val errorCode = billingErrorInfo.second
                            Timber.e("MJSMS: ConnectionFailure $errorString")
                            purchaseState.setValue(
                                PurchaseState.BillingError(
                                    errorCode,
                                    errorString
                                )
                            )
                        }
                        // Reached on any connection failure, with or without a result code.
                        isLoading.set(false)
                    }
                },
                {
                    Timber.e(it, "MJIap: Connection Failed - ${it.message}")
                    isLoading.set(false)
                }
            )
            .addTo(disposables)
    }


    /**
     * SkuDetails-based purchase: requires skuDetails to be set by the SKU fetch branch, or the !!
     * throws. Responses pass through subToUpdates and take(1) as in launchBillingFlow, and errors
     * go to handlePurchaseErrorOld. Unlike launchBillingFlow, its connection failure posts its
     * state and leaves isLoading as it is.
     */
    private fun launchBillingLegacy(iapPurchaseDetailModel: IapPurchaseModel, context: Context) {
        reactiveBilling.connect()
            .subscribe(
                {
                    val isConnected = it is ConnectionResult.ConnectionSuccess
                    Timber.d(
                        "MJSMS ChatListTabVM: Billing connection success for launch billing old " + isConnected
                    )
                    if (isConnected) {
                        reactiveBilling
                            .purchaseSubscription(skuDetails!!, activity)
                            .subscribeOn(Schedulers.io())
                            .doOnNext { Timber.d("MJSMS ChatListTabVM: purchaseSubscription response $it") }
                            .doOnError { Timber.e(it, "MJSMS ChatListTabVM: purchaseSubscription error") }
                            .flatMap { Observable.just(subToUpdates(it)) }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext{purchaseUpdateResponse ->
                                when (purchaseUpdateResponse) {
                                    is PurchaseUpdatesResponse.AcknowledgeSuccessWithPurchase -> {
                                        val iapPurchaseModel = iapPurchaseDetailModel
                                        purchaseState.setValue(PurchaseState.PurchaseSuccess(iapPurchaseModel,buildPurchaseModel(
                                            purchaseUpdateResponse.purchase, iapPurchaseDetailModel
                                        )))
                                    }



                                    is PurchaseUpdatesResponse.AcknowledgeFailureWithPurchase -> {
                                        val (status, _, message) = mapExceptionToTriple(
                                            BillingException(
                                                BillingClient.BillingResponseCode.ERROR,
                                                purchaseUpdateResponse.throwable.message ?: "Unknown"
                                            )
                                        )


                                        purchaseState.setValue(PurchaseState.PurchaseError(
                                            status,
                                            message,PurchaseFailureReason.ACKNOWLEDGE_FAILURE)
                                        )
                                    }
                                    is PurchaseUpdatesResponse.AcknowledgeSuccess -> {
                                        purchaseState.postValue(PurchaseState.AcknowledgeSuccess("Acknowledge purchase success"))
                                        Timber.d("MJSMS: Purchase ack success")
                                    }
                                    is PurchaseUpdatesResponse.PurchasesEmpty -> {
                                        purchaseState.postValue(PurchaseState.PurchaseClientEmpty("Purchase client is empty"))
                                        Timber.d("MJSMS: Purchase client is empty")
                                    }
                                }
                            }
                            .subscribe(
                                {purchaseUpdateResponse ->

                                    when (purchaseUpdateResponse) {
                                        is PurchaseUpdatesResponse.AcknowledgeSuccessWithPurchase -> {
                                            val iapPurchaseModel = iapPurchaseDetailModel
                                            purchaseState.postValue(PurchaseState.PurchaseSuccess(iapPurchaseModel,buildPurchaseModel(
                                                purchaseUpdateResponse.purchase, iapPurchaseDetailModel
                                            )))
                                        }
                                        is PurchaseUpdatesResponse.AcknowledgeFailureWithPurchase -> {
                                            val (status, _, message) = mapExceptionToTriple(
                                                BillingException(
                                                    BillingClient.BillingResponseCode.ERROR,
                                                    purchaseUpdateResponse.throwable.message ?: "Unknown"
                                                )
                                            )
                                            purchaseState.postValue(PurchaseState.PurchaseError(
                                                status,
                                                message,PurchaseFailureReason.ACKNOWLEDGE_FAILURE)
                                            )
                                        }
                                        is PurchaseUpdatesResponse.AcknowledgeSuccess -> {
                                            purchaseState.postValue(PurchaseState.AcknowledgeSuccess("Acknowledge purchase success"))
                                            Timber.d("MJSMS: Purchase ack success")
                                        }
                                        is PurchaseUpdatesResponse.PurchasesEmpty -> {
                                            purchaseState.postValue(PurchaseState.PurchaseClientEmpty("Purchase client is empty"))
                                            Timber.d("MJSMS: Purchase client is empty")
                                        }
                                    }
                                }

                                ,this::handlePurchaseErrorOld)
                            .addTo(disposables)
                    } else if (it is ConnectionResult.ConnectionFailure) {
                        Timber.d("MJSMS ChatListTabVM: Billing old ConnectionFailure " + it.result)
                        if (it.result != null) {
                            logTransactionResult(it.result!!, logger, AnalyticsEvent.CANADIAN_SMS_PURCHASE,"CanadianSMSPurchaseScreen")
                            val billingErrorInfo =  buildErrorInfo(context, it.result!!)
                            val errorString = billingErrorInfo.third
                            val errorCode = billingErrorInfo.second
                            Timber.e("MJSMS ChatListTabVM: Billing old ConnectionFailure $errorString")
                            purchaseState.postValue(
                                PurchaseState.BillingError(
                                    errorCode,
                                    errorString
                                )
                            )
                        }
                    }
                }, { Timber.e(it, "MJSMS ChatListTabVM: Billing old connection failed") }
            )
            .addTo(disposables)
    }


    /**
     * Reads the value already applied to the LiveData; a value still pending from postValue is not
     * yet visible.
     */
    private fun getAllChatsOrEmpty(): List<ChatUiModel> {
        return allChats.value ?: emptyList()
    }

    // Error handling
    class BillingException(
        val errorCode: Int,
        errorMessage: String?
    ) : Exception(errorMessage) {
        /**
         * A null message is replaced here, but the Exception message passed to the superclass
         * stays null.
         */
        val errorMessage: String = errorMessage ?: "Unknown billing exception"
    }

    /**
     * The middle value is 0 in both branches. A BillingException keeps its code and gets the code
     * appended, so (4, "No item") becomes (4, 0, "No item [4]"); any other throwable becomes
     * BILLING_UNAVAILABLE with its own message, or "Unknown Error" when it has none.
     */
    private fun mapExceptionToTriple(exception: Throwable): Triple<Int, Int, String> {
        return when (exception) {
            is BillingException -> Triple(
                exception.errorCode,
                0,
                exception.errorMessage + " [" + exception.errorCode + "]"
            )
            else -> Triple(
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                0,
                exception.message ?: "Unknown Error"
            )
        }
    }

    private fun reportError(throwable: Throwable) {
        Timber.e(throwable, "onError")
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    private fun handleConfirmation(confirmationMessage: ConfirmationMessage) {
        Timber.d("ChatListTabVM Message confirmation:")
        // Fire-and-forget: the subscription is not added to disposables, so onCleared does not
        // cancel it.
        markMessageAsSentUseCase.execute(confirmationMessage).subscribe()

    }

    /**
     * Calls setValue, so it must run on the main thread. Only the first connection result is used.
     * Product and SKU results show the purchase layout through MainApplication.binding, which must
     * be set by then, and fill the labels. Fetch errors become QuerySkuError with the fetch's
     * code; a connection failure without a code uses 100. A connection error also sends a failure
     * report with SERVICE_DISCONNECTED.
     */
    private fun queryProducts(skuIds: List<String>, callContext: String) {

        purchaseState.setValue(PurchaseState.Loading)
        isLoading.set(true)
            reactiveBilling.connect().take(1)
                .subscribe(
                    {
                        when (it) {
                            is ConnectionResult.ConnectionSuccess -> {
                                reactiveBilling.fetchPrepaidSubProducts(skuIds).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        Timber.d("$callContext: MJSMS ChatListTabVM: Fetch Response - " + it)
                                        when (it) {
                                            is ProductDetailsWrapper.ProductDetailsAvailable -> {
                                            MainApplication.binding.purchaseLayout.visibility = View.VISIBLE
                                            MainApplication.binding.loadingLayout.visibility = View.GONE
                                                generateProductDisplayData(it.product)
                                                Timber.d("$callContext: MJSMS ChatListTabVM: Product productDetails retrieved " + it.product)
                                            }
                                            is SkuDetailsWrapper.SkuDetailsAvailable -> {
                                                skuDetails = it.skuItem
                                                MainApplication.binding.purchaseLayout.visibility = View.VISIBLE
                                                MainApplication.binding.loadingLayout.visibility = View.GONE
                                                generateSkuDisplayData(it.skuItem)
                                                Timber.d("$callContext: MJSMS ChatListTabVM: SKU productDetails retrieved " + skuDetails)
                                            }
                                            is ProductDetailsWrapper.ProductDetailsFetchError -> {
                                                val errorMessage = buildFetchErrorMessage(callContext, AnalyticsEvent.PRODUCT_DETAILS_FETCH_FAILURE, it.errorCode)
                                                 purchaseState.setValue( PurchaseState.QuerySkuError(
                                                    it.errorCode,
                                                    errorMessage,
                                                    PurchaseFailureReason.PRODUCT_FAILURE)
                                                 )
                                            }
                                            is SkuDetailsWrapper.SkuDetailsFetchError -> {
                                                val errorMessage = buildFetchErrorMessage(callContext, AnalyticsEvent.SKU_DETAILS_FETCH_FAILURE, it.errorCode)
                                              purchaseState.setValue(
                                                    PurchaseState.QuerySkuError(
                                                        it.errorCode,
                                                        errorMessage,
                                                        PurchaseFailureReason.SKU_FAILURE
                                                    )
                                              )

                                            }
                                        }
                                    }.addTo(disposables)

                            }
                            is ConnectionResult.ConnectionFailure -> {

                                val errorMessage = buildFetchErrorMessage(callContext, AnalyticsEvent.BILLING_CONNECT_FAILURE, it.result)

                              purchaseState.setValue(
                                   PurchaseState.QuerySkuError(
                                        it.result?.toInt() ?: 100,
                                        errorMessage,
                                        PurchaseFailureReason.BILLING_DISCONNECTED
                                    )
                               )

                                isLoading.set(false)

                            }
                        }
                    },{
                        val errorMessage = buildFetchErrorMessage(callContext, AnalyticsEvent.BILLING_CONNECT_FAILURE, null)
                        purchaseState.setValue(PurchaseState.QuerySkuError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, errorMessage, PurchaseFailureReason.BILLING_DISCONNECTED))
                        sendFailureReport2(it.message.toString(),BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    }
                ).addTo(disposables)

    }
    // Function to get suffix based on renewal period
    private fun getPeriodSuffix(subscriptionPeriod: String): String {
        // Keys are ISO 8601 period codes as the store reports them; "P3M" gives "/3months", and
        // any code not listed, such as "P2W", gives "".
        val renewalPeriodNames = mapOf(
            "P1Y" to "/year",
            "P1M" to "/mo",
            "P3M" to "/3months",
            "P6M" to "/6months",
            "P1W" to "/week"
        )
        val periodName = if (renewalPeriodNames.containsKey(subscriptionPeriod)) renewalPeriodNames.getValue(subscriptionPeriod) else ""
        Timber.d("MJSMS: renewal period: $periodName")
        return periodName
    }

    // Produces a label like "Eastern Standard Time (-05:00)"
    private fun buildTimeZoneLabel(): String {
        // SimpleDateFormat uses the default time zone rather than the calendar's GMT, so "Z"
        // yields the device offset, such as "-0500" or "+0530", which the two substrings split
        // into "-05" and "00". displayName is the long standard-time name even while daylight time
        // applies, so a summer label can read "Eastern Standard Time (-04:00)".
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val hour = SimpleDateFormat("Z").format(calendar.time).substring(0, 3)
        val min  = SimpleDateFormat("Z").format(calendar.time).substring(3, 5)
        val tz = TimeZone.getDefault()
        return tz.displayName + " (" + hour + ":" + min + ")"
    }

    /**
     * Takes the order id with !!, so the purchase must carry one. The purchase id comes from the
     * store's account identifier when that is set and non-empty, and from the server model
     * otherwise. The receipt uses encodeReceipt with this view model's gson.
     */
    private fun buildPurchaseModel(purchaseItem: Purchase, iapPurchaseDetailModel:IapPurchaseModel): PurchaseDetails {
        val purchaseModel = PurchaseDetails()
        purchaseModel.orderID = purchaseItem.orderId!!
        purchaseModel.error = 0
        purchaseModel.productID = iapPurchaseDetailModel.productID
        if(purchaseItem.accountIdentifiers?.obfuscatedAccountId.isNullOrEmpty()) {
          Timber.d("MJSMS ChatListTabVM: Billing response, account id is null or empty")
          purchaseModel.purchaseID = iapPurchaseDetailModel.purchaseID
        }
        else{
            purchaseModel.purchaseID = purchaseItem.accountIdentifiers?.obfuscatedAccountId
        }
        purchaseModel.purchaseToken = purchaseItem.purchaseToken
        purchaseModel.receipt = encodeReceipt(purchaseItem, gson)
        return purchaseModel
       }



    private fun getStringOrDefault(id: Int, default: String): String {
        // Lets calls made before initActivity, such as the fetch started in init, still build a
        // message.
        return if (::activity.isInitialized) {
            activity.getString(id)
        } else {
            default
        }
    }

    /**
     * Skips the fetch only when a product already reached FetchDone. Since the SKU path leaves
     * Loading, each call after it fetches again.
     */
    fun startCaSmsFetch(callContext:String) {
        Timber.d("$callContext: start CA SMS fetch: isAlready Fetched: ${purchaseState.value is PurchaseState.FetchDone}")
        if (purchaseState.value !is PurchaseState.FetchDone) {
            loadCaSmsPurchase(callContext)
        }
    }

    fun acknowledgePurchase2(purchaseToken: String) {
        // Asks the store to acknowledge the token only after a successful connection; any other
        // connection result is ignored and the response is only logged.
        reactiveBilling.connect().subscribe(
                {
                    if (it is ConnectionResult.ConnectionSuccess) {
                        reactiveBilling.acknowledgePurchase(purchaseToken)
                            .subscribe { response -> Timber.d("MJSMS: acknowledgePurchase response $response") }
                            .addTo(disposables)
                    }
                }, { Timber.e(it, "MJSMS: acknowledgePurchase connection failed") }
            ).addTo(disposables)
    }

    fun updateScreen2(){
        Timber.d("MJSMS: updateScreen()")
        // Uses the first account emission; this subscription is not added to disposables. Filling
        // the labels also shows the start-texting prompt through showStartTexting.
        trackAccountDataUseCase.execute().firstOrError().subscribe { accountData ->
            Timber.d("MJSMS: updateScreen accountData productID: ${accountData.productId} , validTill :${accountData.validTill}")
            subtitleLabel.set(PhoneFormatter.formatPhoneNumber(accountData.number))
            productIdText.set(accountData.productId)
            smsCount.set(accountData.accountID.toString())
            validTillText.set(accountData.validTill)
            showStartTexting.set(true)
            isMessageSent.postValue(true)
       }
    }

    val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Every change, including clearing the field, is pushed into the search subject;
            // searchVisible follows whether any text remains.
            clearTextVisible.set(s.isNotEmpty()) // Show or hide the clear button based on text presence
            // Emit search text change
            searchQuerySubject.onNext(s.toString())
            searchTextChanged.postValue(true)
            if (s.toString().isNotEmpty()) {
                searchVisible.set(true)
            } else {
                searchVisible.set(false)
            }

        }
    }

    private fun sendReportToEmail(issue :String,emailId:String,password:String) {
       // Prefixes the gathered logs with the issue and the app info, then submits them with the
       // given login and password, subtitleLabel and reportBody. Of the two subscribeOn calls, the
       // one nearer the source (the main thread) decides where the app-info stream is subscribed.
       getApplicationInfoUseCase.execute()
            .flatMap { info ->   gatherLogsUseCase.execute("$issue $info")}
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread() ).flatMapCompletable { sendLogsDirectlytoApiUsecase.execute(LogData(it, emailId, issue), emailId, password, subtitleLabel.get().toString(), reportBody)}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.d("MJSMS: sendReportWithOutUserInteraction logs sent success")
            }, { Timber.e(it, "MJSMS: sendReportWithOutUserInteraction logs sent failure") }
            )
            .addTo(disposables)
    }


    /**
     * Cold: every subscriber runs the message use case again and gets its own grouped and sorted
     * lists.
     */
    fun chats(): Flowable<List<ChatUiModel>> {
        return trackAllMessagesUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .map(shortMessageUiModelMapper::groupAndSort)
    }

    fun getSearchQueryLive(): LiveData<String> {
        // The LiveData subscribes only while it has an active observer; LATEST keeps the newest
        // query when the consumer falls behind.
        return searchQuerySubject.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    }

    /**
     * Any later addTo on this composite disposes the new subscription at once.
     */
    // Names the purchase handlers (PurchaseSuccessHandler, AccountDataHandler, IssueLogSender, ...) call.
    val reactivePlayBilling get() = reactiveBilling
    val sendLogsToApiUseCase get() = sendLogstoApiUsecase
    val sendLogsDirectlyUseCase get() = sendLogsDirectlytoApiUsecase
    fun buildPurchaseModelFor(purchase: Purchase, model: IapPurchaseModel) = buildPurchaseModel(purchase, model)
    /**
     * Returns the same triple as mapErrorToTriple, with a different name for callers.
     */
    fun mapErrorToTriple(error: Throwable) = mapExceptionToTriple(error)
    fun mapToDisplayableError(error: Throwable) = mapExceptionToTriple(error)
    /**
     * Carries queryProducts' main-thread requirement, since that method calls setValue at once.
     */
    fun queryProductsFor(productIds: List<String>, callContext: String) = queryProducts(productIds, callContext)
    fun getTimeZoneLabel() = buildTimeZoneLabel()
    /**
     * Uses subtitleLabel and reportBody as they are when the upload is built.
     */
    fun sendReportFor(issue: String, login: String, password: String) = sendReportToEmail(issue, login, password)

    override fun onCleared() {
        super.onCleared()
        // Cancels the subscriptions held in disposables; those never added to it, such as the
        // confirmation sends and the contact lookups, keep running.
        disposables.dispose()
    }


    /**
     * Translates a legacy subscription response into the shared PurchaseUpdatesResponse type. A
     * success with a purchase first posts Loading; any type not listed throws a BillingException
     * with the response's result code, or ERROR when it has none, which ends the stream in
     * handlePurchaseErrorOld.
     */
    private fun subToUpdates(confirmation: SubscriptionResponse): PurchaseUpdatesResponse {
        return when (confirmation) {
            is SubscriptionResponse.AcknowledgeSuccessWithPurchase -> {
                purchaseState.postValue (PurchaseState.Loading)
                PurchaseUpdatesResponse.AcknowledgeSuccessWithPurchase(confirmation.purchase)
            }

            SubscriptionResponse.PurchasesEmpty -> {
                PurchaseUpdatesResponse.PurchasesEmpty
            }
            is SubscriptionResponse.AcknowledgeFailureWithPurchase -> {
                PurchaseUpdatesResponse.AcknowledgeFailureWithPurchase(confirmation.purchase, confirmation.throwable)
            }
            else -> throw BillingException(confirmation.result ?: BillingClient.BillingResponseCode.ERROR, "Subscription not completed")
        }
    }




    /**
     * Same translation for the product-based flow; AcknowledgeSuccess also posts its state here,
     * before the caller sets it again. Unlisted types throw a BillingException with the result
     * code, or ERROR when there is none.
     */
    private fun purchaseToUpdates(confirmation: PurchasesUpdatedResponse): PurchaseUpdatesResponse {
        return when (confirmation) {
            is PurchasesUpdatedResponse.AcknowledgeSuccess -> {
              purchaseState.postValue (PurchaseState.AcknowledgeSuccess("Acknowledge purchase success"))
                PurchaseUpdatesResponse.AcknowledgeSuccess(confirmation.purchase)
            }
            is PurchasesUpdatedResponse.PurchasesEmpty -> {
                PurchaseUpdatesResponse.PurchasesEmpty
            }
            is PurchasesUpdatedResponse.AcknowledgeSuccessWithPurchase -> {
                PurchaseUpdatesResponse.AcknowledgeSuccessWithPurchase(confirmation.purchase)
            }
            is PurchasesUpdatedResponse.AcknowledgeFailureWithPurchase -> {
                PurchaseUpdatesResponse.AcknowledgeFailureWithPurchase(confirmation.purchase, confirmation.throwable)
            }
            else -> throw BillingException(confirmation.result ?: BillingClient.BillingResponseCode.ERROR, "Purchase not completed")
        }
    }




    /**
     * Runs on the main thread, because observeOn(mainThread) sits above the subscribe that calls
     * it, which setValue needs. The analytics result is logged as USER_CANCELED whatever the
     * error, while the purchase state gets the mapped code and message.
     */
    private fun handlePurchaseErrorOld(error: Throwable) {
        Timber.e(error.cause, "MJSMS ChatListTabVM: Error purchasing ${error.message}")
        logTransactionResult(BillingClient.BillingResponseCode.USER_CANCELED, logger, AnalyticsEvent.CANADIAN_SMS_PURCHASE, "CanadianSMSPurchaseScreen")
      val (errorCode, _, errorMessage) = mapExceptionToTriple(error)
        purchaseState.setValue(
            PurchaseState.PurchaseError(errorCode, errorMessage, PurchaseFailureReason.PURCHASE_FAILURE)
            )
        isLoading.set(false)
        sendFailureReport2(error.message.toString(),errorCode)
    }

    /**
     * Follows every account emission: state 1 makes SMS purchasable and enabled, 3 makes it
     * purchasable only, and any other value clears both. The state is also stored in the companion
     * for code that reads it without an instance.
     */
    fun setSmsState() {
        trackAccountDataUseCase.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("MJ: SMS state " + it.smsState);
                    Companion.smsState = it.smsState
                    if(it.smsState==1 || it.smsState==3 ) {
                        isSmsPurchasable.set(true)
                        if(it.smsState==1){
                            isSmsEnabled.set(true)
                        }else{
                            isSmsEnabled.set(false)
                        }
                    }else{
                        isSmsPurchasable.set(false)
                        isSmsEnabled.set(false)
                    }
                }
            ) { Timber.e(it, "onError") }.addTo(disposables)
    }

}
