/*
 * Retrofit declaration of a multipart POST to the relative "logs" path, sending a file part with
 * sipAlias and issue text parts, returning a body-less Response.
 */
package logupload

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface LogUploadService {

    @Multipart
    @POST("logs")
    fun uploadLogs(
        @Part logsFile: MultipartBody.Part,
        @Part("sipAlias") sipAlias: RequestBody,
        @Part("issue") issue: RequestBody
    ): Observable<Response<Void>>
}
