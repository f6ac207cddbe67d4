package network

import android.content.Context
import android.preference.PreferenceManager
import api.AuthCredentialsSource
import api.RegistrationApi
import api.line.LineService
import api2.SessionApi
import app.callblock.api.ExtensionCallBlockApi
import com.google.gson.Gson
import com.mj.callapp.BuildConfig
import contacts.ContactsApi
import logupload.LogUploadService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.module.Module
import org.koin.dsl.module
import remote.FeatureSettingsSource
import remote.VoicemailSource
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

/** System property that points the app at a REST backend (tests, the start command). */
const val BASE_URL_PROPERTY = "callapp.base_url"

/** Default-preferences key that points the app at a REST backend; the system property wins. */
const val BASE_URL_PREFERENCE = "base_url"

/**
 * The REST backend's base URL: the system property, else the preference, else BuildConfig.BASE_URL.
 * Always ends with '/', as Retrofit requires.
 */
fun restBaseUrl(context: Context?): String {
    val configured = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
        ?: context?.let {
            PreferenceManager.getDefaultSharedPreferences(it).getString(BASE_URL_PREFERENCE, null)
        }?.takeIf { it.isNotBlank() }
        ?: BuildConfig.BASE_URL
    return if (configured.endsWith("/")) configured else "$configured/"
}

/**
 * Adds the app's User-Agent and, when a session is stored, its token as the Authorization header.
 */
class SessionHeaderInterceptor(private val credentials: () -> AuthCredentialsSource?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("User-Agent", BuildConfig.USER_AGENT)
        if (chain.request().header("Authorization") == null) {
            val token = try {
                credentials()?.authorizationCode?.blockingGet()
            } catch (e: Exception) {
                Timber.d("No session token: ${e.message}")
                null
            }
            if (!token.isNullOrEmpty()) {
                request.header("Authorization", "Bearer $token")
            }
        }
        return chain.proceed(request.build())
    }
}

/**
 * Retrofit + OkHttp + Gson for the provider's REST backend, and the app's Retrofit services.
 * The app's Gson definition is used when one is loaded.
 */
val networkModule: Module = module {

    single {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(SessionHeaderInterceptor { getOrNull<AuthCredentialsSource>() })
            .build()
    }

    single {
        Retrofit.Builder()
            .baseUrl(restBaseUrl(getOrNull<Context>()))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(getOrNull<Gson>() ?: Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    single { NetworkGateway(get()) }

    single { get<NetworkGateway>().create(RegistrationApi::class.java) }

    single { get<NetworkGateway>().create(SessionApi::class.java) }

    single { get<NetworkGateway>().create(LineService::class.java) }

    single { get<NetworkGateway>().create(VoicemailSource::class.java) }

    single { get<NetworkGateway>().create(FeatureSettingsSource::class.java) }

    single { get<NetworkGateway>().create(ContactsApi::class.java) }

    single { get<NetworkGateway>().create(ExtensionCallBlockApi::class.java) }

    single { get<NetworkGateway>().create(LogUploadService::class.java) }

    single { get<NetworkGateway>().create(app.feedback.MelvaNixApi::class.java) }

    single { get<NetworkGateway>().create(api.SignUpRestApi::class.java) }
}
