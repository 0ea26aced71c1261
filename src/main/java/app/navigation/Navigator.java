/*
 * Static entry points that open the app's screens. Most build a Bundle of named extras and start
 * the target through the application context, so callers need no Activity. The recharge paths
 * first check the top activity: on a call screen they post to the ChargeDialog event channel
 * instead of leaving the call. The pickers use a fresh UUID as a LiveEventBus key and hand the
 * Photo posted under it to the caller's callback, observed with the caller's lifecycle. The
 * methods ending in Defaults fill in the arguments picked by a bit mask and then delegate.
 */
package app.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dalvario.vivi.activity.BuyActivity;
import com.dalvario.vivi.activity.ChatActivity;
import com.dalvario.vivi.activity.MainActivity;
import com.dalvario.vivi.activity.MatchRtcActivity;
import com.dalvario.vivi.activity.MatchVideoActivity;
import com.dalvario.vivi.activity.MatchVoiceActivity;
import com.dalvario.vivi.activity.PreLoginActivity;
import com.dalvario.vivi.activity.RTCActivity;
import com.dalvario.vivi.activity.UserInfoActivity;
import com.dalvario.vivi.activity.VideoActivity;
import com.dalvario.vivi.activity.VoiceActivity;
import com.dalvario.vivi.activity.WebActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.chat.data.ChatDataManager;
import app.core.AppContext;
import app.model.Caller;
import app.model.EventType;
import app.model2.ImageSource;
import app.picker.ImagePickerFragment;
import app.picker.VideoPickerFragment;
import app.picker.util.ActivityUtilsKt;
import app.picker.util.AppExtensionsKt;
import app.picker.util.CoroutineLaunchExtensionKt;
import app.repo.RelationTask;
import app.session.UserManager;
import app.ui.lifecycle.ActivityStack;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import io.library.picture.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Navigator {
    public static final Navigator INSTANCE = new Navigator();

    public final static void openMain() {
        // The final 6 is a default mask: the bundle and the trailing flag take their defaults,
        // whereas mask 4 elsewhere keeps the given bundle and defaults only the flag.
        ActivityUtilsKt.startActivity$default(AppContext.getApplication(), Reflection.getOrCreateKotlinClass(MainActivity.class), null, false, 6, null);
    }

    public final static void openWeb(@NotNull Context context, @NotNull String title, @NotNull String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");

        // Extras are stored under the keys url and title.
        ActivityUtilsKt.startActivity$default(context, Reflection.getOrCreateKotlinClass(WebActivity.class), BundleKt.bundleOf(new Pair("url", url), new Pair("title", title)), false, 4, null);

    }

    // Bits in the mask mark arguments that take their default values.
    public static void openChatDefaults(Navigator navigator, String targetId, boolean fromTemp, int i, Object obj) {

        // Bit 2 stands for fromTemp, so with mask 2 the chat opens through the imStart path.
        if ((i & 2) != 0) {
            fromTemp = true;
        }
        navigator.openChat(targetId, fromTemp);
    }

    public static void openChat(@NotNull String targetId, boolean fromTemp) {
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        // With fromTemp false, ChatActivity starts at once with targetId and a fromTemp extra.
        if (!fromTemp) {

            ActivityUtilsKt.startActivity$default(AppContext.getApplication(), Reflection.getOrCreateKotlinClass(ChatActivity.class),
                    BundleKt.bundleOf(new Pair("targetId", targetId),
                            new Pair("fromTemp", true)), false, 4, null);
        } else {
            // imStart runs on the app-wide coroutine scope with the current user id and the
            // target. ChatActivity starts only from its completion callback, so if imStart never
            // invokes it, no screen opens.
            RelationTask.Companion.imStart(UserManager.getUserId(), targetId, true, CoroutineLaunchExtensionKt.getAppScope(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    startChat();
                    return Unit.INSTANCE;
                }

                private final void startChat() {
                    // This path puts only targetId in the extras, with no fromTemp entry.
                    ActivityUtilsKt.startActivity$default(AppContext.getApplication(), Reflection.getOrCreateKotlinClass(ChatActivity.class),
                            BundleKt.bundleOf(new Pair("targetId", targetId)), false, 4, null);
                }
            });
        }

    }

    public static void openVideoMatch(@NotNull EventType role, @Nullable Caller caller, @NotNull String channelName, int totalTime, boolean isWait, Integer waitTime, String price, int filter) {
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        // Records the caller's friend state in ChatDataManager, keyed by the user id as a string,
        // before the screen starts; a null caller skips this but still goes into the extras.
        if (caller != null) {
            ChatDataManager.INSTANCE.updateFriendShip(String.valueOf(caller.getUserId()), caller.getFriend());
        }

        // Every argument goes into the extras under its own name, including a null caller or
        // waitTime.
        ActivityUtils.startActivity(BundleKt.bundleOf(
                new Pair("role", role),
                new Pair("caller", caller),
                new Pair("channelName", channelName),
                new Pair("totalTime", totalTime),
                new Pair("isWait", isWait),
                new Pair("price", price),
                new Pair("filter", filter),
                new Pair("waitTime", waitTime)
        ), MatchVideoActivity.class);
    }


    public static void openVoiceMatch(@NotNull EventType role, @Nullable Caller caller, @NotNull String channelName, int totalTime, boolean isWait, Integer waitTime, String price, int filter) {
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        if (caller != null) {


            // Same bookkeeping as openVideoMatch; only the target, MatchVoiceActivity, differs.
            ChatDataManager.INSTANCE.updateFriendShip(String.valueOf(caller.getUserId()), caller.getFriend());
        }

        ActivityUtils.startActivity(BundleKt.bundleOf(
                new Pair("role", role),
                new Pair("caller", caller),
                new Pair("channelName", channelName),
                new Pair("totalTime", totalTime),
                new Pair("isWait", isWait),
                new Pair("price", price),
                new Pair("filter", filter),
                new Pair("waitTime", waitTime)
        ), MatchVoiceActivity.class);
    }


    /**
     * The context argument is not used; the application context builds and starts the intent.
     */
    public final static void openPreLogin(@Nullable Context context) {
        Application application = AppContext.getApplication();
        Intent intent = new Intent(application, PreLoginActivity.class);
        // The application context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        application.startActivity(intent);
        // finishAll closes the activities held in ActivityStack after the pre-login start has been
        // requested.
        ActivityStack.finishAll();
    }


    // Stores the on-screen bounds of each item from the first visible position onwards.
    public static final void notifyVisibleRects(List<ImageSource> data, int from, RecyclerView.LayoutManager manager) {
        // Items before from get no bounds. Example: with ten items and from = 3 while positions 3
        // to 6 are on screen, items 3 to 6 get their screen rectangles and 7 to 9 get an empty
        // Rect, because findViewByPosition returns null for them.
        for (int i = from, size = data.size(); i < size; i++) {
            android.view.View view = manager.findViewByPosition(i);
            Rect rect = new Rect();
            if (view != null) {
                view.getGlobalVisibleRect(rect);
            }

            data.get(i).setBounds(rect);
        }
    }

    public static void openImagePickerDefaults(Navigator navigator, FragmentActivity fragmentActivity, boolean z, int i, String str, Function1 function1, int i2, Object obj) {

        // Mask bits 2, 4, 8 and 16 default z to true, i to 1, str to "1:1" and the callback to
        // null; mask 6, for example, resets z and i but keeps the given str and callback.
        if ((i2 & 2) != 0) {
            z = true;
        }
        if ((i2 & 4) != 0) {
            i = 1;
        }
        if ((i2 & 8) != 0) {
            str = "1:1";
        }
        if ((i2 & 16) != 0) {
            function1 = null;
        }
        navigator.openImagePicker(fragmentActivity, z, i, str, function1);
    }

    /**
     * A null callback makes the delivered photo a no-op; a null photo throws before the callback
     * runs.
     */
    public static final void invokePhotoCallback(Function1<? super Photo, Unit> function1, Photo photo) {
        if (function1 != null) {
            Intrinsics.checkNotNullExpressionValue(photo, "it");
            function1.invoke(photo);
        }
    }

    public static void openMainWithBundleDefaults(Navigator navigator, Bundle bundle, int i, Object obj) {

        // Bit 1 drops the bundle, so MainActivity opens without extras.
        if ((i & 1) != 0) {
            bundle = null;
        }
        navigator.openMainWithBundle(bundle);
    }

    /**
     * Same contract as invokePhotoCallback, used for results from the video picker.
     */
    public static final void invokeVideoPhotoCallback(Function1<? super Photo, Unit> function1, Photo photo) {
        if (function1 != null) {
            Intrinsics.checkNotNullExpressionValue(photo, "it");
            function1.invoke(photo);
        }
    }

    public static void openWebDefaults(Context context, String str, String str2, int i, Object obj) {

        // Bit 2 stands for the title, which then becomes an empty string; the url is always passed
        // through.
        if ((i & 2) != 0) {
            str = "";
        }
        openWeb(context, str, str2);
    }


    /**
     * The result bundle is ignored: the callback runs on each result, whatever the bundle holds.
     */
    public final static void invokeCallback(Function0<Unit> function0, Bundle bundle) {
        if (function0 != null) {
            function0.invoke();
        }
    }

    public static void openRecharge() {
        Activity activity = ActivityUtils.getTopActivity();
        // On a call screen the app stays in the call and posts true to the ChargeDialog channel;
        // any other top activity, or none, opens BuyActivity.
        if ((activity instanceof MatchRtcActivity) || (activity instanceof RTCActivity)) {
            LiveEventBus.get("ChargeDialog").post(true);
        } else {
            ActivityUtilsKt.startActivity$default(AppContext.getApplication(), Reflection.getOrCreateKotlinClass(BuyActivity.class), null, false, 6, null);
        }
    }

    /**
     * Runs function0 after the purchase screen reports a result, but only on the BuyActivity path:
     * the call-screen branch, a null top activity and the fallback in the catch never call it.
     */
    public static void checkChargeThen(@Nullable Function0<Unit> function0) {
        try {
            FragmentActivity fragmentActivity;
            fragmentActivity = AppExtensionsKt.getTopFragmentActivity();
            if ((fragmentActivity instanceof MatchRtcActivity) || (fragmentActivity instanceof RTCActivity)) {
                LiveEventBus.get("ChargeDialog").post(true);
            } else if (fragmentActivity != null) {
                // Mask 2 leaves the bundle argument at its default. The returned LiveData is
                // observed with the activity as owner, so delivery stops once the activity is
                // destroyed.
                LiveData startActivityForResult = ActivityUtilsKt.startActivityForResult$default(fragmentActivity, BuyActivity.class, null, 2, null);
                if (startActivityForResult != null) {
                    startActivityForResult.observe(fragmentActivity, (androidx.lifecycle.Observer<Bundle>) bundle -> {
                        invokeCallback(function0, bundle);
                    });
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // Any failure while starting for a result falls back to openRecharge, which decides
            // again from the top activity.
            INSTANCE.openRecharge();
        }
    }

    public static void openImagePicker(@NotNull FragmentActivity fragmentActivity, boolean z, int i, @NotNull String str, @Nullable Function1<? super Photo, Unit> function1) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        Intrinsics.checkNotNullParameter(str, "radio");
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        // Reusing the fragment tagged imagePicker keeps repeated calls from stacking picker
        // fragments on the activity.
        Fragment findFragmentByTag = fragmentActivity.getSupportFragmentManager().findFragmentByTag("imagePicker");
        ImagePickerFragment imagePickerFragment = null;
        if (findFragmentByTag instanceof ImagePickerFragment) {
            imagePickerFragment = (ImagePickerFragment) findFragmentByTag;
        }

        if (imagePickerFragment == null) {
            imagePickerFragment = new ImagePickerFragment();
            // commitNowAllowingStateLoss attaches the fragment synchronously, so start() below
            // runs on a fragment already in the manager; allowing state loss lets this go ahead
            // even after the activity has saved its state.
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(imagePickerFragment, "imagePicker").commitNowAllowingStateLoss();
        }

        imagePickerFragment.start(uuid, z, i, str);
        // Each call listens on its own fresh UUID key, which is also handed to start(); observers
        // from earlier calls listen on other keys.
        LiveEventBus.get(uuid, Photo.class).observe(fragmentActivity, photo -> {
            invokePhotoCallback(function1, photo);
        });
    }

    public static void openMainWithBundle(@Nullable Bundle bundle) {
        ActivityUtilsKt.startActivity$default(AppContext.getApplication(), Reflection.getOrCreateKotlinClass(MainActivity.class), bundle, false, 4, null);
    }

    public static void openVideoPicker(@NotNull Fragment fragment, @Nullable Function1<? super Photo, Unit> function1) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Bundle bundle = new Bundle();
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        // The UUID reaches the fragment as the resultKey argument and is also the key observed
        // below.
        bundle.putString("resultKey", uuid);
        // A new fragment is added, hidden, on every call, with no tag lookup;
        // commitAllowingStateLoss is applied later rather than immediately.
        Fragment videoPickerFragment = new VideoPickerFragment();
        videoPickerFragment.setArguments(bundle);
        fragment.getChildFragmentManager().beginTransaction().add(videoPickerFragment, "videoPicker").hide(videoPickerFragment).commitAllowingStateLoss();
        LiveEventBus.get(uuid, Photo.class).observe(fragment, photo -> {
            invokeVideoPhotoCallback(function1, photo);
        });
    }

    public static void openImagePreview(@NotNull FragmentActivity fragmentActivity, @NotNull List<String> list, int i, @NotNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        Intrinsics.checkNotNullParameter(list, "paths");
        Intrinsics.checkNotNullParameter(recyclerView, "containerView");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // collectionSizeOrDefault gives the list size as the initial capacity, since paths is a
        // collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

        for (String path : list) {
            ImageSource imageSource = new ImageSource();
            imageSource.setUrl(path);

            arrayList.add(imageSource);
        }
        // Bounds are recorded only for LinearLayoutManager and GridLayoutManager; any other layout
        // manager leaves every ImageSource without bounds.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            notifyVisibleRects(arrayList, linearLayoutManager.findFirstVisibleItemPosition(), layoutManager);
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            notifyVisibleRects(arrayList, gridLayoutManager.findFirstVisibleItemPosition(), layoutManager);
        }

        // i becomes the index shown first; the preview opens with dot indicators, scaling enabled
        // and dragging disabled.
        com.previewlibrary.GPreviewBuilder.from(fragmentActivity).setData(arrayList).setCurrentIndex(i).setSingleFling(false).setDrag(false).setIsScale(true).setSingleShowType(false).setType(com.previewlibrary.GPreviewBuilder.IndicatorType.Dot).start();
    }

    public static void openUserInfo(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "userId");
        // userId is the only extra.
        ActivityUtilsKt.startActivity$default(AppContext.getApplication(), Reflection.getOrCreateKotlinClass(UserInfoActivity.class), BundleKt.bundleOf(new Pair("userId", str)), false, 4, null);
    }

    public static void openVideoCall(@NotNull EventType role, @Nullable Caller caller, @NotNull String token, @NotNull String channelName, @Nullable Integer totalTime, @NotNull String price) {
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Intrinsics.checkNotNullParameter(price, "price");
        if (caller != null) {
            ChatDataManager.INSTANCE.updateFriendShip(String.valueOf(caller.getUserId()), caller.getFriend());
        }
        // A null totalTime is stored as 99999, so the extras always hold an Integer under
        // totalTime.
        ActivityUtils.startActivity(BundleKt.bundleOf(
                new Pair("role", role),
                new Pair("caller", caller),
                new Pair("token", token),
                new Pair("channelName", channelName),
                new Pair("totalTime", totalTime == null ? 99999 : totalTime),
                new Pair("price", price)

        ), VideoActivity.class);
    }

    public static void openVoiceCall(@NotNull EventType role, @Nullable Caller caller, @NotNull String token, @NotNull String channelName, @Nullable Integer totalTime, @NotNull String price) {
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Intrinsics.checkNotNullParameter(price, "price");
        if (caller != null) {
            ChatDataManager.INSTANCE.updateFriendShip(String.valueOf(caller.getUserId()), caller.getFriend());
        }

        // Mirrors openVideoCall, including 99999 for a null totalTime, but starts VoiceActivity.
        ActivityUtils.startActivity(BundleKt.bundleOf(
                new Pair("role", role),
                new Pair("caller", caller),
                new Pair("token", token),
                new Pair("channelName", channelName),
                new Pair("totalTime", totalTime == null ? 99999 : totalTime),
                new Pair("price", price)

        ), VoiceActivity.class);
    }
}
