/*
 * Holds the views of a tabbed main screen, with no bindable variables: a status bar view, back
 * button, title text, tab indicator, a ViewPager2 for the pages and a state view. Subclasses hand
 * each inflated view to the constructor, which only stores it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.common.widget.StateBarView;
import io.common.widget.state.StateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MainTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final StateBarView mainStatusBar;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters come in the same order as the fields, so the nth view passed fills the nth field.
   */
  public MainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, MagicIndicator indicator, StateBarView mainStatusBar,
      StateView stateView, TextView titleText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.indicator = indicator;
    this.mainStatusBar = mainStatusBar;
    this.stateView = stateView;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }
}
