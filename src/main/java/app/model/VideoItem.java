/*
 * Holds one item's JSON data as parsed by Gson, with a nested UserInfo and an optional list of
 * further URLs. getRecommendVideos turns that URL list into separate VideoItem objects that reuse
 * this item's other fields, so a caller can treat each URL as an item of its own. The class
 * implements Serializable. equals and hashCode cover all ten fields, including those the setters
 * change.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.dalvario.vivi.database.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoItem implements Serializable {

    @SerializedName("id")
    public String videoId;

    @SerializedName("url")
    public String url;

    @SerializedName("userId")
    public String userId;

    @SerializedName("fond")
    public String fond;

    @SerializedName("playerType")
    public String playerType;

    @SerializedName("follow")
    public boolean follow;

    @SerializedName("videoFondCount")
    public int videoFondCount;

    @SerializedName("status")
    public int status;

    @SerializedName("userInfo")
    public UserInfo userInfo;

    /**
     * The JSON key is spelled recommendVedioUrls, and only this annotation value decides which key
     * is read, whatever the field is called.
     */
    @SerializedName("recommendVedioUrls")
    public List<String> recommendVideoUrls;

    public VideoItem() {
        // Mask 1023 sets all ten bits. url becomes "", status 8, follow false and videoFondCount
        // 0, and every other reference is null, including recommendVideoUrls. These are the values
        // kept for keys absent from the JSON.
        this(null, null, null, null, null, false, 0, 0, null, null, 1023, null);
    }

    public VideoItem(String videoId, String url, String userId, String fond, String playerType, boolean follow, int videoFondCount, int status, UserInfo userInfo, List<String> list) {
        this.videoId = videoId;
        this.url = url;
        this.userId = userId;
        this.fond = fond;
        this.playerType = playerType;
        this.follow = follow;
        this.videoFondCount = videoFondCount;
        this.status = status;
        this.userInfo = userInfo;
        this.recommendVideoUrls = list;
    }

    // Each set bit in i4 replaces the matching argument with its default value.
    public VideoItem(String str, String str2, String str3, String str4, String str5, boolean z, int i2, int i3, UserInfo userInfo, List list, int i4, DefaultConstructorMarker kVar) {
        this((i4 & 1) != 0 ? null : str, (i4 & 2) != 0 ? "" : str2, (i4 & 4) != 0 ? null : str3, (i4 & 8) != 0 ? null : str4, (i4 & 16) != 0 ? null : str5, (i4 & 32) != 0 ? false : z, (i4 & 64) != 0 ? 0 : i2, (i4 & 128) != 0 ? 8 : i3, (i4 & 256) != 0 ? null : userInfo, (i4 & 512) != 0 ? null : list);
    }

    /**
     * Returns a new list on each call. When recommendVideoUrls is null the result is an empty
     * list, not null.
     */
    public final List<VideoItem> getRecommendVideos() {
        ArrayList arrayList = new ArrayList();
        List<String> list = this.recommendVideoUrls;
        if (list != null) {
            for (String str : list) {
                // Each copy starts from the all-defaults constructor and then takes every field of
                // this item except two. Its url becomes the list entry, and its recommendVideoUrls
                // stays null, so a copy never expands further. Example: two URLs give two items
                // with the same videoId and userInfo that differ only in url, and two identical
                // URLs give two equal items.
                VideoItem videoItem = new VideoItem(null, null, null, null, null, false, 0, 0, null, null, 1023, null);
                videoItem.setId(getVideoId());
                videoItem.setUrl(str);
                videoItem.setUserId(getUserId());
                videoItem.setFond(getFond());
                videoItem.setPlayerType(getPlayerType());
                videoItem.setFollow(getFollow());
                videoItem.setVideoFondCount(getVideoFondCount());
                videoItem.setStatus(getStatus());
                // The same UserInfo reference is assigned, so this item and all its copies share
                // one object, and a change to it shows through every one of them.
                videoItem.setUserInfo(getUserInfo());
                arrayList.add(videoItem);
            }
        }
        return arrayList;
    }

    public final boolean getFollow() {
        return this.follow;
    }

    public final String getFond() {
        return this.fond;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getPlayerType() {
        return this.playerType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoItem)) {
            return false;
        }
        VideoItem videoItem = (VideoItem) other;
        // All fields take part, and strings, userInfo and the URL list go through the null-safe
        // Intrinsics.areEqual. The list comparison uses List.equals, so the order and every
        // element matter.
        return Intrinsics.areEqual((Object) this.videoId, (Object) videoItem.videoId) && Intrinsics.areEqual((Object) this.url, (Object) videoItem.url) && Intrinsics.areEqual((Object) this.userId, (Object) videoItem.userId) && Intrinsics.areEqual((Object) this.fond, (Object) videoItem.fond) && Intrinsics.areEqual((Object) this.playerType, (Object) videoItem.playerType) && this.follow == videoItem.follow && this.videoFondCount == videoItem.videoFondCount && this.status == videoItem.status && Intrinsics.areEqual(this.userInfo, videoItem.userInfo) && Intrinsics.areEqual(this.recommendVideoUrls, videoItem.recommendVideoUrls);
    }

    public final List<String> getRecommendVideoUrls() {
        return this.recommendVideoUrls;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getUrl() {
        return this.url;
    }

    public int hashCode() {
        String str = this.videoId;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.url;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.userId;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.fond;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.playerType;
        int hashCode5 = (hashCode4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        boolean z = this.follow;
        // A boolean adds 1 for true and 0 for false, keeping the fold in ints. The list adds
        // List.hashCode, so changing the list's contents changes the item's hash.
        int i2 = z ? 1 : 0;
        int i3 = (((((hashCode5 + i2) * 31) + this.videoFondCount) * 31) + this.status) * 31;
        UserInfo userInfo = this.userInfo;
        int hashCode6 = (i3 + (userInfo == null ? 0 : userInfo.hashCode())) * 31;
        List<String> list = this.recommendVideoUrls;
        return hashCode6 + (list != null ? list.hashCode() : 0);
    }

    public final String getUserId() {
        return this.userId;
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final int getVideoFondCount() {
        return this.videoFondCount;
    }

    public final void setFollow(boolean z) {
        this.follow = z;
    }

    public final void setFond(String str) {
        this.fond = str;
    }

    public final void setId(String str) {
        this.videoId = str;
    }

    public final void setPlayerType(String str) {
        this.playerType = str;
    }

    /**
     * Every setter changes a field used by equals and hashCode. An item modified after being added
     * to a HashSet, or used as a map key, can no longer be found there.
     */
    public final void setStatus(int i2) {
        this.status = i2;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final void setVideoFondCount(int i2) {
        this.videoFondCount = i2;
    }

    public String toString() {
        String str = this.videoId;
        String str2 = this.url;
        String str3 = this.userId;
        String str4 = this.fond;
        String str5 = this.playerType;
        boolean z = this.follow;
        int i2 = this.videoFondCount;
        int i3 = this.status;
        UserInfo userInfo = this.userInfo;
        return "VideoItem(id=" + str + ", url=" + str2 + ", userId=" + str3 + ", fond=" + str4 + ", playerType=" + str5 + ", follow=" + z + ", videoFondCount=" + i2 + ", status=" + i3 + ", userInfo=" + userInfo + ", recommendVideoUrls=" + this.recommendVideoUrls + ")";
    }
}
