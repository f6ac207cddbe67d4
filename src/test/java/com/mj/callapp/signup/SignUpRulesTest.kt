/*
 * Runs the sign-up use cases from the Koin container against a ProviderBackend that is started
 * fresh for each test and given two accounts. Each test calls use cases in turn and checks either
 * what they return or the HTTP status of the HttpException they throw, read through code.
 * startBackend sets the callapp.base_url system property to the backend's address before any test
 * body runs, and stopBackend closes the backend after each test.
 */
package com.mj.callapp.signup

import app.sip.SignUpParams
import app.subscription.ChooseNewTnUseCase
import app.sip.SubscriptionPurchaseResult
import com.mj.callapp.domain.interactor.authorization.DeleteSignUpAccountUseCase
import com.mj.callapp.domain.interactor.authorization.GetSignUpParamsUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpParamsUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpWithAccountUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpWithPurchaseUseCase
import com.mj.callapp.domain.interactor.authorization.VerifySignUpReceiptUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import server.ProviderBackend

/** The rules the sign-up calls rest on, through the app's use cases against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignUpRulesTest {
    private lateinit var backend: ProviderBackend
    /**
     * A getter, so each access reads whatever global Koin context is running at that moment
     * instead of keeping one from construction.
     */
    private val koin get() = GlobalContext.get()
    /**
     * The sign-up record the tests store and look up by account id 7001; its email and password
     * match the first account added in startBackend.
     */
    private val user = SignUpParams(emailId = "user@test.example", password = "secret", accountId = "7001", productId = "mj_monthly")

    @Before fun startBackend() {
        backend = ProviderBackend.start()
        backend.addAccount("user@test.example", "secret")
        // A second owner, so the receipt test can claim a receipt that is already taken.
        backend.addAccount("other@test.example", "pass")
        System.setProperty("callapp.base_url", backend.baseUrl())
    }

    @After fun stopBackend() = backend.close()

    /**
     * Runs call and returns the status code of the HttpException it throws. A call that succeeds,
     * or that fails with any other exception, gives null, so an assertEquals against a code fails
     * in those cases too.
     */
    private fun code(call: () -> Any?) = (runCatching { call() }.exceptionOrNull() as? HttpException)?.code()

    @Test fun signUpRecordIsKeptUntilRemoved() {
        koin.get<SignUpParamsUseCase>().execute(user).blockingAwait()
        assertEquals("mj_monthly", koin.get<GetSignUpParamsUseCase>().execute("7001").blockingGet().productId)
        koin.get<DeleteSignUpAccountUseCase>().execute("7001").blockingAwait()
        // After the delete, the same lookup must throw with 404; a successful read would make code
        // return null and fail the assertion.
        assertEquals(404, code { koin.get<GetSignUpParamsUseCase>().execute("7001").blockingGet() })
    }

    @Test fun aReceiptServesOneAccountAndAnAcceptedPurchaseCountsAsBought() {
        val verify = koin.get<VerifySignUpReceiptUseCase>()
        // The first claim of receipt r1 by its owner gives (true, 200); the other account's claim
        // on r1 comes back as a (false, 409) result, not as an exception.
        assertEquals(Pair(true, 200), verify.execute(user, "su", null, listOf("r1")).blockingGet())
        assertEquals(Pair(false, 409), verify.execute(SignUpParams(emailId = "other@test.example", password = "pass"), "su", null, listOf("r1")).blockingGet())
        // A wrong password makes the call itself fail with 401, even though receipt r2 is unused.
        assertEquals(401, code { verify.execute(user.copy(password = "wrong"), "su", null, listOf("r2")).blockingGet() })
        val products = koin.get<SignUpWithAccountUseCase>()
        // Before any purchase, none of the products offered is marked as already bought.
        assertFalse(products.execute("user@test.example", "secret", "7001").blockingGet().any { it.alreadyPurchased })
        val purchase = SubscriptionPurchaseResult().apply { receipt = "r3"; productID = "mj_monthly" }
        // Receipt r3 is new, so the purchase is accepted; afterwards exactly mj_monthly shows as
        // bought.
        assertTrue(koin.get<SignUpWithPurchaseUseCase>().execute(user, purchase).blockingGet().selected)
        assertEquals(listOf("mj_monthly"), products.execute("user@test.example", "secret", "7001").blockingGet().filter { it.alreadyPurchased }.map { it.productID })
    }

    @Test fun activatingASubscriptionGivesItTheChosenNumber() {
        val account = backend.account("user@test.example")
        // The subscription is added on the backend directly, so the test holds the object the use
        // case should change; its token is what the use case is given.
        val tablet = backend.signUp.addSubscription(account, "Tablet", "")
        koin.get<ChooseNewTnUseCase>().execute(Pair("user@test.example", "secret"), Pair("7001", "15551234567"), tablet.token, "r1").blockingAwait()
        // The number must be set on the backend's own subscription object.
        assertEquals("15551234567", tablet.number)
        // An unknown token, none, makes the use case fail with 404.
        assertEquals(404, code { koin.get<ChooseNewTnUseCase>().execute(Pair("user@test.example", "secret"), Pair("7001", "1"), "none", "r1").blockingAwait() })
    }
}
