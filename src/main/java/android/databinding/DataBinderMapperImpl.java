/*
 * Resolves data-binding lookups for the app through static tables held in two switch statements
 * and one array. A caller with a root view tag of the form "layout/<name>_0" passes it to
 * getLayoutId(String) to get a layout id. It then passes that id with the view to
 * getDataBinder(DataBindingComponent, View, int), which calls the matching generated class's bind
 * method. convertBrIdToString(int) separately maps a variable id to its name through the lazily
 * built InnerBrLookup table. No instance state exists, so calls need no set-up and can come in any
 * order.
 */
package android.databinding;

import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.AccountSetBinding;
import com.jalrotro.cash.binding.AccumulationLoanFragmentBinding;
import com.jalrotro.cash.binding.ActivityAboutUsBinding;
import com.jalrotro.cash.binding.ActivityApplyDetailBinding;
import com.jalrotro.cash.binding.ActivityCarLoanCountBinding;
import com.jalrotro.cash.binding.ActivityCommonBinding;
import com.jalrotro.cash.binding.ActivityCommonWebviewBinding;
import com.jalrotro.cash.binding.ActivityLaunchBinding;
import com.jalrotro.cash.binding.ActivityLoanBaihuListBinding;
import com.jalrotro.cash.binding.ActivityLoanCalculateBinding;
import com.jalrotro.cash.binding.ActivityLoanCalculateInfoBinding;
import com.jalrotro.cash.binding.ActivityLoanDetail2Binding;
import com.jalrotro.cash.binding.ActivityLoanDetailBinding;
import com.jalrotro.cash.binding.ActivityLoanInterestInquireBinding;
import com.jalrotro.cash.binding.ActivityLoanListBinding;
import com.jalrotro.cash.binding.ActivityLoginBinding;
import com.jalrotro.cash.binding.ActivityMainBinding;
import com.jalrotro.cash.binding.ActivityMessageCenterBinding;
import com.jalrotro.cash.binding.ActivityMessageDetailBinding;
import com.jalrotro.cash.binding.ActivityNounExplainBinding;
import com.jalrotro.cash.binding.ActivityPerfectInformationBinding;
import com.jalrotro.cash.binding.ActivityPersonalSetBinding;
import com.jalrotro.cash.binding.ActivityPostDetailBinding;
import com.jalrotro.cash.binding.ActivityPostsBinding;
import com.jalrotro.cash.binding.ActivityRetrievePasswordSendCodeBinding;
import com.jalrotro.cash.binding.ActivitySearchHistoryBinding;
import com.jalrotro.cash.binding.ActivitySearchProductBinding;
import com.jalrotro.cash.binding.ActivitySetPwdBinding;
import com.jalrotro.cash.binding.ActivitySettingsBinding;
import com.jalrotro.cash.binding.ActivityTestBinding;
import com.jalrotro.cash.binding.ActivityUpdatePasswordBinding;
import com.jalrotro.cash.binding.ActivityWebviewBinding;
import com.jalrotro.cash.binding.ActivityWelcomeBinding;
import com.jalrotro.cash.binding.BasicInfoFragmentBinding;
import com.jalrotro.cash.binding.BusinessLoanFragmentBinding;
import com.jalrotro.cash.binding.CreditCardDetailBinding;
import com.jalrotro.cash.binding.CreditCardFragmentBinding;
import com.jalrotro.cash.binding.DialogAdBinding;
import com.jalrotro.cash.binding.DialogApplyH5Binding;
import com.jalrotro.cash.binding.DialogHintBinding;
import com.jalrotro.cash.binding.DialogLoginBinding;
import com.jalrotro.cash.binding.DialogMsgBinding;
import com.jalrotro.cash.binding.DialogVerifyLoginBinding;
import com.jalrotro.cash.binding.DialogWxFollowBinding;
import com.jalrotro.cash.binding.DiscoverFragmentBinding;
import com.jalrotro.cash.binding.EncryptFooterItemBinding;
import com.jalrotro.cash.binding.FeedbackBinding;
import com.jalrotro.cash.binding.FragmentAllBuyCarBinding;
import com.jalrotro.cash.binding.FragmentApplyRecordBinding;
import com.jalrotro.cash.binding.FragmentHouseBusinessBinding;
import com.jalrotro.cash.binding.FragmentHouseGroupBinding;
import com.jalrotro.cash.binding.FragmentLoanBinding;
import com.jalrotro.cash.binding.FragmentLoanBuyCarBinding;
import com.jalrotro.cash.binding.FragmentMyBinding;
import com.jalrotro.cash.binding.FragmentPersonalCenterBinding;
import com.jalrotro.cash.binding.FragmentWebviewBinding;
import com.jalrotro.cash.binding.GjjLoanFragmentBinding;
import com.jalrotro.cash.binding.HelpBinding;
import com.jalrotro.cash.binding.HelperFragmentBinding;
import com.jalrotro.cash.binding.HomeFragmentBinding;
import com.jalrotro.cash.binding.HouseLoanCalculateBinding;
import com.jalrotro.cash.binding.ItemActivityCenterBinding;
import com.jalrotro.cash.binding.ItemDiscoverBinding;
import com.jalrotro.cash.binding.ItemLoadingBinding;
import com.jalrotro.cash.binding.ItemLoanFilterBinding;
import com.jalrotro.cash.binding.ItemLoanRecordBinding;
import com.jalrotro.cash.binding.ItemMoreCommentsBinding;
import com.jalrotro.cash.binding.ItemSearchHotBinding;
import com.jalrotro.cash.binding.LayoutDiscoverRvTopBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.binding.ListItemBankBinding;
import com.jalrotro.cash.binding.ListItemHomeBinding;
import com.jalrotro.cash.binding.ListItemLoanBaihuBinding;
import com.jalrotro.cash.binding.ListItemLoanBinding;
import com.jalrotro.cash.binding.ListItemMessageBinding;
import com.jalrotro.cash.binding.LoanCalculateGroupBinding;
import com.jalrotro.cash.binding.PullRecycleBinding;
import com.jalrotro.cash.binding.PwSelectPhotoBinding;
import com.jalrotro.cash.binding.PwShareBinding;
import com.jalrotro.cash.binding.RecommendLoanBinding;
import com.jalrotro.cash.binding.RecommendLoanListBinding;
import com.jalrotro.cash.binding.RegisterBinding;
import com.jalrotro.cash.binding.RegisterSendCodeBinding;
import com.jalrotro.cash.binding.RetrievePasswordBinding;

