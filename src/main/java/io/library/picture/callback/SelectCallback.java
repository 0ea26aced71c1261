package io.library.picture.callback;

import java.util.ArrayList;

import io.library.picture.models.album.entity.Photo;

/** Result of a pick: the chosen items, or a cancel. */
public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
