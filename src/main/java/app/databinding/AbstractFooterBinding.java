/*
 * Holds typed references to the footer layout's loading view, message text and ball-pulse footer.
 * A concrete subclass maps the inflated views and passes them in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.BallPulseFooter;

public abstract class AbstractFooterBinding extends ViewDataBinding {

	// views
	@NonNull
	public final View loadingView;
	@NonNull
	public final TextView messageView;
	@NonNull
	public final BallPulseFooter footer;

	/**
	 * Arguments arrive already cast by the subclass, and each field is set once here.
	 */
	public AbstractFooterBinding(Object bindingComponent, View parent, int localFieldCount, View loadingView, TextView textView, BallPulseFooter ballPulseFooter) {
		super(bindingComponent, parent, localFieldCount);
		this.loadingView = loadingView;
		this.messageView = textView;
		this.footer = ballPulseFooter;
	}
}
