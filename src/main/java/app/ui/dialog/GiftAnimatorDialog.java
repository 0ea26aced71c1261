/*
 * Loads a gift image from path with Glide, then animates it in two stages: an enter animator that
 * lifts and grows it, whose end starts an exit animator that drops and shrinks it. Both animators
 * are built lazily and target whatever imageView holds at first access. bindViews sets imageView
 * before the image load can call playEnterAnimation. onDestroy cancels both.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.BindingDialogFragment;
import app.picker.util.AppExtensionsKt;
import app.ui.binding.ImageFrameBinding;

import com.dalvario.vivi.lite.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GiftAnimatorDialog extends BindingDialogFragment<ImageFrameBinding> {

    /**
     * Null until bindViews finds the image view; the lazy animators capture its value when first
     * built.
     */
    public ImageView imageView;
    public final Lazy enterAnimator = LazyKt.lazy(new Function0<ObjectAnimator>() {

        @Override
        public ObjectAnimator invoke() {
            // Moves from 0 up to -toScaledSize(250) while scaling from 0.3 to 1 over 1500 ms; the
            // overshoot tension of 4 carries it past the end point before it settles.
            PropertyValuesHolder py = PropertyValuesHolder.
              ofFloat("translationY", 0F, -AppExtensionsKt.toScaledSize(250));

            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView, py, pvhX, pvhY);
            animator.setInterpolator(new OvershootInterpolator(4));
            animator.setDuration(1500);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    // onAnimationEnd also fires when a running animator is cancelled, so
                    // cancelling the enter animator starts the exit animator too.
                    getExitAnimator().start();
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
            return animator;
        }
    });
    public final Lazy exitAnimator = LazyKt.lazy(new Function0<ObjectAnimator>() {

        @Override
        public ObjectAnimator invoke() {
            // Starts where the enter animation ends, at -250 scaled, and falls to +200 scaled
            // while shrinking back to 0.3, after a 1000 ms delay and over 700 ms.
            PropertyValuesHolder py = PropertyValuesHolder.
              ofFloat("translationY", -AppExtensionsKt.toScaledSize(250), AppExtensionsKt.toScaledSize(200));
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.3f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.3f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView, py, pvhX, pvhY);
            animator.setStartDelay(1000);
            animator.setDuration(700);
            // The initializer starts the animator itself, so the first access already begins it,
            // whether that access is the start call in the enter listener or the cancel in
            // onDestroy.
            animator.start();
            return animator;
        }
    });

    public final String path;

    public GiftAnimatorDialog(String path) {
        super(R.layout.dialog_image_gift_animator, false, true, false);
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
    }

    public final void playEnterAnimation() {

        getEnterAnimator().start();
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The id comes from io.rong.imlib's R class; if the layout lacks it, imageView stays null
        // and the drawable is not set.
        imageView = view.findViewById(io.rong.imlib.R.id.image);
        // Glide.with(this) ties the request to this fragment's lifecycle; once the drawable
        // arrives it is shown and the enter animation starts, even when imageView was not found.
        Glide.with(this)
          .load(this.path)
          .into(new SimpleTarget<Drawable>() {

              @Override
              public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                  Intrinsics.checkNotNullParameter(resource, "resource");
                  ImageView imageView;
                  final GiftAnimatorDialog giftAnimatorDialog = GiftAnimatorDialog.this;
                  imageView = giftAnimatorDialog.imageView;
                  if (imageView != null) {
                      imageView.setImageDrawable(resource);
                  }
                  giftAnimatorDialog.playEnterAnimation();
              }
          });
    }

    @Override
    public void onDestroy() {
        // Enter is cancelled first because its end callback starts the exit animator when enter
        // was running; the second cancel then stops that newly started exit.
        getEnterAnimator().cancel();
        getExitAnimator().cancel();
        super.onDestroy();
    }

    public final ObjectAnimator getExitAnimator() {
        return (ObjectAnimator) exitAnimator.getValue();
    }

    public final ObjectAnimator getEnterAnimator() {
        return (ObjectAnimator) enterAnimator.getValue();
    }
}
