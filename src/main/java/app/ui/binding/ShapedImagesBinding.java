/*
 * Abstract binding base with a shaped root layout, three shaped image views and three bindable
 * strings: nickname, avatar URL and bio. Subclasses implement the setters. The getters return the
 * stored fields, which stay null until something sets them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedConstraintLayout;
import io.common.widget.shape.view.ShapedImageView;

public abstract class ShapedImagesBinding extends ViewDataBinding {

    @NonNull
    public final ShapedConstraintLayout rootLayout;

    @NonNull
    public final ShapedImageView firstImage;

    @NonNull
    public final ShapedImageView secondImage;

    @NonNull
    public final ShapedImageView thirdImage;

    /**
     * No view here is tied to these strings, and the getters never read an image view.
     */
    @Bindable
    public String mNickname;

    @Bindable
    public String mAvatarUrl;

    @Bindable
    public String mBio;

    /**
     * firstImage, secondImage and thirdImage share one type, so only argument position decides
     * which field each view lands in.
     */
    public ShapedImagesBinding(final Object bindingComponent, final View root,
                                  final int localFieldCount, final ShapedConstraintLayout rootLayout, final ShapedImageView firstImage,
                                  final ShapedImageView secondImage, final ShapedImageView thirdImage) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    /**
     * Assigning mNickname directly skips this setter and whatever it does.
     */
    public abstract void setNickname(@Nullable String nickname);

    public abstract void setAvatarUrl(@Nullable String avatarUrl);

    public abstract void setBio(@Nullable String bio);

    @Nullable
    public String getNickname() {
        return mNickname;
    }

    @Nullable
    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    @Nullable
    public String getBio() {
        return mBio;
    }
}
