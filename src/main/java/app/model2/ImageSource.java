/*
 * A Parcelable picture entry for the preview library, holding an image URL, its on-screen bounds
 * and an optional caption. writeToParcel and the parcel constructor must use the same field order:
 * url, then bounds, then caption. A swapped order would hand the Rect data to a string field.
 * CREATOR rebuilds instances by calling the parcel constructor.
 */
package app.model2;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSource implements IThumbViewInfo {

    /**
     * Parcelable requires a public static CREATOR field; the constructor argument passed here is
     * ignored.
     */
    public static final ImageSourceCreator CREATOR = new ImageSourceCreator(null);
    public String url;
    public Rect bounds;
    @Nullable
    public String caption;

    public ImageSource() {
    }

    /**
     * Rect is read with its own class loader so the parcelled bounds can be re-created.
     */
    public ImageSource(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // 注意顺序
        this.url = parcel.readString();
        this.bounds = (Rect) parcel.readParcelable(Rect.class.getClassLoader());
        this.caption = parcel.readString();
    }


    public final void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public Rect getBounds() {
        return this.bounds;
    }

    public final void setUrl(String url) {
        this.url = url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    /**
     * The library's video URL is served from caption, so any entry with a caption reports it as
     * its video URL, and null when no caption is set.
     */
    @Override
    @Nullable
    public String getVideoUrl() {
        return this.caption;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // 注意序列化与反序列化顺序
        parcel.writeString(this.url);
        parcel.writeParcelable(this.bounds, i);
        parcel.writeString(this.caption);
    }

    public static final class ImageSourceCreator implements Parcelable.Creator<ImageSource> {
        public ImageSourceCreator() {
        }

        public ImageSourceCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ImageSource createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ImageSource(parcel);
        }


        /**
         * Returns an array of nulls of the given size, as Parcelable.Creator requires.
         */
        @Override
        public ImageSource[] newArray(int size) {
            return new ImageSource[size];
        }

    }
}
