/*
 * Holds one user entry that Gson reads from JSON: identity, location, call and voice prices and
 * statuses, a header image and optional video URLs. Every field except recommendVideoUrls is final
 * and is set once through a constructor; the mask constructor fills in defaults for arguments that
 * were left out. Derived getters choose a display header (the video URL passed to VideoHelper or
 * the header image), turn the country code into a display name, and test the player type. equals
 * and hashCode cover all sixteen fields, so two entries match only when every field matches.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util.VideoHelper;

public final class Discovery {
    @SerializedName("activeDate")
    public final int activeDate;
    @SerializedName("callPrice")
    public final int callPrice;
    @SerializedName("callStatus")
    public final String callStatus;
    @SerializedName("city")
    public final String city;
    @SerializedName("countryCode")
    public final String countryCode;
    @SerializedName("nickName")
    public final String nickName;
    @SerializedName("playerType")
    public final String playerType;
    @SerializedName("coverMapUrl")
    public final String coverMapUrl;
    @SerializedName("sex")
    public final String sex;
    @SerializedName("userHeader")
    public final String userHeader;
    @SerializedName("userId")
    public final String userId;
    @SerializedName("voicePrice")
    public final int voicePrice;
    @SerializedName("voiceStatus")
    public final String voiceStatus;
    /**
     * The field names say video, but Gson binds the keys hasVedio, vedioUrl and recommendVedioUrls
     * exactly as spelled. The annotation strings, not the field names, must match the JSON.
     */
    @SerializedName("hasVedio")
    public final boolean hasVideo;
    @SerializedName("vedioUrl")
    public final String videoUrl;
    /**
     * This is the only field that is not final, so it can be reassigned after construction. It
     * takes part in equals and hashCode, so reassigning it changes both results.
     */
    @SerializedName("recommendVedioUrls")
    public List<String> recommendVideoUrls;

    /**
     * Mask 65535 sets all sixteen low bits, so every argument is replaced: activeDate becomes
     * -100, the other numbers 0, the strings "", hasVideo false, and videoUrl and
     * recommendVideoUrls null.
     */
    public Discovery() {
        this(0, 0, null, null, null, null, null, null, null, null, null, 0, null, false, null, null, 65535, null);
    }

    public Discovery(int activeDate, int callPrice, String callStatus, String city, String countryCode, String nickName, String playerType, String sex, String userHeader, String coverMapUrl, String userId, int voicePrice, String voiceStatus, boolean hasVideo, String videoUrl, List<String> recommendVideoUrls) {
        this.activeDate = activeDate;
        this.callPrice = callPrice;
        this.callStatus = callStatus;
        this.city = city;
        this.countryCode = countryCode;
        this.nickName = nickName;
        this.playerType = playerType;
        this.sex = sex;
        this.userHeader = userHeader;
        this.coverMapUrl = coverMapUrl;
        this.userId = userId;
        this.voicePrice = voicePrice;
        this.voiceStatus = voiceStatus;
        this.hasVideo = hasVideo;
        this.videoUrl = videoUrl;
        this.recommendVideoUrls = recommendVideoUrls;
    }

    /**
     * Bit n of mask (1, 2, 4 … 32768) picks the default for the n-th argument. For example, mask 1
     * | 8 = 9 gives activeDate -100 and city "" and keeps the rest. The userId test is written the
     * other way round but behaves the same: when bit 1024 is set, userId is "".
     */
    public Discovery(int activeDate, int callPrice, String callStatus, String city, String countryCode, String nickName, String playerType, String sex, String userHeader, String coverMapUrl, String userId, int voicePrice, String voiceStatus, boolean hasVideo, String videoUrl, List recommendVideoUrls, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? -100 : activeDate, (mask & 2) != 0 ? 0 : callPrice, (mask & 4) != 0 ? "" : callStatus, (mask & 8) != 0 ? "" : city, (mask & 16) != 0 ? "" : countryCode, (mask & 32) != 0 ? "" : nickName, (mask & 64) != 0 ? "" : playerType, (mask & 128) != 0 ? "" : sex, (mask & 256) != 0 ? "" : userHeader, (mask & 512) != 0 ? "" : coverMapUrl, (mask & 1024) == 0 ? userId : "", (mask & 2048) != 0 ? 0 : voicePrice, (mask & 4096) != 0 ? "" : voiceStatus, (mask & 8192) != 0 ? false : hasVideo, (mask & 16384) != 0 ? null : videoUrl, (mask & 32768) != 0 ? null : recommendVideoUrls);
    }

    public final int getActiveDate() {
        return this.activeDate;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    /** The country's display name for countryCode in the device language; null without a code. */
    public final String getCountryName() {
        // A null code is checked first because the Locale constructor throws on a null argument.
        return this.countryCode == null ? null : new java.util.Locale("", this.countryCode).getDisplayCountry();
    }

    /**
     * Prefers the video. When videoUrl is non-blank, the result is whatever
     * VideoHelper.appendVideoFrameParam returns for it. A null, empty or whitespace-only videoUrl
     * such as "  " falls back to userHeader, which may itself be null or "".
     */
    public final String getDisplayHeader() {
        String videoUrl = this.videoUrl;
        if (videoUrl == null || StringsKt.isBlank(videoUrl)) {
            return this.userHeader;
        }
        return VideoHelper.appendVideoFrameParam(this.videoUrl);
    }

    /**
     * Returns the hasVedio flag exactly as received. It is not derived from videoUrl, so it can
     * disagree with the choice getDisplayHeader makes.
     */
    public final boolean hasVideo() {
        return this.hasVideo;
    }

    public final String getNickName() {
        return this.nickName;
    }

    /**
     * Checks the fields in constructor order and returns false at the first mismatch, or for null
     * or another type. Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Discovery) {
            Discovery discovery = (Discovery) obj;
            if (this.activeDate != discovery.activeDate) {
                return false;
            }
            if (this.callPrice != discovery.callPrice) {
                return false;
            }
            if (!Intrinsics.areEqual(this.callStatus, discovery.callStatus)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.city, discovery.city)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.countryCode, discovery.countryCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nickName, discovery.nickName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.playerType, discovery.playerType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sex, discovery.sex)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userHeader, discovery.userHeader)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.coverMapUrl, discovery.coverMapUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userId, discovery.userId)) {
                return false;
            }
            if (this.voicePrice != discovery.voicePrice) {
                return false;
            }
            if (!Intrinsics.areEqual(this.voiceStatus, discovery.voiceStatus)) {
                return false;
            }
            if (this.hasVideo != discovery.hasVideo) {
                return false;
            }
            if (!Intrinsics.areEqual(this.videoUrl, discovery.videoUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.recommendVideoUrls, discovery.recommendVideoUrls)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final String getUserHeader() {
        return this.userHeader;
    }

    /**
     * True only when playerType is exactly "1". A null playerType, the default "", or any other
     * code gives false.
     */
    public final boolean isStandardPlayer() {
        return Intrinsics.areEqual(this.playerType, "1");
    }

    /**
     * Folds the fields in the same order as equals with the usual multiply-by-31 step. Null
     * strings and lists count as 0 and hasVideo as 1 or 0, so equal objects get equal hashes. Int
     * overflow simply wraps.
     */
    public int hashCode() {
        int result = ((this.activeDate * 31) + this.callPrice) * 31;
        String callStatus = this.callStatus;
        result = (result + (callStatus != null ? callStatus.hashCode() : 0)) * 31;
        String city = this.city;
        result = (result + (city != null ? city.hashCode() : 0)) * 31;
        String countryCode = this.countryCode;
        result = (result + (countryCode != null ? countryCode.hashCode() : 0)) * 31;
        String nickName = this.nickName;
        result = (result + (nickName != null ? nickName.hashCode() : 0)) * 31;
        String playerType = this.playerType;
        result = (result + (playerType != null ? playerType.hashCode() : 0)) * 31;
        String sex = this.sex;
        result = (result + (sex != null ? sex.hashCode() : 0)) * 31;
        String userHeader = this.userHeader;
        result = (result + (userHeader != null ? userHeader.hashCode() : 0)) * 31;
        String coverMapUrl = this.coverMapUrl;
        result = (result + (coverMapUrl != null ? coverMapUrl.hashCode() : 0)) * 31;
        String userId = this.userId;
        // userId and voicePrice are folded in one expression, which gives the same result as two
        // separate steps.
        result = ((((result + (userId != null ? userId.hashCode() : 0)) * 31) + this.voicePrice) * 31);
        String voiceStatus = this.voiceStatus;
        result = (result + (voiceStatus != null ? voiceStatus.hashCode() : 0)) * 31;
        result = (result + (this.hasVideo ? 1 : 0)) * 31;
        String videoUrl = this.videoUrl;
        result = (result + (videoUrl != null ? videoUrl.hashCode() : 0)) * 31;
        List<String> recommendVideoUrls = this.recommendVideoUrls;
        return result + (recommendVideoUrls != null ? recommendVideoUrls.hashCode() : 0);
    }

    /**
     * Prints videoUrl under the label "video".
     */
    public String toString() {
        return "Discovery(activeDate=" + this.activeDate + ", callPrice=" + this.callPrice + ", callStatus=" + this.callStatus + ", city=" + this.city + ", countryCode=" + this.countryCode + ", nickName=" + this.nickName + ", playerType=" + this.playerType + ", sex=" + this.sex + ", userHeader=" + this.userHeader + ", coverMapUrl=" + this.coverMapUrl + ", userId=" + this.userId + ", voicePrice=" + this.voicePrice + ", voiceStatus=" + this.voiceStatus + ", hasVideo=" + this.hasVideo + ", video=" + this.videoUrl + ", recommendVideoUrls=" + this.recommendVideoUrls + ')';
    }


}
