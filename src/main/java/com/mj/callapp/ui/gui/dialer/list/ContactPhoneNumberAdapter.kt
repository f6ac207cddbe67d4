/*
 * Supplies dialpad contact rows by data-binding one phone-number model and the current phrase into
 * a new view for every row. Rows come from its own nullable list, not from the ArrayAdapter's
 * storage, so addItems and clear must update both. Call setPhrase before rows are built, since
 * each row reads the phrase when it is inflated. It also provides the chosen row or a placeholder
 * to a spinner.
 */
package com.mj.callapp.ui.gui.dialer.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.databinding.DataBindingUtil

import com.ralretra.mobile.R
import com.mj.callapp.databinding.ContactItemDialpadBinding
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel

class ContactPhoneNumberAdapter(private val mContext: Context, private val objects: ArrayList<ContactPhoneNumberUiModel>?) :
    ArrayAdapter<ContactPhoneNumberUiModel>(mContext,
        R.layout.contact_item_dialpad,
        R.id.contactName), SpinnerSelectedView {

    private var phrase: String = ""

    /**
     * No view is reused. The list must be non-null and the position in range, or the call throws.
     */
    private fun createItemView(position: Int, resource: Int): View {
        val inflater = LayoutInflater.from(getContext())
        val binding: ContactItemDialpadBinding = DataBindingUtil.inflate(inflater, resource, null, false)
        binding.phoneNumber = this.objects!![position]
        binding.displayName = this.phrase
        return binding.root
    }

    override fun getSelectedView(position: Int): View {
        // An empty list gives the placeholder without checking the position.
        return if (objects!!.isEmpty()) getEmptyView() else createItemView(position, R.layout.contact_item_dialpad)
    }

    override fun getEmptyView(): View {
        return View.inflate(mContext, R.layout.view_list_no_selection_item, null)
    }

    fun addItems(collection: List<ContactPhoneNumberUiModel>) {
        super.addAll(collection)
        // Count, items and rows are read only from objects, so skipping this would leave the list
        // looking empty.
        this.objects!!.addAll(collection)
    }

    override fun clear() {
        super.clear()
        this.objects!!.clear()
    }

    fun setPhrase(phrase: String) {
        this.phrase = phrase
    }

    override fun getItem(position: Int): ContactPhoneNumberUiModel? {
        return if (objects != null && position < objects.size && position >= 0) objects[position] else null
    }

    override fun getCount(): Int {
        return objects?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // Equal models share an ID, and an out-of-range position gives -1.
        return if (objects != null && position < objects.size && position >= 0) objects[position].hashCode().toLong() else -1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, R.layout.contact_item_dialpad)
    }

}
