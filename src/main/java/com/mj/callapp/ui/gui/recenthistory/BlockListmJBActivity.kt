/*
 * Shows the user's blocked numbers in a list and lets them unblock one with a tap. onCreate binds
 * the view model to the layout, sets up the toolbar, and builds the adapter before it starts
 * observing the view model's blocked-number LiveData. A tap calls the repository's unblock. On
 * success, unblockSucceeded removes the row and updates the view model's empty flag.
 */
package com.mj.callapp.ui.gui.recenthistory

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import blocking.BlockRepository
import com.ralretra.mobile.R
import com.mj.callapp.databinding.BlockListMjbActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.recents.BlockedListAdapter
import com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel2
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.appcompat.widget.Toolbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BlockListmJBActivity : BaseActivity() {

    /*
    * ViewModel
    * */
    private val recentsViewModel: BlockedNumbersViewModel2 by viewModel<BlockedNumbersViewModel2>()
    /**
     * Resolved through Koin. In this class it is used only for the unblock call in the adapter's
     * click callback.
     */
    private val blockRepository: BlockRepository by inject<BlockRepository>()

    /**
     * Assigned in onCreate before observeBlockedNumbers runs, because the observer reads it as
     * soon as LiveData delivers a value.
     */
    private lateinit var blockListmJBAdapter: BlockedListAdapter

    /**
     * Resolved on first use in setSupportActionBar, after the content view is set. The !! throws
     * if the layout has no toolbar.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar)!! }

    private fun observeBlockedNumbers() {
        // The empty flag starts true until the first emission arrives. Each emission replaces the
        // adapter's whole list.
        recentsViewModel.empty.set(true)
        recentsViewModel.blockedNumbers.observe(this) {
            blockListmJBAdapter.setBlockedNumbers(it)
            blockListmJBAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, BlockListmJBActivity::class.java))
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: BlockListMjbActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.block_list_mjb_activity)

        binding.recentsViewModel = recentsViewModel
        binding.activity = this

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setDisplayShowHomeEnabled(true)

        toolbar.setNavigationOnClickListener { super.onBackPressed() }

        // The callback unblocks by the number string and keeps position for removing the row
        // later.
        blockListmJBAdapter = BlockedListAdapter { _, position, blockedNumber ->
            // Unblock in the repository, then update the list on the main thread
            blockRepository.unblock(blockedNumber.number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ unblockSucceeded(position) }) {
                    Toast.makeText(
                        this@BlockListmJBActivity,
                        getString(R.string.alert_unblock_error),
                        Toast.LENGTH_LONG
                    )
                        .show()

                    // On failure there is only the toast and this debug log, so the list stays
                    // unchanged.
                    Timber.d("Unblocking error $it")
                }
        }

        binding.recyclerView.adapter = blockListmJBAdapter
        observeBlockedNumbers()
    }

    private fun unblockSucceeded(position: Int) {
        Toast.makeText(
            this@BlockListmJBActivity,
            getString(R.string.alert_unblock_number),
            Toast.LENGTH_LONG
        )
            .show()

        blockListmJBAdapter.notifyItemRemoved(position)
        blockListmJBAdapter.blockedList.removeAt(position)

        // With two entries and one unblocked, one is left and empty becomes false. Unblocking the
        // only entry sets it true.
        if (!blockListmJBAdapter.blockedList.isEmpty()) {
            recentsViewModel.empty.set(false)
        } else {
            recentsViewModel.empty.set(true)
        }

        blockListmJBAdapter.notifyDataSetChanged()
    }

}
