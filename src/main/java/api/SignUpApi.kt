/*
 * Declares the sign-up flow: checking eligibility for a US state, requesting a pin, buying and
 * applying a subscription, validating receipts with the store, and creating or removing the
 * account. Most steps take email and password as arguments. SignUpParams fetched by account id
 * feed applyPurchase, validateMJWithStore and signUp.
 */
package api

import app.sip.AreaCodeResponse
import app.sip.IapProductListModel
import app.sip.ItemGroup
import app.sip.SelectionState
import app.sip.SignUpParams
import app.sip.SubscriptionPurchaseResult
import app.sip.UsStatesResponse
import iap.model.IapPurchaseModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface SignUpApi {
    fun checkEligibility(emailId: String, password: String, usState: String): Single<AreaCodeResponse>
    fun getSignUpParams(accountId: String): Single<SignUpParams>
    fun requestPin(emailId: String, password: String, areaCode: String, prefix: String): Single<String>
    fun buyProduct(productId: String, emailId: String, password: String): Single<IapPurchaseModel>
    fun applyPurchase(
        signUpParams: SignUpParams,
        purchaseResult: SubscriptionPurchaseResult
    ): Single<SelectionState>

    fun getStoreList(): Observable<List<String>>
    fun fetchAccount(emailId: String): Single<UsStatesResponse>
    fun createAccount(
        emailId: String,
        firstName: String,
        lastName: String,
        password: String
    ): Single<ItemGroup>

    fun removeAccount(accountId: String): Completable
    /**
     * Yields a Pair of Boolean and Int; token defaults to null, and receipt is a list of strings.
     */
    fun validateMJWithStore(
        signUpParams: SignUpParams,
        purpose: String,
        token: String? = null,
        receipt: List<String>
    ): Single<Pair<Boolean, Int>>

    /**
     * Yields a Pair of String and Int for the given email and list of receipts.
     */
    fun validateReceipt(
        emailId: String,
        receipt: List<String>
    ): Single<Pair<String, Int>>

    fun fetchSubscriptions(
        emailId: String,
        password: String,
        accountId: String
    ): Single<List<IapProductListModel>>

    fun signUp(signUpParams: SignUpParams): Completable
}
