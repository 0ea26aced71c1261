/*
 * Exercises AlbumFragment's selection rules and its gallery hand-off. It covers video length
 * bounds, the GIF flag, turning a captured file into a Photo, and a full pick started through
 * EasyPhotos.createAlbum. The result and the cancel are answered through Robolectric's shadow of
 * the host activity. Each test builds its own AlbumBuilder, so no builder state is shared between
 * them.
 */
package io.library.picture.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.library.picture.callback.SelectCallback;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import io.library.picture.AlbumBuilder;
import io.library.picture.EasyPhotos;
import io.library.picture.models.album.entity.Photo;

@RunWith(RobolectricTestRunner.class)
public class AlbumRulesTest {

    /**
     * The fragment is never attached to an activity; only its private builder field is set, by
     * reflection, so accepts is checked without any lifecycle.
     */
    private static boolean accepts(AlbumBuilder builder, Photo photo) throws Exception {
        AlbumFragment fragment = new AlbumFragment();
        java.lang.reflect.Field field = AlbumFragment.class.getDeclaredField("builder");
        field.setAccessible(true);
        field.set(fragment, builder);
        return fragment.accepts(photo);
    }

    /**
     * Only the duration and the MIME type vary; every other constructor argument is zero or null.
     */
    private static Photo item(String type, long duration) {
        return new Photo("x", null, null, 0, 0, 0, 0, 0, duration, type);
    }

    @Test
    public void videosMustFitTheLengthLimitsAndGifsFollowTheFlag() throws Exception {
        AlbumBuilder videos = EasyPhotos.createAlbum(new Fragment(), false, true, null)
                .setVideoMinSecond(10).setVideoMaxSecond(60).onlyVideo();
        // The bounds are inclusive and durations are in milliseconds: a 10 s minimum accepts
        // 10_000 and rejects 9_999, and a 60 s maximum rejects 60_001.
        assertTrue(accepts(videos, item("video/mp4", 10_000)));
        assertFalse(accepts(videos, item("video/mp4", 9_999)));
        assertFalse(accepts(videos, item("video/mp4", 60_001)));
        assertFalse(accepts(videos, item("image/jpeg", 0)));

        // setGif mutates and returns the same builder, so the setGif(true) call below changes this
        // instance.
        AlbumBuilder images = EasyPhotos.createAlbum(new Fragment(), true, true, null).setGif(false);
        assertTrue(accepts(images, item("image/jpeg", 0)));
        assertFalse(accepts(images, item("image/gif", 0)));
        assertTrue(accepts(images.setGif(true), item("image/gif", 0)));
    }

    @Test
    public void aCameraFileBecomesAPhotoWithItsPathAndSize() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "capture1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds 123 zero bytes, not JPEG data, yet the test expects the type
            // image/jpeg and a size read from the file.
            out.write(new byte[123]);
        }
        Photo photo = AlbumFragment.readPhoto(RuntimeEnvironment.getApplication(), Uri.fromFile(file));
        assertEquals(file.getPath(), photo.path);
        assertEquals(123, photo.size);
        assertEquals("image/jpeg", photo.type);
        assertEquals("capture1.jpg", photo.name);
    }

    @Test
    public void aPickOpensTheGalleryAndHandsBackPhotosOrACancel() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        // commitNow attaches the host synchronously, so start below finds it inside the activity.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        List<String> results = new ArrayList<>();
        SelectCallback callback = new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                results.add(photos.size() + ":" + photos.get(0).path);
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }
        };
        File a = new File(activity.getCacheDir(), "a.jpg");
        // Only a.jpg is created; b.gif below is never written to disk.
        new FileOutputStream(a).close();
        EasyPhotos.createAlbum(host, false, true, null).setCount(2).start(callback);
        // A fragment's start for result is routed through its activity, so the activity's shadow
        // records it.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The started intent is a chooser, and the actual pick intent is wrapped in its
        // EXTRA_INTENT.
        Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // setCount(2) asks the gallery for several items at once.
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(new File(activity.getCacheDir(), "b.gif"))));
        // Two URIs in ClipData make the result the callback expects, "2:" followed by a's path,
        // even though b.gif does not exist.
        data.setClipData(clip);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);

        // This builder has no setCount, and a RESULT_CANCELED answer with no data is expected to
        // reach onCancel.
        EasyPhotos.createAlbum(host, false, true, null).start(callback);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Idling the main looper runs any callback that was posted, before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2:" + a.getPath(), "cancel"), results);
    }
}
