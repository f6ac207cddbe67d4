/*
 * Signs a user in, registers this device for the account and stores the SIP settings that come
 * back. signIn authenticates, saves the credentials and then either returns the subscription
 * choices or, when there are none, runs getUserInfo. registerMachine submits a chosen subscription
 * and, on success, runs the same getUserInfo path. getUserInfo fetches the profile, looks up the
 * line for its did, fills in the e911 fields and updates the account. It then validates, prepares
 * and adds the device, in that order, and maps the add-device response to SipParams; along the way
 * it writes CountDownPreferences.pid as shared state.
 */
package com.mj.callapp.data.authorization

import com.mj.callapp.background.ProvisioningWorker
import api.AccountApi
import api.AuthApi
import api.BlockedUserStore
import api.CnamApi
import api.SipCredentialsApi
import api.SignUpRestApi
import app.errors.PurchaseException
import app.errors.PurchaseFailedThrowable
import com.google.gson.JsonObject
import app.data.ErrorResponse
import api.line.LineService
import app.errors.ApiException
import app.errors.NoDidAdminException
import app.errors.NoDidDeviceException
import app.errors.NoDidException
import app.errors.NoDidUserException
import app.mapper.AddDeviceResponseMapper
import app.mapper.UserProfileMapper
import app.sip.AccountData
import app.sip.Credentials
import app.sip.SigninResult
import app.sip.SipParams
import app.sip.UserRole
import app.telephony.PhoneNumberInfo
import com.mj.callapp.data.authorization.datasource.AuthorizationApi
import com.mj.callapp.data.authorization.datasource.AuthorizationDataSource
import com.mj.callapp.data.authorization.datasource.CredentialsStore
import com.mj.callapp.data.util.CountDownPreferences
import com.mj.callapp.data.util.NumericValidator
import flags.FeatureFlags
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import model.DeviceRecord
import model.PortConfig
import timber.log.Timber

