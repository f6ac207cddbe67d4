package com.mj.callapp.data.authorization

import api.SignUpApi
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

class PurchaseTokenRepositoryStub : SignUpApi {
    /**
     * No member of this class pushes values into this subject; getStoreList only exposes it.
     */
    private val purchaseTokenSubject = BehaviorSubject.create<List<String>>()

    override fun getStoreList(): Observable<List<String>> =
        purchaseTokenSubject.onErrorReturn { emptyList() }

    override fun signUp(signUpParams: SignUpParams): Completable {
        TODO("not implemented")
    }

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

    override fun fetchAccount(emailId: String): Single<UsStatesResponse> {
        TODO("not implemented")
    }

    override fun fetchSubscriptions(
        emailId: String,
        password: String,
        accountId: String
    ): Single<List<IapProductListModel>> {
        TODO("not implemented")
    }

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

    override fun getSignUpParams(accountId: String): Single<SignUpParams> {
        TODO("not implemented")
    }

    override fun removeAccount(accountId: String): Completable {
        TODO("not implemented")
    }

    override fun buyProduct(productId: String, emailId:String,password:String): Single<IapPurchaseModel> {
        TODO("not implemented")
    }

    override fun validateMJWithStore(
        signUpParams: SignUpParams,
        purpose: String,
        token: String?,
        receipt: List<String>
    ): Single<Pair<Boolean, Int>> {
        TODO("Not yet implemented")
    }

    override fun applyPurchase(
        signUpParams: SignUpParams,
        purchaseResult: SubscriptionPurchaseResult
    ): Single<SelectionState> {
        TODO("not implemented")
    }
}
