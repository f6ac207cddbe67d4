/*
 * Turns a logs file into the completable upload built by the view model's sendLogsUseCase, tagged
 * with the issue text.
 */
package com.mj.callapp.ui.gui.signin

import app.sip.LogData
import io.reactivex.CompletableSource
import java.io.File
import timber.log.Timber

class SendLogsRequest(
    private val issue: String,
    private val viewModel: SignInViewModel
) :
    (File) -> CompletableSource {
    override fun invoke(logsFile: File): CompletableSource {
        // The file length is logged before the upload; it reads 0 for a file that does not exist.
        Timber.d("Sending logs (issue: $issue, file size: ${logsFile.length()} bytes)")
        return viewModel.sendLogsUseCase.execute(
            LogData(
                logsFile,
                "empty",
                issue
            )
        )
    }
}
