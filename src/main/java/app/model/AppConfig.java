/*
 * Holds app-wide settings that Gson fills from JSON: string switches and frequencies, a version
 * status, image URLs, match-screen text, numeric match and price settings, and an optional timed
 * gift. The field initializers supply the defaults for any key the JSON leaves out, because Gson
 * calls the class's implicit no-argument constructor before it sets fields. toGiftInfo is the one
 * piece of logic, and it converts the nested TimeGift into a Gift.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AppConfig {
    /**
     * Gson writes the camelCase name. When reading, it also accepts the capitalized alternate, so
     * either spelling of the key fills this field. The same holds for the other switch and
     * frequency fields.
     */
    @SerializedName(alternate = {"ValidateCallFrequency"}, value = "validateCallFrequency")
    public String validateCallFrequency;
    @SerializedName(alternate = {"ValidateCallSwitch"}, value = "validateCallSwitch")
    public String validateCallSwitch;
    @SerializedName(alternate = {"ValidateMatchFrequency"}, value = "validateMatchFrequency")
    public String validateMatchFrequency;
    @SerializedName(alternate = {"ValidateMatchSwitch"}, value = "validateMatchSwitch")
    public String validateMatchSwitch;
    @SerializedName("version")
    public AppStatus version;
    @SerializedName(alternate = {"ViolationCallSwitch"}, value = "violationCallSwitch")
    public String violationCallSwitch;
    @SerializedName(alternate = {"ViolationMatchSwitch"}, value = "violationMatchSwitch")
    public String violationMatchSwitch;
    @SerializedName("clubImgUrls")
    public List<String> clubImgUrls;
    @SerializedName("timeGift")
    public TimeGift timeGift;
    @SerializedName("matchPageContent")
    public List<String> matchPageContent;//匹配界面的显示信息

    //匹配模式下自动确认用户匹配并弹窗的次数，默认为5
    @SerializedName("matchNumSetAutoConfirm")
    public int matchNumSetAutoConfirm = 5;


    //APP第一次启动的时候要弹窗的广播内容
    @SerializedName("appFirstStartContent")
    public String appFirstStartContent = "";

    //匹配模式下点击无效的次数，默认为5
    @SerializedName("matchNumSetNoClick")
    public int matchNumSetNoClick = 5;
    //定义默认的用户语音价格
    @SerializedName("userVoiceDefaultPrice")
    public int userVoiceDefaultPrice = 0;
    //定义默认的用户通话价格
    @SerializedName("userCallDefaultPrice")
    public int userCallDefaultPrice = 0;
    //匹配模式下推荐球员数 N，默认为3
    @SerializedName("matchNNumRecPlayer")
    public int matchNNumRecPlayer = 3;
    //匹配模式下推荐球员数，默认为10
    @SerializedName("matchNumRecPlayer")
    public int matchNumRecPlayer = 10;
    /**
     * Copies the timed gift into a new Gift one field at a time. When timeGift is null, the Gift
     * comes back with none of its setters called, so the method never returns null.
     */
    public Gift toGiftInfo() {
        Gift gift = new Gift();
        TimeGift timeGift = this.timeGift;
        if (timeGift != null) {
            gift.setGiftId(timeGift.giftId);
            gift.setGiftName(this.timeGift.giftName);
            gift.setThumbnailUrl(this.timeGift.thumbnailUrl);
            gift.setType(this.timeGift.giftType);
            gift.setUrl(this.timeGift.giftUrl);
            gift.setCommon(this.timeGift.commonFlag);
        }
        return gift;
    }

    public static class TimeGift {
        @SerializedName("addTime")
        public String addTime;
        @SerializedName("common")
        public int commonFlag;
        @SerializedName("id")
        public int giftId;
        @SerializedName("giftName")
        public String giftName;
        /**
         * Stays "2" when the JSON has no "type" key, because Gson overwrites only the fields that
         * appear in its input.
         */
        @SerializedName("type")
        public String giftType = "2";
        @SerializedName("url")
        public String giftUrl;
        @SerializedName("toPayerMoney")
        public String payerMoney;
        @SerializedName("thumbnailUrl")
        public String thumbnailUrl;
        @SerializedName("toUserMoney")
        public String userMoney;
    }
}
