/*
 * Pairs a content string with a GiftMessage in two public, mutable fields.
 */
package app.model;

import com.dalvario.vivi.im.content.GiftMessage;

public class GiftMessageHolder {
    public String content;
    public GiftMessage giftMessage;
}
