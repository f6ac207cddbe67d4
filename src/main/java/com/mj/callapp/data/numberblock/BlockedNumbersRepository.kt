/*
 * Blocks, unblocks and lists numbers on a remote call-block service for the current account, and
 * serves the same list as CPN entries. Each call first fetches account details and passes the
 * extension, as an Int, to the service. The request runs on the io scheduler and its result
 * arrives on the Android main thread. Any HTTP status other than 200 becomes a BadRequestException
 * in the stream. The CPN methods delegate to the blocked-number methods, so both views read and
 * change one list, and getCpnList rebuilds block settings from it.
 */
package com.mj.callapp.data.numberblock

import api.AccountApi
import api.BlockedNumbersApi
import api.CpnApi
import app.callblock.api.ExtensionCallBlockApi
import app.callblock.model2.BlockSettings
import app.callblock.model2.CpnEntry
import app.errors.BadRequestException
import app.sip.BlockedNumber
import app.sip.SearchState
import data.blocking.mapper.BlockingMapper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import phone.currentThreadLabel
import phone.describeThrowable
import retrofit2.Response
import timber.log.Timber

class BlockedNumbersRepository(
    private val numberBlockModelConverter: BlockingMapper,
    private val blockNumbersRemoteService: ExtensionCallBlockApi,
    private val accountDataRepo: AccountApi
) : BlockedNumbersApi, CpnApi {

    companion object {
        /** Entries the block list holds, the anonymous entry included. */
        const val MAX_BLOCKED = 100
        /**
         * Compared case-insensitively with entry numbers in getCpnList to set the anonymous-block
         * flag.
         */
        private const val ANONYMOUS = "anonymous"
    }

    /**
     * Only 200 passes; any other code, including another 2xx such as 204, throws, and inside the
     * .map callers the exception becomes the stream's error.
     */
    private fun validateResponse(response: Response<Void>) {
        when (response.code()) {
            200 -> {
                // N-op
            }
            else -> throw BadRequestException("Something is not working as expected")
        }
    }

    override fun addBlockedNumber(blockedNumber: BlockedNumber): Completable {

        return accountDataRepo.getAccountDetails().flatMapCompletable { account ->
            Timber.d(" ### flat map => ${currentThreadLabel()}")

            // A non-numeric extension makes toInt() throw NumberFormatException inside the flatMap
            // lambda, so the Completable errors before any request is sent.
            blockNumbersRemoteService.blockNumber(
                account.extension.toInt(),
                numberBlockModelConverter.mapBlockedNumberToApi(blockedNumber)
            )
                .map {
                    validateResponse(it)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // Only logs; the error still reaches the subscriber.
                    Timber.e("### block number ${it.describeThrowable()} ${currentThreadLabel()}")
                }.flatMapCompletable {
                    // The Unit from validateResponse carries nothing, so the success value is
                    // dropped to complete.
                    Completable.complete()
                }
        }
    }

    override fun removeBlockedNumber(number: String): Completable {

        return accountDataRepo.getAccountDetails().flatMapCompletable { account ->
            Timber.d(" ### flat map => ${currentThreadLabel()}")

            blockNumbersRemoteService.unblockNumber(
                account.extension.toInt(),
                numberBlockModelConverter.mapNumberToUnblock(number)
            )
                .map {
                    validateResponse(it)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    Timber.e("### unblock number ${it.describeThrowable()} ${currentThreadLabel()}")
                }.flatMapCompletable {
                    Completable.complete()
                }
        }
    }

    override fun getBlockedNumbers(): Single<List<BlockedNumber>> {

        return accountDataRepo.getAccountDetails().flatMap { account ->
            Timber.d(" ### flat map => ${currentThreadLabel()}")

            blockNumbersRemoteService.getCallBlock(account.extension.toInt())
                .map {
                    // Same 200-only rule as validateResponse, but the response is passed on so its
                    // body can be read.
                    if (it.code() != 200) {
                        throw BadRequestException("Something is not working as expected")
                    }
                    it
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    Timber.d("getBlockedNumbers response ${response.body()}")
                    // A missing body or list gives an empty list.
                    response.body()?.blockNumberList.orEmpty()
                }.map { list ->
                    list.map { blockedNumber ->
                        numberBlockModelConverter.mapToBlockedNumber(blockedNumber)
                    }
                }.doOnError {
                    Timber.e("### get blocked numbers ${it.describeThrowable()} ${currentThreadLabel()}")
                }
        }
    }

    /**
     * CPN entries live in the same block list, so adding one uses a block-list slot.
     */
    override fun addCpn(cpn: String, cpnDescription: String): Completable =
        addBlockedNumber(BlockedNumber(cpn, cpnDescription))

    override fun removeCpn(unblockCpn: String): Completable = removeBlockedNumber(unblockCpn)

    /** The same block list as block settings: the anonymous entry sets the flag and counts toward the limit. */
    override fun getCpnList(): Single<SearchState> = getBlockedNumbers().map { list ->
        numberBlockModelConverter.mapBlockerNumbersResponse(BlockSettings().apply {
            blockList = list.map { CpnEntry().apply { cpn = it.number; cpnDesc = it.option } }
            // E.g. entries "5551234" and "Anonymous" give a true flag and a count of 2, because
            // the anonymous entry also stays in blockList.
            anonymousCallBlock = list.any { it.number.equals(ANONYMOUS, ignoreCase = true) }
            // A fixed constant; the limit is not read from the server.
            maxBlockCount = MAX_BLOCKED
            currentBlockCount = list.size
        })
    }
}
