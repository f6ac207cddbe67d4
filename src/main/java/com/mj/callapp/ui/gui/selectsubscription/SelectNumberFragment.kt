/*
 * Builds the screen where the user picks a subscription and a phone number, from parallel string
 * lists that newInstance packs into the fragment arguments. onCreateView unpacks those lists, zips
 * them by index into SubscriptionModel and SelectNumberModel entries, and moves the last login
 * number to the top. It then fills the shared view model and attaches both list adapters.
 * onViewCreated runs after onCreateView and relies on selectableNumbers already being set. When
 * there are no selectable numbers, it hides the number list, shows a red message and hides the
 * form.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralretra.mobile.R
import com.mj.callapp.databinding.SelectSubscriptionSelectNumberFragmentBinding
import com.mj.callapp.domain.interactor.authorization.GetAccountValueInteractor
import com.mj.callapp.ui.gui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SelectNumberFragment : BaseFragment(), KoinComponent {

    /**
     * Set from the arguments in onCreateView; only its size and emptiness are read afterwards.
     */
    private lateinit var selectableNumbers: ArrayList<String>
    lateinit var binding: SelectSubscriptionSelectNumberFragmentBinding
    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * see the same instance.
     */
    val viewModel by sharedViewModel<SelectSubscriptionViewModel>()
    private val authorizationInteractor: GetAccountValueInteractor by inject()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectNumber = view.findViewById<RecyclerView>(R.id.select_number)
        val selectNumberText = view.findViewById<TextView>(R.id.select_number_text)
        val startCalling = view.findViewById<Button>(R.id.start_calling)


        // Safe to read here because onCreateView has already assigned the lateinit field.
        if (selectableNumbers.isEmpty()) {
            Timber.d("selectableNumbers isNull")
            selectNumber?.visibility = View.GONE
            selectNumberText?.setText(R.string.magicNumberOnlySubscriptionMsg)
            selectNumberText?.setTextColor(Color.RED)
            // Clearing isFormVisible hides the bound form through data binding, not only the views
            // changed just above.
            viewModel.isFormVisible.set(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.select_subscription_select_number_fragment,
            container,
            false
        )

        binding.viewModel = viewModel

        // A missing key yields an empty list rather than null, so the loops below simply run zero
        // times for it.
        val numbersList = arguments?.getStringArrayList("number.list") ?: ArrayList()
        val selectnumberstatus =
            arguments?.getStringArrayList("machine.list") ?: ArrayList()
        val isExpiredList = arguments?.getStringArrayList("expired.list") ?: ArrayList()
        val standAloneStatusList =
            arguments?.getStringArrayList("standalone.list") ?: ArrayList()
        val validityList = arguments?.getStringArrayList("validity.list") ?: ArrayList()
        val ippStsList = arguments?.getStringArrayList("ipp.list") ?: ArrayList()
        val selectnumberdetailsnumber =
            arguments?.getStringArrayList("select.number.details.number") ?: ArrayList()
        val selectnumberDetailsPremium =
            arguments?.getStringArrayList("select.number.details.premium") ?: ArrayList()
        val selectnumberDetailsvalidity =
            arguments?.getStringArrayList("select.number.details.validity") ?: ArrayList()
        val numisExpiredList = arguments?.getStringArrayList("number.expired.list") ?: ArrayList()
        val isSAAReactivatedAtStoreList = arguments?.getStringArrayList("saa.reactivated.at.store.list") ?: ArrayList()
        selectableNumbers = arguments?.getStringArrayList("select.number.list") ?: ArrayList()
        // The view model takes the whole number list, before any reordering.
        viewModel.pendingTokens = numbersList
        Timber.d("Selectable numbers in fragment $selectableNumbers and size is ${selectableNumbers.size}")

        // One subscription entry per machine: machine, number, expired, validity, standalone, ipp, SAA reactivation
        val subscriptionModel = ArrayList<SubscriptionModel>()
        // The machine list drives the loop, so every other per-subscription list must be at least
        // as long or this throws IndexOutOfBoundsException.
        for (i in selectnumberstatus.indices) {
            subscriptionModel.add(
                SubscriptionModel(
                    selectnumberstatus[i], numbersList[i], isExpiredList[i], validityList[i],standAloneStatusList[i],ippStsList[i],isSAAReactivatedAtStoreList[i]
                )
            )
        }

        // True when any of the first machine-list-size expired flags is the string "false"; for
        // example, flags ["true", "false"] give true.
        val activeNumbersExist =
            selectnumberstatus.filterIndexed { index, _ -> isExpiredList[index] == "false" }.isNotEmpty()


        // Number details in format of number, isExpired, isPremium, validity
        val selectNumbersModel = ArrayList<SelectNumberModel>()
        for (i in selectnumberdetailsnumber.indices) {
            selectNumbersModel.add(
                SelectNumberModel(
                    selectnumberdetailsnumber[i],numisExpiredList[i],
                    selectnumberDetailsPremium[i], selectnumberDetailsvalidity[i]
                )
            )

        }
        // The indexes refer to the original order, because only selectNumbersModel is reordered
        // below.
        val activeNumbers =
            selectnumberdetailsnumber.filterIndexed { index, _ -> numisExpiredList[index] == "false" }
        val activeNumbersExist2 = activeNumbers.isNotEmpty()
        // Fetch last login number
        val lastLoginNumber = authorizationInteractor.execute().blockingGet()
        // Move the last login number to the top if it is not expired
        Timber.d("lastLoginNumber is $lastLoginNumber")
        if (!lastLoginNumber.isNullOrEmpty()) {
            // Numbers beginning with "0" are never moved. For example, details ["A", "B", "C"]
            // with last login "C" and C's flag "false" give the model order C, A, B.
            if (!lastLoginNumber.startsWith("0") && (selectnumberdetailsnumber.contains(lastLoginNumber))) {
                val indexofLoginNumber = selectnumberdetailsnumber.indexOf(lastLoginNumber)
                if(numisExpiredList[indexofLoginNumber] == "false"){
                    val getnumberModel = selectNumbersModel[indexofLoginNumber]
                    selectNumbersModel.removeAt(indexofLoginNumber)
                    selectNumbersModel.add(0, getnumberModel)
                }
            }
        }
        // The selected index always starts at 0, whatever the reordering above did.
        viewModel.selectedIndex.set(0)
        Timber.d("selectNumbersModel $selectNumbersModel")
        // Both values are passed to the adapters as their initial selection.
        val indextobeselected2 = findActiveNumberIndex(selectNumbersModel, activeNumbersExist2)
        val indextobeselected= findActiveSubscriptionIndex(subscriptionModel, activeNumbersExist)
        viewModel.dismissEvent.value = true

        // Adapters for the subscription list and the number list
        val layoutManager = LinearLayoutManager(activity)
        // The subscription adapter also receives the number models, so it works with the reordered
        // list.
        val adapter = SubscriptionAdapter2(
            requireContext(),
            subscriptionModel,
            activeNumbersExist,
            viewModel, indextobeselected, selectNumbersModel
        )

        val adapter2 = SubscriptionAdapter(
            requireContext(),
            selectNumbersModel,
            activeNumbersExist2,
            viewModel, indextobeselected2

        )
        // Prefill with the standalone subscription's number, otherwise with the first selectable number
        if (subscriptionModel[0].isStandAlone == "true") {
            viewModel.selectedDid.set(subscriptionModel[0].number)
        } else if (selectableNumbers.size > 0) {
            // After the reordering, index 0 holds the last login number whenever it was moved.
            viewModel.selectedDid.set(selectNumbersModel[0].number)
        }
        binding.subscriptionList.adapter = adapter

        binding.subscriptionList.layoutManager = layoutManager

        binding.selectNumber.adapter = adapter2
        binding.selectNumber.layoutManager =
    LinearLayoutManager(activity)

        return binding.root
    }

    // Returns 1 when active entries exist and one of them is marked "true", otherwise 0
    private fun findActiveNumberIndex(items: ArrayList<SelectNumberModel>,activeNumbersExist: Boolean): Int {
        if (activeNumbersExist) {
            for (i in items.indices) {
                if (items[i].isExpired =="true") {
                    return 1
                }
            }
        }
        return 0
    }

    /**
     * This mirrors findActiveNumberIndex: it scans subscriptions only when activeSubsExist is true
     * and returns on the first entry whose flag is "true".
     */
    private fun findActiveSubscriptionIndex(items: ArrayList<SubscriptionModel>,activeSubsExist: Boolean): Int {
        if (activeSubsExist) {
            for (i in items.indices) {
                if (items[i].isExpired =="true") {
                    return 1
                }
            }
        }
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores every list under the key that onCreateView reads back. The Triple's first, second
         * and third become the number, premium and validity details. Lists are passed straight
         * into the Bundle, except the Triple parts and numisExpiredList, which are wrapped in new
         * ArrayLists.
         */
        fun newInstance(
            numbers: ArrayList<String>,
            machines: ArrayList<String>,
            selectableNumbers: ArrayList<String>,
            expiredStatusList: ArrayList<String>,
            standAloneStatusList: ArrayList<String>,
            ipplist: ArrayList<String>,
            subsValiditylist: ArrayList<String>,
            selectnumberdetails: Triple<List<String>, List<String>, List<String>>,
            numisExpiredList: ArrayList<String>,
            isSAAReactivatedAtStoreList: ArrayList<String>
        ): SelectNumberFragment {
            val bundle = Bundle()
            bundle.putStringArrayList("number.list", numbers)
            bundle.putStringArrayList("machine.list", machines)
            bundle.putStringArrayList("select.number.list", selectableNumbers)
            bundle.putStringArrayList("expired.list", expiredStatusList)
            bundle.putStringArrayList("standalone.list", standAloneStatusList)
            bundle.putStringArrayList("validity.list", subsValiditylist)
            bundle.putStringArrayList("ipp.list", ipplist)
            bundle.putStringArrayList("select.number.details.number", ArrayList(selectnumberdetails.first))
            bundle.putStringArrayList("select.number.details.premium", ArrayList(selectnumberdetails.second))
            bundle.putStringArrayList("select.number.details.validity", ArrayList(selectnumberdetails.third))
            bundle.putStringArrayList("select.number.details.validity", ArrayList(selectnumberdetails.third))
            bundle.putStringArrayList("number.expired.list", ArrayList(numisExpiredList))
            bundle.putStringArrayList("saa.reactivated.at.store.list", isSAAReactivatedAtStoreList)
            val fragment = SelectNumberFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
