/*
 * Declares the Retrofit endpoints for contact sync: single add, update and delete, avatar upload
 * and removal, bulk delete, a change fetch and bulk upload. Each call returns an RxJava
 * Observable; all but the change fetch wrap a Response so callers can check the HTTP status, while
 * the change fetch emits the parsed ContactChanges body.
 */
package contacts

import app.contacts2.ContactBundle
import app.contacts2.ContactChanges
import app.contacts2.ContactRequestApi
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ContactsApi {

    @POST("contacts")
    fun addContact(@Body contact: ContactRequestApi): Observable<Response<String>>

    @PUT("contacts/{mobileId}")
    fun updateContact(
            @Path("mobileId") mobileId: String,
            @Body contact: ContactRequestApi): Observable<Response<String>>

    @DELETE("contacts/{mobileId}")
    fun deleteContact(@Path("mobileId") mobileId: String): Observable<Response<String>>

    /**
     * Multipart request whose single part carries the file for the given mobileId.
     */
    @Multipart
    @POST("contacts/avatar/{mobileId}")
    fun uploadAvatar(@Path("mobileId") mobileId: String, @Part logsFile: MultipartBody.Part): Observable<Response<String>>

    @DELETE("contacts/avatar/{mobileId}")
    fun deleteAvatar(@Path("mobileId") mobileId: String): Observable<Response<String>>

    @HTTP(method = "DELETE", path = "contacts", hasBody = true)
    fun deleteContacts(@Body mobileIds: List<String>): Observable<Response<ResponseBody>>

    /**
     * The timestamp is sent as the modifiedSince query parameter.
     */
    @GET("contacts")
    fun getContactsModifiedSince(@Query("modifiedSince") modifiedSince: Long): Observable<ContactChanges>

    /**
     * Bulk upload uses the v2 path, unlike the other routes here.
     */
    @POST("v2/contacts")
    fun uploadContacts(
            @Body contacts: List<ContactBundle>) : Observable<Response<ResponseBody>>
}