class AccountRepositoryImpl(
    private val registrationDataStore: AuthorizationApi,
    private val authorizationService: AuthorizationDataSource,
    private val deviceInfoManager: FeatureFlags,
    private val accountRepo: AccountApi,
    private val addDeviceResponseConverter: AddDeviceResponseMapper,
    private val sipCredentialsRepository: SipCredentialsApi,
    private val cnamCacheRepository: CnamApi,
    private val databaseManager: BlockedUserStore,
    private val cnamRemoteService: LineService,
    private val signUpRest: SignUpRestApi,
    private val credentialsStore: CredentialsStore,
) : AuthApi {

    /**
     * This mapper is used only in getUserInfo, to turn the fetched profile into AccountData
     * through apiToDomain2.
     */
    private val subscriptions = UserProfileMapper()

    companion object {
        // prepareAccount writes this into accountData.type.
        private const val DEFAULT_PRODUCT_TYPE = 5
        // prepareAccount writes this into accountData.defaultPort, which buildAddDeviceRequest
        // then sends as the port's portNumber.
        private const val DEFAULT_DEVICE_STATUS = 1
    }

    /**
     * This reads fields that only prepareAccount sets, so it must run after it. customerId must
     * parse as an Int; otherwise toInt throws NumberFormatException, which errors the getUserInfo
     * Single.
     */
    private fun buildAddDeviceRequest(accountData: AccountData): DeviceRecord {
        val portConfig = PortConfig().apply {
            portNumber = accountData.defaultPort
            did = accountData.did
            extension = accountData.extension
            shared = true
        }

        return DeviceRecord().apply {
            port = portConfig
            customerId = accountData.customerId.toInt()
            info = accountData.info
            type = accountData.type
            serialNumber = accountData.serialNumber
        }
    }

    /**
     * This mutates and returns the same instance. It runs after validateAccount, so only an
     * account whose did and extension passed validation gets a serial number and is sent to
     * addDevice.
     */
    private fun prepareAccount(accountData: AccountData): AccountData {
        accountData.type = DEFAULT_PRODUCT_TYPE
        accountData.serialNumber = buildAccountKey(accountData)
        accountData.info = deviceInfoManager.deviceName
        accountData.defaultPort = DEFAULT_DEVICE_STATUS

        return accountData
    }

    /**
     * The key joins customerId, extension and deviceId with dashes, so "123", "45" and "abc" give
     * "123-45-abc". A null account gives an empty string, but the only caller here passes a
     * non-null value.
     */
    private fun buildAccountKey(accountData: AccountData?) =
        if (accountData != null) {
            "${accountData.customerId}-${accountData.extension}-${deviceInfoManager.deviceId}"
        } else ""

    /**
     * Missing parts become empty strings while the separators stay. Street "1 Main", no street2,
     * city "Town", state "CA", country "US" and zip "90000" give "1 Main , Town, CA, US, 90000",
     * and a line with no e911 address gives " , , , , ".
     */
    private fun formatDidAddress(didInformation: PhoneNumberInfo?): String {
        val address = didInformation?.e911?.address
        return "${address?.street ?: ""} ${address?.street2 ?: ""}, ${address?.city ?: ""}, ${address?.state ?: ""}, ${address?.country ?: ""}, ${address?.zip ?: ""}"
    }

    /**
     * The checks run in order and the first failure throws. Because this runs inside map, the
     * exception becomes the onError of getUserInfo, and no device is added.
     */
    private fun validateAccount(accountData: AccountData): AccountData {
        Timber.d("registerDevice()")

        if (accountData.customerId.isEmpty()) {
            throw ApiException("No customerId")
        }

        // For both the did and the extension, an ADMIN role selects a different exception type.
        // Callers can therefore tell admins apart from other users.
        if (!NumericValidator.isValidDid(accountData.did)) {
            if (accountData.roles.contains(UserRole.ADMIN)) {
                throw NoDidAdminException("No correct did");
            } else {
                throw NoDidException("No correct did")
            }
        }

        if (!NumericValidator.isValidExtension(accountData.extension)) {
            if (accountData.roles.contains(UserRole.ADMIN)) {
                throw NoDidDeviceException("No correct extension")
            } else {
                throw NoDidUserException("No correct extension")
            }
        }

        return accountData
    }

    override fun logout(): Completable {
        return registrationDataStore.signOut()
    }

    override fun signIn(
        email: String,
        password: String,
        productId: String?,
        forsignUp: Boolean,
        token: String?,
        hasProvData: Boolean,
        doNotSaveProvData: Boolean,
        receipt: String?,
        phoneNumber: String?
    ): Single<SigninResult> {
        Timber.d("signIn()")

        // The user's own database is opened, then credentials are saved before the device
        // registration Single is subscribed to. A failed save ends the chain before any device is added.
        return registrationDataStore.signIn(email, password)
            .flatMapCompletable { credentials ->
                databaseManager.blockUser(email).andThen(authorizationService.saveCredentials(credentials))
                    .andThen(credentialsStore.saveCredentials(Credentials(email, password)))
                    .doOnComplete { Timber.d("Saved credentials") }
                    .doOnComplete { ProvisioningWorker.schedule() }
            }
            // An account with subscriptions to choose from registers its device once one is chosen (registerMachine).
            .andThen(signUpRest.subscriptions())
            .flatMap { choices -> if (choices.isEmpty()) getUserInfo().map { SigninResult(it, null) } else Single.just(SigninResult(null, choices)) }
            .flatMap { signinResponse ->
                Timber.d("signIn() -> ")
                (if (signinResponse.sipParams != null) {
                    // This stores the cnam and then the SIP credentials, one after the other, with
                    // null fields replaced by "". toSingle re-emits the same SigninResult once
                    // both complete; results that carry only choices skip this and pass through
                    // unchanged.
                    cnamCacheRepository.setCnam(signinResponse.sipParams?.cnam ?: "")
                        .concatWith(
                            sipCredentialsRepository.setSipCredentials(
                                signinResponse.sipParams?.sipAlias
                                    ?: "", signinResponse.sipParams?.sipToken ?: ""
                            )
                        )
                } else
                    Completable.complete()).toSingle { signinResponse }
            }

    }

    override fun sendPasswordReset(email: String): Completable {
        return registrationDataStore.resetPassword2(email)
    }

    override fun registerMachine(
        token: String,
        identity: String,
        machineName: String,
        accountSwitching: Boolean,
        receipt: String?
    ): Completable {
        // Gson stores a null receipt as JsonNull rather than leaving the property out.
        val body = JsonObject().apply {
            addProperty("token", token)
            addProperty("did", identity)
            addProperty("machineName", machineName)
            addProperty("accountSwitching", accountSwitching)
            addProperty("receipt", receipt)
        }
        // 203: the subscription has no number yet, so the user picks one first.
        return signUpRest.selectSubscription(body).flatMapCompletable { response ->
            val answer = response.body()
            when {
                // 203 counts as successful in Retrofit, so it must be matched before the
                // isSuccessful check, or it would fall into the registration branch.
                response.code() == 203 -> Completable.error(PurchaseFailedThrowable(answer?.get("email")?.asString.orEmpty(), 203,
                    answer?.get("accountId")?.asString.orEmpty(), receipt = receipt.orEmpty()))
                // Any non-2xx code is wrapped with its HTTP code and message, and no device is
                // registered.
                !response.isSuccessful -> Completable.error(PurchaseException(ErrorResponse().apply { code = response.code(); message = response.message() }))
                else -> getUserInfo().flatMapCompletable { sip ->
                    cnamCacheRepository.setCnam(sip.cnam).concatWith(sipCredentialsRepository.setSipCredentials(sip.sipAlias, sip.sipToken))
                }
            }
        }
    }

    /**
     * Each step feeds the next, and an error at any step ends the Single before addDevice is
     * called.
     */
    override fun getUserInfo(): Single<SipParams> {
        return registrationDataStore.fetchProfile()
            .map { userProfile -> subscriptions.apiToDomain2(userProfile) }
            .flatMap { accountData ->
                cnamRemoteService.fetchLine(accountData.did)
                    .subscribeOn(Schedulers.single())
                    .firstOrError()
                    .map { didInformation ->
                        CountDownPreferences.pid = didInformation.PID ?: ""
                        Timber.d("set911Address: accountDataModel.token: ${didInformation.e911}")
                        // The line info and the account are paired so the next step can copy e911
                        // data onto the account.
                        Pair(didInformation, accountData)
                    }
            }
            .flatMap { (didInformation, accountData) ->
                accountData.firstName911 = didInformation?.e911?.name ?: ""
                accountData.status = didInformation?.e911?.status ?: ""
                accountData.accountSiteURL = didInformation?.e911?.updateUrl ?: ""
                accountData.address = formatDidAddress(didInformation)

                // The account is updated with the e911 fields before validation runs. An account
                // that later fails validateAccount has therefore already been saved.
                accountRepo.updateAccount(accountData)
                    .toSingle { accountData }
            }
            .map { accountData -> validateAccount(accountData) }
            .map { accountData -> prepareAccount(accountData) }
            .flatMap { accountData -> registrationDataStore.addDevice(buildAddDeviceRequest(accountData)) }
            .map { addDeviceResponseApi ->
                addDeviceResponseConverter.addDeviceResponseToDomain(addDeviceResponseApi)
            }
    }
}
