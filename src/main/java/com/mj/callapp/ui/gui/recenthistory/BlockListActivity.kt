/*
 * Shows the user's blocked numbers and lets them unblock one by tapping its row. The adapter's
 * click callback asks CallBlockRepository to unblock the number. On success, or on an error whose
 * message equals BLOCKED_CODE, the row is removed locally and the count and title in
 * BlockedNumbersViewModel go down by one. SetNumberBlockedUseCase then records the new status, and
 * after it completes a dirty flag is written to the KeyValueStore and ClearUnreadCallsUseCase
 * runs. Results are observed on the main thread so adapter and view-model changes happen on the UI
 * thread.
 */
package com.mj.callapp.ui.gui.recenthistory

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds
import com.mj.callapp.databinding.BlockListActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.recents.BlockedNumbersAdapter
import com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel
import com.mj.callapp.ui.gui.settings.SettingsActivity
import com.mj.callapp.ui.view.MJDialog
import app.contacts.BlockedNumber
import app.calls.usecase.ClearUnreadCallsUseCase
import app.calls.usecase.SetNumberBlockedUseCase
import calllog.KeyValueStore
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import callblock.CallBlockRepository

class BlockListActivity : BaseActivity() {

    private val recentsViewModel: BlockedNumbersViewModel by viewModel()
    /**
     * Koin resolves each injected dependency lazily on first access; the property names differ
     * from their types, so go by the type to see which component is called.
     */
    private val callBlockUseCase : CallBlockRepository by inject()
    private val callLogSyncUseCase: KeyValueStore by inject()
    private val blockedNumberRepository: SetNumberBlockedUseCase by inject()
    private val callLogRepository: ClearUnreadCallsUseCase by inject()

    private lateinit var blockListAdapter: BlockedNumbersAdapter

