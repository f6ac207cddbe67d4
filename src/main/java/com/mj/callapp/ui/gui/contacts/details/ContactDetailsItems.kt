/*
 * Turns a ContactUiModel into ordered rows for the contact details screen. It builds both a full
 * list and a shorter summary list. buildItems runs from init and can run again, resetting both
 * lists first. Each row passes through addItem in a fixed order: phones, then the non-blank
 * company position, name and department, then emails, then addresses. addItem puts every row into
 * allItems, but only into summaryItems while the summary is shorter than 3 plus the company rows
 * counted so far. Phone rows carry callbacks that forward call and conversation requests to the
 * view model.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.app.Application
import android.content.Context
import android.view.View
import com.ralretra.mobile.R
import com.mj.callapp.MainApplication
import com.mj.callapp.ui.model.ContactUiModel
import timber.log.Timber

class ContactDetailsItems(var contactUiModel: ContactUiModel, private val contactDetailsViewModel: ContactDetailsViewModel) {
    var allItems = mutableListOf<ContactDataItem>()
        private set
    var summaryItems = mutableListOf<ContactDataItem>()
        private set
    /**
     * Each non-blank company field raises this by one before its row is added, lengthening the
     * summary.
     */
    private var summaryCount = 0

    private fun addItem(item: ContactDataItem) {
        Timber.d("feedLists()" + item)
        // Example: 2 phones, a company name and 3 emails. The phones go in at sizes 0 and 1 (below
        // 3). summaryCount becomes 1, so the name goes in at size 2 (below 4), and the first email
        // at size 3. The other emails are left out, so the summary holds 4 of the 6 rows.
        if (summaryItems.size < 3 + summaryCount) {
            summaryItems.add(item)
        }
        allItems.add(item)
    }

    /**
     * True when addItem left at least one row out of the summary.
     */
    fun hasMoreItems() = allItems.size > summaryItems.size

    init {
        buildItems(contactDetailsViewModel.getApplication<Application>())
    }

    fun buildItems(ctx: Context) {
        summaryCount = 0

        // Fresh lists are assigned instead of clearing the old ones, so lists obtained earlier
        // keep their previous rows.
        allItems = mutableListOf()
        summaryItems = mutableListOf()

        contactUiModel.phoneNumbers
            .map { phoneNumber ->
                PhoneDataItem(
                    label = phoneNumber.getLabel(ctx),
                    text = phoneNumber.sourceNumber,
                    phoneClickCallback = object : OnItemClickListener {
                        // The call is placed with the clicked view's context rather than the
                        // context used to build the labels.
                        override fun onClick(view: View) = contactDetailsViewModel.startCall(phoneNumber, view.context)

                    },
                    smsClickCallback = object : OnActionClickListener {
                        override fun onClick(view: View) {
                            contactDetailsViewModel.startConversation(view, phoneNumber)
                        }
                    }
                )
            }
            .forEach(::addItem)

        // Company labels come from string resources through the view model's application, while
        // phone, email and address labels use ctx.
        if (contactUiModel.companyPosition.isNotBlank()) {
            summaryCount++
            addItem(
                CompanyDataItem(
                    (contactDetailsViewModel.getApplication<Application>() as MainApplication).getString(R.string.contact_details_company_position),
                    contactUiModel.companyPosition
                )
            )
        }

        if (contactUiModel.companyName.isNotBlank()) {
            summaryCount++
            addItem(
                CompanyDataItem(
                    (contactDetailsViewModel.getApplication<Application>() as MainApplication).getString(R.string.contact_details_company_name),
                    contactUiModel.companyName
                )
            )
        }

        if (contactUiModel.companyDepartment.isNotBlank()) {
            summaryCount++
            addItem(
                CompanyDataItem(
                    (contactDetailsViewModel.getApplication<Application>() as MainApplication).getString(R.string.contact_details_company_department),
                    contactUiModel.companyDepartment
                )
            )
        }

        contactUiModel.emails
            .map {
                EmailDataItem(
                    label = it.getLabel(ctx),
                    text = it.email
                )
            }
            .forEach(::addItem)

        contactUiModel.addresses
            .map {
                AddressDataItem(
                    label = it.getLabel(ctx),
                    text = it.getAddress()
                )
            }
            .forEach(::addItem)
    }
}
