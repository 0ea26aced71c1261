/*
 * Caller holds one user's profile as it arrives in JSON and as it is passed between Android
 * components. Gson fills the fields by the keys in @SerializedName. writeToParcel and the Parcel
 * constructor copy the same nineteen values in one fixed order, so those two methods must always
 * change together. The value constructors set each field once, and the masked constructor swaps
 * chosen arguments for null or 0 before delegating. equals, hashCode and toString cover all
 * nineteen fields, and isVip and isLiked turn the raw vip string and likeStatus number into
 * booleans.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Caller implements Serializable, Parcelable {

    /**
     * Android rebuilds a Parcelable by reading a static field named exactly CREATOR, so this field
     * must keep that name, its type and its static modifier.
     */
    public static final Creator CREATOR = new Creator(null);

    /**
     * Each annotation fixes the JSON key Gson reads and writes for its field. Renaming a field is
     * harmless, but changing a quoted key breaks parsing of incoming data. Several keys differ
     * from the field name, such as coverMapUrl for cover.
     */
    @SerializedName("city")
    public final String city;
    @SerializedName("countryCode")
    public final String countryCode;
    @SerializedName("follow")
    public final Boolean follow;
    @SerializedName("friend")
    public final String friend;
    @SerializedName("nickName")
    public final String nickName;
    @SerializedName("playerType")
    public final String playerType;
    @SerializedName("sex")
    public final String sex;// 性别
    @SerializedName("age")
    public final String age;
    /**
     * Kept as the raw string; isVip is the only place here that interprets it.
     */
    @SerializedName("vip")
    public final String vip;
    @SerializedName("callBackground")
    public final String callBackground;
    @SerializedName("callBackgroundType")
    public final int callBackgroundType;
    @SerializedName("userId")
    public final int userId;
    @SerializedName("coverMapUrl")
    public final String cover;
    @SerializedName("userHeader")
    public final String userHeader;
    @SerializedName("languageCode")
    public final String languageCode;
    @SerializedName("vedioUrl")
    public final String video;
    @SerializedName("vedioFristImg")
    public final String videoCover;
    @SerializedName("likeStatus")
    public final int likeStatus;// 是否点赞 1:已点赞
    @SerializedName("userLikeCount")
    public final int userLikeCount; // 点赞次数


    /**
     * Passes mask 524287, which is 2^19 − 1, so all nineteen bits are set and every argument is
     * replaced. The strings and follow become null, and the four ints become 0.
     */
    public Caller() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 0, 0, 0,
                524287, null);
    }

    /**
     * Assigns field by field with no checks, so any argument may be null. The argument order
     * differs from the field declaration order, so callers must follow this parameter list, not
     * the field list.
     */
    public Caller(String city, String video, String videoCover, String cover, String countryCode, Boolean follow, String friend, String nickName, String playerType, String userHeader, String languageCode, String sex, String age, String vip, String callBackground, int callBackgroundType, int userId, int likeStatus, int userLikeCount) {
        this.city = city;
        this.video = video;
        this.videoCover = videoCover;
        this.cover = cover;
        this.countryCode = countryCode;
        this.follow = follow;
        this.friend = friend;
        this.nickName = nickName;
        this.playerType = playerType;
        this.userHeader = userHeader;
        this.languageCode = languageCode;
        this.sex = sex;
        this.age = age;
        this.vip = vip;
        this.callBackground = callBackground;
        this.callBackgroundType = callBackgroundType;
        this.userId = userId;
        this.likeStatus = likeStatus;
        this.userLikeCount = userLikeCount;
    }

    // Each bit of i marks an argument that takes its default value
    public Caller(String city, String video, String videoCover,
                  String cover, String countryCode, Boolean follow,
                  String friend, String nickName, String playerType,
                  String userHeader, String languageCode, String sex,
                  String age, String vip, String callBackground,
                  int callBackgroundType, int userId, int likeStatus,
                  int userLikeCount, int i, DefaultConstructorMarker marker) {
        // Example: i = 2 | 65536 = 65538 keeps every passed argument except video, which becomes
        // null, and userId, which becomes 0. The marker is never read; it only keeps this
        // signature distinct from the nineteen-argument one.
        this((i & 1) != 0 ? null : city, (i & 2) != 0 ? null : video, (i & 4) != 0 ? null : videoCover
                , (i & 8) != 0 ? null : cover, (i & 16) != 0 ? null : countryCode, (i & 32) != 0 ? null : follow
                , (i & 64) != 0 ? null : friend, (i & 128) != 0 ? null : nickName
                , (i & 256) != 0 ? null : playerType, (i & 512) != 0 ? null : userHeader
                , (i & 1024) != 0 ? null : languageCode, (i & 2048) != 0 ? null : sex, (i & 4096) != 0 ? null : age, (i & 8192) != 0 ? null : vip, (i & 16384) != 0 ? null : callBackground,
                (i & 32768) != 0 ? 0 : callBackgroundType, (i & 65536) != 0 ? 0 : userId
                , (i & 131072) != 0 ? 0 : likeStatus, (i & 262144) != 0 ? 0 : userLikeCount);
    }

    public final String getUserHeader() {
        return this.userHeader;
    }

    public final int getUserId() {
        return this.userId;
    }


    public final int getUserLikeCount(){
        return this.userLikeCount;
    }


    public final String getVideo() {
        return this.video;
    }

    public final String getVideoCover() {
        return this.videoCover;
    }

    /**
     * Any likeStatus other than exactly 1 reads as not liked, including the 0 left by a default or
     * a missing key.
     */
    public final boolean isLiked() {
        return likeStatus == 1;
    }

    public final boolean isVip() {
        // A null vip is treated as "0", so the result is true only for the exact string "1". The
        // values "0", "2", " 1" and null all give false.
        String vipValue = this.vip;
        if (vipValue == null) {
            vipValue = "0";
        }
        return Intrinsics.areEqual((Object) vipValue, (Object) "1");
    }

    public final String getAge() {
        return this.age;
    }

    public final String getCallBackground() {
        return this.callBackground;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings, one boxed Boolean and ints, with no
        // file descriptors.
        return 0;
    }

    public final int getCallBackgroundType() {
        return this.callBackgroundType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Caller)) {
            return false;
        }
        Caller caller = (Caller) obj;
        // Compares all nineteen fields, and areEqual treats two nulls as equal, so two
        // default-built callers are equal. Match.equals relies on this for its caller field.
        return Intrinsics.areEqual((Object) this.city, (Object) caller.city) &&
                Intrinsics.areEqual((Object) this.video, (Object) caller.video) &&
                Intrinsics.areEqual((Object) this.videoCover, (Object) caller.videoCover) &&
                Intrinsics.areEqual((Object) this.cover, (Object) caller.cover) &&
                Intrinsics.areEqual((Object) this.countryCode, (Object) caller.countryCode) &&
                Intrinsics.areEqual((Object) this.follow, (Object) caller.follow) &&
                Intrinsics.areEqual((Object) this.friend, (Object) caller.friend)
                &&
                Intrinsics.areEqual((Object) this.nickName, (Object) caller.nickName)
                && Intrinsics.areEqual((Object) this.playerType, (Object) caller.playerType)
                && Intrinsics.areEqual((Object) this.userHeader, (Object) caller.userHeader)
                && Intrinsics.areEqual((Object) this.languageCode, (Object) caller.languageCode)
                && Intrinsics.areEqual((Object) this.sex, (Object) caller.sex)
                && Intrinsics.areEqual((Object) this.age, (Object) caller.age)
                && Intrinsics.areEqual((Object) this.vip, (Object) caller.vip)
                && Intrinsics.areEqual((Object) this.callBackground, (Object) caller.callBackground)
                && this.callBackgroundType == caller.callBackgroundType
                && this.userId == caller.userId
                && this.likeStatus == caller.likeStatus
                && this.userLikeCount == caller.userLikeCount;

    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    @Override
    public int hashCode() {
        // Folds fields in the same order as equals, multiplying by 31 and using 0 for null, so
        // equal objects always hash equally; int overflow just wraps. Example: with userId = 5 and
        // every other field null or 0, the trailing steps give 5 × 31 × 31 = 4805.
        int result = (this.city != null ? this.city.hashCode() : 0) * 31;
        result = (result + (this.video != null ? this.video.hashCode() : 0)) * 31;
        result = (result + (this.videoCover != null ? this.videoCover.hashCode() : 0)) * 31;
        result = (result + (this.cover != null ? this.cover.hashCode() : 0)) * 31;
        result = (result + (this.countryCode != null ? this.countryCode.hashCode() : 0)) * 31;
        result = (result + (this.follow != null ? this.follow.hashCode() : 0)) * 31;
        result = (result + (this.friend != null ? this.friend.hashCode() : 0)) * 31;
        result = (result + (this.nickName != null ? this.nickName.hashCode() : 0)) * 31;
        result = (result + (this.playerType != null ? this.playerType.hashCode() : 0)) * 31;
        result = (result + (this.userHeader != null ? this.userHeader.hashCode() : 0)) * 31;
        result = (result + (this.languageCode != null ? this.languageCode.hashCode() : 0)) * 31;
        result = (result + (this.sex != null ? this.sex.hashCode() : 0)) * 31;
        result = (result + (this.age != null ? this.age.hashCode() : 0)) * 31;
        result = (result + (this.vip != null ? this.vip.hashCode() : 0)) * 31;
        return ((((result + (this.callBackground != null ? this.callBackground.hashCode() : 0)) * 31
                + this.callBackgroundType) * 31 + this.userId) * 31 + this.likeStatus) * 31 + this.userLikeCount;
    }

    public final String getFriend() {
        return this.friend;
    }

    public final String getLanguageCode() {
        return this.languageCode;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getCover() {
        return this.cover;
    }

    public final Boolean getFollow() {
        return this.follow;
    }

    @Override
    public String toString() {
        // Labels each value with its Java field name, not its JSON key, for example cover rather
        // than coverMapUrl.
        return "Caller(city=" + this.city + ", video=" + this.video + ", videoCover=" + this.videoCover + ", cover=" + this.cover + ", countryCode=" + this.countryCode + ", follow=" + this.follow + ", friend=" + this.friend + ", nickName=" + this.nickName + ", playerType=" + this.playerType + ", userHeader=" + this.userHeader + ", languageCode=" + this.languageCode + ", sex=" + this.sex + ", age=" + this.age + ", vip=" + this.vip + ", callBackground=" + this.callBackground + ", callBackgroundType=" + this.callBackgroundType + ", userId=" + this.userId + ", likeStatus=" + this.likeStatus + ", userLikeCount=" + this.userLikeCount + ")";
    }

    public final String getPlayerType() {
        return this.playerType;
    }

    public final String getSex() {
        return this.sex;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Throws if parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        // The order of these writes is the format that the Parcel constructor reads back. Adding,
        // removing or reordering a field on one side only shifts every later value.
        parcel.writeString(this.city);
        parcel.writeString(this.video);
        parcel.writeString(this.videoCover);
        parcel.writeString(this.cover);
        parcel.writeString(this.countryCode);
        // writeValue stores a type tag with the value, so a null follow survives the round trip as
        // null.
        parcel.writeValue(this.follow);
        parcel.writeString(this.friend);
        parcel.writeString(this.nickName);
        parcel.writeString(this.playerType);
        parcel.writeString(this.userHeader);
        parcel.writeString(this.languageCode);
        parcel.writeString(this.sex);
        parcel.writeString(this.age);
        parcel.writeString(this.vip);
        parcel.writeString(this.callBackground);
        parcel.writeInt(this.callBackgroundType);
        parcel.writeInt(this.userId);
        parcel.writeInt(this.likeStatus);
        parcel.writeInt(this.userLikeCount);

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. This is the only constructor
     * that assigns the final fields directly instead of delegating.
     */
    public Caller(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");


        this.city = parcel.readString();
        this.video = parcel.readString();
        this.videoCover = parcel.readString();
        this.cover = parcel.readString();
        this.countryCode = parcel.readString();
        // readValue returns whatever the tag written by writeValue describes. Anything that is not
        // a Boolean, including null, leaves follow null.
        Object followValue = parcel.readValue(boolean.class.getClassLoader());
        this.follow = followValue instanceof Boolean ? (Boolean) followValue : null;
        this.friend = parcel.readString();
        this.nickName = parcel.readString();
        this.playerType = parcel.readString();
        this.userHeader = parcel.readString();
        this.languageCode = parcel.readString();
        this.sex = parcel.readString();
        this.age = parcel.readString();
        this.vip = parcel.readString();
        this.callBackground = parcel.readString();
        this.callBackgroundType = parcel.readInt();
        this.userId = parcel.readInt();
        this.likeStatus = parcel.readInt();
        this.userLikeCount = parcel.readInt();

    }

    /**
     * Turns parcels back into Callers for Android. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final class Creator implements Parcelable.Creator<Caller> {

        public Creator() {
        }

        /**
         * The marker argument is ignored; this overload lets the CREATOR field initializer pass
         * null.
         */
        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public Caller createFromParcel(Parcel p) {
            Intrinsics.checkNotNullParameter(p, "parcel");
            return new Caller(p);
        }

        @Override
        public Caller[] newArray(int size) {
            return new Caller[size];
        }
    }

}
