/*
 * Panel states that animatePanelChange switches between. NONE resets every panel; INPUT_MOTHOD
 * means the soft keyboard.
 */
package app.inputpanel;

public enum PanelType {

    /** 输入法 */
    INPUT_MOTHOD,
    /** 语音面板 */
    VOICE,
    /** 表情面板 */
    EXPRESSION,
    /** 礼物面板 */
    GIFT,
    /** 无 */
    NONE;

    public static final PanelType[] all() {
        return new PanelType[]{INPUT_MOTHOD, VOICE, EXPRESSION, GIFT, NONE};
    }
}
