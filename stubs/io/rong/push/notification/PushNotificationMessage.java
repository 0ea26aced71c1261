/*
 * Replacement of RongCloud push (RongPush) for this build: a notification RongPushClient.sendNotification shows.
 */
package io.rong.push.notification;

import io.rong.push.RongPushClient;

public class PushNotificationMessage {
    private String pushContent;
    private RongPushClient.ConversationType conversationType;
    private String targetId;
    private String targetUserName;
    private String senderId;
    private String senderName;
    private String objectName;
    private String pushFlag;
    private String toId;
    private PushSourceType sourceType;
    private String pushId;

    public String getPushContent() { return pushContent; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    public RongPushClient.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(RongPushClient.ConversationType conversationType) { this.conversationType = conversationType; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getTargetUserName() { return targetUserName; }
    public void setTargetUserName(String targetUserName) { this.targetUserName = targetUserName; }
    public String getSenderId() { return senderId; }
    public void setSenderId(String senderId) { this.senderId = senderId; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }
    public String getPushFlag() { return pushFlag; }
    public void setPushFlag(String pushFlag) { this.pushFlag = pushFlag; }
    public String getToId() { return toId; }
    public void setToId(String toId) { this.toId = toId; }
    public PushSourceType getSourceType() { return sourceType; }
    public void setSourceType(PushSourceType sourceType) { this.sourceType = sourceType; }
    public String getPushId() { return pushId; }
    public void setPushId(String pushId) { this.pushId = pushId; }

    public enum PushSourceType {
        LOCAL_MESSAGE
    }
}
