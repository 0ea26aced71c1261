/*
 * Replacement of the RongCloud IM library for this build: the base of every message content type. A content class
 * carries @MessageTag, encode() gives its JSON as UTF-8 bytes, and its public constructor from byte[] reads them back
 * (RongIMClient uses it to decode received messages). No fields here, so Gson sees only the subclass's own.
 */
package io.rong.imlib.model;

public abstract class MessageContent {

    public abstract byte[] encode();
}
