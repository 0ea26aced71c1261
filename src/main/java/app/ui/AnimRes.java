package app.ui;

import com.dalvario.vivi.lite.R;

/** Activity transition animations. */
public final class AnimRes {
    public static final int openEnter = R.anim.in_animation;
    public static final int closeEnter = R.anim.in_animation;
    public static final int exit = R.anim.out_animation;

    private AnimRes() {
    }
}
