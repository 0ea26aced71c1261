/*
 * Operations for setting text, clearing, hiding, refreshing and enabling a panel.
 */
package app.inputpanel;

public interface PanelActions {

    void setText(String text);

    void clear();

    void hide();

    void refresh();

    void setEnabled2(boolean b);
}
