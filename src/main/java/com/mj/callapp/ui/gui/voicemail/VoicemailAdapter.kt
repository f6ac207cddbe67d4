/*
 * Shows voicemails in a RecyclerView where one row at a time expands to show playback controls,
 * and a swipe action opens a confirmation dialog that deletes the message. Rows are bound from the
 * voicemails list, which setVoicemails replaces wholesale. selectedPosition marks the expanded row
 * and player holds the view model that last started. Each bind looks up matching contacts
 * synchronously and prefers a contact's name and avatar over the formatted number. Deletion hides
 * the row first, then calls the player view model's delete on an IO thread, and on the main thread
 * either forgets that view model or restores the row.
 */
package com.mj.callapp.ui.gui.voicemail

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.contacts.Contact
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralretra.mobile.R
import com.mj.callapp.databinding.VoicemailListItemBinding
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.VoicemailUiModel
import com.mj.callapp.ui.model.contactAvatarBackground
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.utils.formatDurationWithHours
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import phone.PhoneFormatter
import timber.log.Timber

class VoicemailAdapter :
    RecyclerView.Adapter<BindingViewHolder<VoicemailListItemBinding>>(), KoinComponent {

    /**
     * Resolved lazily through Koin on first access; onBindViewHolder uses it to match each
     * voicemail's did against contacts.
     */
    val contactsInteractor: FindContactsByNumber by inject()
    /**
     * Backing list for the rows; deleteVoicemail changes the visible flag of entries here rather
     * than removing them.
     */
    private val voicemails = ArrayList<VoicemailUiModel>()
    /**
     * Index of the expanded row, or NO_POSITION when every row is collapsed.
     */
    private var selectedPosition = NO_POSITION
    /**
     * Player view models keyed by msgId, created on the first bind of a message.
     */
    private val players = HashMap<String, VoicemailPlayerViewModel>()
    /**
     * View model of the row expanded last; its player is released before another row takes over.
     */
    private var player: VoicemailPlayerViewModel? = null

    override fun onBindViewHolder(
        holder: BindingViewHolder<VoicemailListItemBinding>,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // The item is read through adapterPosition, while isExpanded and the item click listener
        // use the position argument.
        val voicemail = voicemails[holder.adapterPosition]
        val isExpanded = position == selectedPosition

        // An empty did skips the lookup; otherwise blockingGet waits on the interactor, so the
        // bind does not finish until the contacts are found. Each match is wrapped in
        // ContactUiModel, and only the first is used.
        val contact = if (voicemail.did.isEmpty()) {
            emptyList<Contact>()
        } else {
            contactsInteractor.execute(voicemail.did, false)
                .blockingGet()
        }.map { ContactUiModel(it) }

        // cnam is shown only when did is empty and cnam is not; every other case formats did, and
        // a matching contact overrides this value below.
        holder.binding.setDate(
            if (voicemail.did.isEmpty()
                && voicemail.cnam.isNotEmpty()
            ) {
                voicemail.cnam
            } else {
                PhoneFormatter.formatPhoneNumber(voicemail.did)
            }
        )
        holder.binding.setSubtitle(formatDurationWithHours(voicemail.duration.toLong()))
        holder.binding.setLabel(voicemail.getFormattedOriginTime(holder.itemView.context))
        // These fields are cleared so a recycled holder does not keep another row's contact data
        // when no contact matches.
        holder.binding.setPhoneNumber("")
        holder.binding.setTranscript("")
        holder.binding.setName("")
        // Restores the swipe offset saved in onViewRecycled, so a half-open row comes back in the
        // same state.
        holder.binding.swipeLayout.offset = voicemail.offset
        // The bar's maximum is the duration times 1000, e.g. a duration of 42 gives 42000.
        holder.binding.loadingBar.max = voicemail.duration * 1000
        // A matching contact's name replaces the number, and the caller id form of did goes into
        // the transcript binding.
        contact.firstOrNull()?.apply {
            holder.binding.setDate(name)
            holder.binding.setTranscript(PhoneFormatter.formatCallerId(voicemail.did))
            holder.binding.setName(avatarUri.toString())
            holder.binding.setPhoneNumber(initials)
            holder.binding.setIndex(contactAvatarBackground)
            holder.binding.setDuration(contactAvatarColor)
            holder.binding.setSelected(isRemote)
        }
        // Expanded rows show both containers, a grey background and the collapse icon; collapsed
        // rows hide them and use white with the expand icon.
        holder.binding.leftContainer.visibility = if (isExpanded) View.VISIBLE else View.GONE
        holder.binding.progressContainer.visibility = if (isExpanded) View.VISIBLE else View.GONE
        holder.binding.unreadContainer.setBackgroundColor(
            if (isExpanded) ContextCompat.getColor(
                holder.itemView.context,
                R.color.background_grey
            )
            else ContextCompat.getColor(holder.itemView.context, R.color.white)
        )

        if (isExpanded) {
            holder.binding.callerAvatar.setBackgroundResource(R.drawable.ic_expand_less_nonactive_grey_24dp)
        } else {
            holder.binding.callerAvatar.setBackgroundResource(R.drawable.ic_expand_more_nonactive_grey_24dp)
        }

        // One player view model per msgId is kept across binds, so playback state
        // survives rebinding and recycling; entries leave the map only after a successful delete.
        val voicemailPlayerViewModel = players[voicemail.msgId]
            ?: get<VoicemailPlayerViewModel> { parametersOf(voicemail) }
                .also { players[voicemail.msgId] = it }

        holder.binding.setActions(voicemailPlayerViewModel)

        // Tapping a collapsed row releases the previous player, records this position and
        // activates this row's view model; tapping the expanded row only collapses it.
        // notifyDataSetChanged rebinds every row, so the previously expanded one collapses.
        holder.binding.setVoicemail(object : VoicemailItemClickListener {
            override fun onItemClick(view: View, id: String?) {
                if (!isExpanded) {
                    player?.releasePlayer()
                    selectedPosition = position
                    player = voicemailPlayerViewModel
                    player!!.onClickActivated(view)
                } else {
                    selectedPosition = NO_POSITION
                }
                notifyDataSetChanged()
            }
        })

        holder.binding.setContact(object : VoicemailClickListener {
            override fun onClick(view: View) {
                // Skipped when the holder has no position, because the msgId lookups below need a
                // valid index.
                if (holder.adapterPosition != NO_POSITION) {
                    // The headset state is set to connected while the dialog is open. It is set
                    // back to false on cancel, for a blank id or when the delete request fails.
                    players[voicemails[holder.adapterPosition].msgId]!!.getHeadsetState().set(
                        true
                    )
                    players[voicemails[holder.adapterPosition].msgId]?.stopPlayback()

                    // Confirming calls deleteVoicemail for this position; any other dismissal
                    // closes the swipe and clears the headset state.
                    view.context.showDeleteDialog(
                        holder.adapterPosition,
                        { context, pos ->
                            deleteVoicemail(
                                context,
                                pos
                            )
                        },
                        {
                            holder.binding.swipeLayout.close()
                            players[voicemails[holder.adapterPosition].msgId]!!.getHeadsetState().set(
                                false
                            )
                        })

                }
            }
        })


        // Rows hidden by a delete stay in the list but are laid out as GONE.
        if (!voicemail.visible) {
            holder.binding.swipeLayout.visibility = View.GONE
        } else {
            holder.binding.swipeLayout.visibility = View.VISIBLE
        }
        // Applies the bound values now rather than on the next frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<VoicemailListItemBinding
            > {
        val binding = DataBindingUtil.inflate<VoicemailListItemBinding>(
            LayoutInflater.from(parent.context), R.layout.voicemail_list_item, parent, false
        )
        return BindingViewHolder(binding)
    }

    fun deleteVoicemail(
        context: Context,
        position: Int
    ) {
        // position indexes voicemails directly, so the list must not change between opening the
        // dialog and this call.
        val id = voicemails[position].msgId
        // The item is hidden before the request and made visible again for a blank id or in the
        // error handler.
        voicemails[position].visible = false

        // A blank msgId is never sent; the row is logged to Timber and Crashlytics and then
        // restored.
        if (id.isBlank()) {
            Timber.e("pos = $position; ${voicemails[position].cnam}; ${voicemails[position].did};")
            FirebaseCrashlytics.getInstance()
                .log("pos = $position; ${voicemails[position].cnam}; ${voicemails[position].did};")
            voicemails[position].visible = true
            players[id]?.getHeadsetState()?.set(false)
            return
        }
        // The request runs on the IO scheduler and both callbacks run on the main thread, where
        // adapter state is changed.
        players[id]!!.deleteVoicemail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    Timber.d("Voicemail  removed")
                    // The entry stays in voicemails with visible false, so the deleted row stays
                    // hidden until setVoicemails replaces the list.
                    players[id]?.releasePlayer()
                    players.remove(id)
                    // Clears the selection only if the deleted row was the expanded one.
                    if (selectedPosition == position)
                        selectedPosition = NO_POSITION
                    notifyDataSetChanged()
                },
                { throwable ->
                    Toast.makeText(context, "Oops we can not delete this item!", Toast.LENGTH_LONG)
                        .show()
                    voicemails[position].visible = true
                    players[id]!!.getHeadsetState().set(false)
                    notifyDataSetChanged()
                }
            )
    }

    /**
     * Before a holder is reused, its swipe offset is saved into the model and its player is reset.
     */
    override fun onViewRecycled(holder: BindingViewHolder<VoicemailListItemBinding>) {
        if (holder.adapterPosition != NO_POSITION) {
            voicemails[holder.adapterPosition].offset = holder.binding.swipeLayout.offset
            val voicemailPlayerViewModel =
                players[voicemails[holder.adapterPosition].msgId]
            voicemailPlayerViewModel?.resetPlayer()
        }
    }

    // Set by the positive button so the dismiss handler skips the cancel action
    private var deleteConfirmed = false

    /**
     * Button handlers run before the dismiss listener, which sees the flag from the positive
     * button and then resets it for the next dialog.
     */
    private fun Context.showDeleteDialog(
        pos: Int,
        positiveAction: (Context, Int) -> Unit,
        onDismissAction: (Context) -> Unit
    ) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setView(LayoutInflater.from(this).inflate(R.layout.delete_voicemail_dialog, null))

        // Uppercases the first letter of the yes and no labels in the default locale, e.g. yes
        // becomes Yes.
        alertDialog.setPositiveButton(getString(R.string.yes).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }) { _, _ ->
            deleteConfirmed = true
            positiveAction(this, pos)
        }
        alertDialog.setNegativeButton(getString(R.string.no).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }) { _, _ ->
            deleteConfirmed = false
        }
        alertDialog.setOnDismissListener {
            if (!deleteConfirmed) {
                onDismissAction(this)
            }
            deleteConfirmed = false
        }
        // The bold typeface is set in the show listener because getButton returns a button only
        // after the dialog is shown.
        alertDialog.create().apply {
            setOnShowListener {
                (getButton(DialogInterface.BUTTON_POSITIVE)).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            }
            show()
        }
    }

    fun setVoicemails(voicemails: List<VoicemailUiModel>) {
        Timber.d("setVoicemails: ${voicemails.size}")
        // distinct drops entries that are equal by equals, so duplicates become a single row.
        this.voicemails.clear()
        this.voicemails.addAll(voicemails.distinct())
        notifyDataSetChanged()
    }

    override fun getItemCount() = voicemails.size
}
