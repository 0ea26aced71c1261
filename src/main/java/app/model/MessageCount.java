/*
 * Holds a user's message counters (comments, friend requests, likes, video likes and missed calls)
 * and that user's id, as Gson reads them from JSON. Every field is a final int set once through a
 * constructor. equals, hashCode and toString work on the values.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageCount {
    @SerializedName("commentNum")
    public final int commentNum;
    @SerializedName("friendRequestNum")
    public final int friendRequestNum;
    @SerializedName("likeNum")
    public final int likeNum;
    @SerializedName("likeVideoNum")
    public final int likeVideoNum;
    /**
     * The JSON key is "missed", while the field and its getter use the name missCallNum.
     */
    @SerializedName("missed")
    public final int missCallNum;
    /**
     * Stored as an int, unlike the String userId fields in Discovery and MatchRecord.
     */
    @SerializedName("userId")
    public final int userId;

    /**
     * Mask 63 sets all six bits, so every count and userId start at 0.
     */
    public MessageCount() {
        this(0, 0, 0, 0, 0, 0, 63, null);
    }

    public MessageCount(int commentNum, int friendRequestNum, int likeNum, int likeVideoNum, int missCallNum, int userId) {
        this.commentNum = commentNum;
        this.friendRequestNum = friendRequestNum;
        this.likeNum = likeNum;
        this.likeVideoNum = likeVideoNum;
        this.missCallNum = missCallNum;
        this.userId = userId;
    }

    /**
     * Each set bit in mask replaces one argument with 0, from bit 1 for commentNum to bit 32 for
     * userId. For example, mask 16 | 32 = 48 keeps the comment, friend-request and like counts and
     * sets missCallNum and userId to 0.
     */
    public MessageCount(int commentNum, int friendRequestNum, int likeNum, int likeVideoNum, int missCallNum, int userId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : commentNum, (mask & 2) != 0 ? 0 : friendRequestNum, (mask & 4) != 0 ? 0 : likeNum, (mask & 8) != 0 ? 0 : likeVideoNum, (mask & 16) != 0 ? 0 : missCallNum, (mask & 32) != 0 ? 0 : userId);
    }

    public final int getFriendRequestNum() {
        return this.friendRequestNum;
    }

    public final int getMissCallNum() {
        return this.missCallNum;
    }

    /**
     * Two counters are equal only when all six ints match. It returns false for null and for any
     * other type.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof MessageCount) {
            MessageCount messageCount = (MessageCount) o;
            if (this.commentNum != messageCount.commentNum) {
                return false;
            }
            if (this.friendRequestNum != messageCount.friendRequestNum) {
                return false;
            }
            if (this.likeNum != messageCount.likeNum) {
                return false;
            }
            if (this.likeVideoNum != messageCount.likeVideoNum) {
                return false;
            }
            if (this.missCallNum != messageCount.missCallNum) {
                return false;
            }
            if (this.userId != messageCount.userId) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Horner form over the six fields in equals order: ((((c*31+f)*31+l)*31+v)*31+m)*31+u.
        // Overflow wraps, and equal objects still get equal hashes.
        return (((((((((this.commentNum * 31) + this.friendRequestNum) * 31) + this.likeNum) * 31) + this.likeVideoNum) * 31) + this.missCallNum) * 31) + this.userId;
    }

    public String toString() {
        return "MessageCount(commentNum=" + this.commentNum + ", friendRequestNum=" + this.friendRequestNum + ", likeNum=" + this.likeNum + ", likeVideoNum=" + this.likeVideoNum + ", missCallNum=" + this.missCallNum + ", userId=" + this.userId + ")";
    }
}
