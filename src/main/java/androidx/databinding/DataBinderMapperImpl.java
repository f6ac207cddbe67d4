/*
 * Turns a layout id plus the root view inflated from that layout into a new binding object for
 * that layout, and turns a root tag string back into its layout id. getDataBinder(View) first
 * requires a tag on the root, then picks the case for the layout id and builds that case's binding
 * class only when the tag equals the exact string expected for that layout. A wrong tag throws,
 * and an id with no case returns null. getLayoutId answers the reverse question from the static
 * LAYOUT_IDS table, which is filled once when the class loads and is only read afterwards. The
 * array overload of getDataBinder and convertBrIdToString hold no per-layout data: the first
 * always returns null, and the second names only id 0.
 */
package androidx.databinding;

import android.view.View;

import com.mj.callapp.databinding.*;
import com.ralretra.mobile.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout-to-binding mapper that the data-binding compiler generates into an app, and that
 * DataBindingUtil loads by this name. Each layout id makes the concrete binding class of its
 * layout, once the root view carries the tag "layout/<name>_0". No layout here is a merge layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each tag string to its layout id, the reverse of the switch in getDataBinder; only the
   * static block below writes to it, and only getLayoutId reads it. The class initializer runs
   * once and finishes before any other thread can use the class, so later reads of this plain
   * HashMap see every entry without locking, as long as nothing writes to it after loading. The
   * table and the switch each list 99 layouts.
   */
  private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

  static {
    // Every key is "layout/" plus the layout name plus "_0", the same string getDataBinder
    // compares against the root tag, and its value is that layout's id; for example
    // "layout/activity_deeplinking_0" maps back to the activity_deeplinking id. A layout that gets
    // an entry here but no case in the switch resolves through getLayoutId, but getDataBinder
    // returns null for it.
    LAYOUT_IDS.put("layout/activity_deeplinking_0", R.layout.activity_deeplinking);
    LAYOUT_IDS.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
    LAYOUT_IDS.put("layout/agreement_activity_0", R.layout.agreement_activity);
    LAYOUT_IDS.put("layout/agreement_fragment_0", R.layout.agreement_fragment);
    LAYOUT_IDS.put("layout/agreement_fragment_no_webview_0", R.layout.agreement_fragment_no_webview);
    LAYOUT_IDS.put("layout/block_list_activity_0", R.layout.block_list_activity);
    LAYOUT_IDS.put("layout/block_list_mjb_activity_0", R.layout.block_list_mjb_activity);
    LAYOUT_IDS.put("layout/blocked_list_item_0", R.layout.blocked_list_item);
    LAYOUT_IDS.put("layout/blocked_list_mjb_item_0", R.layout.blocked_list_mjb_item);
    LAYOUT_IDS.put("layout/blocked_number_empty_state_0", R.layout.blocked_number_empty_state);
    LAYOUT_IDS.put("layout/call_fragment_0", R.layout.call_fragment);
    LAYOUT_IDS.put("layout/call_incoming_activity_0", R.layout.call_incoming_activity);
    LAYOUT_IDS.put("layout/call_ongoing_activity_0", R.layout.call_ongoing_activity);
    LAYOUT_IDS.put("layout/call_ongoing_one_contact_0", R.layout.call_ongoing_one_contact);
    LAYOUT_IDS.put("layout/call_ongoing_two_contacts_0", R.layout.call_ongoing_two_contacts);
    LAYOUT_IDS.put("layout/call_rating_activity_0", R.layout.call_rating_activity);
    LAYOUT_IDS.put("layout/call_rating_with_opinion_fragment_0", R.layout.call_rating_with_opinion_fragment);
    LAYOUT_IDS.put("layout/call_rating_with_rate_fragment_0", R.layout.call_rating_with_rate_fragment);
    LAYOUT_IDS.put("layout/call_select_output_device_dialog_0", R.layout.call_select_output_device_dialog);
    LAYOUT_IDS.put("layout/chat_badge_tab_0", R.layout.chat_badge_tab);
    LAYOUT_IDS.put("layout/chat_empty_state_0", R.layout.chat_empty_state);
    LAYOUT_IDS.put("layout/chat_list_item_0", R.layout.chat_list_item);
    LAYOUT_IDS.put("layout/chat_list_tab_fragment_0", R.layout.chat_list_tab_fragment);
    LAYOUT_IDS.put("layout/chat_purchase_sms_0", R.layout.chat_purchase_sms);
    LAYOUT_IDS.put("layout/chat_timer_0", R.layout.chat_timer);
    LAYOUT_IDS.put("layout/chats_search_no_results_0", R.layout.chats_search_no_results);
    LAYOUT_IDS.put("layout/contact_action_mode_bar_0", R.layout.contact_action_mode_bar);
    LAYOUT_IDS.put("layout/contact_action_mode_progress_bar_0", R.layout.contact_action_mode_progress_bar);
    LAYOUT_IDS.put("layout/contact_address_item_0", R.layout.contact_address_item);
    LAYOUT_IDS.put("layout/contact_bulk_upload_unuploaded_contact_item_0", R.layout.contact_bulk_upload_unuploaded_contact_item);
    LAYOUT_IDS.put("layout/contact_company_item_0", R.layout.contact_company_item);
    LAYOUT_IDS.put("layout/contact_details_activity_0", R.layout.contact_details_activity);
    LAYOUT_IDS.put("layout/contact_email_item_0", R.layout.contact_email_item);
    LAYOUT_IDS.put("layout/contact_empty_state_0", R.layout.contact_empty_state);
    // Lookups use String equality, so a key matches only a tag with exactly the same characters; a
    // tag that differs only in its suffix, such as "layout/contact_item_1", finds nothing and
    // getLayoutId reports 0 for it.
    LAYOUT_IDS.put("layout/contact_item_0", R.layout.contact_item);
    LAYOUT_IDS.put("layout/contact_item_dialpad_0", R.layout.contact_item_dialpad);
    LAYOUT_IDS.put("layout/contact_item_header_0", R.layout.contact_item_header);
    LAYOUT_IDS.put("layout/contact_phone_item_0", R.layout.contact_phone_item);
    LAYOUT_IDS.put("layout/contact_processing_empty_state_0", R.layout.contact_processing_empty_state);
    LAYOUT_IDS.put("layout/contact_search_no_results_state_0", R.layout.contact_search_no_results_state);
    LAYOUT_IDS.put("layout/contacts_fragment_0", R.layout.contacts_fragment);
    LAYOUT_IDS.put("layout/contacts_tab_header_0", R.layout.contacts_tab_header);
    LAYOUT_IDS.put("layout/custom_edittext_dialog_0", R.layout.custom_edittext_dialog);
    LAYOUT_IDS.put("layout/custom_edittext_dialog_call_forwarding_0", R.layout.custom_edittext_dialog_call_forwarding);
    LAYOUT_IDS.put("layout/custom_edittext_dialog_caller_id_0", R.layout.custom_edittext_dialog_caller_id);
    LAYOUT_IDS.put("layout/custom_preference_0", R.layout.custom_preference);
    LAYOUT_IDS.put("layout/delete_voicemail_dialog_0", R.layout.delete_voicemail_dialog);
    LAYOUT_IDS.put("layout/dialer_tab_header_0", R.layout.dialer_tab_header);
    LAYOUT_IDS.put("layout/dialpad_fragment_0", R.layout.dialpad_fragment);
    LAYOUT_IDS.put("layout/disabled_account_activity_0", R.layout.disabled_account_activity);
    LAYOUT_IDS.put("layout/dtmf_call_fragment_0", R.layout.dtmf_call_fragment);
    LAYOUT_IDS.put("layout/edit_911_address_activity_0", R.layout.edit_911_address_activity);
    LAYOUT_IDS.put("layout/edit_contact_activity_0", R.layout.edit_contact_activity);
    LAYOUT_IDS.put("layout/edit_contact_address_0", R.layout.edit_contact_address);
    LAYOUT_IDS.put("layout/edit_contact_email_0", R.layout.edit_contact_email);
    LAYOUT_IDS.put("layout/edit_contact_phone_0", R.layout.edit_contact_phone);
    LAYOUT_IDS.put("layout/forgot_password_activity_0", R.layout.forgot_password_activity);
    LAYOUT_IDS.put("layout/forgot_password_error_fragment_0", R.layout.forgot_password_error_fragment);
    LAYOUT_IDS.put("layout/forgot_password_fragment_0", R.layout.forgot_password_fragment);
    LAYOUT_IDS.put("layout/forgot_password_summary_fragment_0", R.layout.forgot_password_summary_fragment);
    LAYOUT_IDS.put("layout/main_activity_0", R.layout.main_activity);
    LAYOUT_IDS.put("layout/main_content_0", R.layout.main_content);
    LAYOUT_IDS.put("layout/main_nav_drawer_0", R.layout.main_nav_drawer);
    LAYOUT_IDS.put("layout/message_create_new_activity_0", R.layout.message_create_new_activity);
    LAYOUT_IDS.put("layout/message_create_phone_list_item_header_0", R.layout.message_create_phone_list_item_header);
    LAYOUT_IDS.put("layout/message_create_phone_list_item_next_number_0", R.layout.message_create_phone_list_item_next_number);
    LAYOUT_IDS.put("layout/message_item_header_0", R.layout.message_item_header);
    LAYOUT_IDS.put("layout/message_item_in_0", R.layout.message_item_in);
    LAYOUT_IDS.put("layout/message_item_out_0", R.layout.message_item_out);
    LAYOUT_IDS.put("layout/messages_list_activity_0", R.layout.messages_list_activity);
    LAYOUT_IDS.put("layout/order_processing_activity_0", R.layout.order_processing_activity);
    LAYOUT_IDS.put("layout/phone_item_0", R.layout.phone_item);
    LAYOUT_IDS.put("layout/phones_list_fragment_0", R.layout.phones_list_fragment);
    LAYOUT_IDS.put("layout/recent_action_mode_bar_0", R.layout.recent_action_mode_bar);
    LAYOUT_IDS.put("layout/recent_call_details_activity_0", R.layout.recent_call_details_activity);
    LAYOUT_IDS.put("layout/recent_call_log_entry_item_0", R.layout.recent_call_log_entry_item);
    LAYOUT_IDS.put("layout/recent_empty_state_0", R.layout.recent_empty_state);
    LAYOUT_IDS.put("layout/recent_history_activity_0", R.layout.recent_history_activity);
    LAYOUT_IDS.put("layout/recent_list_item_0", R.layout.recent_list_item);
    LAYOUT_IDS.put("layout/recent_list_tab_fragment_0", R.layout.recent_list_tab_fragment);
    LAYOUT_IDS.put("layout/recents_tab_badge_0", R.layout.recents_tab_badge);
    // Keys are compared as written, so this entry's spelling has to stay the same as the tag on
    // the layout's root; renaming the layout means changing this key, its value and the matching
    // case in getDataBinder together.
    LAYOUT_IDS.put("layout/selct_subscription_item_0", R.layout.selct_subscription_item);
    LAYOUT_IDS.put("layout/select_subscription_activity_0", R.layout.select_subscription_activity);
    LAYOUT_IDS.put("layout/select_subscription_error_fragment_0", R.layout.select_subscription_error_fragment);
    LAYOUT_IDS.put("layout/select_subscription_select_number_fragment_0", R.layout.select_subscription_select_number_fragment);
    LAYOUT_IDS.put("layout/select_subscription_summary_fragment_0", R.layout.select_subscription_summary_fragment);
    LAYOUT_IDS.put("layout/send_logs_activity_0", R.layout.send_logs_activity);
    LAYOUT_IDS.put("layout/settings911_activity_0", R.layout.settings911_activity);
    LAYOUT_IDS.put("layout/settings_activity_0", R.layout.settings_activity);
    LAYOUT_IDS.put("layout/sign_in_activity_0", R.layout.sign_in_activity);
    LAYOUT_IDS.put("layout/sign_in_error_fragment_0", R.layout.sign_in_error_fragment);
    LAYOUT_IDS.put("layout/sign_in_fragment_0", R.layout.sign_in_fragment);
    LAYOUT_IDS.put("layout/subscription_item_header_0", R.layout.subscription_item_header);
    LAYOUT_IDS.put("layout/subscription_select_number_item_0", R.layout.subscription_select_number_item);
    LAYOUT_IDS.put("layout/voicemail_email_select_dialog_msg_0", R.layout.voicemail_email_select_dialog_msg);
    LAYOUT_IDS.put("layout/voicemail_empty_state_0", R.layout.voicemail_empty_state);
    LAYOUT_IDS.put("layout/voicemail_list_item_0", R.layout.voicemail_list_item);
    LAYOUT_IDS.put("layout/voicemail_list_tab_fragment_0", R.layout.voicemail_list_tab_fragment);
    LAYOUT_IDS.put("layout/voicemail_tab_badge_0", R.layout.voicemail_tab_badge);
  }

  /**
   * No instance state exists; every answer comes from the static table or the switch, so any
   * number of instances give the same results.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Returns one of three outcomes: a new binding built from the component and the view, an
   * exception when the root's tag is missing or wrong for layoutId, or null when no case handles
   * layoutId. The tag is checked twice, once for presence and once for an exact match against the
   * string that belongs to the chosen layout, and only then is that case's binding class
   * constructed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is read once and reused by every comparison and error message; its type is Object,
    // so whatever value was set on the root arrives here unchanged.
    Object tag = view.getTag();
    // This check comes before the switch, so a root with no tag throws even when layoutId has no
    // case and would otherwise produce null; a missing tag gives a plain RuntimeException, while a
    // wrong tag gives an IllegalArgumentException further down.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Java accepts these ids as case labels only because they are compile-time constants. Each
    // case either returns or throws, so none falls through into the next, and no break is needed.
    switch (layoutId) {
      case R.layout.activity_deeplinking:
        // Calling equals on the literal means a tag that is not a String, such as an Integer, just
        // compares false and reaches the throw below, instead of failing with a
        // ClassCastException.
        if ("layout/activity_deeplinking_0".equals(tag)) {
          return new DeeplinkingBinding(component, view);
        }
        // Example: layoutId is the activity_deeplinking id but the root carries
        // "layout/activity_deeplinking_1". equals is false, so this throws, and the message ends
        // with "Received: layout/activity_deeplinking_1", because string concatenation uses the
        // tag's toString.
        throw new IllegalArgumentException("The tag for activity_deeplinking is invalid. Received: " + tag);
      case R.layout.activity_sign_up:
        if ("layout/activity_sign_up_0".equals(tag)) {
          // The class built for a layout is fixed by its case, not derived from the layout's name:
          // activity_sign_up yields TextItemBinding, and agreement_fragment_no_webview below
          // yields RelativeLayoutBinding. Casting the result to another binding class throws
          // ClassCastException.
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      case R.layout.agreement_activity:
        if ("layout/agreement_activity_0".equals(tag)) {
          return new AgreementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for agreement_activity is invalid. Received: " + tag);
      case R.layout.agreement_fragment:
        if ("layout/agreement_fragment_0".equals(tag)) {
          return new AgreementWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for agreement_fragment is invalid. Received: " + tag);
      case R.layout.agreement_fragment_no_webview:
        if ("layout/agreement_fragment_no_webview_0".equals(tag)) {
          return new RelativeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for agreement_fragment_no_webview is invalid. Received: " + tag);
      case R.layout.block_list_activity:
        if ("layout/block_list_activity_0".equals(tag)) {
          // block_list_activity and block_list_mjb_activity are separate layouts with separate
          // tags and classes, so a root tagged for one is rejected when the other's id is passed.
          return new BlockListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for block_list_activity is invalid. Received: " + tag);
      case R.layout.block_list_mjb_activity:
        if ("layout/block_list_mjb_activity_0".equals(tag)) {
          return new BlockedNumberListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_list_mjb_activity is invalid. Received: " + tag);
      case R.layout.blocked_list_item:
        if ("layout/blocked_list_item_0".equals(tag)) {
          // Names that differ only by a numeric suffix are distinct classes. This case makes
          // RecentItemBindingImpl2, while recent_list_item makes RecentItemBindingImpl, and
          // neither can stand in for the other in a cast.
          return new RecentItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for blocked_list_item is invalid. Received: " + tag);
      case R.layout.blocked_list_mjb_item:
        if ("layout/blocked_list_mjb_item_0".equals(tag)) {
          return new RecentsItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for blocked_list_mjb_item is invalid. Received: " + tag);
      case R.layout.blocked_number_empty_state:
        if ("layout/blocked_number_empty_state_0".equals(tag)) {
          return new CloudVoicemailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for blocked_number_empty_state is invalid. Received: " + tag);
      case R.layout.call_fragment:
        if ("layout/call_fragment_0".equals(tag)) {
          // call_fragment yields CallControlsBinding2, while call_select_output_device_dialog
          // yields CallControlsBinding; code that casts the result has to use the class of the
          // case that was actually taken.
          return new CallControlsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for call_fragment is invalid. Received: " + tag);
      case R.layout.call_incoming_activity:
        if ("layout/call_incoming_activity_0".equals(tag)) {
          return new IncomingCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_incoming_activity is invalid. Received: " + tag);
      case R.layout.call_ongoing_activity:
        if ("layout/call_ongoing_activity_0".equals(tag)) {
          return new CallOngoingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_ongoing_activity is invalid. Received: " + tag);
      case R.layout.call_ongoing_one_contact:
        if ("layout/call_ongoing_one_contact_0".equals(tag)) {
          return new CallOngoingOneContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_ongoing_one_contact is invalid. Received: " + tag);
      case R.layout.call_ongoing_two_contacts:
        if ("layout/call_ongoing_two_contacts_0".equals(tag)) {
          return new ContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_ongoing_two_contacts is invalid. Received: " + tag);
      case R.layout.call_rating_activity:
        if ("layout/call_rating_activity_0".equals(tag)) {
          return new FeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_rating_activity is invalid. Received: " + tag);
      case R.layout.call_rating_with_opinion_fragment:
        if ("layout/call_rating_with_opinion_fragment_0".equals(tag)) {
          return new FeedbackFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_rating_with_opinion_fragment is invalid. Received: " + tag);
      case R.layout.call_rating_with_rate_fragment:
        if ("layout/call_rating_with_rate_fragment_0".equals(tag)) {
          return new RateAllCallsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_rating_with_rate_fragment is invalid. Received: " + tag);
      case R.layout.call_select_output_device_dialog:
        if ("layout/call_select_output_device_dialog_0".equals(tag)) {
          return new CallControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_select_output_device_dialog is invalid. Received: " + tag);
      case R.layout.chat_badge_tab:
        if ("layout/chat_badge_tab_0".equals(tag)) {
          return new BadgeCountBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_badge_tab is invalid. Received: " + tag);
      case R.layout.chat_empty_state:
        if ("layout/chat_empty_state_0".equals(tag)) {
          return new ChatEmptyStateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_empty_state is invalid. Received: " + tag);
      case R.layout.chat_list_item:
        if ("layout/chat_list_item_0".equals(tag)) {
          // Each call constructs a fresh binding and nothing is cached, so binding the same root
          // view twice gives two separate binding objects.
          return new ChatListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_list_item is invalid. Received: " + tag);
      case R.layout.chat_list_tab_fragment:
        if ("layout/chat_list_tab_fragment_0".equals(tag)) {
          return new ChatsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_list_tab_fragment is invalid. Received: " + tag);
      case R.layout.chat_purchase_sms:
        if ("layout/chat_purchase_sms_0".equals(tag)) {
          return new ChatPurchaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_purchase_sms is invalid. Received: " + tag);
      case R.layout.chat_timer:
        if ("layout/chat_timer_0".equals(tag)) {
          return new ChatTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_timer is invalid. Received: " + tag);
      case R.layout.chats_search_no_results:
        if ("layout/chats_search_no_results_0".equals(tag)) {
          return new ChatBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chats_search_no_results is invalid. Received: " + tag);
      case R.layout.contact_action_mode_bar:
        if ("layout/contact_action_mode_bar_0".equals(tag)) {
          return new ContactsHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_action_mode_bar is invalid. Received: " + tag);
      case R.layout.contact_action_mode_progress_bar:
        if ("layout/contact_action_mode_progress_bar_0".equals(tag)) {
          return new ContactsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_action_mode_progress_bar is invalid. Received: " + tag);
      case R.layout.contact_address_item:
        if ("layout/contact_address_item_0".equals(tag)) {
          return new ContactDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_address_item is invalid. Received: " + tag);
      case R.layout.contact_bulk_upload_unuploaded_contact_item:
        if ("layout/contact_bulk_upload_unuploaded_contact_item_0".equals(tag)) {
          // The component argument goes to every constructor unchanged; this mapper neither reads
          // nor checks it, so a null component reaches the binding as null.
          return new ContactItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_bulk_upload_unuploaded_contact_item is invalid. Received: " + tag);
      case R.layout.contact_company_item:
        if ("layout/contact_company_item_0".equals(tag)) {
          return new ContactDetailsItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_company_item is invalid. Received: " + tag);
      case R.layout.contact_details_activity:
        if ("layout/contact_details_activity_0".equals(tag)) {
          return new ContactDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_details_activity is invalid. Received: " + tag);
      case R.layout.contact_email_item:
        if ("layout/contact_email_item_0".equals(tag)) {
          return new ContactDetailsItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_email_item is invalid. Received: " + tag);
      case R.layout.contact_empty_state:
        if ("layout/contact_empty_state_0".equals(tag)) {
          return new ContactsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_empty_state is invalid. Received: " + tag);
      case R.layout.contact_item:
        if ("layout/contact_item_0".equals(tag)) {
          return new ContactItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_item is invalid. Received: " + tag);
      case R.layout.contact_item_dialpad:
        if ("layout/contact_item_dialpad_0".equals(tag)) {
          return new ContactPhoneNumberBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_item_dialpad is invalid. Received: " + tag);
      case R.layout.contact_item_header:
        if ("layout/contact_item_header_0".equals(tag)) {
          return new ContactItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_item_header is invalid. Received: " + tag);
      case R.layout.contact_phone_item:
        if ("layout/contact_phone_item_0".equals(tag)) {
          return new ContactDetailsButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_phone_item is invalid. Received: " + tag);
      case R.layout.contact_processing_empty_state:
        if ("layout/contact_processing_empty_state_0".equals(tag)) {
          return new ContactsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_processing_empty_state is invalid. Received: " + tag);
      case R.layout.contact_search_no_results_state:
        if ("layout/contact_search_no_results_state_0".equals(tag)) {
          return new ContactsListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_search_no_results_state is invalid. Received: " + tag);
      case R.layout.contacts_fragment:
        if ("layout/contacts_fragment_0".equals(tag)) {
          return new ContactsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contacts_fragment is invalid. Received: " + tag);
      case R.layout.contacts_tab_header:
        if ("layout/contacts_tab_header_0".equals(tag)) {
          // The mapper never looks past the root view: only the root's tag decides between
          // building a binding and throwing, and the root itself is handed to the constructor.
          return new SimpleRelativeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contacts_tab_header is invalid. Received: " + tag);
      case R.layout.custom_edittext_dialog:
        if ("layout/custom_edittext_dialog_0".equals(tag)) {
          return new EditDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_edittext_dialog is invalid. Received: " + tag);
      case R.layout.custom_edittext_dialog_call_forwarding:
        if ("layout/custom_edittext_dialog_call_forwarding_0".equals(tag)) {
          return new CallForwardingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_edittext_dialog_call_forwarding is invalid. Received: " + tag);
      case R.layout.custom_edittext_dialog_caller_id:
        if ("layout/custom_edittext_dialog_caller_id_0".equals(tag)) {
          return new EditDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_edittext_dialog_caller_id is invalid. Received: " + tag);
      case R.layout.custom_preference:
        if ("layout/custom_preference_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_preference is invalid. Received: " + tag);
      case R.layout.delete_voicemail_dialog:
        if ("layout/delete_voicemail_dialog_0".equals(tag)) {
          return new VoicemailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_voicemail_dialog is invalid. Received: " + tag);
      case R.layout.dialer_tab_header:
        if ("layout/dialer_tab_header_0".equals(tag)) {
          return new RelativeLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialer_tab_header is invalid. Received: " + tag);
      case R.layout.dialpad_fragment:
        if ("layout/dialpad_fragment_0".equals(tag)) {
          return new DialerKeypadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialpad_fragment is invalid. Received: " + tag);
      case R.layout.disabled_account_activity:
        if ("layout/disabled_account_activity_0".equals(tag)) {
          return new FragmentDisabledAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for disabled_account_activity is invalid. Received: " + tag);
      case R.layout.dtmf_call_fragment:
        if ("layout/dtmf_call_fragment_0".equals(tag)) {
          return new DialpadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dtmf_call_fragment is invalid. Received: " + tag);
      case R.layout.edit_911_address_activity:
        if ("layout/edit_911_address_activity_0".equals(tag)) {
          // Four layouts get classes with Settings in their names: custom_preference
          // (SettingsBindingImpl), edit_911_address_activity (SettingsBinding),
          // settings911_activity (Settings911Binding) and settings_activity
          // (SettingsBindingImpl2). A Settings-named type alone therefore does not identify the
          // layout.
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_911_address_activity is invalid. Received: " + tag);
      case R.layout.edit_contact_activity:
        if ("layout/edit_contact_activity_0".equals(tag)) {
          return new ContactEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_contact_activity is invalid. Received: " + tag);
      case R.layout.edit_contact_address:
        if ("layout/edit_contact_address_0".equals(tag)) {
          return new ContactAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_contact_address is invalid. Received: " + tag);
      case R.layout.edit_contact_email:
        if ("layout/edit_contact_email_0".equals(tag)) {
          return new ContactEmailEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_contact_email is invalid. Received: " + tag);
      case R.layout.edit_contact_phone:
        if ("layout/edit_contact_phone_0".equals(tag)) {
          return new ContactPhoneNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_contact_phone is invalid. Received: " + tag);
      case R.layout.forgot_password_activity:
        if ("layout/forgot_password_activity_0".equals(tag)) {
          return new ForgotPasswordActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_password_activity is invalid. Received: " + tag);
      case R.layout.forgot_password_error_fragment:
        if ("layout/forgot_password_error_fragment_0".equals(tag)) {
          return new ForgotPasswordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_password_error_fragment is invalid. Received: " + tag);
      case R.layout.forgot_password_fragment:
        if ("layout/forgot_password_fragment_0".equals(tag)) {
          return new ForgotPasswordBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_password_fragment is invalid. Received: " + tag);
      case R.layout.forgot_password_summary_fragment:
        if ("layout/forgot_password_summary_fragment_0".equals(tag)) {
          return new ForgotPasswordBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_password_summary_fragment is invalid. Received: " + tag);
      case R.layout.main_activity:
        if ("layout/main_activity_0".equals(tag)) {
          // main_activity, main_content and main_nav_drawer each have their own tag and class
          // (MainBinding, MainActivityBinding2, FragmentMainBinding); a root's tag can match
          // exactly one of them.
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      case R.layout.main_content:
        if ("layout/main_content_0".equals(tag)) {
          return new MainActivityBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for main_content is invalid. Received: " + tag);
      case R.layout.main_nav_drawer:
        if ("layout/main_nav_drawer_0".equals(tag)) {
          return new FragmentMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_nav_drawer is invalid. Received: " + tag);
      case R.layout.message_create_new_activity:
        if ("layout/message_create_new_activity_0".equals(tag)) {
          return new CreateNewMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_create_new_activity is invalid. Received: " + tag);
      case R.layout.message_create_phone_list_item_header:
        if ("layout/message_create_phone_list_item_header_0".equals(tag)) {
          return new ContactItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for message_create_phone_list_item_header is invalid. Received: " + tag);
      case R.layout.message_create_phone_list_item_next_number:
        if ("layout/message_create_phone_list_item_next_number_0".equals(tag)) {
          return new ContactPhoneNumberItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_create_phone_list_item_next_number is invalid. Received: " + tag);
      case R.layout.message_item_header:
        if ("layout/message_item_header_0".equals(tag)) {
          return new ContactTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_item_header is invalid. Received: " + tag);
      case R.layout.message_item_in:
        if ("layout/message_item_in_0".equals(tag)) {
          return new MessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_item_in is invalid. Received: " + tag);
      case R.layout.message_item_out:
        if ("layout/message_item_out_0".equals(tag)) {
          return new MessageRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_item_out is invalid. Received: " + tag);
      case R.layout.messages_list_activity:
        if ("layout/messages_list_activity_0".equals(tag)) {
          return new MessageListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for messages_list_activity is invalid. Received: " + tag);
      case R.layout.order_processing_activity:
        if ("layout/order_processing_activity_0".equals(tag)) {
          return new OrderProcessingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_processing_activity is invalid. Received: " + tag);
      case R.layout.phone_item:
        if ("layout/phone_item_0".equals(tag)) {
          return new ContactPhoneItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for phone_item is invalid. Received: " + tag);
      case R.layout.phones_list_fragment:
        if ("layout/phones_list_fragment_0".equals(tag)) {
          return new PhonesListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for phones_list_fragment is invalid. Received: " + tag);
      case R.layout.recent_action_mode_bar:
        if ("layout/recent_action_mode_bar_0".equals(tag)) {
          return new RecentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_action_mode_bar is invalid. Received: " + tag);
      case R.layout.recent_call_details_activity:
        if ("layout/recent_call_details_activity_0".equals(tag)) {
          return new RecentCallDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_call_details_activity is invalid. Received: " + tag);
      case R.layout.recent_call_log_entry_item:
        if ("layout/recent_call_log_entry_item_0".equals(tag)) {
          return new RecentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_call_log_entry_item is invalid. Received: " + tag);
      case R.layout.recent_empty_state:
        if ("layout/recent_empty_state_0".equals(tag)) {
          return new RecentsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_empty_state is invalid. Received: " + tag);
      case R.layout.recent_history_activity:
        if ("layout/recent_history_activity_0".equals(tag)) {
          return new RecentHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_history_activity is invalid. Received: " + tag);
      case R.layout.recent_list_item:
        if ("layout/recent_list_item_0".equals(tag)) {
          return new RecentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_list_item is invalid. Received: " + tag);
      case R.layout.recent_list_tab_fragment:
        if ("layout/recent_list_tab_fragment_0".equals(tag)) {
          return new RecentsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_list_tab_fragment is invalid. Received: " + tag);
      case R.layout.recents_tab_badge:
        if ("layout/recents_tab_badge_0".equals(tag)) {
          return new BadgeCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recents_tab_badge is invalid. Received: " + tag);
      case R.layout.selct_subscription_item:
        // The expected tag, the layout name in the error message and the table key all keep this
        // layout's name exactly as it is written, and the comparison is character for character,
        // so a change to the name must be made in all three at once.
        if ("layout/selct_subscription_item_0".equals(tag)) {
          return new SubscriptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selct_subscription_item is invalid. Received: " + tag);
      case R.layout.select_subscription_activity:
        if ("layout/select_subscription_activity_0".equals(tag)) {
          return new SelectSubscriptionActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_subscription_activity is invalid. Received: " + tag);
      case R.layout.select_subscription_error_fragment:
        if ("layout/select_subscription_error_fragment_0".equals(tag)) {
          return new SubscriptionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for select_subscription_error_fragment is invalid. Received: " + tag);
      case R.layout.select_subscription_select_number_fragment:
        if ("layout/select_subscription_select_number_fragment_0".equals(tag)) {
          return new SelectSubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_subscription_select_number_fragment is invalid. Received: " + tag);
      case R.layout.select_subscription_summary_fragment:
        if ("layout/select_subscription_summary_fragment_0".equals(tag)) {
          return new YourNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_subscription_summary_fragment is invalid. Received: " + tag);
      case R.layout.send_logs_activity:
        if ("layout/send_logs_activity_0".equals(tag)) {
          return new MessageInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for send_logs_activity is invalid. Received: " + tag);
      case R.layout.settings911_activity:
        if ("layout/settings911_activity_0".equals(tag)) {
          return new Settings911Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings911_activity is invalid. Received: " + tag);
      case R.layout.settings_activity:
        if ("layout/settings_activity_0".equals(tag)) {
          return new SettingsBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
      case R.layout.sign_in_activity:
        if ("layout/sign_in_activity_0".equals(tag)) {
          return new SignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_in_activity is invalid. Received: " + tag);
      case R.layout.sign_in_error_fragment:
        if ("layout/sign_in_error_fragment_0".equals(tag)) {
          return new SignInBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_in_error_fragment is invalid. Received: " + tag);
      case R.layout.sign_in_fragment:
        if ("layout/sign_in_fragment_0".equals(tag)) {
          // sign_in_activity, sign_in_error_fragment and sign_in_fragment give SignInBinding,
          // SignInBinding2 and SignInBindingImpl; each is reached only through its own id together
          // with its own tag.
          return new SignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_in_fragment is invalid. Received: " + tag);
      case R.layout.subscription_item_header:
        if ("layout/subscription_item_header_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_item_header is invalid. Received: " + tag);
      case R.layout.subscription_select_number_item:
        if ("layout/subscription_select_number_item_0".equals(tag)) {
          return new NumberValidationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_select_number_item is invalid. Received: " + tag);
      case R.layout.voicemail_email_select_dialog_msg:
        if ("layout/voicemail_email_select_dialog_msg_0".equals(tag)) {
          return new AccountSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voicemail_email_select_dialog_msg is invalid. Received: " + tag);
      case R.layout.voicemail_empty_state:
        if ("layout/voicemail_empty_state_0".equals(tag)) {
          return new VoicemailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voicemail_empty_state is invalid. Received: " + tag);
      case R.layout.voicemail_list_item:
        if ("layout/voicemail_list_item_0".equals(tag)) {
          return new VoicemailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voicemail_list_item is invalid. Received: " + tag);
      case R.layout.voicemail_list_tab_fragment:
        if ("layout/voicemail_list_tab_fragment_0".equals(tag)) {
          return new VoicemailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for voicemail_list_tab_fragment is invalid. Received: " + tag);
      case R.layout.voicemail_tab_badge:
        if ("layout/voicemail_tab_badge_0".equals(tag)) {
          // In the last case, as in every case, a wrong tag throws, so control reaches the
          // statement after the switch only for an id that matches none of the 99 cases.
          return new UnreadCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voicemail_tab_badge is invalid. Received: " + tag);
    }
    // Reached only for an unhandled layoutId with a non-null tag. For example, passing 0, which
    // getLayoutId returns for an unknown tag and which Android never assigns to a resource,
    // returns null here rather than throwing.
    return null;
  }

  /**
   * Always returns null without reading the array, so a null array, an empty one or any layoutId
   * gives the same result. No layout here gets a binding built from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only merge layouts bind several root views, and this app has none.
    return null;
  }

  /**
   * Gives the layout id for a root tag, or 0 when the tag is null or unknown, so callers can tell
   * "no match" apart from any real resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so the lookup below would also lead to 0; this early return
    // gives the same result without touching the map.
    if (tag == null) {
      return 0;
    }
    // This is a plain key lookup with no prefix or suffix parsing, so the tag has to equal a key
    // exactly.
    Integer id = LAYOUT_IDS.get(tag);
    // The null check keeps the unboxing of a missing entry from throwing a NullPointerException.
    // For example, "layout/main_activity_0" returns the main_activity id, while
    // "layout/main_activity_1" finds no entry and returns 0.
    return id == null ? 0 : id;
  }

  /**
   * Any id other than 0 returns null; for example 0 gives "_all" and 5 gives null. The method
   * ignores every layout, so the answer is the same for all bindings.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The bindings name their variables by number only; 0 is the id for every property.
    return localId == 0 ? "_all" : null;
  }
}
