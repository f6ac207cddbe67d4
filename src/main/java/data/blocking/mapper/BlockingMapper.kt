/*
 * Contract for converting call-blocking data between the app.callblock.model2 classes and app-side
 * classes, with one method for each source type and direction.
 */
package data.blocking.mapper

import app.blocklist.BlockedNumberItem
import app.blocknumber.BlockNumberModel
import app.callblock.model2.BlockOption
import app.callblock.model2.BlockSettings
import app.callblock.model2.CallBlockState
import app.callblock.model2.CpnEntry
import app.callblock.model2.NumberEntry
import app.sip.SearchState

//-----------------------------------------------------------------------------------------------
// BlockingMapper
//-----------------------------------------------------------------------------------------------
interface BlockingMapper{

    /**
     * Turns the whole block-settings response into a single SearchState.
     */
    fun mapBlockerNumbersResponse(blockerNumbersResponse: BlockSettings): SearchState
    fun mapBlockedNumberResponse(blockedNumberResponseAPI: CpnEntry): BlockedNumberItem
    /**
     * Converts an app-side blocked number into the BlockOption form.
     */
    fun mapBlockedNumberToApi(blockedNumber: app.sip.BlockedNumber): BlockOption
    /**
     * Wraps a bare number string for an unblock request.
     */
    fun mapNumberToUnblock(numberToUnblock: String): NumberEntry
    fun mapCallBlockStatus(callBlockStatusResponse: CallBlockState): app.sip.CallBlockedStatus
  /**
   * Maps one BlockOption to two different app-side targets: BlockNumberModel here and
   * app.sip.BlockedNumber below.
   */
  fun mapToLineBlockedNumber(blockedNumberResponseAPI: BlockOption): BlockNumberModel
  fun mapToBlockedNumber(blockedNumberResponseAPI: BlockOption): app.sip.BlockedNumber


}
