/*
 * Each test first leaves messages in the backend mailbox, then signs in through the sign-in
 * screen, opens MainActivity on the voicemail tab and reads that tab through rows. The backend and
 * the account are fields, so each test instance starts its own backend. signInAndOpenTheTab
 * prepares the device id, keystore, SIP service and WorkManager, and it points callapp.base_url at
 * the backend before submitting the form. rows measures and lays out the recycler so that its
 * children exist, then keeps only the rows whose swipe layout is visible.
 */
package com.mj.callapp.voicemail

import com.mj.callapp.account.submitSignIn
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.mj.callapp.account.bindSipService
import com.mj.callapp.account.giveDeviceAnId
import com.mj.callapp.account.nextStarted
import com.mj.callapp.account.startWorkManager
import com.mj.callapp.account.waitFor
import com.mj.callapp.databinding.VoicemailListItemBinding
import com.mj.callapp.databinding.VoicemailListTabBinding
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.PASSWORD
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.voicemail.VoicemailTabFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.ProviderBackend
import java.net.URL
import com.mj.callapp.domain.interactor.authorization.AuthorizationCodeInteractor

/** The voicemail tab against the backend's mailbox: the list sign-in fetches, playback and delete. */
@RunWith(RobolectricTestRunner::class)
class VoicemailTest {
    private val backend = ProviderBackend.start()
    private val account = backend.addAccount(EMAIL, PASSWORD)
    /**
     * The same bytes go into every message and are compared with what the backend serves back.
     */
    private val wav = javaClass.getResourceAsStream("/voicemail/message.wav")!!.readBytes()

    /** Signs in through the sign-in screen (which fetches the mailbox) and opens the voicemail tab. */
    private fun signInAndOpenTheTab(): MainActivity {
        giveDeviceAnId(); keystore.AndroidKeyStoreStandIn.install(); bindSipService(); startWorkManager()
        System.setProperty("callapp.base_url", backend.baseUrl())
        val (signIn, form) = submitSignIn(EMAIL, PASSWORD)
        nextStarted(signIn)
        GlobalContext.get().get<api.TermsApi>().setTermsAccepted(true).blockingAwait()
        return Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(signIn, MainActivity.Tab.VOICEMAIL)).setup().get()
    }

    @Test fun signInFetchesTheMailboxAndTheTabListsIt() {
        backend.voicemail.leave(account, "15551230001", "BOB", 42, wav)
        // An empty number, so this row shows the name CAROL, as the list below expects.
        backend.voicemail.leave(account, "", "CAROL", 7, wav)
        val main = signInAndOpenTheTab()
        waitFor { rows(main).size == 2 }
        // Sorted, because the test does not fix the order of the two rows.
        assertEquals(listOf("(555) 123-0001", "CAROL"), rows(main).map { it.date.text.toString() }.sorted())
    }

    @Test fun playPauseLoudspeakerAndDelete() {
        val message = backend.voicemail.leave(account, "15551230001", "BOB", 3, wav)
        // The playback address the player must be given: the base url, then voicemails/, the
        // account's extension and the message id.
        val url = backend.baseUrl() + "voicemails/${account.extension}/${message.msgId}"
        // Robolectric's media player throws for a data source it has no info for; this registers
        // the address with a 3000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        val main = signInAndOpenTheTab()
        waitFor { rows(main).size == 1 }
        // The row is opened first; the status icon then starts playback.
        rows(main)[0].iconContainer.performClick()
        rows(main)[0].statusIcon.performClick()
        waitFor { rows(main)[0].actionPlay.visibility == View.VISIBLE }
        // The player is read from Koin and must be the one holding that address and playing.
        val player = GlobalContext.get().get<MediaPlayer>()
        assertEquals(DataSource.toDataSource(url), shadowOf(player).dataSource)
        assertTrue(player.isPlaying)
        // Robolectric's player fetches nothing: the header StreamPlayer sends gets the audio from the backend.
        val code = GlobalContext.get().get<AuthorizationCodeInteractor>().execute().blockingGet()
        // The backend must return exactly the bytes that were left, in answer to a request that
        // carries the authorization code as its Authorization header.
        assertArrayEquals(wav, URL(url).openConnection().apply { setRequestProperty("Authorization", code) }.getInputStream().readBytes())
        // A second tap pauses playback: the status icon comes back and the player stops.
        rows(main)[0].actionPlay.performClick()
        waitFor { rows(main)[0].statusIcon.visibility == View.VISIBLE }
        assertEquals(false, player.isPlaying)
        // The loudspeaker toggle: the 11th bound view of the row (it has no id), beside its word.
        (((rows(main)[0].root as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(10) as ViewGroup).getChildAt(0).performClick()
        // Waits for the row's loudspeaker flag, then checks that the platform's speakerphone state
        // followed it.
        waitFor { rows(main)[0].actions!!.getLoudspeaker().get() }
        assertTrue(main.getSystemService(AudioManager::class.java)!!.isSpeakerphoneOn)

        // The delete icon asks for confirmation first; the dialog's positive button confirms.
        rows(main)[0].icon.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The row must leave the list and the backend mailbox must be empty.
        waitFor { rows(main).isEmpty() }
        assertEquals(0, backend.voicemail.mailbox(account).size)
    }
}

/** The voicemail tab's shown rows. */
internal fun rows(main: MainActivity): List<VoicemailListItemBinding> =
    main.supportFragmentManager.fragments.firstOrNull { it is VoicemailTabFragment }?.view
        ?.let { DataBindingUtil.getBinding<VoicemailListTabBinding>(it)!!.recyclerView }?.let { list ->
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { DataBindingUtil.getBinding<VoicemailListItemBinding>(list.getChildAt(it))!! }
        }.orEmpty().filter { it.swipeLayout.visibility == View.VISIBLE }
