/*
 * Holds final references to the views of a video match screen. These are a TextureView surface for
 * playback, cover and thumbnail images, pause, fullscreen and time controls, and bitrate, waiting
 * and error texts. Two bindable values, a Boolean playing flag and a Caller source, sit in public
 * fields. Their setters are abstract, so a concrete subclass decides how new values reach the
 * fields and views, while the getters here only read the fields back.
 */
package app.ui.binding;

import android.view.View;

public abstract class FragmentMatchedBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final android.widget.TextView bitrateText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView closeButton;

  @androidx.annotation.NonNull
  public final io.common.widget.shape.view.ShapedImageView coverView;

  @androidx.annotation.NonNull
  public final android.widget.TextView waitingView;

  @androidx.annotation.NonNull
  public final android.widget.TextView errorText;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView fullscreenButton;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView pauseButton;

  @androidx.annotation.NonNull
  public final android.widget.Space spacer;

  @androidx.annotation.NonNull
  public final io.common.widget.StateBarView statusBar;

  @androidx.annotation.NonNull
  public final io.common.widget.roundview.RTextView timeText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView thumbView;

  @androidx.annotation.NonNull
  public final android.view.TextureView videoSurface;

  @androidx.databinding.Bindable
  public java.lang.Boolean mPlaying;

  @androidx.databinding.Bindable
  public app.model.Caller mSource;

  /**
   * Parameters come in a different order from the fields, so each is assigned by name; a subclass
   * passing views must follow this parameter order, not the field order.
   */
  public FragmentMatchedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bitrateText, io.common.widget.roundview.RTextView fullscreenButton,
      android.widget.ImageView closeButton, android.widget.TextView waitingView,
      io.common.widget.roundview.RTextView pauseButton, android.widget.Space spacer,
      io.common.widget.shape.view.ShapedImageView coverView, android.widget.TextView errorText,
      android.view.TextureView videoSurface, io.common.widget.roundview.RTextView timeText,
      io.common.widget.StateBarView statusBar, android.widget.ImageView thumbView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bitrateText = bitrateText;
    this.closeButton = closeButton;
    this.coverView = coverView;
    this.waitingView = waitingView;
    this.errorText = errorText;
    this.fullscreenButton = fullscreenButton;
    this.pauseButton = pauseButton;
    this.spacer = spacer;
    this.statusBar = statusBar;
    this.timeText = timeText;
    this.thumbView = thumbView;
    this.videoSurface = videoSurface;
  }

  public abstract void setPlaying(@androidx.annotation.Nullable java.lang.Boolean playing);

  public abstract void setSource(@androidx.annotation.Nullable app.model.Caller source);

    /**
     * Returns the boxed field as is, so it is null until a value is stored; callers unboxing it to
     * boolean must check for null first.
     */
    @androidx.annotation.Nullable
    public java.lang.Boolean getPlaying() {
        return mPlaying;
    }

    /**
     * Likewise returns null until a Caller is stored in mSource.
     */
    @androidx.annotation.Nullable
    public app.model.Caller getSource() {
        return mSource;
    }
}