// Maps layout ids and layout tags to their generated bindings.
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * A static final int with a constant value is copied into every class that reads it when that
     * class is compiled. Changing it here only takes effect in those readers once they are
     * recompiled too.
     */
    static final int TARGET_MIN_SDK = 14;

    // Names of the binding variables, indexed by their BR id.
    private static class InnerBrLookup {
        /**
         * Kept in a nested class so the Java runtime builds the array only on first use of
         * InnerBrLookup.
         * Class initialization also runs the static block once, even when several threads call
         * convertBrIdToString(int) at the same time.
         */
        static String[] sKeys;

        static {
            // After "_all" at index 0, the names are in alphabetical order. Inserting a name
            // shifts every later index by one, so the ids used to read this table must be
            // renumbered with it. The array size must equal the number of filled slots: a larger
            // size leaves null slots that convertBrIdToString(int) would return for an in-range id.
            String[] tmpKeys = new String[45];
            // Index 0 is the only entry that does not follow the alphabetical order of the rest,
            // and convertBrIdToString(int) returns it for id 0 like any other name.
            tmpKeys[0] = "_all" ;
            // With "_all" at 0, each name's id is its alphabetical rank plus one, so the 44 sorted
            // names fill ids 1 to 44.
            tmpKeys[1] = "about" ;
            tmpKeys[2] = "accmulation" ;
            // "accmulation" comes before "account" because the fourth characters compare 'm'
            // before 'o'. Both follow "about" because 'b' comes before 'c' at the second
            // character.
            tmpKeys[3] = "account" ;
            tmpKeys[4] = "allbuy" ;
            tmpKeys[5] = "baihu" ;
            tmpKeys[6] = "basicinfo" ;
            // "business" follows "basicinfo" because the second characters compare 'a' before 'u'.
            tmpKeys[7] = "business" ;
            tmpKeys[8] = "calculate" ;
            // "cardDateil" sits after "calculate" because the third characters compare 'r' after
            // 'l'. The uppercase 'D' later in the name plays no part in placing it.
            tmpKeys[9] = "cardDateil" ;
            tmpKeys[10] = "count" ;
            // "count" precedes "credit" because 'o' comes before 'r' at the second character.
            tmpKeys[11] = "credit" ;
            tmpKeys[12] = "data" ;
            // Worked lookup: convertBrIdToString(12) passes the range check since 0 <= 12 < 45,
            // and returns "data".
            tmpKeys[13] = "detail" ;
            // "detail" precedes "dialog" because 'e' comes before 'i' at the second character.
            tmpKeys[14] = "dialog" ;
            tmpKeys[15] = "discover" ;
            tmpKeys[16] = "feedback" ;
            // "groupdetail" and "grouploan" share "group" and split on 'd' before 'l'.
            tmpKeys[17] = "groupdetail" ;
            tmpKeys[18] = "grouploan" ;
            // "help" at 19 precedes "helper" at 20 because a name that is a prefix of another
            // sorts first. The same rule places "info" before "information", "loan" before
            // "loanbuy" and "my" before "myset".
            tmpKeys[19] = "help" ;
            tmpKeys[20] = "helper" ;
            tmpKeys[21] = "history" ;
            tmpKeys[22] = "home" ;
            tmpKeys[23] = "info" ;
            tmpKeys[24] = "information" ;
            tmpKeys[25] = "inquire" ;
            tmpKeys[26] = "item" ;
            tmpKeys[27] = "launch" ;
            tmpKeys[28] = "loan" ;
            // After the shared prefix "loan", "loanbuy" precedes "loanhouse" because 'b' comes
            // before 'h'.
            tmpKeys[29] = "loanbuy" ;
            tmpKeys[30] = "loanhouse" ;
            tmpKeys[31] = "login" ;
            // "message_center" and "message_detail" share "message_", underscore included, and
            // split on 'c' before 'd'.
            tmpKeys[32] = "message_center" ;
            tmpKeys[33] = "message_detail" ;
            tmpKeys[34] = "my" ;
            tmpKeys[35] = "myset" ;
            tmpKeys[36] = "noun" ;
            tmpKeys[37] = "personal" ;
            tmpKeys[38] = "posts" ;
            tmpKeys[39] = "product" ;
            tmpKeys[40] = "register" ;
            // "register" precedes "retrieve" because the third characters compare 'g' before 't'.
            tmpKeys[41] = "retrieve" ;
            // "setPwd" precedes "settings" because the fourth characters compare 'P' with 't'.
            // That order holds whether or not case is ignored.
            tmpKeys[42] = "setPwd" ;
            tmpKeys[43] = "settings" ;
            // "update" is last at 44, the highest id convertBrIdToString accepts. Id 45 fails the
            // length check.
            tmpKeys[44] = "update" ;
            // The field is assigned only after every slot is filled. Until the static block
            // finishes, other threads wait on class initialization and cannot see a partly filled
            // table.
            sKeys = tmpKeys;
        };
    }

    /**
     * Holds no state. Every lookup depends only on its arguments and the static tables, so one
     * instance can be shared freely.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Binds an already inflated single root view to the generated binding for layoutId.
     * bindingComponent is passed through to bind unchanged.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each case label must be a compile-time constant. The R.layout fields meet this only
        // because they are final in the R class this file is compiled against; a switch like this
        // does not compile against non-final R fields.
        switch (layoutId) {
            
                // Binding class names do not always follow the layout name.
                // activity_house_group_detail binds to LoanCalculateGroupBinding and
                // activity_credit_card_dateil to CreditCardDetailBinding, so pair entries by
                // layout id, not by a class name guessed from the file name. Every layout listed
                // here also has a tag case in getLayoutId(String) and the reverse. If one side is left out,
                // a view found by its tag gets no binding, or a binding is never reached by tag.
                case  R.layout.activity_about_us :
                    // Duplicate case values are a compile error, so each layout id can appear in
                    // this switch only once. The cases follow the alphabetical order of the layout
                    // names, but matching does not depend on that order.
                    return  ActivityAboutUsBinding.bind(view, bindingComponent);
                case  R.layout.activity_account_set :
                    // activity_account_set binds through AccountSetBinding, whose name lacks the
                    // Activity prefix that most activity_ layouts keep.
                    return  AccountSetBinding.bind(view, bindingComponent);
                case  R.layout.activity_apply_detail :
                    return  ActivityApplyDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_car_loan_count :
                    return  ActivityCarLoanCountBinding.bind(view, bindingComponent);
                case  R.layout.activity_common :
                    return  ActivityCommonBinding.bind(view, bindingComponent);
                case  R.layout.activity_common_webview :
                    return  ActivityCommonWebviewBinding.bind(view, bindingComponent);
                case  R.layout.activity_credit_card_dateil :
                    return  CreditCardDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_feedback :
                    // activity_feedback and activity_help likewise map to FeedbackBinding and
                    // HelpBinding, without the Activity prefix.
                    return  FeedbackBinding.bind(view, bindingComponent);
                case  R.layout.activity_help :
                    return  HelpBinding.bind(view, bindingComponent);
                case  R.layout.activity_house_group_detail :
                    return  LoanCalculateGroupBinding.bind(view, bindingComponent);
                case  R.layout.activity_house_loan_calculate :
                    return  HouseLoanCalculateBinding.bind(view, bindingComponent);
                case  R.layout.activity_launch :
                    return  ActivityLaunchBinding.bind(view, bindingComponent);
                case  R.layout.activity_loan_baihu_list :
                    return  ActivityLoanBaihuListBinding.bind(view, bindingComponent);
                case  R.layout.activity_loan_calculate :
                    return  ActivityLoanCalculateBinding.bind(view, bindingComponent);
                case  R.layout.activity_loan_calculate_info :
                    return  ActivityLoanCalculateInfoBinding.bind(view, bindingComponent);
                case  R.layout.activity_loan_detail :
                    return  ActivityLoanDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_loan_detail2 :
                    // The digit in activity_loan_detail2 carries into ActivityLoanDetail2Binding.
                    // This id is distinct from activity_loan_detail, which binds through
                    // ActivityLoanDetailBinding just above.
                    return  ActivityLoanDetail2Binding.bind(view, bindingComponent);
                case  R.layout.activity_loan_interest_inquire :
                    return  ActivityLoanInterestInquireBinding.bind(view, bindingComponent);
                case  R.layout.activity_loan_list :
                    return  ActivityLoanListBinding.bind(view, bindingComponent);
                case  R.layout.activity_login :
                    return  ActivityLoginBinding.bind(view, bindingComponent);
                case  R.layout.activity_main :
                    return  ActivityMainBinding.bind(view, bindingComponent);
                case  R.layout.activity_message_center :
                    return  ActivityMessageCenterBinding.bind(view, bindingComponent);
                case  R.layout.activity_message_detail :
                    return  ActivityMessageDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_noun_explain :
                    return  ActivityNounExplainBinding.bind(view, bindingComponent);
                case  R.layout.activity_perfect_information :
                    return  ActivityPerfectInformationBinding.bind(view, bindingComponent);
                case  R.layout.activity_personal_set :
                    return  ActivityPersonalSetBinding.bind(view, bindingComponent);
                case  R.layout.activity_post_detail :
                    return  ActivityPostDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_posts :
                    return  ActivityPostsBinding.bind(view, bindingComponent);
                case  R.layout.activity_recommend_loan :
                    // Both activity_recommend_loan layouts drop the Activity prefix:
                    // RecommendLoanBinding here and RecommendLoanListBinding next.
                    return  RecommendLoanBinding.bind(view, bindingComponent);
                case  R.layout.activity_recommend_loan_list :
                    return  RecommendLoanListBinding.bind(view, bindingComponent);
                case  R.layout.activity_register :
                    return  RegisterBinding.bind(view, bindingComponent);
                case  R.layout.activity_register_send_code :
                    return  RegisterSendCodeBinding.bind(view, bindingComponent);
                case  R.layout.activity_retrieve_password :
                    // activity_retrieve_password maps to RetrievePasswordBinding without the
                    // prefix, while activity_retrieve_password_send_code just below keeps it.
                    // Check each class against this switch rather than inferring it from a
                    // neighbour.
                    return  RetrievePasswordBinding.bind(view, bindingComponent);
                case  R.layout.activity_retrieve_password_send_code :
                    return  ActivityRetrievePasswordSendCodeBinding.bind(view, bindingComponent);
                case  R.layout.activity_search_history :
                    return  ActivitySearchHistoryBinding.bind(view, bindingComponent);
                case  R.layout.activity_search_product :
                    return  ActivitySearchProductBinding.bind(view, bindingComponent);
                case  R.layout.activity_set_pwd :
                    return  ActivitySetPwdBinding.bind(view, bindingComponent);
                case  R.layout.activity_settings :
                    return  ActivitySettingsBinding.bind(view, bindingComponent);
                case  R.layout.activity_test :
                    return  ActivityTestBinding.bind(view, bindingComponent);
                case  R.layout.activity_updata_password :
                    // The layout is spelled activity_updata_password while its class is
                    // ActivityUpdatePasswordBinding. The case label and the matching tag both use
                    // the layout spelling.
                    return  ActivityUpdatePasswordBinding.bind(view, bindingComponent);
                case  R.layout.activity_webview :
                    return  ActivityWebviewBinding.bind(view, bindingComponent);
                case  R.layout.activity_wel_come :
                    // activity_wel_come maps to ActivityWelcomeBinding, with the underscore inside
                    // the word dropped from the class name.
                    return  ActivityWelcomeBinding.bind(view, bindingComponent);
                case  R.layout.dialog_ad :
                    return  DialogAdBinding.bind(view, bindingComponent);
                case  R.layout.dialog_apply_h5 :
                    return  DialogApplyH5Binding.bind(view, bindingComponent);
                case  R.layout.dialog_hint :
                    return  DialogHintBinding.bind(view, bindingComponent);
                case  R.layout.dialog_login :
                    return  DialogLoginBinding.bind(view, bindingComponent);
                case  R.layout.dialog_msg :
                    return  DialogMsgBinding.bind(view, bindingComponent);
                case  R.layout.dialog_verify_login :
                    return  DialogVerifyLoginBinding.bind(view, bindingComponent);
                case  R.layout.dialog_wx_follow :
                    return  DialogWxFollowBinding.bind(view, bindingComponent);
                case  R.layout.encrypt_footer_item :
                    return  EncryptFooterItemBinding.bind(view, bindingComponent);
                case  R.layout.fragment_all_buy_car :
                    return  FragmentAllBuyCarBinding.bind(view, bindingComponent);
                case  R.layout.fragment_apply_record :
                    return  FragmentApplyRecordBinding.bind(view, bindingComponent);
                case  R.layout.fragment_basic_info :
                    // fragment_basic_info maps to BasicInfoFragmentBinding, with Fragment moved to
                    // the end. The business_loan, credit_card, discover, gjj_loan, helper and home
                    // fragment layouts below follow the same pattern, while most other fragment_
                    // layouts keep Fragment first.
                    return  BasicInfoFragmentBinding.bind(view, bindingComponent);
                case  R.layout.fragment_business_loan :
                    return  BusinessLoanFragmentBinding.bind(view, bindingComponent);
                case  R.layout.fragment_credit_card :
                    return  CreditCardFragmentBinding.bind(view, bindingComponent);
                case  R.layout.fragment_discover :
                    return  DiscoverFragmentBinding.bind(view, bindingComponent);
                case  R.layout.fragment_gjj_loan :
                    return  GjjLoanFragmentBinding.bind(view, bindingComponent);
                case  R.layout.fragment_helper :
                    return  HelperFragmentBinding.bind(view, bindingComponent);
                case  R.layout.fragment_home :
                    return  HomeFragmentBinding.bind(view, bindingComponent);
                case  R.layout.fragment_house_accmulation :
                    // fragment_house_accmulation maps to AccumulationLoanFragmentBinding, a class
                    // name that shares only some of its words with the layout name. This pair can
                    // be matched only by layout id.
                    return  AccumulationLoanFragmentBinding.bind(view, bindingComponent);
                case  R.layout.fragment_house_business :
                    return  FragmentHouseBusinessBinding.bind(view, bindingComponent);
                case  R.layout.fragment_house_group :
                    return  FragmentHouseGroupBinding.bind(view, bindingComponent);
                case  R.layout.fragment_loan :
                    return  FragmentLoanBinding.bind(view, bindingComponent);
                case  R.layout.fragment_loan_buy_car :
                    return  FragmentLoanBuyCarBinding.bind(view, bindingComponent);
                case  R.layout.fragment_my :
                    return  FragmentMyBinding.bind(view, bindingComponent);
                case  R.layout.fragment_personal_center :
                    return  FragmentPersonalCenterBinding.bind(view, bindingComponent);
                case  R.layout.fragment_webview :
                    return  FragmentWebviewBinding.bind(view, bindingComponent);
                case  R.layout.item_loading :
                    return  ItemLoadingBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_activity_center :
                    // The item_rv_ layouts drop rv from their class names. item_rv_activity_center
                    // gives ItemActivityCenterBinding, and the next four cases follow suit.
                    return  ItemActivityCenterBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_discover :
                    return  ItemDiscoverBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_loan_filter :
                    return  ItemLoanFilterBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_loan_record :
                    return  ItemLoanRecordBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_more_comments :
                    return  ItemMoreCommentsBinding.bind(view, bindingComponent);
                case  R.layout.item_search_hot :
                    return  ItemSearchHotBinding.bind(view, bindingComponent);
                case  R.layout.layout_discover_rv_top :
                    return  LayoutDiscoverRvTopBinding.bind(view, bindingComponent);
                case  R.layout.layout_toolbar :
                    return  LayoutToolbarBinding.bind(view, bindingComponent);
                case  R.layout.list_item_bank :
                    return  ListItemBankBinding.bind(view, bindingComponent);
                case  R.layout.list_item_home :
                    return  ListItemHomeBinding.bind(view, bindingComponent);
                case  R.layout.list_item_loan :
                    return  ListItemLoanBinding.bind(view, bindingComponent);
                case  R.layout.list_item_loan_baihu :
                    return  ListItemLoanBaihuBinding.bind(view, bindingComponent);
                case  R.layout.list_item_message :
                    return  ListItemMessageBinding.bind(view, bindingComponent);
                case  R.layout.pull_recycle :
                    return  PullRecycleBinding.bind(view, bindingComponent);
                case  R.layout.pw_select_photo :
                    return  PwSelectPhotoBinding.bind(view, bindingComponent);
                case  R.layout.pw_share :
                    return  PwShareBinding.bind(view, bindingComponent);
        }
        // A layout id that is not listed, including the 0 returned by a failed tag lookup, ends
        // here with null rather than an exception. Callers of this method must handle a null
        // binding.
        return null;
    }

    /**
     * Always returns null, whatever views and layoutId are passed. A caller binding several root
     * views therefore never gets a binding from this mapper and must cope with null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Neither views nor layoutId is read, so even a layout listed in the single-view overload
        // gets null through this one.
        return null;
    }

    /**
     * Turns a root view tag back into a layout id. Only exact tags of the form "layout/<name>_0"
     * match. A null tag, an unknown name or another suffix such as "_1" all give 0. Android never
     * assigns 0 as a resource id, so callers can read 0 as "no binding layout here".
     */
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so this early return is what
        // turns a missing tag into 0 instead of a crash.
        if (tag == null) {
            return 0;
        }
        // The String switch matches case-sensitively and by full string, so
        // "Layout/fragment_home_0" or "layout/fragment_home" return 0. The order of the cases has
        // no effect on the result.
        switch (tag) {
            // Worked trace: tag "layout/item_rv_activity_center_0" returns
            // R.layout.item_rv_activity_center. getDataBinder with that id then returns
            // ItemActivityCenterBinding.bind(view, bindingComponent).
            case "layout/item_rv_activity_center_0":
                return R.layout.item_rv_activity_center;
            case "layout/item_rv_discover_0":
                return R.layout.item_rv_discover;
            case "layout/list_item_message_0":
                return R.layout.list_item_message;
            case "layout/activity_loan_interest_inquire_0":
                return R.layout.activity_loan_interest_inquire;
            case "layout/fragment_credit_card_0":
                return R.layout.fragment_credit_card;
            case "layout/activity_set_pwd_0":
                return R.layout.activity_set_pwd;
            case "layout/fragment_loan_buy_car_0":
                return R.layout.fragment_loan_buy_car;
            case "layout/activity_recommend_loan_0":
                return R.layout.activity_recommend_loan;
            // The key is the layout file name exactly, "fragment_house_accmulation". A tag shaped
            // after AccumulationLoanFragmentBinding matches no case and returns 0.
            case "layout/fragment_house_accmulation_0":
                return R.layout.fragment_house_accmulation;
            case "layout/activity_register_send_code_0":
                return R.layout.activity_register_send_code;
            case "layout/dialog_msg_0":
                return R.layout.dialog_msg;
            case "layout/pw_share_0":
                return R.layout.pw_share;
            // The tag keeps the layout's own spelling "dateil". A tag built from the class name,
            // such as "layout/credit_card_detail_0", matches nothing and returns 0.
            case "layout/activity_credit_card_dateil_0":
                return R.layout.activity_credit_card_dateil;
            case "layout/dialog_verify_login_0":
                return R.layout.dialog_verify_login;
            case "layout/activity_personal_set_0":
                return R.layout.activity_personal_set;
            case "layout/fragment_my_0":
                return R.layout.fragment_my;
            case "layout/activity_search_product_0":
                return R.layout.activity_search_product;
            case "layout/fragment_house_group_0":
                return R.layout.fragment_house_group;
            case "layout/encrypt_footer_item_0":
                return R.layout.encrypt_footer_item;
            case "layout/fragment_webview_0":
                return R.layout.fragment_webview;
            case "layout/activity_post_detail_0":
                return R.layout.activity_post_detail;
            case "layout/activity_common_0":
                return R.layout.activity_common;
            case "layout/pw_select_photo_0":
                return R.layout.pw_select_photo;
            case "layout/activity_message_detail_0":
                return R.layout.activity_message_detail;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/list_item_bank_0":
                return R.layout.list_item_bank;
            case "layout/activity_loan_detail_0":
                return R.layout.activity_loan_detail;
            case "layout/item_rv_loan_record_0":
                return R.layout.item_rv_loan_record;
            case "layout/dialog_apply_h5_0":
                return R.layout.dialog_apply_h5;
            case "layout/fragment_loan_0":
                return R.layout.fragment_loan;
            case "layout/item_rv_loan_filter_0":
                return R.layout.item_rv_loan_filter;
            case "layout/activity_posts_0":
                return R.layout.activity_posts;
            case "layout/list_item_home_0":
                return R.layout.list_item_home;
            case "layout/dialog_ad_0":
                return R.layout.dialog_ad;
            case "layout/fragment_apply_record_0":
                return R.layout.fragment_apply_record;
            case "layout/list_item_loan_0":
                return R.layout.list_item_loan;
            case "layout/list_item_loan_baihu_0":
                return R.layout.list_item_loan_baihu;
            case "layout/fragment_house_business_0":
                return R.layout.fragment_house_business;
            // Only the "updata" spelling maps to this id, so "layout/activity_update_password_0"
            // returns 0 even though the class is named ActivityUpdatePasswordBinding.
            case "layout/activity_updata_password_0":
                return R.layout.activity_updata_password;
            case "layout/activity_settings_0":
                return R.layout.activity_settings;
            case "layout/activity_loan_calculate_info_0":
                return R.layout.activity_loan_calculate_info;
            case "layout/pull_recycle_0":
                return R.layout.pull_recycle;
            case "layout/dialog_wx_follow_0":
                return R.layout.dialog_wx_follow;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_loan_list_0":
                return R.layout.activity_loan_list;
            case "layout/activity_loan_calculate_0":
                return R.layout.activity_loan_calculate;
            case "layout/activity_common_webview_0":
                return R.layout.activity_common_webview;
            case "layout/activity_account_set_0":
                return R.layout.activity_account_set;
            case "layout/fragment_personal_center_0":
                return R.layout.fragment_personal_center;
            case "layout/dialog_hint_0":
                return R.layout.dialog_hint;
            case "layout/activity_feedback_0":
                return R.layout.activity_feedback;
            case "layout/activity_help_0":
                return R.layout.activity_help;
            case "layout/activity_house_loan_calculate_0":
                return R.layout.activity_house_loan_calculate;
            case "layout/activity_retrieve_password_0":
                return R.layout.activity_retrieve_password;
            case "layout/dialog_login_0":
                return R.layout.dialog_login;
            // The underscore inside "wel_come" is part of the key, so "layout/activity_welcome_0"
            // returns 0.
            case "layout/activity_wel_come_0":
                return R.layout.activity_wel_come;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_noun_explain_0":
                return R.layout.activity_noun_explain;
            case "layout/activity_test_0":
                return R.layout.activity_test;
            case "layout/item_search_hot_0":
                return R.layout.item_search_hot;
            case "layout/activity_retrieve_password_send_code_0":
                return R.layout.activity_retrieve_password_send_code;
            // The "_0" suffix follows the name's own trailing 2. This tag and
            // "layout/activity_loan_detail_0" are therefore two distinct cases giving two distinct
            // ids.
            case "layout/activity_loan_detail2_0":
                return R.layout.activity_loan_detail2;
            case "layout/activity_loan_baihu_list_0":
                return R.layout.activity_loan_baihu_list;
            case "layout/item_loading_0":
                return R.layout.item_loading;
            case "layout/fragment_business_loan_0":
                return R.layout.fragment_business_loan;
            case "layout/fragment_helper_0":
                return R.layout.fragment_helper;
            case "layout/activity_recommend_loan_list_0":
                return R.layout.activity_recommend_loan_list;
            case "layout/activity_about_us_0":
                return R.layout.activity_about_us;
            case "layout/activity_apply_detail_0":
                return R.layout.activity_apply_detail;
            case "layout/item_rv_more_comments_0":
                return R.layout.item_rv_more_comments;
            case "layout/activity_search_history_0":
                return R.layout.activity_search_history;
            case "layout/activity_webview_0":
                return R.layout.activity_webview;
            case "layout/activity_message_center_0":
                return R.layout.activity_message_center;
            // This tag yields the id that getDataBinder binds with LoanCalculateGroupBinding, a
            // class whose name is not built from this tag.
            case "layout/activity_house_group_detail_0":
                return R.layout.activity_house_group_detail;
            case "layout/fragment_gjj_loan_0":
                return R.layout.fragment_gjj_loan;
            case "layout/layout_discover_rv_top_0":
                return R.layout.layout_discover_rv_top;
            case "layout/activity_car_loan_count_0":
                return R.layout.activity_car_loan_count;
            case "layout/fragment_discover_0":
                return R.layout.fragment_discover;
            case "layout/fragment_basic_info_0":
                return R.layout.fragment_basic_info;
            case "layout/layout_toolbar_0":
                return R.layout.layout_toolbar;
            case "layout/activity_register_0":
                return R.layout.activity_register;
            case "layout/fragment_all_buy_car_0":
                return R.layout.fragment_all_buy_car;
            case "layout/activity_launch_0":
                return R.layout.activity_launch;
            case "layout/activity_perfect_information_0":
                return R.layout.activity_perfect_information;
        }
        // Both switches hold 84 entries, one per layout. When a layout is added, unequal counts
        // between them show that one side was missed.
        return 0;
    }

    /**
     * Returns the variable name stored at id, or null when id is outside 0..44. For example, id 0
     * gives "_all", id 44 gives "update", and both 45 and -1 give null.
     */
    public String convertBrIdToString(int id) {
        // The upper bound comes from the array length rather than a fixed 45, so the check stays
        // right when names are added or removed.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            // Without this check a negative id or one at the array length would throw
            // ArrayIndexOutOfBoundsException. The check turns both ends into null.
            return null;
        }
        // This is the first place InnerBrLookup is touched, so its static block runs on the first
        // call here. The names table is built then, not when DataBinderMapperImpl itself is loaded.
        return InnerBrLookup.sKeys[id];
    }
    
}
