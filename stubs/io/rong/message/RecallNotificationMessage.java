/*
 * Replacement of the RongCloud IM library for this build: the notice that a message was recalled ("RC:RcNtf"),
 * JSON {operatorId, recallTime, originalObjectName}; RongIMClient.recallMessage sends it.
 */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {
    private String operatorId;
    private long recallTime;
    private String originalObjectName;

    public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
        this.originalObjectName = originalObjectName;
    }

    public RecallNotificationMessage(byte[] data) {
        JSONObject json = Json.decode(data);
        operatorId = json.optString("operatorId", null);
        recallTime = json.optLong("recallTime");
        originalObjectName = json.optString("originalObjectName", null);
    }

    @Override
    public byte[] encode() {
        return Json.encode("operatorId", operatorId, "recallTime", recallTime, "originalObjectName", originalObjectName);
    }
}
