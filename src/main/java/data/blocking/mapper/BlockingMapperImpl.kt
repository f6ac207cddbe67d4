/*
 * Implements BlockingMapper by creating an empty target object and copying matching fields across
 * one by one, with no validation and no defaults. The class holds no fields, so each call is
 * independent of the others. Only mapBlockerNumbersResponse builds a nested list. The rest copy
 * one to two fields each.
 */
package data.blocking.mapper

import app.blocklist.BlockedNumberItem
import app.blocknumber.BlockNumberModel
import app.callblock.model2.BlockOption
import app.callblock.model2.BlockSettings
import app.callblock.model2.CallBlockState
import app.callblock.model2.CpnEntry
import app.callblock.model2.NumberEntry
import app.sip.BlockedNumber
import app.sip.SearchState
import timber.log.Timber

class BlockingMapperImpl : BlockingMapper {


    override fun mapBlockerNumbersResponse(blockerNumbersResponse: BlockSettings): SearchState {
        Timber.d("apiToDomainBlockedNumbersResponse()")
        var searchState: SearchState =
            SearchState()

        // SearchState's generic fields are reused: flag carries anonymousCallBlock, index carries
        // maxBlockCount and size carries currentBlockCount.
        searchState.flag = blockerNumbersResponse.anonymousCallBlock
        searchState.index = blockerNumbersResponse.maxBlockCount
        searchState.size = blockerNumbersResponse.currentBlockCount

        var list: MutableList<BlockedNumberItem> = mutableListOf()
        // A null blockList yields an empty items list rather than null. For example, two entries
        // produce two BlockedNumberItem objects that carry only cpn and cpnDesc.
        blockerNumbersResponse.blockList?.forEach {
            val blockedNumber = BlockedNumberItem()
            blockedNumber.cpn = it.cpn
            blockedNumber.cpndesc = it.cpnDesc
            list.add(blockedNumber)
        }
        searchState.items = list

        return searchState
    }

    override fun mapBlockedNumberResponse(blockedNumberResponseAPI: CpnEntry): BlockedNumberItem {
        val blockedNumber =
            BlockedNumberItem()
        // Single-entry form of the loop above, copying the same two fields.
        blockedNumber.cpn = blockedNumberResponseAPI.cpn
        blockedNumber.cpndesc = blockedNumberResponseAPI.cpnDesc
        return blockedNumber
    }

    override fun mapBlockedNumberToApi(blockedNumber: BlockedNumber): BlockOption {
        val blockOption =
            BlockOption()
        // Field names match on both sides, so this method and the two BlockOption mappers below
        // copy number and option straight across.
        blockOption.number = blockedNumber.number
        blockOption.option = blockedNumber.option
        return blockOption
    }

    override fun mapNumberToUnblock(numberToUnblock: String): NumberEntry {
        val numberEntry =
            NumberEntry()
        // The only field set is number; anything else in NumberEntry keeps its constructor
        // default.
        numberEntry.number = numberToUnblock
        return numberEntry
    }

    override fun mapCallBlockStatus(callBlockStatusResponse: CallBlockState): app.sip.CallBlockedStatus {
        val callBlockedStatus =
            app.sip.CallBlockedStatus()
        // Only callBlockEnabled is carried over.
        callBlockedStatus.callBlockEnabled = callBlockStatusResponse.callBlockEnabled
        return callBlockedStatus
    }

    override fun mapToLineBlockedNumber(blockedNumberAPI: BlockOption): BlockNumberModel {
        val blockedNumber =
            BlockNumberModel()
        blockedNumber.number = blockedNumberAPI.number
        blockedNumber.option = blockedNumberAPI.option
        return blockedNumber
    }

    override fun mapToBlockedNumber(blockedNumberResponseAPI: BlockOption): BlockedNumber {
        val blockedNumber =
            BlockedNumber()
        blockedNumber.number = blockedNumberResponseAPI.number
        blockedNumber.option = blockedNumberResponseAPI.option
        return blockedNumber
    }



}
