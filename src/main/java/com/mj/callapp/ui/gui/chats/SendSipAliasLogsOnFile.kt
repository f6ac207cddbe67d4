/*
 * Sends a log file tagged with a SIP alias and an issue directly through sendLogsDirectlyUseCase.
 * It also passes the source, the current subtitle text and the stored report body.
 */
package com.mj.callapp.ui.gui.chats

import io.reactivex.CompletableSource
import java.io.File
import app.sip.LogData
import timber.log.Timber

internal class SendSipAliasLogsOnFile(
    private val sipAlias: String,
    private val issue: String,
    private val viewModel: CanadianSmsPurchaseViewModel,
    private val source: String
) : (File) -> CompletableSource {
    override fun invoke(file: File): CompletableSource {
        Timber.d("MJSMS: sendLog: (sipAlias: $sipAlias, issue: $issue, file size: ${file.length()} bytes)")





        // The subtitle and report body are read when invoke runs, so they reflect what
        // AccountDataHandler last set.
        return viewModel.sendLogsDirectlyUseCase.execute(
            LogData(
                file,
                sipAlias,
                issue
            ),
            sipAlias,
            source,
            viewModel.subtitleLabel.get().toString(),
            viewModel.reportBody
        )
    }
}
