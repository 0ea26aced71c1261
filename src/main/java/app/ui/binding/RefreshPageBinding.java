/*
 * Abstract binding for a page that combines a SmartRefreshLayout and MaterialHeader with a
 * ViewPager2 video list, a progress bar, a status bar and an action button. The constructor stores
 * the views handed in. The two @Bindable values, progress and the loading flag, are written by the
 * abstract setters and read back through the getters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.common.widget.StateBarView;
import io.common.widget.roundview.RTextView;

public abstract class RefreshPageBinding extends ViewDataBinding  {

   @NonNull
   public final ImageView leftIcon;

   @NonNull
   public final ImageView ivMore;

   @NonNull
   public final ContentLoadingProgressBar progressBar;

   @NonNull
   public final MaterialHeader refreshHeader;

   @NonNull
   public final SmartRefreshLayout refreshLayout;

   @NonNull
   public final StateBarView statusBar;

   @NonNull
   public final RTextView actionButton;

   @NonNull
   public final ViewPager2 videoList;

   /**
    * Starts at 0 until a setter stores a value; getProgress returns it directly.
    */
   @Bindable
    public int mProgress;
   /**
    * Starts as false; getShowLoading reads it without any lock.
    */
   @Bindable
    public boolean mShowLoading;

    public RefreshPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView ivMore, ContentLoadingProgressBar progressBar, MaterialHeader refreshHeader, SmartRefreshLayout refreshLayout, StateBarView statusBar, RTextView actionButton, ViewPager2 videoList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.ivMore = ivMore;
        this.progressBar = progressBar;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.actionButton = actionButton;
        this.videoList = videoList;
    }
    /**
     * The getters return mProgress and mShowLoading, so an implementation must store into those
     * fields for the getters to reflect what was set.
     */
    public abstract void setProgress(int Progress);
    public abstract void setShowLoading(boolean Loading);


    public int getProgress() {
        return mProgress;
    }

    public boolean getShowLoading() {
        return mShowLoading;
    }
}
