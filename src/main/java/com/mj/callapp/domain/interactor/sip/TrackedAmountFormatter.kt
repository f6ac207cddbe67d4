/*
 * Turns each registration-id value from the SIP service into a US-dollar currency string, reading
 * the text as a count of cents.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipService
import io.reactivex.Observable
import java.text.NumberFormat
import java.util.Locale
import rxaction.MaybeProvider

class TrackedAmountFormatter(private val sipServiceWrapper: SipService)
    : MaybeProvider<String>{

    override fun execute(): Observable<String> {
        return sipServiceWrapper.getRegistrationId().map {  rawAmount ->
             try {
                 with(NumberFormat.getCurrencyInstance(Locale("en", "US"))) {
                     minimumFractionDigits = 2
                     // For example, " 1234 " trims to 1234, divides to 12.34 and formats as
                     // $12.34. Unparsable text yields null, which format rejects with
                     // IllegalArgumentException, so the catch maps it to an empty string.
                     format(rawAmount.trim().toDoubleOrNull()?.div(100))
                 }
             } catch (e: IllegalArgumentException){ "" }
         }
    }
}
