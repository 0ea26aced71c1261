/*
 * Turns layout resources and root-view tags into binding objects for the androidx data binding
 * framework, which calls the overridden methods of this mapper. getDataBinder maps a layout
 * resource id to a dense internal id from 1 to 97 through INTERNAL_LAYOUT_ID_LOOKUP. It then reads
 * the root view's tag and hands both to one of two switch methods, chosen by which block of 50 the
 * id falls in. The chosen method checks the tag string and constructs the matching binding.
 * getLayoutId runs the other way, from a tag string to a layout resource through LayoutIdLookup,
 * and convertBrIdToString turns a bindable property id into its name through BrIdLookup. The three
 * tables are filled in static initializers and the code shown only reads them afterward.
 */
package com.dalvario.vivi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AboutPageBinding;
import app.ui.binding.BalanceBindingImpl;
import app.ui.binding.FragmentChatBindingImpl;
import app.ui.binding.ChargesBinding;
import app.ui.binding.FragmentMessageBindingImpl;
import app.ui.binding.DialogPromptBindingImpl;
import app.ui.binding.FragmentContentBinding;
import app.ui.binding.CallFriendRequestBinding;
import app.ui.binding.UserInfoBinding;
import app.ui.binding.ThreeImageBinding;
import app.ui.binding.UploadDialogBinding;
import app.ui.binding.VipDialogBinding;
import app.ui.binding.ProfileEditBindingImpl;
import app.ui.binding.VideoListBindingImpl;
import app.ui.binding.UserHeaderBindingImpl;
import app.ui.binding.AvatarBindingImpl;
import app.ui.binding.ImageFrameBindingImpl;
import app.ui.binding.ProfileHeaderBinding;
import app.ui.binding.AccountSecurityBinding;
import app.ui.binding.SimpleTitleBinding;
import app.ui.binding.VideoPlayerBinding;
import app.ui.binding.ItemNoticeBinding;
import app.ui.binding.UserCardBinding;
import app.ui.binding.ItemPriceBinding;
import app.ui.binding.MessageItemLayoutBindingImpl;
import app.ui.binding.IndexListBinding;
import app.ui.binding.ConstraintRefreshBinding;
import app.ui.binding.CallPageBinding;
import app.ui.binding.AdapterGiftBindingImpl;
import app.ui.binding.ImageBinding;
import app.ui.binding.GenderPickerBinding;
import app.ui.binding.RecyclerPageBindingImpl;
import app.ui.binding.ShareTitleBindingImpl;
import app.ui.binding.BadgeBindingImpl;
import app.ui.binding.SocialLoginBindingImpl;
import app.ui.binding.WebPageBindingImpl;
import app.ui.binding.ItemPriceBindingImpl;
import app.ui.binding.GiftItemBindingImpl;
import app.ui.binding.MainTabBindingImpl;
import app.ui.binding.ChatInputBindingImpl;
import app.ui.binding.ContactItemBindingImpl;
import app.ui.binding.ConstraintRootBinding;
import app.ui.binding.AdapterBlackBinding;
import app.ui.binding.ItemMessageBinding;
import app.ui.binding.RoundFrameBinding;
import app.ui.binding.PolicyDialogBinding;
import app.ui.binding.AgeSelectBinding;
import app.ui.binding.IgnoreDialogBinding;
import app.ui.binding.EditInfoBinding;
import app.ui.binding.FeedbackBindingImpl;
import app.ui.binding.LoginBindingImpl;
import app.ui.binding.AdapterBuyBinding;
import app.ui.binding.AdapterMatchHeadBindingImpl;
import app.ui.binding.ShapedListBindingImpl;
import app.ui.binding.ChargeProgressBindingImpl;
import app.ui.binding.ScrollHeaderBindingImpl;
import app.ui.binding.ReportFormBindingImpl;
import app.ui.binding.UserInfoBindingImpl;
import app.ui.binding.ProfileHeaderBindingImpl;
import app.ui.binding.CoinsConfirmBindingImpl;
import app.ui.binding.NickNameBinding;
import app.ui.binding.ViewPagerBinding;
import app.ui.binding.ActivityForgotBindingImpl;
import app.ui.binding.ModifyPwdBindingImpl;
import app.ui.binding.AdapterCallChatItemBindingImpl;
import app.ui.binding.AdapterPhotoBindingImpl;
import app.ui.binding.DatePickerDialogBinding;
import app.ui.binding.VipChargeBinding;
import app.ui.binding.GenderSelectBinding;
import app.ui.binding.FriendListBinding;
import app.ui.binding.SettingBinding;
import app.ui.binding.AdapterDiscoverBindingImpl;
import app.ui.binding.AdapterRecommendVideoBindingImpl;
import app.ui.binding.MessageDialogBinding;
import app.ui.binding.CallViewBinding;
import app.ui.binding.FragmentHomeBindingImpl;
import app.ui.binding.RegisterBinding;
import app.ui.binding.InputCountBinding;
import app.ui.binding.EmojiBinding;
import app.ui.binding.StatusBinding;
import app.ui.binding.FilterListBinding;
import app.ui.binding.ShareBinding;
import app.ui.binding.VigersTitleBinding;
import app.ui.binding.MainTabsBinding;
import app.ui.binding.TitleListBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.AdapterUserVideoBindingImpl;
import app.ui.binding.GiftContainerBinding;
import app.ui.binding.VipBinding;
import app.ui.binding.HeadsRecordsBinding;
import app.ui.binding.GradientLayoutBinding;
import app.ui.binding.ActivityUserinfoBindingImpl;
import app.ui.binding.PriceBinding;
import app.ui.binding.AdapterUserinfoPhotoBindingImpl;
import app.ui.binding.ProfileEditDialogBinding;
import app.ui.binding.GiftSvgBinding;
import app.ui.binding.FragmentMatchedBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the framework's DataBinderMapper that answers for the layouts listed in its tables.
 * The class keeps no instance fields, so every instance gives the same answers from the shared
 * static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holder for the table that turns a bindable property id back into its property name, read only
   * by convertBrIdToString. As a nested class it is initialized on first access, so the table is
   * filled the first time a name is looked up, not when the outer mapper class loads.
   */
  public static class BrIdLookup {
    /**
     * The initial capacity of 62 equals the number of entries put below, for the ids 0 to 61 with
     * no gaps. SparseArray.get returns null for a key that was never put, which is how an unknown
     * id shows up in convertBrIdToString.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(62);

    static {
      // Id 0 is the data binding library's "_all" entry, used when a change notification covers
      // every property at once rather than one named property; it sits outside the alphabetical
      // run that follows.
      brIdNames.put(0, "_all");
      // From here the names follow alphabetical order and each id rises by one, so an id is the
      // name's position in that order; for example "user" is 57 and "viewModel", the last, is 61.
      brIdNames.put(1, "activeDate");
      brIdNames.put(2, "balanceText");
      brIdNames.put(3, "callType");
      brIdNames.put(4, "caller");
      brIdNames.put(5, "charge");
      brIdNames.put(6, "checkListener");
      brIdNames.put(7, "clickLogin");
      brIdNames.put(8, "connect");
      brIdNames.put(9, "conversation");
      brIdNames.put(10, "detail");
      brIdNames.put(11, "discovery");
      brIdNames.put(12, "distanceText");
      brIdNames.put(13, "feedbackObj");
      brIdNames.put(14, "filter");
      brIdNames.put(15, "flag");
      brIdNames.put(16, "friend");
      brIdNames.put(17, "friendValue");
      brIdNames.put(18, "gift");
      brIdNames.put(19, "head");
      brIdNames.put(20, "info");
      brIdNames.put(21, "isCaller");
      brIdNames.put(22, "isClubFilter");
      brIdNames.put(23, "isComplete");
      brIdNames.put(24, "isConnected");
      brIdNames.put(25, "isFollow");
      brIdNames.put(26, "isForceUpdate");
      brIdNames.put(27, "isMatch");
      brIdNames.put(28, "isPlayer");
      brIdNames.put(29, "isSelf");
      brIdNames.put(30, "isSpecialOffer");
      brIdNames.put(31, "isSystem");
      brIdNames.put(32, "item");
      brIdNames.put(33, "mIsFromMyVideo");
      brIdNames.put(34, "maxTime");
      brIdNames.put(35, "minTime");
      brIdNames.put(36, "nameValue");
      brIdNames.put(37, "nikeNameText");
      brIdNames.put(38, "path");
      brIdNames.put(39, "photo");
      brIdNames.put(40, "policy");
      brIdNames.put(41, "position");
      brIdNames.put(42, "price");
      brIdNames.put(43, "record");
      brIdNames.put(44, "showDelay");
      brIdNames.put(45, "showExit");
      brIdNames.put(46, "showNum");
      brIdNames.put(47, "showPornBlurTip");
      brIdNames.put(48, "showPrice");
      brIdNames.put(49, "showTranslate");
      brIdNames.put(50, "signText");
      brIdNames.put(51, "size");
      brIdNames.put(52, "transaction");
      brIdNames.put(53, "update");
      brIdNames.put(54, "uri_01");
      brIdNames.put(55, "uri_02");
      brIdNames.put(56, "uri_03");
      brIdNames.put(57, "user");
      brIdNames.put(58, "userInfo");
      brIdNames.put(59, "userMoney");
      brIdNames.put(60, "videoItem");
      brIdNames.put(61, "viewModel");
    }
  }

  /**
   * Holder for the table that maps a layout tag string to its layout resource id, read only by
   * getLayoutId. Like BrIdLookup, its static initializer runs on first access, so the map is built
   * on the first getLayoutId call.
   */
  public static class LayoutIdLookup {
    /**
     * The capacity of 97 equals the number of layouts registered below, the same count as in
     * INTERNAL_LAYOUT_ID_LOOKUP and the number of cases across both switch methods.
     */
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(97);

    static {
      // Each key is the layout's name prefixed with "layout/" and suffixed with "_0". The same
      // literal strings are compared against the root view's tag in the switch methods, so a
      // layout's key here and its string in its case must match exactly for both lookup directions
      // to agree.
      layoutIdByTag.put("layout/activity_about_0", com.dalvario.vivi.lite.R.layout.activity_about);
      layoutIdByTag.put("layout/activity_account_security_0", com.dalvario.vivi.lite.R.layout.activity_account_security);
      layoutIdByTag.put("layout/activity_areas_0", com.dalvario.vivi.lite.R.layout.activity_areas);
      layoutIdByTag.put("layout/activity_charge_0", com.dalvario.vivi.lite.R.layout.activity_charge);
      layoutIdByTag.put("layout/activity_conversation_0", com.dalvario.vivi.lite.R.layout.activity_conversation);
      layoutIdByTag.put("layout/activity_edit_info_0", com.dalvario.vivi.lite.R.layout.activity_edit_info);
      layoutIdByTag.put("layout/activity_feedback_0", com.dalvario.vivi.lite.R.layout.activity_feedback);
      layoutIdByTag.put("layout/activity_fill_info_0", com.dalvario.vivi.lite.R.layout.activity_fill_info);
      layoutIdByTag.put("layout/activity_forgot_0", com.dalvario.vivi.lite.R.layout.activity_forgot);
      layoutIdByTag.put("layout/activity_friend_0", com.dalvario.vivi.lite.R.layout.activity_friend);
      layoutIdByTag.put("layout/activity_login_0", com.dalvario.vivi.lite.R.layout.activity_login);
      layoutIdByTag.put("layout/activity_main_0", com.dalvario.vivi.lite.R.layout.activity_main);
      layoutIdByTag.put("layout/activity_match_0", com.dalvario.vivi.lite.R.layout.activity_match);
      layoutIdByTag.put("layout/activity_match_record_0", com.dalvario.vivi.lite.R.layout.activity_match_record);
      layoutIdByTag.put("layout/activity_nike_name_0", com.dalvario.vivi.lite.R.layout.activity_nike_name);
      layoutIdByTag.put("layout/activity_old_password_0", com.dalvario.vivi.lite.R.layout.activity_old_password);
      layoutIdByTag.put("layout/activity_paging_0", com.dalvario.vivi.lite.R.layout.activity_paging);
      layoutIdByTag.put("layout/activity_pre_login_0", com.dalvario.vivi.lite.R.layout.activity_pre_login);
      layoutIdByTag.put("layout/activity_profile_0", com.dalvario.vivi.lite.R.layout.activity_profile);
      layoutIdByTag.put("layout/activity_register_0", com.dalvario.vivi.lite.R.layout.activity_register);
      layoutIdByTag.put("layout/activity_report_0", com.dalvario.vivi.lite.R.layout.activity_report);
      layoutIdByTag.put("layout/activity_rest_password_0", com.dalvario.vivi.lite.R.layout.activity_rest_password);
      layoutIdByTag.put("layout/activity_setting_0", com.dalvario.vivi.lite.R.layout.activity_setting);
      layoutIdByTag.put("layout/activity_signature_0", com.dalvario.vivi.lite.R.layout.activity_signature);
      layoutIdByTag.put("layout/activity_transaction_0", com.dalvario.vivi.lite.R.layout.activity_transaction);
      layoutIdByTag.put("layout/activity_userinfo_0", com.dalvario.vivi.lite.R.layout.activity_userinfo);
      layoutIdByTag.put("layout/activity_video_0", com.dalvario.vivi.lite.R.layout.activity_video);
      layoutIdByTag.put("layout/activity_video_play_0", com.dalvario.vivi.lite.R.layout.activity_video_play);
      layoutIdByTag.put("layout/activity_video_preview_0", com.dalvario.vivi.lite.R.layout.activity_video_preview);
      layoutIdByTag.put("layout/activity_voice_0", com.dalvario.vivi.lite.R.layout.activity_voice);
      layoutIdByTag.put("layout/activity_web_0", com.dalvario.vivi.lite.R.layout.activity_web);
      layoutIdByTag.put("layout/adapter_black_0", com.dalvario.vivi.lite.R.layout.adapter_black);
      layoutIdByTag.put("layout/adapter_buy_0", com.dalvario.vivi.lite.R.layout.adapter_buy);
      layoutIdByTag.put("layout/adapter_buy_free_0", com.dalvario.vivi.lite.R.layout.adapter_buy_free);
      layoutIdByTag.put("layout/adapter_call_chat_item_0", com.dalvario.vivi.lite.R.layout.adapter_call_chat_item);
      layoutIdByTag.put("layout/adapter_discover_0", com.dalvario.vivi.lite.R.layout.adapter_discover);
      layoutIdByTag.put("layout/adapter_emotion_0", com.dalvario.vivi.lite.R.layout.adapter_emotion);
      layoutIdByTag.put("layout/adapter_feedback_0", com.dalvario.vivi.lite.R.layout.adapter_feedback);
      layoutIdByTag.put("layout/adapter_filter_0", com.dalvario.vivi.lite.R.layout.adapter_filter);
      layoutIdByTag.put("layout/adapter_follow_and_fans_0", com.dalvario.vivi.lite.R.layout.adapter_follow_and_fans);
      layoutIdByTag.put("layout/adapter_friend_0", com.dalvario.vivi.lite.R.layout.adapter_friend);
      layoutIdByTag.put("layout/adapter_friend_request_0", com.dalvario.vivi.lite.R.layout.adapter_friend_request);
      layoutIdByTag.put("layout/adapter_gift_0", com.dalvario.vivi.lite.R.layout.adapter_gift);
      layoutIdByTag.put("layout/adapter_gift_count_0", com.dalvario.vivi.lite.R.layout.adapter_gift_count);
      layoutIdByTag.put("layout/adapter_gift_item_0", com.dalvario.vivi.lite.R.layout.adapter_gift_item);
      layoutIdByTag.put("layout/adapter_match_head_0", com.dalvario.vivi.lite.R.layout.adapter_match_head);
      layoutIdByTag.put("layout/adapter_match_record_0", com.dalvario.vivi.lite.R.layout.adapter_match_record);
      layoutIdByTag.put("layout/adapter_photo_0", com.dalvario.vivi.lite.R.layout.adapter_photo);
      layoutIdByTag.put("layout/adapter_recommend_video_0", com.dalvario.vivi.lite.R.layout.adapter_recommend_video);
      layoutIdByTag.put("layout/adapter_transaction_0", com.dalvario.vivi.lite.R.layout.adapter_transaction);
      layoutIdByTag.put("layout/adapter_user_video_0", com.dalvario.vivi.lite.R.layout.adapter_user_video);
      layoutIdByTag.put("layout/adapter_userinfo_photo_0", com.dalvario.vivi.lite.R.layout.adapter_userinfo_photo);
      layoutIdByTag.put("layout/adapter_userinfo_photo_header_0", com.dalvario.vivi.lite.R.layout.adapter_userinfo_photo_header);
      layoutIdByTag.put("layout/adapter_video_mine_0", com.dalvario.vivi.lite.R.layout.adapter_video_mine);
      layoutIdByTag.put("layout/adapter_video_play_0", com.dalvario.vivi.lite.R.layout.adapter_video_play);
      layoutIdByTag.put("layout/adapter_vip_buy_0", com.dalvario.vivi.lite.R.layout.adapter_vip_buy);
      layoutIdByTag.put("layout/dialog_adapter_charge_0", com.dalvario.vivi.lite.R.layout.dialog_adapter_charge);
      layoutIdByTag.put("layout/dialog_beautiful_0", com.dalvario.vivi.lite.R.layout.dialog_beautiful);
      layoutIdByTag.put("layout/dialog_country_filter_0", com.dalvario.vivi.lite.R.layout.dialog_country_filter);
      layoutIdByTag.put("layout/dialog_daily_reward_0", com.dalvario.vivi.lite.R.layout.dialog_daily_reward);
      layoutIdByTag.put("layout/dialog_date_select_0", com.dalvario.vivi.lite.R.layout.dialog_date_select);
      layoutIdByTag.put("layout/dialog_forbid_match_0", com.dalvario.vivi.lite.R.layout.dialog_forbid_match);
      layoutIdByTag.put("layout/dialog_gender_filter_0", com.dalvario.vivi.lite.R.layout.dialog_gender_filter);
      layoutIdByTag.put("layout/dialog_gift_0", com.dalvario.vivi.lite.R.layout.dialog_gift);
      layoutIdByTag.put("layout/dialog_header_gener_invalid_0", com.dalvario.vivi.lite.R.layout.dialog_header_gener_invalid);
      layoutIdByTag.put("layout/dialog_header_invalid_0", com.dalvario.vivi.lite.R.layout.dialog_header_invalid);
      layoutIdByTag.put("layout/dialog_image_gift_animator_0", com.dalvario.vivi.lite.R.layout.dialog_image_gift_animator);
      layoutIdByTag.put("layout/dialog_match_delay_0", com.dalvario.vivi.lite.R.layout.dialog_match_delay);
      layoutIdByTag.put("layout/dialog_modify_gender_0", com.dalvario.vivi.lite.R.layout.dialog_modify_gender);
      layoutIdByTag.put("layout/dialog_player_match_delay_0", com.dalvario.vivi.lite.R.layout.dialog_player_match_delay);
      layoutIdByTag.put("layout/dialog_publicity_0", com.dalvario.vivi.lite.R.layout.dialog_publicity);
      layoutIdByTag.put("layout/dialog_quick_charge_0", com.dalvario.vivi.lite.R.layout.dialog_quick_charge);
      layoutIdByTag.put("layout/dialog_recharge_0", com.dalvario.vivi.lite.R.layout.dialog_recharge);
      layoutIdByTag.put("layout/dialog_recharge_or_vip_0", com.dalvario.vivi.lite.R.layout.dialog_recharge_or_vip);
      layoutIdByTag.put("layout/dialog_recommend_0", com.dalvario.vivi.lite.R.layout.dialog_recommend);
      layoutIdByTag.put("layout/dialog_share_0", com.dalvario.vivi.lite.R.layout.dialog_share);
      layoutIdByTag.put("layout/dialog_subscription_0", com.dalvario.vivi.lite.R.layout.dialog_subscription);
      layoutIdByTag.put("layout/dialog_svga_0", com.dalvario.vivi.lite.R.layout.dialog_svga);
      layoutIdByTag.put("layout/dialog_vip_buy_0", com.dalvario.vivi.lite.R.layout.dialog_vip_buy);
      layoutIdByTag.put("layout/fragment_auto_match_0", com.dalvario.vivi.lite.R.layout.fragment_auto_match);
      layoutIdByTag.put("layout/fragment_chat_0", com.dalvario.vivi.lite.R.layout.fragment_chat);
      layoutIdByTag.put("layout/fragment_child_discovers_0", com.dalvario.vivi.lite.R.layout.fragment_child_discovers);
      layoutIdByTag.put("layout/fragment_discover_0", com.dalvario.vivi.lite.R.layout.fragment_discover);
      layoutIdByTag.put("layout/fragment_fill_age_0", com.dalvario.vivi.lite.R.layout.fragment_fill_age);
      layoutIdByTag.put("layout/fragment_fill_header_0", com.dalvario.vivi.lite.R.layout.fragment_fill_header);
      layoutIdByTag.put("layout/fragment_fill_name_0", com.dalvario.vivi.lite.R.layout.fragment_fill_name);
      layoutIdByTag.put("layout/fragment_fill_sex_0", com.dalvario.vivi.lite.R.layout.fragment_fill_sex);
      layoutIdByTag.put("layout/fragment_home_0", com.dalvario.vivi.lite.R.layout.fragment_home);
      layoutIdByTag.put("layout/fragment_match_0", com.dalvario.vivi.lite.R.layout.fragment_match);
      layoutIdByTag.put("layout/fragment_match_record_0", com.dalvario.vivi.lite.R.layout.fragment_match_record);
      layoutIdByTag.put("layout/fragment_matched_0", com.dalvario.vivi.lite.R.layout.fragment_matched);
      layoutIdByTag.put("layout/fragment_message_0", com.dalvario.vivi.lite.R.layout.fragment_message);
      layoutIdByTag.put("layout/fragment_mine_0", com.dalvario.vivi.lite.R.layout.fragment_mine);
      layoutIdByTag.put("layout/message_item_layout_0", com.dalvario.vivi.lite.R.layout.message_item_layout);
      layoutIdByTag.put("layout/panel_gift_0", com.dalvario.vivi.lite.R.layout.panel_gift);
      layoutIdByTag.put("layout/panel_input_0", com.dalvario.vivi.lite.R.layout.panel_input);
      layoutIdByTag.put("layout/update_dialog_0", com.dalvario.vivi.lite.R.layout.update_dialog);
    }
  }

  /**
   * Maps a layout resource id to a dense internal id from 1 to 97. Numbering starts at 1 because
   * SparseIntArray.get returns 0 for a key that was never put, and getDataBinder treats 0 as "not
   * a layout of this mapper". The capacity of 97 equals the number of entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(97);

  static {
      // Internal ids follow the same order as the entries in LayoutIdLookup, so a layout's
      // internal id is its position in that list; activity_about is the first and gets 1.
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_about, 1);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_account_security, 2);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_areas, 3);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_charge, 4);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_conversation, 5);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_edit_info, 6);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_feedback, 7);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_fill_info, 8);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_forgot, 9);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_friend, 10);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_login, 11);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_main, 12);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_match, 13);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_match_record, 14);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_nike_name, 15);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_old_password, 16);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_paging, 17);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_pre_login, 18);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_profile, 19);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_register, 20);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_report, 21);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_rest_password, 22);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_setting, 23);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_signature, 24);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_transaction, 25);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_userinfo, 26);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_video, 27);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_video_play, 28);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_video_preview, 29);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_voice, 30);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.activity_web, 31);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_black, 32);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_buy, 33);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_buy_free, 34);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_call_chat_item, 35);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_discover, 36);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_emotion, 37);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_feedback, 38);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_filter, 39);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_follow_and_fans, 40);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_friend, 41);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_friend_request, 42);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_gift, 43);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_gift_count, 44);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_gift_item, 45);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_match_head, 46);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_match_record, 47);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_photo, 48);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_recommend_video, 49);

      // adapter_transaction gets 50, the highest id that the block arithmetic in getDataBinder
      // sends to internalGetViewDataBinding0, since (50 - 1) / 50 is 0.
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_transaction, 50);

      // adapter_user_video gets 51, the first id of the second block, since (51 - 1) / 50 is 1; it
      // is the first case of internalGetViewDataBinding1.
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_user_video, 51);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_userinfo_photo, 52);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_userinfo_photo_header, 53);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_video_mine, 54);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_video_play, 55);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.adapter_vip_buy, 56);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_adapter_charge, 57);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_beautiful, 58);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_country_filter, 59);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_daily_reward, 60);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_date_select, 61);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_forbid_match, 62);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_gender_filter, 63);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_gift, 64);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_header_gener_invalid, 65);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_header_invalid, 66);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_image_gift_animator, 67);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_match_delay, 68);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_modify_gender, 69);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_player_match_delay, 70);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_publicity, 71);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_quick_charge, 72);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_recharge, 73);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_recharge_or_vip, 74);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_recommend, 75);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_share, 76);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_subscription, 77);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_svga, 78);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.dialog_vip_buy, 79);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_auto_match, 80);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_chat, 81);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_child_discovers, 82);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_discover, 83);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_fill_age, 84);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_fill_header, 85);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_fill_name, 86);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_fill_sex, 87);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_home, 88);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_match, 89);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_match_record, 90);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_matched, 91);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_message, 92);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.fragment_mine, 93);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.message_item_layout, 94);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.panel_gift, 95);

      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.panel_input, 96);

      // update_dialog gets 97, the highest internal id. A new layout needs an entry here, an entry
      // in LayoutIdLookup and a case in the switch method for its block. With 97 layouts, an id
      // above 100 would give a block index of 2, which getDataBinder's switch has no case for.
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvario.vivi.lite.R.layout.update_dialog, 97);

  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the tag with the one string
   * that layout's root is expected to carry. On a match it constructs the binding from the
   * component and root view. Otherwise it throws IllegalArgumentException naming the layout and
   * the tag received, so a view inflated from a different layout or variant fails loudly instead
   * of getting a mismatched binding. The tag is typed Object because it comes straight from
   * View.getTag.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch covers exactly the ids 1 to 50; any other value falls through to the null return
    // at the end of the method.
    switch(internalId) {
      case 1: {
        // The literal is on the left of equals, so a tag that is not a String simply fails the
        // comparison and reaches the throw, rather than causing a cast error; getDataBinder has
        // already rejected a null tag.
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutPageBinding(component, view);
        }
        // The message names the layout and appends the received tag through string concatenation,
        // so a wrong tag such as "layout/activity_main_0" arriving for this case appears verbatim
        // in the exception text.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_account_security_0".equals(tag)) {
          return new AccountSecurityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_areas_0".equals(tag)) {
          // The class a case constructs does not have to share its layout's name; activity_areas
          // yields IndexListBinding here. So the case number, not a naming pattern, is what links
          // a layout to its binding class.
          return new IndexListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_areas is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_charge_0".equals(tag)) {
          // activity_charge is bound by ShareTitleBindingImpl; when changing which class a layout
          // gets, edit the case for its internal id (4 here) rather than searching by class name.
          return new ShareTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_charge is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_conversation_0".equals(tag)) {
          return new ContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_edit_info_0".equals(tag)) {
          return new EditInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_info is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new FeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_fill_info_0".equals(tag)) {
          return new ViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fill_info is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_forgot_0".equals(tag)) {
          return new ActivityForgotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_friend_0".equals(tag)) {
          return new FriendListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_login_0".equals(tag)) {
          return new RegisterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_match_0".equals(tag)) {
          return new GradientLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_match_record_0".equals(tag)) {
          // activity_match_record (internal id 14) is bound by FragmentContentBinding; several
          // cases in both methods pair an activity or dialog layout with a class named after a
          // different kind of view.
          return new FragmentContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_record is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_nike_name_0".equals(tag)) {
          return new ProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nike_name is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_old_password_0".equals(tag)) {
          return new SimpleTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_old_password is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_paging_0".equals(tag)) {
          return new ConstraintRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_paging is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_pre_login_0".equals(tag)) {
          return new SocialLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_login is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ConstraintRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_register_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_report_0".equals(tag)) {
          return new ReportFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_rest_password_0".equals(tag)) {
          return new ModifyPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rest_password is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_signature_0".equals(tag)) {
          return new InputCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signature is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_transaction_0".equals(tag)) {
          return new TitleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transaction is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_userinfo_0".equals(tag)) {
          return new ActivityUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_video_0".equals(tag)) {
          return new CallFriendRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_video_play_0".equals(tag)) {
          return new VideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_video_preview_0".equals(tag)) {
          return new VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_voice_0".equals(tag)) {
          return new CallPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_web_0".equals(tag)) {
          return new WebPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/adapter_black_0".equals(tag)) {
          return new AdapterBlackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_black is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/adapter_buy_0".equals(tag)) {
          return new AdapterBuyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_buy is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/adapter_buy_free_0".equals(tag)) {
          // adapter_buy_free builds UserInfoBindingImpl, while case 40 for adapter_follow_and_fans
          // builds UserInfoBinding; the two cases use two different classes.
          return new UserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_buy_free is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/adapter_call_chat_item_0".equals(tag)) {
          return new AdapterCallChatItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_call_chat_item is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/adapter_discover_0".equals(tag)) {
          return new AdapterDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_discover is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/adapter_emotion_0".equals(tag)) {
          return new EmojiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_emotion is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/adapter_feedback_0".equals(tag)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_feedback is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/adapter_filter_0".equals(tag)) {
          return new PriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_filter is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/adapter_follow_and_fans_0".equals(tag)) {
          return new UserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_follow_and_fans is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/adapter_friend_0".equals(tag)) {
          return new UserHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_friend is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/adapter_friend_request_0".equals(tag)) {
          return new ItemNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_friend_request is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/adapter_gift_0".equals(tag)) {
          return new AdapterGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_gift is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/adapter_gift_count_0".equals(tag)) {
          return new BadgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_gift_count is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/adapter_gift_item_0".equals(tag)) {
          return new ItemMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_gift_item is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/adapter_match_head_0".equals(tag)) {
          return new AdapterMatchHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_match_head is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/adapter_match_record_0".equals(tag)) {
          return new ProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_match_record is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/adapter_photo_0".equals(tag)) {
          return new AdapterPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_photo is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/adapter_recommend_video_0".equals(tag)) {
          return new AdapterRecommendVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_recommend_video is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/adapter_transaction_0".equals(tag)) {
          // Case 50 is the last one this method handles; the next id, 51, lives in
          // internalGetViewDataBinding1.
          return new StatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_transaction is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50. getDataBinder never routes such an id here, so this
    // null appears only when the method is called directly with an id from the other block or an
    // unknown id.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 97 with the same pattern as
   * internalGetViewDataBinding0: an exact tag comparison, then either a new binding for the
   * component and root view or an IllegalArgumentException that names the layout and the tag
   * received.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases run from 51 to 97 without gaps, matching the second half of
    // INTERNAL_LAYOUT_ID_LOOKUP.
    switch(internalId) {
      case 51: {
        if ("layout/adapter_user_video_0".equals(tag)) {
          return new AdapterUserVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_user_video is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/adapter_userinfo_photo_0".equals(tag)) {
          return new AdapterUserinfoPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_userinfo_photo is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/adapter_userinfo_photo_header_0".equals(tag)) {
          return new ThreeImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_userinfo_photo_header is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/adapter_video_mine_0".equals(tag)) {
          return new AvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_video_mine is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/adapter_video_play_0".equals(tag)) {
          return new UserCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_video_play is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/adapter_vip_buy_0".equals(tag)) {
          return new ImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_vip_buy is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/dialog_adapter_charge_0".equals(tag)) {
          // dialog_adapter_charge builds ItemPriceBindingImpl, and case 68 for dialog_match_delay
          // builds ItemPriceBinding; the two similarly named classes belong to different layouts.
          return new ItemPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_adapter_charge is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/dialog_beautiful_0".equals(tag)) {
          return new RoundFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_beautiful is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/dialog_country_filter_0".equals(tag)) {
          return new ShapedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_country_filter is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/dialog_daily_reward_0".equals(tag)) {
          return new CoinsConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_daily_reward is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/dialog_date_select_0".equals(tag)) {
          return new DatePickerDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_date_select is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/dialog_forbid_match_0".equals(tag)) {
          return new MessageDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_forbid_match is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/dialog_gender_filter_0".equals(tag)) {
          return new FilterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gender_filter is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/dialog_gift_0".equals(tag)) {
          return new GiftContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/dialog_header_gener_invalid_0".equals(tag)) {
          // dialog_header_gener_invalid builds ProfileEditDialogBinding; its tag string keeps the
          // layout's spelling exactly, and that spelling must match the key in LayoutIdLookup.
          return new ProfileEditDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_header_gener_invalid is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/dialog_header_invalid_0".equals(tag)) {
          return new UploadDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_header_invalid is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/dialog_image_gift_animator_0".equals(tag)) {
          return new ImageFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_image_gift_animator is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/dialog_match_delay_0".equals(tag)) {
          return new ItemPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_match_delay is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/dialog_modify_gender_0".equals(tag)) {
          return new GenderPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_modify_gender is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/dialog_player_match_delay_0".equals(tag)) {
          return new GiftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_player_match_delay is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/dialog_publicity_0".equals(tag)) {
          return new PolicyDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_publicity is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/dialog_quick_charge_0".equals(tag)) {
          return new ChargeProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quick_charge is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/dialog_recharge_0".equals(tag)) {
          return new ChargesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/dialog_recharge_or_vip_0".equals(tag)) {
          return new VipChargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_or_vip is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/dialog_recommend_0".equals(tag)) {
          return new CallViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recommend is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new ShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/dialog_subscription_0".equals(tag)) {
          return new VipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscription is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/dialog_svga_0".equals(tag)) {
          return new GiftSvgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_svga is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/dialog_vip_buy_0".equals(tag)) {
          return new VipDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_buy is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/fragment_auto_match_0".equals(tag)) {
          // fragment_auto_match (internal id 80) builds DialogPromptBindingImpl; as elsewhere, the
          // class name gives no hint of the layout it serves.
          return new DialogPromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auto_match is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new FragmentChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/fragment_child_discovers_0".equals(tag)) {
          return new RecyclerPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_child_discovers is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/fragment_discover_0".equals(tag)) {
          return new MainTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/fragment_fill_age_0".equals(tag)) {
          return new AgeSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fill_age is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/fragment_fill_header_0".equals(tag)) {
          return new ScrollHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fill_header is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/fragment_fill_name_0".equals(tag)) {
          return new NickNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fill_name is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/fragment_fill_sex_0".equals(tag)) {
          return new GenderSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fill_sex is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/fragment_match_0".equals(tag)) {
          return new VigersTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/fragment_match_record_0".equals(tag)) {
          return new HeadsRecordsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_record is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/fragment_matched_0".equals(tag)) {
          return new FragmentMatchedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_matched is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/fragment_mine_0".equals(tag)) {
          // fragment_mine builds ProfileHeaderBinding, and case 47 for adapter_match_record builds
          // ProfileHeaderBindingImpl; each layout keeps its own class.
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/message_item_layout_0".equals(tag)) {
          return new MessageItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_item_layout is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/panel_gift_0".equals(tag)) {
          return new BalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for panel_gift is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/panel_input_0".equals(tag)) {
          return new ChatInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for panel_input is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/update_dialog_0".equals(tag)) {
          // Case 97 is the highest internal id, so this is the last layout that getDataBinder can
          // resolve.
          return new IgnoreDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for update_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 97, which getDataBinder does not send here.
    return null;
  }

  /**
   * Resolves the binding for a layout inflated as a single root view. An unregistered layout id
   * yields null. A registered layout with an untagged root throws RuntimeException. A registered
   * layout with a tag that does not match its case throws IllegalArgumentException from the switch
   * method. Only a registered layout with the right tag gets a new binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 when layoutId is not one of this mapper's layouts, for example a layout
    // without data binding or a resource id belonging to another module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are real table entries; 0, the missing-key default, skips straight to the
    // null return below.
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout variant produced it, and the switch methods
      // check it against the expected string. Reading it once here means both switch methods
      // receive the same value.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root carries no tag cannot be checked, so this fails at once
        // with a RuntimeException instead of passing null into the tag comparison.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50, one lookup method per block
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers internal ids 1 to 50; subtracting 1 before dividing keeps 50 in this
        // block, since (50 - 1) / 50 is 0, while without it 50 / 50 would be 1.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers internal ids 51 to 97; for example id 97 gives (97 - 1) / 50 = 1. Because
        // the largest id is 97, the quotient is never above 1, so no other block index is reached.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not registered here; the tag is not read in that case.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. A null or empty array yields null
   * before anything is indexed. For a registered layout, only the first view's tag is checked, and
   * a missing tag throws. In every other case the method returns null, since no layout in these
   * tables is paired with a binding for multiple roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard must come before views[0] is read; without it, an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array would throw NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the tags of views[1] onward are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // After the tag check passes, a registered layout still gets null, the same result as an
      // unregistered one below.
      return null;
    }
    return null;
  }

  /**
   * Maps a tag string to its layout resource id, or 0 when the tag is null or not registered. For
   * example, "layout/fragment_home_0" yields R.layout.fragment_home, while "layout/fragment_home"
   * without the "_0" suffix is not a key and yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag before the map is touched, keeping 0 as the single "unknown" answer
    // for both null and unregistered tags.
    if (tag == null) {
      return 0;
    }
    // Uses the boxed Integer so that a missing key can be told apart from a real value.
    Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
    // The null check comes before unboxing; unboxing a missing entry directly would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable property id to its name by looking it up in BrIdLookup. Ids 0 to 61 return a
   * name, for example 57 gives "user". Any other id, negative or above 61, returns null, and the
   * null is handed to the caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Returns mappers from two library modules, each resolving its own layouts and property ids.
   * The capacity of 2 matches the two entries, and every call creates new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is filled in a fixed order, so callers that walk it see the base adapters mapper
    // first and the io.common mapper second.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper from the androidx data binding base adapters library, which handles that
    // library's own layouts and property ids.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second dependency mapper; this class relies only on its being a DataBinderMapper.
    result.add(new io.common.DataBinderMapperImpl());
    // The list is built fresh on every call, so a caller that changes it does not affect later
    // calls.
    return result;
  }
}
