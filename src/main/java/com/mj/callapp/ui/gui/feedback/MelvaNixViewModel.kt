/*
 * Runs a post-call feedback screen with a rating step, an opinion and comment step, and an
 * optional redirect to the app store. The view binds to the observable fields and calls the click
 * handlers. The submit handlers build a MelvaNix record from the rating, the selected opinion
 * indices, the comment and CallState.lastCallId, send it through the submit interactor, and then
 * post a NextStep to navigationEvents. A rating at or below LOW_RATING_MAX instead moves to the
 * opinion step and, in the background, gathers logs with account and time zone details and uploads
 * them.
 */
package com.mj.callapp.ui.gui.feedback

import android.annotation.SuppressLint
import android.view.View
import android.widget.Checkable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.AccountApi
import api.CallLogApi
import api.CallSettingsApi
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.addTo
import com.mj.callapp.background.receivers.CallState
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.feedback.MelvaNixSubmitInteractor
import com.mj.callapp.domain.interactor.feedback.FeedbackCompleteInteractor
import com.mj.callapp.domain.interactor.feedback.FeedbackEligibilityInteractor
import com.mj.callapp.ui.utils.AnalyticsTracker
import credentials.CredentialsProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.logs.LogFileGatherer
import app.logs.LogSaver
import app.logs.LogsSource
import app.sip.MelvaNix
import app.sip.Credentials
import app.sip.LogData
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@SuppressLint("CheckResult")
internal class MelvaNixViewModel(
    private val sendMelvaNixUseCase: MelvaNixSubmitInteractor,
    private val meetRedirectToStoreCriteriaUseCase: FeedbackEligibilityInteractor,
    private val saveDateForSurveyUseCase: FeedbackCompleteInteractor,
    private val melvaNixPreferenceRepository: CallSettingsApi,
    private val accountRepo: AccountApi,
    private val getCredentialsUseCase: CredentialsProvider,
    private val sendLogstoApiUsecase: LogSaver,
    private val getApplicationInfoUseCase: LogsSource,
    private val gatherLogsUseCase: LogFileGatherer,
    private val trackAccountDataUseCase: ObserveAccountDataUseCase,
    private val callLogsRepo: CallLogApi,
    private val logger: AnalyticsTracker
) : ViewModel() {

    /**
     * Screens observe these values through navigationEvents. END is posted after a submit whether
     * it succeeds or fails, so a network error never leaves the user stuck on the screen.
     */
    enum class NextStep {
        SWITCH_TO_OPINION,
        REDIRECT_TO_STORE,
        END
    }

    /**
     * Zero means no star has been chosen yet. onSkipCommentClicked sends nothing while the rating
     * is zero.
     */
    var rating = ObservableInt(0)
    var comment = ObservableField<String>("")
    var opinionSelected = ObservableBoolean(false)
    /**
     * This field is written with value (setValue), which LiveData allows only on the main thread.
     */
    val navigationEvents = MutableLiveData<NextStep>()
    private val disposables = CompositeDisposable()
    /**
     * Slot i holds the checked state of the view feedback_opinion_(i+1). Only onOpinionClicked
     * writes it.
     */
    private val selectedOpinions = BooleanArray(5)
    val melvaNixChecked = ObservableBoolean(false)
    var callType = ObservableField<String>("")

    init {
        Timber.d("MelvaNixViewModel()")
        // Every edit to the comment text re-evaluates opinionSelected.
        comment.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                refreshOpinionState()
            }
        })

        accountRepo.getAccountDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                // An empty feature string leaves the box unchecked. Otherwise, a second character
                // of "1" with screening disabled checks the box, and any other case mirrors the
                // do-not-disturb preference. Errors are ignored.
                if (it.enableFeaturesBits.isNotEmpty()) {
                    val s = it.enableFeaturesBits.substring(1, 2)
                    if (s == "1" && !melvaNixPreferenceRepository.isScreeningEnabled()) {
                        melvaNixChecked.set(true)
                    } else {
                        melvaNixChecked.set(melvaNixPreferenceRepository.isDoNotDisturb())
                    }
                }
            }, { })
    }

    /**
     * SimpleDateFormat uses the default zone, so "Z" gives the device offset (for example
     * "+0100"). That offset is split into "+01" and "00" and joined as "+01:00", then placed after
     * the zone's display name, for example "Central European Standard Time (+01:00)".
     */
    private fun buildTimeZoneLabel(): String {
        var calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val offsetStringBegin =
            SimpleDateFormat("Z").format(calendar.time).substring(0, 3)
        val offsetStringEnd =
            SimpleDateFormat("Z").format(calendar.time).substring(3, 5)

        val offsetString = "$offsetStringBegin:$offsetStringEnd"
        val dn = TimeZone.getDefault().displayName +" ($offsetString)"
        return dn
    }

    private fun refreshOpinionState() {
        updateOpinionSelected()
    }

    /**
     * The flag is true as soon as one opinion box is ticked. The loop stops at the first ticked
     * box.
     */
    private fun updateOpinionSelected() {
        var selected = false
        for (i in selectedOpinions.indices) {
            if (selectedOpinions[i]) {
                selected = true
                break
            }
        }

        val comment = comment.get()
        if (comment != null && comment.isNotBlank()) {
        }

        opinionSelected.set(selected)
    }

    /**
     * Converts the answers (true/false) to the Opinion query into the
     * 1-based indices of the selected survey answer options.
     */
    private fun selectedOpinionIndices(selectedAnswers: BooleanArray): IntArray {
        // For example, [false, true, false, true, false] becomes [2, 4].
        return selectedAnswers
            .withIndex()
            .filter { indexedAnswer -> indexedAnswer.value }
            .map { it.index + 1 } // "Opinion Index" is 1-based
            .toIntArray()
    }

    @SuppressLint("CheckResult")
    private fun reportPoorCallQualityTo(quality: Int, callId: String) {

        // Before the logs are gathered, this text is extended with the email, identity, time zone
        // label and application info, and the log gatherer and the upload both receive it.
        var issue = "Issue: Poor call quality ($quality)\nSubIssue: callID: $callId";

        // The steps run in this order: read credentials, take the first account data emission,
        // read application info, gather logs, track analytics, upload. Each stage's failure is
        // only logged. The screen has already moved to SWITCH_TO_OPINION, so the upload never
        // affects navigation.
        getCredentialsUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
        { credentials: Credentials ->
            trackAccountDataUseCase.execute()
                    .firstOrError()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .subscribe({ a ->

                        val s = credentials.login
                        // The value emitted here is appended after the time zone label in the
                        // issue text.
                        getApplicationInfoUseCase.execute()
                            .flatMap { appVersionName ->
                                issue = issue + "\nEmail: $s\nIdentity: ${a.number}\nTZ: ${buildTimeZoneLabel()} ${appVersionName}"
                                gatherLogsUseCase.execute(issue)
                                }
                            .flatMapCompletable { p ->

                                        Timber.d("sendLog: (sipAlias: ${s}, issue: $issue, file size: ${p.length()} bytes)")
                                        // The analytics event carries the call type and the rating
                                        // as a float, for example 2 becomes 2.0f.
                                        logger.trackEventFull(
                                            "send_call_rating",
                                            AnalyticsEvent.CALL_RATING,
                                            callType.get().toString(),
                                            quality.toFloat()
                                        )
                                        Timber.d(
                                            "send_call_rating, call_rating, ${callType.get()}, ${quality.toFloat()}"
                                        )
                                        // The upload pairs the gathered log file p with the login
                                        // and the final issue text.
                                        sendLogstoApiUsecase.execute(LogData(p, s, issue));
                                    }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { Timber.d("sendLogsInPoorQuality logs sent success") },
                                { Timber.d("sendLogsInPoorQuality logs sent failed $it") }
                            )
                        }, { Timber.d(it, "trackAccountDataUseCase failed") })
            }, { Timber.d(it, "getCredentialsUseCase failed") })
    }

    /**
     * Saves the checkbox state as the screening preference. If screening then reads as disabled,
     * do-not-disturb is forced on. For example, unchecking the box gives setScreening(false) and
     * then setDoNotDisturb(true).
     */
    fun onMelvaNixClicked(view: View) {
        Timber.d("App MelvaNixViewModel:onMelvaNixClicked ${melvaNixChecked.get()}")
        melvaNixPreferenceRepository.setScreening(melvaNixChecked.get())

        if (!melvaNixPreferenceRepository.isScreeningEnabled()) {
            melvaNixPreferenceRepository.setDoNotDisturb(true)
        }
    }

    fun onOpinionClicked(view: View) {
        // The view is toggled first so that isChecked already holds the new state when it is
        // copied into selectedOpinions. An unknown id leaves the array unchanged, but the state is
        // still refreshed.
        if (view is Checkable) {
            view.toggle()
            when (view.id) {
                R.id.feedback_opinion_1 -> this.selectedOpinions[0] = view.isChecked
                R.id.feedback_opinion_2 -> this.selectedOpinions[1] = view.isChecked
                R.id.feedback_opinion_3 -> this.selectedOpinions[2] = view.isChecked
                R.id.feedback_opinion_4 -> this.selectedOpinions[3] = view.isChecked
                R.id.feedback_opinion_5 -> this.selectedOpinions[4] = view.isChecked
            }
            refreshOpinionState()
        }
    }

    /**
     * Sends the rating with no opinions and an empty comment. With a rating of zero, nothing is
     * sent and no navigation event is posted.
     */
    fun onSkipCommentClicked(view: View) {
        Timber.d("onClickSkipButtonOnCommentScreen")
        if (rating.get() != 0) {
            sendMelvaNixUseCase.execute(MelvaNix(rating.get(), IntArray(0), "", CallState.lastCallId))
                .subscribe(
                    {
                        Timber.d("sendMelvaNixUseCase success")
                        navigationEvents.value = NextStep.END
                    },
                    {
                        Timber.d(it, "sendMelvaNixUseCase failed")
                        navigationEvents.value = NextStep.END
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * The survey-date save is not added to disposables because disposables is disposed on the next
     * line, which would cancel that save.
     */
    override fun onCleared() {
        Timber.d("onCleared")
        saveDateForSurveyUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.d("saveDateForSurveyUseCase success") },
                { Timber.d(it, "saveDateForSurveyUseCase failed") }
            )
        disposables.dispose()
    }

    /**
     * Records the survey date and ends the flow without sending any rating.
     */
    fun onSkipRatingClicked(view: View) {
        Timber.d("onClickSkipButtonOnRatingScreen")
        saveDateForSurveyUseCase.execute()
            .subscribe(
                { Timber.d("saveDateForSurveyUseCase success") },
                { Timber.d(it, "saveDateForSurveyUseCase failed") }
            ).addTo(disposables)
        navigationEvents.value = NextStep.END
    }

    fun onSubmitCommentClicked(view: View) {
        Timber.d("onClickSubmitButtonOnCommentScreen")

        val s :String

        // For a test call, the string resource text is placed before the user's comment. Other
        // calls send the comment, or an empty string if it is null.
        if (callType.get().toString() == "testCall") {

            s = view.context.resources.getString(R.string.test_call_report) + comment.get()
        } else {
            s = comment.get().orEmpty()
        }

        // This is the only submission that includes both the opinion indices and the comment. It
        // posts END on success or failure.
        sendMelvaNixUseCase.execute(
            MelvaNix(
                rating.get(),
                selectedOpinionIndices(selectedOpinions),
                s,
                CallState.lastCallId
            )
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("sendMelvaNixUseCase success")
                    navigationEvents.value = NextStep.END
                },
                {
                    Timber.d(it, "sendMelvaNixUseCase failed")
                    navigationEvents.value = NextStep.END
                }
            )
            .addTo(disposables)
    }

    @SuppressLint("CheckResult")
    fun onSubmitRatingClicked(view: View) {
        Timber.d("onClickSubmitButtonOnRatingScreen")

        // With LOW_RATING_MAX = 3, a rating of 2 switches to the opinion step at once and starts
        // the poor-quality report. A rating of 4 submits without a comment and then runs the store
        // check.
        if (rating.get() <= LOW_RATING_MAX) {
            navigationEvents.value = NextStep.SWITCH_TO_OPINION
            // The report uses the call id from the newest call log entry, not
            // CallState.lastCallId.
            callLogsRepo.getLatestCall()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { i -> reportPoorCallQualityTo(rating.get(), i.callId) },
                    { Timber.d(it, "getLatestCall failed") }
                )

        } else {
            sendMelvaNixUseCase.execute(
                MelvaNix(
                    rating.get(),
                    selectedOpinionIndices(selectedOpinions),
                    "",
                    CallState.lastCallId
                )
            )
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.d("sendMelvaNixUseCase success")
                        directToStore()
                    },
                    {
                        Timber.d(it, "sendMelvaNixUseCase failed")
                        directToStore()
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * The eligibility interactor chooses between REDIRECT_TO_STORE and END. An error counts as
     * END.
     */
    private fun directToStore() {
        meetRedirectToStoreCriteriaUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ redirect ->
                if (redirect) {
                    navigationEvents.value = NextStep.REDIRECT_TO_STORE
                } else {
                    navigationEvents.value = NextStep.END
                }
            }, {
                Timber.d(it, "meetRedirectToStoreCriteriaUseCase failed")
                navigationEvents.value = NextStep.END
            })
            .addTo(disposables)
    }

    /**
     * This only stores the value. Nothing is sent until one of the submit or skip handlers runs.
     */
    fun onRatingChanged(aRating: Int) {
        Timber.d("ratingChanged $aRating")
        rating.set(aRating)
    }

    companion object {
        /**
         * This is the inclusive upper bound of the ratings treated as poor call quality.
         */
        const val LOW_RATING_MAX = 3
    }
}
