/*
 * Inflates each layout named in PAIRS and checks that it yields its paired binding class, with
 * every public view and nested-binding field filled in. When the app's mapper class loads,
 * DataBindingUtil inflates the layout and picks the binding, and the test checks its exact class.
 * Otherwise the layout is inflated plainly, the binding constructor is called on its root, and
 * pairs the plain path cannot handle are skipped. Both paths then share the checks on the root's
 * registration, its tag and the fields.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * The app's bound layouts against their binding classes, through DataBindingUtil and the app's
 * mapper (com.dalvario.vivi.DataBinderMapperImpl). Without that mapper, each binding that is built
 * is made directly on its inflated layout, as the mapper would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLayoutBindingsTest {
    /** layout:binding class, as the app's mapper pairs them. */
    private static final String[] PAIRS = {
            "activity_about:AboutPageBinding", "activity_account_security:AccountSecurityBinding",
            "activity_areas:IndexListBinding", "activity_charge:ShareTitleBindingImpl",
            "activity_conversation:ContactItemBindingImpl", "activity_edit_info:EditInfoBinding",
            "activity_feedback:FeedbackBindingImpl", "activity_fill_info:ViewPagerBinding",
            "activity_forgot:ActivityForgotBindingImpl", "activity_friend:FriendListBinding",
            "activity_login:RegisterBinding", "activity_main:MainTabsBinding",
            "activity_match:GradientLayoutBinding", "activity_match_record:FragmentContentBinding",
            "activity_nike_name:ProfileEditBindingImpl", "activity_old_password:SimpleTitleBinding",
            "activity_paging:ConstraintRefreshBinding", "activity_pre_login:SocialLoginBindingImpl",
            "activity_profile:ConstraintRootBinding", "activity_register:LoginBindingImpl",
            "activity_report:ReportFormBindingImpl", "activity_rest_password:ModifyPwdBindingImpl",
            "activity_setting:SettingBinding", "activity_signature:InputCountBinding",
            "activity_transaction:TitleListBinding", "activity_userinfo:ActivityUserinfoBindingImpl",
            "activity_video:CallFriendRequestBinding", "activity_video_play:VideoListBindingImpl",
            "activity_video_preview:VideoPlayerBinding", "activity_voice:CallPageBinding",
            "activity_web:WebPageBindingImpl", "adapter_black:AdapterBlackBinding",
            "adapter_buy:AdapterBuyBinding", "adapter_buy_free:UserInfoBindingImpl",
            "adapter_call_chat_item:AdapterCallChatItemBindingImpl", "adapter_discover:AdapterDiscoverBindingImpl",
            "adapter_emotion:EmojiBinding", "adapter_feedback:ImageItemBinding",
            "adapter_filter:PriceBinding", "adapter_follow_and_fans:UserInfoBinding",
            "adapter_friend:UserHeaderBindingImpl", "adapter_friend_request:ItemNoticeBinding",
            "adapter_gift:AdapterGiftBindingImpl", "adapter_gift_count:BadgeBindingImpl",
            "adapter_gift_item:ItemMessageBinding", "adapter_match_head:AdapterMatchHeadBindingImpl",
            "adapter_match_record:ProfileHeaderBindingImpl", "adapter_photo:AdapterPhotoBindingImpl",
            "adapter_recommend_video:AdapterRecommendVideoBindingImpl", "adapter_transaction:StatusBinding",
            "adapter_user_video:AdapterUserVideoBindingImpl", "adapter_userinfo_photo:AdapterUserinfoPhotoBindingImpl",
            "adapter_userinfo_photo_header:ThreeImageBinding", "adapter_video_mine:AvatarBindingImpl",
            "adapter_video_play:UserCardBinding", "adapter_vip_buy:ImageBinding",
            "dialog_adapter_charge:ItemPriceBindingImpl", "dialog_beautiful:RoundFrameBinding",
            "dialog_country_filter:ShapedListBindingImpl", "dialog_daily_reward:CoinsConfirmBindingImpl",
            "dialog_date_select:DatePickerDialogBinding", "dialog_forbid_match:MessageDialogBinding",
            "dialog_gender_filter:FilterListBinding", "dialog_gift:GiftContainerBinding",
            "dialog_header_gener_invalid:ProfileEditDialogBinding",
            "dialog_header_invalid:UploadDialogBinding",
            "dialog_image_gift_animator:ImageFrameBindingImpl", "dialog_match_delay:ItemPriceBinding",
            "dialog_modify_gender:GenderPickerBinding", "dialog_player_match_delay:GiftItemBindingImpl",
            "dialog_publicity:PolicyDialogBinding", "dialog_quick_charge:ChargeProgressBindingImpl",
            "dialog_recharge:ChargesBinding", "dialog_recharge_or_vip:VipChargeBinding",
            "dialog_recommend:CallViewBinding", "dialog_share:ShareBinding",
            "dialog_subscription:VipBinding", "dialog_svga:GiftSvgBinding",
            "dialog_vip_buy:VipDialogBinding", "fragment_auto_match:DialogPromptBindingImpl",
            "fragment_chat:FragmentChatBindingImpl", "fragment_child_discovers:RecyclerPageBindingImpl",
            "fragment_discover:MainTabBindingImpl", "fragment_fill_age:AgeSelectBinding",
            "fragment_fill_header:ScrollHeaderBindingImpl", "fragment_fill_name:NickNameBinding",
            "fragment_fill_sex:GenderSelectBinding", "fragment_home:FragmentHomeBindingImpl",
            "fragment_match:VigersTitleBinding", "fragment_match_record:HeadsRecordsBinding",
            "fragment_matched:FragmentMatchedBindingImpl", "fragment_message:FragmentMessageBindingImpl",
            "fragment_mine:ProfileHeaderBinding", "message_item_layout:MessageItemLayoutBindingImpl",
            "panel_gift:BalanceBindingImpl", "panel_input:ChatInputBindingImpl",
            "update_dialog:IgnoreDialogBinding"
    };

    /** Layouts that include another bound layout: only a mapper can bind the include. */
    private static final List<String> INCLUDING = Arrays.asList("activity_userinfo", "dialog_gift");

    /**
     * A plain Activity, set up once per test instance, serves only as the Context for inflating.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void everyBoundLayoutGivesItsBindingAllViews() throws Exception {
        // The mapper is probed by reflection so the test runs whether or not it is on the
        // classpath. The flag picks the branch below for every pair.
        boolean mapper = classOrNull("com.dalvario.vivi.DataBinderMapperImpl") != null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The chat input panel reads its settings from MMKV as it is built; the app initialises it at start.
        MMKV.initialize(activity);
        for (String pair : PAIRS) {
            // Splits at the colon. For example, "activity_about:AboutPageBinding" gives the layout
            // activity_about and the class app.ui.binding.AboutPageBinding, or null when that
            // class cannot be loaded.
            String layout = pair.substring(0, pair.indexOf(':'));
            Class<?> type = classOrNull("app.ui.binding." + pair.substring(layout.length() + 1));
            // Without the mapper, pairs whose class is absent or whose layout includes another
            // bound layout are skipped. With the mapper nothing is skipped, and an absent class
            // fails the class equality check below.
            if (!mapper && (type == null || INCLUDING.contains(layout))) {
                continue;
            }
            // The layout id is read from the R.layout field of the same name. A name with no such
            // field throws and fails the test.
            int id = R.layout.class.getField(layout).getInt(null);
            ViewDataBinding binding;
            if (mapper) {
                // Inflates with no parent and no attach, so the root stands alone, as in the plain
                // branch.
                binding = DataBindingUtil.inflate(inflater, id, null, false);
                assertNotNull(layout, binding);
                // The binding's exact class must match the paired one, so any other class bound to
                // the same layout fails.
                assertEquals(layout, type, binding.getClass());
            } else {
                View root = inflater.inflate(id, null, false);
                // The root must carry the tag "layout/<name>_0", which marks it as the root of a
                // bound layout before any binding claims it.
                assertTrue(layout, ("layout/" + layout + "_0").equals(root.getTag()));
                // The (DataBindingComponent, View) constructor is called with a null component on
                // the inflated root.
                binding = (ViewDataBinding) type.getConstructor(DataBindingComponent.class, View.class)
                        .newInstance(null, root);
            }
            // Building the binding must register it on its root, so DataBindingUtil finds this
            // same instance from the view.
            assertSame(layout, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // Binding must clear the layout tag from the root. A tag left behind fails with this
            // message.
            assertNull(layout + " keeps its layout tag", binding.getRoot().getTag());
            // Walks from the binding class up to, but not including, ViewDataBinding, so fields
            // declared in a parent binding class are checked too.
            for (Class<?> c = type; c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    boolean held = View.class.isAssignableFrom(f.getType())
                            || ViewDataBinding.class.isAssignableFrom(f.getType());
                    // Every public instance field holding a View or a nested binding must be
                    // non-null. The failure message names the layout and the field.
                    if (held && Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                        assertNotNull(layout + "." + f.getName(), f.get(binding));
                    }
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when the class cannot be loaded, so a missing class can
     * steer the checks above.
     */
    private static Class<?> classOrNull(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
