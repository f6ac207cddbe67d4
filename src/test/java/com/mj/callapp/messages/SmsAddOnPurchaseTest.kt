/*
 * Checks the Canadian SMS add-on purchase while billing reports BILLING_UNAVAILABLE. The first
 * test opens the chats tab and finds the purchase card by scanning every view for a
 * ChatPurchaseSmsBinding, then taps its button. It checks the view model's QuerySkuError code, the
 * dialog's first two texts, that no activity started, and that SMS stays off both in the view
 * model and on the account. The second test calls validatePurchase directly, once with no purchase
 * and once with a pending one, and reads the BillingException code each time.
 */
package com.mj.callapp.messages

import com.mj.callapp.main.views
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.mj.callapp.databinding.ChatPurchaseSmsBinding
import com.mj.callapp.main.idle
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel
import com.mj.callapp.ui.gui.chats.ChatListTabFragment
import com.mj.callapp.ui.gui.chats.PurchaseState
import com.mj.callapp.ui.gui.main.MainActivity
import com.ralretra.mobile.R
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Google Play billing answers unavailable here: the add-on's purchase button shows the billing error, starts no purchase, and texting stays locked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SmsAddOnPurchaseTest {
    @Test fun purchaseButtonShowsTheBillingErrorAndBuysNothing() {
        signedIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, MainActivity.Tab.SMS)).setup().get()
        repeat(10) { idle() }
        val viewModel = ChatListTabFragment.viewModelOf(ChatListTabFragment.getInstance())
        // firstNotNullOf keeps the first view whose binding is a ChatPurchaseSmsBinding and throws
        // if none is.
        val purchase = views(main.window.decorView).firstNotNullOf { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? ChatPurchaseSmsBinding }
        while (shadowOf(main).nextStartedActivity != null) Unit // the main screen's own start (permission prompt)
        purchase.sendButton.performClick()
        repeat(5) { idle() }
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, (viewModel.purchaseState.value as PurchaseState.QuerySkuError).errorCode)
        // The message ends with the response code in brackets; BILLING_UNAVAILABLE is 3 in the
        // Play Billing library.
        assertEquals(listOf(main.getString(R.string.something_went_wrong_text), main.getString(R.string.iap_billing_unavailable) + " [3]"),
            com.mj.callapp.signup.dialogTexts().take(2))
        assertNull(shadowOf(main).nextStartedActivity)
        // Both checks must hold: the view model's flag is false and the account's smsState is 0.
        assertEquals(false to 0, viewModel.isSmsEnabled.get() to GlobalContext.get().get<AccountApi>().getAccountDetails().blockingGet().smsState)
    }

    /** A purchase answer without an item, or with one still pending, is refused. */
    @Test fun missingOrPendingPurchaseIsRefused() {
        keystore.AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = GlobalContext.get().get<CanadianSmsPurchaseViewModel>()
        // runCatching turns the thrown exception into a value. The cast fails if validatePurchase
        // returns normally or throws another type.
        fun refusal(response: PurchasesUpdatedResponse) = (runCatching { viewModel.validatePurchase(response, app) }.exceptionOrNull() as CanadianSmsPurchaseViewModel.BillingException)
        // Builds a Purchase from JSON with the given purchaseState and a fixed signature. Play
        // Billing reads a JSON purchaseState of 4 as PENDING.
        fun purchase(state: Int) = Purchase("""{"orderId":"GPA.1","productId":"sms_ca","purchaseToken":"t","purchaseState":$state}""", "sig")
        // An empty purchase list is refused with ITEM_UNAVAILABLE.
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, refusal(PurchasesUpdatedResponse.PurchasesUpdatedSuccess(0, emptyList())).errorCode)
        // A pending purchase is refused with ITEM_ALREADY_OWNED.
        assertEquals(BillingResponseCode.ITEM_ALREADY_OWNED, refusal(PurchasesUpdatedResponse.PurchasesUpdatedSuccess(0, listOf(purchase(4)))).errorCode)
    }
}
