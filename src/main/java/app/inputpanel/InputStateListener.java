/*
 * Callbacks from the input panel that tell PanelManager which tool panel to make visible.
 */
package app.inputpanel;

public interface InputStateListener {

    void onVoiceOpened();

    void onExpressionOpened();

    void onGiftOpened();

    void onInputOpened();

    void onAllHidden();
}