    /**
     * Holds the outer unblock subscriptions so onDestroy can clear them with the screen.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Error code for which the block feature dialog is shown
        private const val BLOCKED_CODE = "451"
        // Launches this screen with an explicit intent that carries no extras.
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, BlockListActivity::class.java))
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding: BlockListActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.block_list_activity)

        // Layout binding expressions read from the view model and call back into this activity.
        dataBinding.recentsViewModel = recentsViewModel

        dataBinding.activity = this

        setSupportActionBar(findViewById(ResourceIds.Id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The toolbar's navigation icon goes back through the superclass's back handling.
        findViewById<Toolbar>(ResourceIds.Id.toolbar)!!.setNavigationOnClickListener {
            super.onBackPressed()
        }

        // The callback's position indexes blockedList, so the list must not change between the tap
        // and the Rx result.
        blockListAdapter =
            BlockedNumbersAdapter { _, position, blockedNumber ->

                val observable: Completable =
                    callBlockUseCase.unblock(blockedNumber.cpn)
                        .observeOn(AndroidSchedulers.mainThread())

                disposables.add(observable.subscribe({
                    unblockNumber(position, blockedNumber)
                },
                    { error ->
                        Timber.d("Unblocking error $error")
                        // Compares the error's message text; a null message becomes the string
                        // "null" and so never matches.
                        if (error.message.toString() == BLOCKED_CODE) {
                            blockListAdapter.notifyItemRemoved(position)
                            // Removes the row exactly as unblockNumber does, but shows no toast
                            // and does not check blockedCount before decrementing it.
                            blockListAdapter.blockedList.removeAt(position)
                            if (blockListAdapter.blockedList.isNotEmpty()) {
                                recentsViewModel.emptyState.set(false)
                            } else
                                recentsViewModel.emptyState.set(true)
                            blockListAdapter.notifyDataSetChanged()
                            recentsViewModel.blockedCount = recentsViewModel.blockedCount - 1
                            // For example, with blockedCount 5 and limit 10, the title becomes
                            // "Blocked numbers (4/10)".
                            recentsViewModel.title.postValue("Blocked numbers (${recentsViewModel.blockedCount}/${recentsViewModel.limit})")

                            // Records the number as unblocked even though the unblock call failed
                            // with BLOCKED_CODE.
                            val observable: Completable =
                                blockedNumberRepository.execute(blockedNumber.cpn, "0")
                                    .observeOn(AndroidSchedulers.mainThread())

                            observable.subscribe({
                                syncCallLogsAfterBlock(blockedNumber)
                            }, { error ->
                                Timber.d("BlockListActivity Unable to update call block status in db ${blockedNumber.cpn}")
                            })
                        }
                        // Runs for every unblock error: BLOCKED_CODE opens the settings dialog,
                        // and any other code shows a generic toast.
                        showBlockDialog(error.message.toString(), blockedNumber.cpn, false)
                    }))
            }
        dataBinding.recyclerView.adapter = blockListAdapter
        // Sets loadingState before observing; each emission replaces the adapter's whole data set.
        observeBlockedNumbers()

        // Keeps the toolbar title in step with the title LiveData, including the posts made after
        // each unblock.
        recentsViewModel.title.observe(this) { dataBinding.toolbar.title = it }

    }

    override fun onDestroy() {
        // Disposes pending unblock calls so their callbacks cannot touch the adapter after the
        // activity is gone.
        disposables.clear()
        super.onDestroy()
    }

    private fun observeBlockedNumbers() {
        recentsViewModel.loadingState.set(true)
        recentsViewModel.blockedNumbers.observe(this) {
            blockListAdapter.setBlockedNumbers(it)
            blockListAdapter.notifyDataSetChanged()
        }
    }

    private fun buildMarkDirtyCompletable(isDirty: Boolean): Completable {
        // Stores the flag as the string "true" or "false" under a fixed key.
        return callLogSyncUseCase.put(
            "call.logs.local.version.dirty.id",
            isDirty.toString()
        )
    }

    /**
     * code decides between the dialog and a toast, and blocked picks the message text; this
     * activity only passes false.
     */
    private fun showBlockDialog(code: String, number: String, blocked: Boolean) {
        if (code == BLOCKED_CODE) {
            val msg: String
            if (blocked) {
                msg = "$number ${getString(R.string.enable_block_feature)}"
            } else {
                msg = number.plus(" ").plus(
                    getString(
                        R.string.unblocked_title_when_block_feature_disabled
                    )
                )
            }
            MJDialog.Builder(this).setSecondLine(msg)
                .setButton1(android.R.string.cancel) {}.setButton3(getString(R.string.goto_settings)) {
                    try {
                        SettingsActivity.start(this)
                    } catch (anf: ActivityNotFoundException) {
                        Toast.makeText(this, getString(R.string.no_apps_found) , Toast.LENGTH_LONG).show()
                    } catch (e: Exception) {
                        Timber.e("onClickNavDrawerSupport() failed with exception ${e.message}")
                    }
                }.build().apply {
                    // The dialog cannot be dismissed by back or an outside tap, so the user must
                    // press a button.
                    setCancelable(false)
                }.show()
        } else {
            Timber.d(getString(R.string.something_went_wrong))
            Toast.makeText(this, getString(R.string.something_went_wrong) , Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Success path of the unblock call: confirms with a toast, then updates the list the same way
     * the BLOCKED_CODE error path does.
     */
    private fun unblockNumber(position: Int, blockedNumber: BlockedNumber) {
        Toast.makeText(this, getString(R.string.alert_unblock_number), Toast.LENGTH_LONG).show()
        blockListAdapter.blockedList.removeAt(position)
        blockListAdapter.notifyItemRemoved(position)
        if (blockListAdapter.blockedList.isNotEmpty()) {
            recentsViewModel.emptyState.set(false)
        } else
            recentsViewModel.emptyState.set(true)
        blockListAdapter.notifyDataSetChanged()
        // The guard keeps blockedCount from going below zero; the title is only reposted when the
        // count changes.
        if(recentsViewModel.blockedCount > 0){
            recentsViewModel.blockedCount = recentsViewModel.blockedCount - 1
            recentsViewModel.title.postValue("Blocked numbers (${recentsViewModel.blockedCount}/${recentsViewModel.limit})")
        }
        // Persists the number's new status; the call-log follow-up runs only if this completes.
        val observable: Completable =
            blockedNumberRepository.execute(blockedNumber.cpn, "0")
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe({
            syncCallLogsAfterBlock(blockedNumber)
        }, { error ->
            Timber.d("BlockListActivity Unable to update call block status in db ${blockedNumber.cpn}")
        })
    }

    private fun syncCallLogsAfterBlock(blockedNumber: BlockedNumber) {
        Timber.d("BlockListActivity Call block status updated in db ${blockedNumber.cpn}")
        // Marks the local call-log version dirty; its result is not awaited before the next step
        // starts.
        val markDirty = buildMarkDirtyCompletable(true)
        markDirty.subscribe()
        Timber.d("BlockListActivity setCallBlockedUseCase call log sync")
        val observable: Completable =
            callLogRepository.execute()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe({
            logSyncDone()
        }, { error ->
            Timber.d("BlockListActivity setCallBlockedUseCase call log sync failed")
        })
    }

    /**
     * Completion only writes a debug log line.
     */
    private fun logSyncDone() {
        Timber.d("BlockListActivity setCallBlockedUseCase call log sync")
    }


}
