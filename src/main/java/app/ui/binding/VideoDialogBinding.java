/*
 * Holds the views of a video confirm dialog: cancel and submit buttons, a guideline and a video
 * view. It also holds three bindable values: a start Integer, an end Integer and an enabled
 * Boolean. A subclass passes the views to the constructor, which stores each in a final field. The
 * values are public fields with no getters here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class VideoDialogBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final io.common.widget.roundview.RTextView cancelButton;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideBottom;
    @NonNull
    public final io.common.widget.roundview.RTextView submitButton;
    @NonNull
    public final xyz.doikki.videoplayer.player.VideoView videoView;

    /** Bindable fields */
    @Bindable
    public Integer endValue;
    @Bindable
    public Boolean enabled;
    @Bindable
    public Integer startValue;

    /**
     * The first argument goes to ViewDataBinding unchanged as its first parameter, and
     * _localFieldCount as its observed-field count.
     */
    public VideoDialogBinding(Object localFieldCount, View root, int _localFieldCount
        ,io.common.widget.roundview.RTextView cancelButton
        ,androidx.constraintlayout.widget.Guideline guideBottom
        ,io.common.widget.roundview.RTextView submitButton
        ,xyz.doikki.videoplayer.player.VideoView videoView) {
        super(localFieldCount, root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.guideBottom = guideBottom;
        this.submitButton = submitButton;
        this.videoView = videoView;
    }

}
