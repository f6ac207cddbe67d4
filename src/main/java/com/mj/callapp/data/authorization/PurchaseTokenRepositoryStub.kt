/*
 * Turns sign-up and subscription calls into SignUpRestApi requests, with JSON bodies built by the
 * private body helper or by Gson for nested objects. Most methods pass REST results through
 * unchanged. Receipt validation maps its reply into a valid-flag and code pair. Store lists come
 * from a BehaviorSubject held here.
 */
package com.mj.callapp.data.authorization

import api.SignUpApi
import api.SignUpRestApi
import api.SubscriptionApi
import com.google.gson.Gson
import com.google.gson.JsonObject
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
import io.reactivex.subjects.BehaviorSubject

/** SignUpApi and SubscriptionApi over the provider's REST backend (SignUpRestApi). */
class PurchaseTokenRepositoryStub(private val rest: SignUpRestApi, private val gson: Gson) : SignUpApi, SubscriptionApi {
    /**
     * Replays its latest list to each new subscriber, and holds nothing until a list is emitted
     * into it.
     */
    private val purchaseTokenSubject = BehaviorSubject.create<List<String>>()

    override fun getStoreList(): Observable<List<String>> =
        purchaseTokenSubject.onErrorReturn { emptyList() }

    override fun signUp(signUpParams: SignUpParams): Completable = rest.saveSignUp(signUpParams)

    override fun checkEligibility(
        emailId: String,
        password: String,
        usState: String
    ): Single<AreaCodeResponse> {
        TODO("not implemented")
    }

    override fun createAccount(
        emailId: String,
        firstName: String,
        lastName: String,
        password: String
    ): Single<ItemGroup> {
        TODO("not implemented")
    }

    override fun fetchAccount(emailId: String): Single<UsStatesResponse> = rest.states(emailId)

    override fun fetchSubscriptions(
        emailId: String,
        password: String,
        accountId: String
    ): Single<List<IapProductListModel>> =
        rest.products(body("email" to emailId, "password" to password, "accountId" to accountId))

    override fun requestPin(
        emailId: String,
        password: String,
        areaCode: String,
        prefix: String
    ): Single<String> {
        TODO("not implemented")
    }

    override fun validateReceipt(emailId: String,receipt: List<String>): Single<Pair<String, Int>> {
        TODO("not implemented")
    }

    override fun getSignUpParams(accountId: String): Single<SignUpParams> = rest.signUpParams(accountId)

    override fun removeAccount(accountId: String): Completable = rest.removeSignUp(accountId)

    override fun buyProduct(productId: String, emailId:String,password:String): Single<IapPurchaseModel> {
        TODO("not implemented")
    }

    override fun validateMJWithStore(
        signUpParams: SignUpParams,
        purpose: String,
        token: String?,
        receipt: List<String>
    ): Single<Pair<Boolean, Int>> {
        // A null token is still added, as a JSON null property, because addProperty accepts a null
        // String.
        val body = body("email" to signUpParams.emailId, "password" to signUpParams.password, "purpose" to purpose, "token" to token)
        // Receipts go in as a JSON array, which the string-only helper cannot build.
        body.add("receipts", gson.toJsonTree(receipt))
        // A reply {valid: true, code: 0} becomes Pair(true, 0). If a key is missing, get returns
        // null and the access throws inside map, so the Single errors.
        return rest.validateReceipts(body).map { Pair(it.get("valid").asBoolean, it.get("code").asInt) }
    }

    override fun applyPurchase(
        signUpParams: SignUpParams,
        purchaseResult: SubscriptionPurchaseResult
    ): Single<SelectionState> {
        // Gson serialises both objects whole under params and purchase, so the nested field names
        // come from those classes.
        val body = JsonObject()
        body.add("params", gson.toJsonTree(signUpParams))
        body.add("purchase", gson.toJsonTree(purchaseResult))
        return rest.applyPurchase(body)
    }

    override fun activateSubscription(emailId: String, password: String, accountId: String, phnNumber: String,
                                      subscriptionId: String, receipt: String): Completable =
        rest.activate(body("email" to emailId, "password" to password, "accountId" to accountId,
            "number" to phnNumber, "subscriptionId" to subscriptionId, "receipt" to receipt))

    /**
     * If a key repeats, the later pair overwrites the earlier one, and every value is stored as a
     * string property.
     */
    private fun body(vararg values: Pair<String, String?>) = JsonObject().apply { values.forEach { addProperty(it.first, it.second) } }
}
