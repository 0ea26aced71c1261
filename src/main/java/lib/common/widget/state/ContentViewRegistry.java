package lib.common.widget.state;

import android.animation.Animator;
import android.view.View;

/** Gives StateView the animators that show and hide its state views (null: no animation). */
public interface ContentViewRegistry {
    Animator getShowAnimator(View view);

    Animator getHideAnimator(View view);
}
