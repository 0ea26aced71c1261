/*
 * Gson-mapped extra data carried with a chat message: nickname, user ID, translated text and
 * message type. Each is stored under a JSON key equal to its field name and may be null.
 */
package app.chat.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ChatMessageExtra {

    /**
     * 昵称
     */
    @SerializedName("nickName")
    @Nullable
    public String nickName;

    /**
     * 用户ID
     */
    @SerializedName("userId")
    @Nullable
    public String userId;

    /**
     * 翻译消息
     */
    @SerializedName("translateMessage")
    @Nullable
    public String translateMessage;

    /**
     * 消息类型
     */
    @SerializedName("type")
    @Nullable
    public String type;

}
