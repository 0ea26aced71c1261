/*
 * Exposes one SVGA animation view through a final field, with no bindable variables, for a
 * subclass that supplies the view.
 */
package app.ui.binding;

import android.view.View;

public abstract class SvgaBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final com.opensource.svgaplayer.SVGAImageView animationView;

  public SvgaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.opensource.svgaplayer.SVGAImageView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }
}
