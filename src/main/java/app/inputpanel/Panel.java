/*
 * Base contract: PanelManager caches the height and calls reset to collapse the panel.
 */
package app.inputpanel;

public interface Panel {

    int getPanelHeight();

    void reset();
}
