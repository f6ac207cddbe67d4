package remote

import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import voicemail.VoicemailInfo

/**
 * Voicemail calls of the provider's REST backend (relative to the base URL); the audio of one
 * message is streamed from voicemails/{extension}/{id}.
 */
interface VoicemailSource {

    @GET("voicemails/{extension}")
    fun fetchVoicemails(@Path("extension") extension: Int): Observable<List<VoicemailInfo>>

    @DELETE("voicemails/{extension}/{id}")
    fun deleteVoicemail(@Path("extension") extension: Int, @Path("id") id: String): Observable<Response<Void>>
}
