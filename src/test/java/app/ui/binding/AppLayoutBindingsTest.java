package app.ui.binding;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app's layouts against the binding classes its mapper creates for them (the mapper itself
 * enters with the cycle): each binding built on its inflated layout finds every view it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLayoutBindingsTest {
    /**
     * layout:binding class, as com.dalvario.vivi.DataBinderMapperImpl pairs them. Layouts with an
     * included binding (dialog_gift, activity_userinfo) need that mapper to bind the include.
     */
    private static final String[] PAIRS = {
            "activity_about:AboutPageBinding", "activity_areas:IndexListBinding",
            "activity_charge:ShareTitleBindingImpl", "activity_fill_info:ViewPagerBinding",
            "activity_friend:FriendListBinding", "activity_main:MainTabsBinding",
            "activity_match:GradientLayoutBinding", "activity_match_record:FragmentContentBinding",
            "activity_nike_name:ProfileEditBindingImpl", "activity_old_password:SimpleTitleBinding",
            "activity_paging:ConstraintRefreshBinding", "activity_pre_login:SocialLoginBindingImpl",
            "activity_profile:ConstraintRootBinding", "activity_rest_password:ModifyPwdBindingImpl",
            "activity_setting:SettingBinding",
            "activity_signature:InputCountBinding", "activity_transaction:TitleListBinding",
            "activity_video_play:VideoListBindingImpl", "activity_video_preview:VideoPlayerBinding",
            "activity_web:WebPageBindingImpl", "adapter_black:AdapterBlackBinding",
            "adapter_buy:AdapterBuyBinding", "adapter_buy_free:UserInfoBindingImpl",
            "adapter_call_chat_item:UserInfoBinding4", "adapter_emotion:EmojiBinding",
            "adapter_feedback:ImageItemBinding", "adapter_filter:PriceBinding",
            "adapter_follow_and_fans:UserInfoBinding", "adapter_friend:UserHeaderBindingImpl",
            "adapter_friend_request:ItemNoticeBinding", "adapter_gift:RecyclerBinding2",
            "adapter_gift_count:BadgeBindingImpl", "adapter_gift_item:ItemMessageBinding",
            "adapter_match_head:AvatarBindingImpl2", "adapter_photo:PhotoItemBinding2",
            "adapter_recommend_video:AvatarBinding3", "adapter_transaction:StatusBinding",
            "adapter_user_video:AvatarBinding4", "adapter_userinfo_photo:AvatarBinding6",
            "adapter_userinfo_photo_header:ThreeImageBinding", "adapter_video_mine:AvatarBindingImpl",
            "adapter_vip_buy:ImageBinding", "dialog_adapter_charge:ItemPriceBindingImpl",
            "dialog_beautiful:RoundFrameBinding", "dialog_country_filter:ShapedListBindingImpl",
            "dialog_daily_reward:CoinsConfirmBindingImpl", "dialog_date_select:DatePickerDialogBinding",
            "dialog_forbid_match:MessageDialogBinding",
            "dialog_header_gener_invalid:ProfileEditDialogBinding",
            "dialog_header_invalid:UploadDialogBinding",
            "dialog_image_gift_animator:ImageFrameBindingImpl", "dialog_match_delay:ItemPriceBinding",
            "dialog_modify_gender:GenderPickerBinding", "dialog_player_match_delay:GiftItemBindingImpl",
            "dialog_publicity:PolicyDialogBinding", "dialog_quick_charge:ChargeProgressBindingImpl",
            "dialog_recharge_or_vip:VipChargeBinding", "dialog_recommend:CallViewBinding",
            "dialog_share:ShareBinding", "dialog_subscription:VipBinding", "dialog_svga:GiftSvgBinding",
            "dialog_vip_buy:VipDialogBinding", "fragment_auto_match:DialogPromptBindingImpl",
            "fragment_child_discovers:RecyclerPageBindingImpl", "fragment_discover:MainTabBindingImpl",
            "fragment_fill_age:AgeSelectBinding", "fragment_fill_header:ScrollHeaderBindingImpl",
            "fragment_fill_name:NickNameBinding", "fragment_fill_sex:GenderSelectBinding",
            "fragment_match_record:HeadsRecordsBinding", "fragment_mine:ProfileHeaderBinding",
            "panel_input:ChatInputBindingImpl", "update_dialog:IgnoreDialogBinding"
    };

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void everyBoundLayoutGivesItsBindingAllViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (String pair : PAIRS) {
            String layout = pair.substring(0, pair.indexOf(':'));
            int id = R.layout.class.getField(layout).getInt(null);
            View root = inflater.inflate(id, null, false);
            assertTrue(layout, ("layout/" + layout + "_0").equals(root.getTag()));
            Class<?> type = Class.forName("app.ui.binding." + pair.substring(layout.length() + 1));
            ViewDataBinding binding = (ViewDataBinding) type
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
            assertSame(layout, binding, DataBindingUtil.getBinding(root));
            assertNull(layout + " keeps its layout tag", root.getTag());
            for (Class<?> c = type; c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    boolean held = View.class.isAssignableFrom(f.getType())
                            || ViewDataBinding.class.isAssignableFrom(f.getType());
                    if (held && Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                        assertNotNull(layout + "." + f.getName(), f.get(binding));
                    }
                }
            }
        }
    }
}
