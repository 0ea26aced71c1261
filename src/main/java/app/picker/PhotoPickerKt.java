/*
 * Starts a photo pick through a reused headless ImagePickerFragment and hands each resulting Photo
 * to an optional callback. pickPhoto creates a random key and passes it to the fragment's start.
 * It then observes the LiveEventBus channel named by that key, with the activity as the lifecycle
 * owner, so delivery follows the activity's lifecycle.
 */
package app.picker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.library.picture.models.album.entity.Photo;

import java.util.UUID;

/**
 * 描述：选取照片
 *
 */
public final class PhotoPickerKt {


    /**
     * Bits of i2 pick defaults: 2 sets compress true, 4 sets count 1, 8 sets ratio "1:1", and 16
     * clears the callback. For example, i2 = 6 replaces z and i, but keeps the given s and
     * callback.
     */
    public static void pickPhotoDefault(FragmentActivity activity, boolean z, int i, String s, Function1 callback, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            z = true;
        }
        if ((i2 & 4) != 0) {
            i = 1;
        }
        if ((i2 & 8) != 0) {
            s = "1:1";
        }

        if ((i2 & 16) != 0) {
            callback = null;
        }

        pickPhoto(activity, z, i, s, callback);
    }


    public static final void pickPhoto(FragmentActivity activity, boolean compress, int count, String radio, Function1<? super Photo,Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(radio, "radio");

        // A fresh random key per call keeps concurrent picks from receiving each other's results.
        String resultKey = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(resultKey, "randomUUID().toString()");
        // The headless fragment tagged "imagePicker" is reused. commitNow attaches a new one
        // synchronously, so it is attached before start runs.
        Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag("imagePicker");
        // A fragment under that tag of a different type counts as absent, and a new one is added
        // under the same tag.
        ImagePickerFragment pickerFragment = findFragmentByTag instanceof ImagePickerFragment ? (ImagePickerFragment) findFragmentByTag : null;
        if (null == pickerFragment) {
            pickerFragment = new ImagePickerFragment();
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(pickerFragment, "imagePicker")
                    .commitNowAllowingStateLoss();
        }

        pickerFragment.start(resultKey, compress, count, radio);

        LiveEventBus.get(resultKey, Photo.class)
                .observe(activity, photo -> postPhotoResult(callback, photo));
    }

    public static final void postPhotoResult(Function1 callback, Photo photo) {
        // With no callback the Photo is dropped. Observing still happens, so the pick itself
        // proceeds as usual.
        if (callback != null) {
            Intrinsics.checkNotNullExpressionValue(photo, "it");
            callback.invoke(photo);
        }
    }

}
