/*
 * start attaches the fragment with a synchronous commit, so launch can call startActivityForResult
 * right away. onActivityResult then removes the fragment. It turns the returned uris into Photo
 * objects with readPhoto, filters them with accepts, caps them at count, and calls the callback
 * once. The builder, callback and capture file live only in fields, not in saved state. A
 * recreated instance therefore has none of them and removes itself in onCreate. A camera capture
 * is written to a cache-dir file shared through the builder's FileProvider authority. That file is
 * used only when the result carries no uri.
 */
package io.library.picture.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.library.picture.AlbumBuilder;
import io.library.picture.callback.SelectCallback;
import io.library.picture.models.album.entity.Photo;
import io.library.picture.utils.media.DurationUtils;

/**
 * Headless fragment that runs one pick: the device's gallery for images and/or videos (several
 * when count > 1), with the camera offered beside it when asked for. Each chosen item is read
 * from MediaStore into a Photo; videos outside the length limits and GIFs (when GIFs are off) are
 * left out. An empty result is a cancel.
 */
public final class AlbumFragment extends Fragment {
    /**
     * Matched in onActivityResult to pick out this fragment's result.
     */
    static final int REQUEST_CODE = 0x7E02;
    private AlbumBuilder builder;
    private SelectCallback callback;
    /**
     * Set by launch only when the camera is offered; read by resultUris as the last fallback.
     */
    private File captureFile;

    public static void start(AlbumBuilder builder, FragmentManager manager, SelectCallback callback) {
        AlbumFragment fragment = new AlbumFragment();
        fragment.builder = builder;
        fragment.callback = callback;
        // commitNow attaches the fragment before launch runs. AllowingStateLoss lets the add go
        // through even after the host has saved its state.
        manager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        fragment.launch();
    }

    private void launch() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (builder.onlyVideo) {
            pick.setType("video/*");
        } else if (builder.video) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType("image/*");
        }
        // A count of 1 asks for one item. Multiple selection has no limit here, so extra items are
        // dropped in onActivityResult.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.count > 1);
        Intent intent = Intent.createChooser(pick, null);
        // The camera needs both the flag and an authority. Without them captureFile stays null and
        // resultUris never falls back to it.
        if (builder.isShowCamera() && builder.fileProviderAuthority != null) {
            Intent capture = new Intent(builder.onlyVideo ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            // The timestamp gives each capture its own file. The extension chosen here is what
            // readPhoto later uses to tell a video from an image.
            captureFile = new File(requireContext().getCacheDir(),
                    "capture" + System.currentTimeMillis() + (builder.onlyVideo ? ".mp4" : ".jpg"));
            Uri output = FileProvider.getUriForFile(requireContext(), builder.fileProviderAuthority, captureFile);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // Lets the camera app write to the content uri it is given as output.
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Adds the camera as an extra choice in the chooser, beside the gallery.
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are not this pick's. A null callback means a recreated instance with
        // nothing to deliver.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        Context context = requireContext();
        // The context is taken before the removal is committed, so reading the items below does
        // not depend on the fragment staying attached.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            for (Uri uri : resultUris(data)) {
                Photo photo = readPhoto(context, uri);
                // Items are checked in order, and the first count that pass are kept; for example,
                // with count 3 and five passing items, the last two are dropped.
                if (photo != null && accepts(photo) && photos.size() < builder.count) {
                    photos.add(photo);
                }
            }
        }
        // A cancelled pick and a pick whose items were all filtered out both end in onCancel.
        if (photos.isEmpty()) {
            callback.onCancel();
        } else {
            callback.onResult(photos, false);
        }
    }

    private List<Uri> resultUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // Several picks arrive as ClipData and a single pick arrives as getData. A camera that
        // wrote to EXTRA_OUTPUT returns neither, so a non-empty capture file is used instead.
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (captureFile != null && captureFile.length() > 0) {
            uris.add(Uri.fromFile(captureFile));
        }
        return uris;
    }

    /** Whether a chosen item passes the pick's rules (GIFs, video length). */
    boolean accepts(Photo photo) {
        // Videos are judged only by length, in milliseconds against seconds times 1000; for
        // example, with limits of 3 to 15 seconds, a 3000 ms clip passes and a 15001 ms clip
        // fails. A null type counts as an image.
        if (photo.type != null && photo.type.startsWith("video")) {
            return photo.duration >= builder.videoMinSecond * 1000L
                    && photo.duration <= builder.videoMaxSecond * 1000L;
        }
        // Images fail when only videos were asked for, and GIFs fail when gif is off.
        return !builder.onlyVideo && (builder.gif || !"image/gif".equals(photo.type));
    }

    /** A Photo from the content resolver's and MediaStore's columns for uri (or from the file for file uris). */
    static Photo readPhoto(Context context, Uri uri) {
        // A file uri is a camera capture. Its type comes from the extension chosen in launch, and
        // its pixel size stays 0.
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            String name = file.getName();
            String type = name.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
            long duration = type.startsWith("video") ? DurationUtils.getDuration(file.getPath()) : 0;
            return new Photo(name, uri, file.getPath(), file.lastModified(), 0, 0, 0, file.length(), duration, type);
        }
        // The type is read before the query, so it survives into the fallback Photo when the query
        // is empty or fails.
        String type = context.getContentResolver().getType(uri);
        String[] columns = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DURATION};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            // With no row, the item keeps only its uri and type, and its duration is 0. With the
            // default videoMinSecond of 0, such a video still passes accepts.
            if (cursor == null || !cursor.moveToFirst()) {
                return new Photo(null, uri, null, 0, 0, 0, 0, 0, 0, type);
            }
            // number() gives 0 when the provider lacks the column. For a video, the length is then
            // read from the media itself.
            long duration = number(cursor, MediaStore.MediaColumns.DURATION);
            if (duration == 0 && type != null && type.startsWith("video")) {
                duration = DurationUtils.getDuration(context, uri);
            }
            // DATE_MODIFIED is in seconds, so it is multiplied by 1000 to give milliseconds. The
            // path stays null for content uris.
            return new Photo(string(cursor, OpenableColumns.DISPLAY_NAME), uri, null,
                    number(cursor, MediaStore.MediaColumns.DATE_MODIFIED) * 1000, (int) number(cursor, MediaStore.MediaColumns.WIDTH),
                    (int) number(cursor, MediaStore.MediaColumns.HEIGHT), 0, number(cursor, OpenableColumns.SIZE),
                    duration, type);
        } catch (RuntimeException e) {
            // A failing query is treated like an empty cursor, so the item is still returned.
            return new Photo(null, uri, null, 0, 0, 0, 0, 0, 0, type);
        }
    }

    private static String string(Cursor cursor, String column) {
        // A missing column (index -1) and SQL NULL both give null here and 0 in number(), so
        // providers that expose only OpenableColumns still work.
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder == null) {
            // Recreated without its pick (process death): nothing to deliver to.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
