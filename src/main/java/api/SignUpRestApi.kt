package api

import app.sip.IapProductListModel
import app.sip.SelectionState
import app.sip.SignUpParams
import app.sip.SubscriptionChoice
import app.sip.UsStatesResponse
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Sign-up, number and subscription calls of the provider's REST backend (relative to the base URL),
 * used by PurchaseTokenRepositoryStub (SignUpApi, SubscriptionApi) and AccountRepositoryImpl. The
 * signup/ calls carry the user's e-mail and password (they are made before any session); the
 * subscriptions calls carry the session token.
 */
interface SignUpRestApi {

    @GET("signup/accounts/{accountId}")
    fun signUpParams(@Path("accountId") accountId: String): Single<SignUpParams>

    @POST("signup/accounts")
    fun saveSignUp(@Body params: SignUpParams): Completable

    @DELETE("signup/accounts/{accountId}")
    fun removeSignUp(@Path("accountId") accountId: String): Completable

    /** Body: email, password, accountId. */
    @POST("signup/products")
    fun products(@Body body: JsonObject): Single<List<IapProductListModel>>

    @GET("signup/states")
    fun states(@Query("email") email: String): Single<UsStatesResponse>

    /** Body: email, password, purpose, token, receipts; answers valid and code. */
    @POST("signup/receipts")
    fun validateReceipts(@Body body: JsonObject): Single<JsonObject>

    /** Body: the sign-up params and the store's purchase result. */
    @POST("signup/purchases")
    fun applyPurchase(@Body body: JsonObject): Single<SelectionState>

    /** Body: email, password, accountId, number, subscriptionId, receipt. */
    @POST("signup/activate")
    fun activate(@Body body: JsonObject): Completable

    /** The signed-in user's subscriptions (machines) to choose from. */
    @GET("subscriptions")
    fun subscriptions(): Single<List<SubscriptionChoice>>

    /** Body: token, did, machineName, accountSwitching, receipt; 203 when the subscription has no number yet. */
    @POST("subscriptions/select")
    fun selectSubscription(@Body body: JsonObject): Single<Response<JsonObject>>
}
