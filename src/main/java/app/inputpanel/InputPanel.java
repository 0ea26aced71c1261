/*
 * Contract for the bottom input bar. PanelManager registers a state listener and an animation
 * callback on it, and calls show or hide when the keyboard opens or closes.
 */
package app.inputpanel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.NotNull;

public interface InputPanel extends Panel {

    void setOnInputStateChangedListener(InputStateListener listener);

    void setOnLayoutAnimatorHandleListener(@NotNull Function4<? super PanelType, ? super PanelType, ? super Float, ? super Float, Unit> listener);

    void showInputPanel();

    void hideInputPanel();
}
