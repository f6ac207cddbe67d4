package com.mj.callapp.ui.gui.chats

import io.reactivex.i_2
import java.io.File
import app.sip.LogData
import timber.log.Timber

internal class SendIssueLogsOnFile(
    private val issue: String,
    private val viewModel: CanadianSmsPurchaseViewModel
) : (File) -> i_2 {
    override fun invoke(file: File): i_2 {
        Timber.b("ChatListTabVM Sending logs (issue: $issue, file size: ${file.length()} bytes)")
        // The LogData slot that takes a sip alias elsewhere always gets the literal "empty" here.
        return viewModel.sendLogsToApiUseCase.execute(
            LogData(
                file,
                "empty",
                issue
            )
        )
    }
}
