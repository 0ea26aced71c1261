/*
 * Holds a frame layout and an animated gradient view, with no bindable variables;
 * GradientLayoutBinding fills both from its mapped view array.
 */
package app.ui.binding;

import android.view.View;

public abstract class GradientFrameBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout frame;

  @androidx.annotation.NonNull
  public final com.dalvario.vivi.widget.GradientAnimateView gradientView;

  public GradientFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout frame, com.dalvario.vivi.widget.GradientAnimateView gradientView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.gradientView = gradientView;
  }
}
