/*
 * Declares the app's HTTP API as a Retrofit interface of suspending calls, one method per server
 * endpoint, with the result type of each call given by its Continuation. Most methods POST
 * form-encoded fields to a path that is resolved against the Retrofit base URL. fetchUrl instead
 * does a GET on a full URL, and translateAudio sends a body the caller has already built. The
 * nested DefaultImpls class gives the methods their default arguments. It fills omitted values
 * from the logged-in session (UserManager), from device and app info (DeviceUtils, AppUtils), from
 * the build channel or from the app's language, and then calls the interface method. Those
 * defaults are read fresh on every call, so they follow whichever user is logged in at that
 * moment.
 */
package app.network;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.dalvario.vivi.database.model.UserInfo;
import com.dalvario.vivi.user.User;

import app.model.GooglePayVerify;
import app.model.IMStart;
import app.model.Caller;
import app.model.Charge;
import app.model.MatchIndex;
import app.model.AppConfig;
import app.model.MatchRecord;
import app.model.MessageCount;
import app.model.TokenInfo;
import app.model.ExitCall;
import app.model.ScoredLabel;
import app.model.RefreshToken;
import app.model.ExitMatch;
import app.model.Fans;
import app.model.SendGift;
import app.model.Transaction;
import app.model.Friend;
import app.model.Translate;
import app.model.FriendCount;
import app.model.VerbalTrick;
import app.model.FriendRequest;
import app.model.VideoItem;
import app.model.Gift;
import app.model.WeekVip;
import app.model.GiftCount;
import app.model.CallCreate;
import app.model.Match;
import app.model.UserProfile;
import app.model.EmptyHolder;
import app.model.DailyReward;
import app.session.UserManager;
import app.core.AppContext;
import app.config.ChannelUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation of this interface from the annotations. Each method takes a
 * trailing Continuation, so from Java each is a suspending call. The Object it returns is either
 * the finished result or the coroutine suspension marker, and the typed result arrives through the
 * continuation. A non-2xx response makes the suspending call throw rather than return a model.
 */
public interface ApiService {
    /**
     * Returns an AppConfig for one client type, version and package. When the caller omits them,
     * getConfiguration$default fills all three from "android" and from the installed app's version
     * name and package name.
     */
    @FormUrlEncoded
    @POST("index/config")
    Object getConfiguration(@Field("clienType") String clienType, @Field("clienVersion") String clienVersion, @Field("packageName") String packageName, Continuation<? super AppConfig> continuation);

    /**
     * The form field named macAddress gets DeviceUtils.getUniqueDeviceId() on the default path,
     * not a value read here. The field names clienType and clienVersion are spelled as the server
     * expects, so renaming them changes the request.
     */
    @FormUrlEncoded
    @POST("login/otherUserLogin")
    Object otherUserLogin(@Field("appLoginId") String appLoginId, @Field("type") String type, @Field("macAddress") String macAddress, @Field("clienVersion") String clienVersion, @Field("clienType") String clienType, @Field("packageName") String packageName, @Field("nickName") String nickName, @Field("sex") String sex, @Field("userHeader") String userHeader, @Field("channel") String channel, Continuation<? super User> continuation);

    /**
     * Unit result: a successful call yields nothing to keep, and an HTTP error reaches the caller
     * as an exception from the suspending call.
     */
    @FormUrlEncoded
    @POST("login/getTelCode")
    Object getTelCode(@Field("appLoginId") String appLoginId, @Field("type") String type, @Field("appName") String appName, Continuation<? super Unit> continuation);

    /**
     * authCode is a verification-code field, and getTelCode is the only call in this interface
     * that requests a code for an appLoginId. The last four fields can be filled by
     * addUser$default, which uses the same sources as otherUserLogin$default.
     */
    @FormUrlEncoded
    @POST("login/addUser")
    Object addUser(@Field("appLoginId") String appLoginId, @Field("password") String password, @Field("authCode") String authCode, @Field("macAddress") String macAddress, @Field("clienVersion") String clienVersion, @Field("clienType") String clienType, @Field("packageName") String packageName, Continuation<? super User> continuation);

    /**
     * Changes the password by login id plus auth code and never sends the current password.
     * Compare replacePassword, which identifies the user by userId and sends the old password as
     * well.
     */
    @FormUrlEncoded
    @POST("login/updatePassword")
    Object updatePassword(@Field("appLoginId") String appLoginId, @Field("newPassword") String newPassword, @Field("authCode") String authCode, Continuation<? super User> continuation);

    /**
     * Sends both the current and the new password with the userId. The userId defaults to the
     * session user when bit 1 of the mask is set.
     */
    @FormUrlEncoded
    @POST("login/replacePassword")
    Object replacePassword(@Field("userId") String userId, @Field("password") String password, @Field("newPassword") String newPassword, Continuation<? super User> continuation);

    @FormUrlEncoded
    @POST("login/login")
    Object login(@FieldMap Map<String, String> fields, Continuation<? super User> continuation);

    /**
     * Returns no model; a nickname is judged only through whether the call completes or fails.
     * userId is the second parameter, so it defaults under mask bit 2.
     */
    @FormUrlEncoded
    @POST("login/checkNickName")
    Object checkNickname(@Field("nickName") String nickName, @Field("userId") String userId, Continuation<? super Unit> continuation);

    /**
     * Only identifies the user to end; local session state is not touched by this call.
     * logout$default fills userId from the session.
     */
    @FormUrlEncoded
    @POST("login/loginOut")
    Object logout(@Field("userId") String userId, Continuation<? super Unit> continuation);

    /**
     * Like logout, sends just the userId, which defaults to the session user.
     */
    @FormUrlEncoded
    @POST("login/destroyAccount")
    Object deleteAccount(@Field("userId") String userId, Continuation<? super Unit> continuation);

    /**
     * Sends the signature and the signed data as separate text fields and returns a
     * GooglePayVerify. userId and packageName are the third and fourth parameters, so their
     * defaults use mask bits 4 and 8.
     */
    @FormUrlEncoded
    @POST("google/payVerify")
    Object payVerify(@Field("signature") String signature, @Field("signedData") String signedData, @Field("userId") String userId, @Field("packageName") String packageName, Continuation<? super GooglePayVerify> continuation);

    /**
     * updatePush$default can fill userId, playerType and packageName, but type and deviceNum
     * always come from the caller.
     */
    @FormUrlEncoded
    @POST("user/updatePush")
    Object updatePush(@Field("userId") String userId, @Field("type") String type, @Field("deviceNum") String deviceNum, @Field("playerType") String playerType, @Field("packageName") String packageName, Continuation<? super Unit> continuation);

    @FormUrlEncoded
    @POST("user/getMessageCount")
    Object getMessageCount(@Field("userId") String userId, Continuation<? super MessageCount> continuation);

    /**
     * The path is user/vipDayAward and the result is a DailyReward. getUserDayAward hits
     * user/userDayAward and returns a whole User instead.
     */
    @FormUrlEncoded
    @POST("user/vipDayAward")
    Object getDailyRewards(@Field("userId") String userId, Continuation<? super DailyReward> continuation);

    @FormUrlEncoded
    @POST("user/userDayAward")
    Object getUserDayAward(@Field("userId") String userId, Continuation<? super User> continuation);

    /**
     * Page-based listing: pageNum and limitNum go to the server unchanged. The matching default
     * only fills userId, so the caller must always supply both paging numbers.
     */
    @FormUrlEncoded
    @POST("follow/followRecord")
    Object getFollowRecord(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("limitNum") int limitNum, Continuation<? super List<Friend>> continuation);

    /**
     * Takes no userId, only a sex code. The result is a LinkedList of Caller rather than a List.
     * The default sex code is worked out in getRecommendPerson$default.
     */
    @FormUrlEncoded
    @POST("index/recommendUser")
    Object getRecommendPerson(@Field("sex") String sex, Continuation<? super LinkedList<Caller>> continuation);

    /**
     * Despite the Kotlin-facing name matchFilter, this posts to match/matchIndex and returns a
     * MatchIndex for the user.
     */
    @FormUrlEncoded
    @POST("match/matchIndex")
    Object matchFilter(@Field("userId") String userId, Continuation<? super MatchIndex> continuation);

    /**
     * Paged like getFollowRecord. Here too only userId has a default.
     */
    @FormUrlEncoded
    @POST("match/matchRecord")
    Object getMatchRecent(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("limitNum") int limitNum, Continuation<? super List<MatchRecord>> continuation);

    @FormUrlEncoded
    @POST("match/matched")
    Object matched(@Field("userId") String userId, @Field("channelName") String channelName, Continuation<? super Unit> continuation);

    /**
     * callType and filter are ints, sent in their text form, e.g. 2 becomes "2". country is a
     * String the caller chooses, because match$default fills only userId.
     */
    @FormUrlEncoded
    @POST("match/match")
    Object match(@Field("userId") String userId, @Field("callType") int callType, @Field("filter") int filter, @Field("country") String country, Continuation<? super Match> continuation);

    /**
     * match$default and exitMatch$default are separate. exitMatch's defaults may leave channelName
     * out entirely, send showFace as "n" and send reason as an empty string.
     */
    @FormUrlEncoded
    @POST("match/exitMatch")
    Object exitMatch(@Field("userId") String userId, @Field("channelName") String channelName, @Field("showFace") String showFace, @Field("reason") String reason, Continuation<? super ExitMatch> continuation);

    /**
     * The callee field is spelled userId2To, and the server reads exactly that name. This is the
     * only call entry with no DefaultImpls method, so all three values must be given.
     */
    @FormUrlEncoded
    @POST("call/createCall")
    Object createCall(@Field("userIdFrom") String userIdFrom, @Field("userId2To") String userId2To, @Field("callType") String callType, Continuation<? super CallCreate> continuation);

    /**
     * Here reason is an int, while exitMatch takes reason as a String. callSeconds is an int
     * number of seconds that the caller computes.
     */
    @FormUrlEncoded
    @POST("call/exitCall")
    Object exitCall(@Field("userId") String userId, @Field("channelName") String channelName, @Field("callSeconds") int callSeconds, @Field("showFace") String showFace, @Field("reason") int reason, Continuation<? super ExitCall> continuation);

    /**
     * presentNum is an int count. Only userId, the sender, has a default; receiver, giftId,
     * channelName and type always come from the caller.
     */
    @FormUrlEncoded
    @POST("gift/givePresent")
    Object givePresent(@Field("userId") String userId, @Field("receiver") String receiver, @Field("giftId") String giftId, @Field("channelName") String channelName, @Field("presentNum") int presentNum, @Field("type") String type, Continuation<? super SendGift> continuation);

    @FormUrlEncoded
    @POST("gift/userGiftCount")
    Object getUserGiftCount(@Field("userId") String userId, Continuation<? super List<GiftCount>> continuation);

    /**
     * The userId and packageName defaults use mask bits 1 and 2 in buyWeekVip$default.
     */
    @FormUrlEncoded
    @POST("gift/buyWeekVip")
    Object buyWeekVip(@Field("userId") String userId, @Field("packageName") String packageName, Continuation<? super WeekVip> continuation);

    /**
     * The gift type is a String field, and its default is "1".
     */
    @FormUrlEncoded
    @POST("gift/giftList")
    Object getGiftList(@Field("type") String type, Continuation<? super List<Gift>> continuation);

    /**
     * Returns a RefreshToken for one channelName. The channel must come from the caller, because
     * only userId has a default.
     */
    @FormUrlEncoded
    @POST("call/refreshCallToken")
    Object refreshCallToken(@Field("userId") String userId, @Field("channelName") String channelName, Continuation<? super RefreshToken> continuation);

    /**
     * Unlike most calls that return Unit, this one decodes its response into EmptyHolder.
     */
    @FormUrlEncoded
    @POST("call/joinCall")
    Object joinCall(@Field("userId") String userId, @Field("channelName") String channelName, Continuation<? super EmptyHolder> continuation);

    /**
     * Returns the same CallCreate model as createCall, but it is keyed by an existing channelName
     * rather than by the two user ids.
     */
    @FormUrlEncoded
    @POST("call/ringCall")
    Object ringCall(@Field("userId") String userId, @Field("channelName") String channelName, Continuation<? super CallCreate> continuation);

    /**
     * reason is an int, as in exitCall. This call has no default helper, so userId must be passed
     * explicitly.
     */
    @FormUrlEncoded
    @POST("call/cancelCall")
    Object cancelCall(@Field("userId") String userId, @Field("channelName") String channelName, @Field("reason") int reason, Continuation<? super Unit> continuation);

    @FormUrlEncoded
    @POST("user/getUserData")
    Object getUserData(@Field("userId") String userId, Continuation<? super User> continuation);

    /**
     * userId comes last in this parameter list, so its default uses mask bit 0x20, and sex uses
     * bit 0x10.
     */
    @FormUrlEncoded
    @POST("user/editUserProfile")
    Object editUserProfile(@Field("nickName") String nickName, @Field("userHeader") String userHeader, @Field("userImgs") String userImgs, @Field("age") String age, @Field("sex") String sex, @Field("userId") String userId, Continuation<? super User> continuation);

    /**
     * The server field is named showlocal in lower case, even though the parameter is showLocal.
     * matchAutoConfirm is a boolean sent as the text "true" or "false".
     */
    @FormUrlEncoded
    @POST("user/updateSetting")
    Object updateSetting(@Field("userId") String userId, @Field("city") String city, @Field("matchAutoConfirm") boolean matchAutoConfirm, @Field("showlocal") String showLocal, Continuation<? super Unit> continuation);

    @FormUrlEncoded
    @POST("user/saveChatStatus")
    Object saveChatStatus(@Field("userId") String userId, @Field("status") String status, Continuation<? super Unit> continuation);

    /**
     * This is another profile endpoint, user/fullUserProfile, which also carries birthday. It has
     * no default helper.
     */
    @FormUrlEncoded
    @POST("user/fullUserProfile")
    Object updateFullUserProfile(@Field("userId") String userId, @Field("nickName") String nickName, @Field("userHeader") String userHeader, @Field("sex") String sex, @Field("age") String age, @Field("birthday") String birthday, Continuation<? super User> continuation);

    /**
     * lng and lat are floats and go out in their text form. A float keeps only about seven
     * significant digits, so a longitude such as 121.4737021 loses its last places before it is
     * sent.
     */
    @FormUrlEncoded
    @POST("user/updateLocale")
    Object updateLocale(@Field("userId") String userId, @Field("country") String country, @Field("countryCode") String countryCode, @Field("city") String city, @Field("lng") float lng, @Field("lat") float lat, Continuation<? super Unit> continuation);

    /**
     * The language code defaults to the app's current language under mask bit 2 in
     * uploadLanguageCode$default.
     */
    @FormUrlEncoded
    @POST("user/languageCode")
    Object uploadLanguageCode(@Field("userId") String userId, @Field("languageCode") String languageCode, Continuation<? super Unit> continuation);

    @FormUrlEncoded
    @POST("user/userLike")
    Object likeUser(@Field("userId") String userId, Continuation<? super Unit> continuation);

    /**
     * The userId field is the profile being viewed, and id defaults to the session user. This is
     * the reverse of the usual pattern, where userId is the session user.
     */
    @FormUrlEncoded
    @POST("user/getUserProfile")
    Object getUserProfile(@Field("userId") String userId, @Field("id") String id, Continuation<? super UserInfo> continuation);

    /**
     * Updates a relationship by its shipId with an int status. No user id is sent.
     */
    @FormUrlEncoded
    @POST("friendship/updateFriendship")
    Object updateFriendship(@Field("shipId") String shipId, @Field("status") int status, Continuation<? super Unit> continuation);

    /**
     * This is the only call here whose result is a bare String rather than a model, Unit or map.
     */
    @FormUrlEncoded
    @POST("friendship/addUserFriendship")
    Object addUserFriendship(@Field("fromUserId") String fromUserId, @Field("toUserId") String toUserId, Continuation<? super String> continuation);

    @FormUrlEncoded
    @POST("friendship/getFriendRequestList")
    Object getFriendRequestList(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("limitNum") int limitNum, Continuation<? super List<FriendRequest>> continuation);

    @FormUrlEncoded
    @POST("friendship/getMyfriends")
    Object getMyfriends(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("limitNum") int limitNum, Continuation<? super List<Friend>> continuation);

    /**
     * id is the session user by default and userId is the other party. The boolean follow is sent
     * as "true" or "false", so a single endpoint both follows and unfollows.
     */
    @FormUrlEncoded
    @POST("follow/follow")
    Object follow(@Field("id") String id, @Field("userId") String userId, @Field("follow") boolean follow, Continuation<? super Fans> continuation);

    @FormUrlEncoded
    @POST("follow/fansRecord")
    Object getFansRecord(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("limitNum") int limitNum, Continuation<? super List<Friend>> continuation);

    /**
     * Path user/count, returning FriendCount.
     */
    @FormUrlEncoded
    @POST("user/count")
    Object getFriendCount(@Field("userId") String userId, Continuation<? super FriendCount> continuation);

    /**
     * imgs and content are plain String fields. If several images are sent, they must already be
     * joined into one string by the caller.
     */
    @FormUrlEncoded
    @POST("index/feedback")
    Object feedback(@Field("userId") String userId, @Field("content") String content, @Field("contact") String contact, @Field("imgs") String imgs, Continuation<? super Unit> continuation);

    /**
     * Returns a TokenInfo for one named bucket. This call has no default helper.
     */
    @FormUrlEncoded
    @POST("index/ossToken")
    Object getOssToken(@Field("userId") String userId, @Field("bucket") String bucket, Continuation<? super TokenInfo> continuation);

    @FormUrlEncoded
    @POST("index/addViolation")
    Object addViolation(@Field("userId") String userId, @Field("violationUserId") String violationUserId, @Field("imgUrls") String imgUrls, @Field("callId") String callId, Continuation<? super Unit> continuation);

    /**
     * type defaults to the text "android" and packageName to the installed app's package.
     */
    @FormUrlEncoded
    @POST("index/beanConfig")
    Object getChargeConfigList(@Field("userId") String userId, @Field("type") String type, @Field("packageName") String packageName, Continuation<? super List<Charge>> continuation);

    /**
     * id is the first parameter and defaults to the session user, so the reporter goes in id and
     * userId holds the reported party.
     */
    @FormUrlEncoded
    @POST("index/report")
    Object report(@Field("id") String id, @Field("userId") String userId, @Field("type") String type, @Field("callId") String callId, @Field("detail") String detail, @Field("imgs") String imgs, @Field("reportFrom") String reportFrom, Continuation<? super Unit> continuation);

    /**
     * Three of the four values can default: userId, limitNum (20) and type ("a"). pageNum always
     * comes from the caller.
     */
    @FormUrlEncoded
    @POST("index/transactionRecord")
    Object getTransactionRecord(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("limitNum") int limitNum, @Field("type") String type, Continuation<? super List<Transaction>> continuation);

    @GET
    Object fetchUrl(@Url String url, Continuation<? super ScoredLabel> continuation);

    /**
     * id holds the session user by default and userId is the profile owner, the same id/userId
     * split as follow and report.
     */
    @FormUrlEncoded
    @POST("video/userProFileVideo")
    Object getUserProfileVideo(@Field("id") String id, @Field("userId") String userId, @Field("pageNum") int pageNum, @Field("limitNum") int limitNum, Continuation<? super List<VideoItem>> continuation);

    /**
     * Sends only a videoId and no user id.
     */
    @FormUrlEncoded
    @POST("video/settingCallBackground")
    Object settingCallBackground(@Field("videoId") String videoId, Continuation<? super Unit> continuation);

    /**
     * urls is one String, so several video links must be joined by the caller before sending.
     */
    @FormUrlEncoded
    @POST("video/addVideoAuth")
    Object addVideoAuth(@Field("userId") String userId, @Field("urls") String urls, Continuation<? super Unit> continuation);

    @FormUrlEncoded
    @POST("video/delVideoById")
    Object deleteVideo(@Field("id") String id, Continuation<? super Unit> continuation);

    /**
     * Returns an IMStart for the pair formed by id and userId. This call has no default helper.
     */
    @FormUrlEncoded
    @POST("rongCloud/imStart")
    Object startImChat(@Field("id") String id, @Field("userId") String userId, Continuation<? super IMStart> continuation);

    /**
     * The response is decoded into a plain String-to-String map, so there is no fixed model to
     * check field names against.
     */
    @FormUrlEncoded
    @POST("rongCloud/firstSendIm")
    Object sendFirstIm(@Field("id") String id, @Field("userId") String userId, Continuation<? super Map<String, String>> continuation);

    /**
     * Also decodes into a String-to-String map. userId defaults to the session user.
     */
    @FormUrlEncoded
    @POST("rongCloud/getToken")
    Object getIMCloudToken(@Field("userId") String userId, Continuation<? super Map<String, String>> continuation);

    /**
     * Paged list of UserProfile; limitNum defaults to 20 while pageNum must be given.
     */
    @FormUrlEncoded
    @POST("rongCloud/queryBlackUser")
    Object queryBlackUser(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("limitNum") int limitNum, Continuation<? super List<UserProfile>> continuation);

    /**
     * switchVal is sent as the caller's String unchanged. Only id, the fourth parameter, has a
     * default, under mask bit 8.
     */
    @FormUrlEncoded
    @POST("rongCloud/chatRelationship")
    Object chatRelationship(@Field("userId") String userId, @Field("type") String type, @Field("switchVal") String switchVal, @Field("id") String id, Continuation<? super Unit> continuation);

    /**
     * The name says conversation, but the call posts to rongCloud/verbalTrick and returns
     * VerbalTrick. id defaults to the session user.
     */
    @FormUrlEncoded
    @POST("rongCloud/verbalTrick")
    Object queryConversationShip(@Field("userId") String userId, @Field("id") String id, Continuation<? super VerbalTrick> continuation);

    @FormUrlEncoded
    @POST("rongCloud/replyVerbalTrick")
    Object replyVerbalTrick(@Field("userId") String userId, @Field("id") String id, Continuation<? super Unit> continuation);

    /**
     * source defaults to the app language under mask bit 2, while target and text are always
     * required.
     */
    @FormUrlEncoded
    @POST("translate/translateText")
    Object translateText(@Field("target") String target, @Field("source") String source, @Field("text") String text, Continuation<? super Translate> continuation);

    /**
     * This is the only POST that is not form-encoded. The RequestBody is sent as built, with its
     * own content type, so the caller is responsible for the field layout.
     */
    @POST("translate/translateAudio")
    Object translateAudio(@Body RequestBody body, Continuation<? super Translate> continuation);

    // Default-argument bridges: each set bit in mask replaces the matching argument with its default value.
    final class DefaultImpls {
        /**
         * Mask bit 1 marks the first argument after service, 2 the second, 4 the third, and so on
         * by powers of two. Only bit 1 is tested here, so sex is the only value this method can
         * replace.
         */
        public static Object getRecommendPerson$default(ApiService service, String sex, Continuation continuation, int mask, Object handler) {
            // Every method in this class starts with this check. A non-null handler is refused
            // before any default is read, so the defaulting code below always runs with handler
            // null.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecommendPerson");
            }
            // The default sex code comes from the current user's own gender: male sends "0",
            // female sends "1", and anything else, including neither check passing, sends "2".
            // Because the checks run in this order, a user for whom both isSexOne and isSexZero are
            // true gets "0".
            if ((mask & 1) != 0) {
                if (UserManager.isSexOne()) {
                    sex = "0";
                } else if (UserManager.isSexZero()) {
                    sex = "1";
                } else {
                    sex = "2";
                }
            }
            // If bit 1 is clear, the caller's sex string is passed on unchanged, including null,
            // which Retrofit then leaves out of the form.
            return service.getRecommendPerson(sex, continuation);
        }

        /**
         * Worked example: mask 2 with target "fr" sends target "fr", the app's language code as
         * source, and the caller's text.
         */
        public static Object translateText$default(ApiService service, String target, String source, String text, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTextTranslate");
            }
            // Bits 1 and 4 are never tested here, so target and text always pass through.
            return service.translateText(target, (mask & 2) != 0 ? AppContext.getApplication().getLanguageCode() : source, text, continuation);
        }

        /**
         * mask 1 replaces userId with UserManager.getUserId(); mask 0 sends the caller's value,
         * including a non-session id.
         */
        public static Object getUserData$default(ApiService service, String userId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserData");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.getUserData(userId, continuation);
        }

        /**
         * Bit 1 is not tested, so the viewed user's userId always comes from the caller, and only
         * id falls back to the session user.
         */
        public static Object getUserProfile$default(ApiService service, String userId, String id, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserProfile");
            }
            if ((mask & 2) != 0) {
                id = UserManager.getUserId();
            }
            return service.getUserProfile(userId, id, continuation);
        }

        /**
         * Worked example: mask 1 sends the session user as the giver. receiver, giftId,
         * channelName, presentNum and type are never defaulted.
         */
        public static Object givePresent$default(ApiService service, String userId, String receiver, String giftId, String channelName, int presentNum, String type, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: givePresent");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.givePresent(userId, receiver, giftId, channelName, presentNum, type, continuation);
        }

        /**
         * Same single-default pattern as getUserData: only the first argument is filled from the
         * session.
         */
        public static Object joinCall$default(ApiService service, String userId, String channelName, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: joinCall");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.joinCall(userId, channelName, continuation);
        }

        /**
         * The session id is read when this method runs, so logout must be called before the
         * session is cleared for the default to find a user.
         */
        public static Object logout$default(ApiService service, String userId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logout");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.logout(userId, continuation);
        }

        /**
         * callType and filter are ints, and no default for them exists here, so a caller that
         * skips them relies on values chosen elsewhere.
         */
        public static Object match$default(ApiService service, String userId, int callType, int filter, String country, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: match");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.match(userId, callType, filter, country, continuation);
        }

        /**
         * Only userId can default.
         */
        public static Object matchFilter$default(ApiService service, String userId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: matchFilter");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.matchFilter(userId, continuation);
        }

        /**
         * channelName is never defaulted here, so a matched report always names its channel
         * explicitly.
         */
        public static Object matched$default(ApiService service, String userId, String channelName, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: matched");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.matched(userId, channelName, continuation);
        }

        /**
         * Bits 1, 2, 0x40 and 0x100 are never tested, so appLoginId, type, nickName and userHeader
         * always come from the caller.
         */
        public static Object otherUserLogin$default(ApiService service, String appLoginId, String type, String macAddress, String clienVersion, String clienType, String packageName, String nickName, String sex, String userHeader, String channel, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: otherUserLogin");
            }
            // Defaults are applied one bit at a time in parameter order, and each reads device or
            // app info only when its bit is set.
            if ((mask & 4) != 0) {
                macAddress = DeviceUtils.getUniqueDeviceId();
            }
            if ((mask & 8) != 0) {
                clienVersion = AppUtils.getAppVersionName();
            }
            if ((mask & 0x10) != 0) {
                clienType = "android";
            }
            if ((mask & 0x20) != 0) {
                packageName = AppUtils.getAppPackageName();
            }
            // Worked example: mask 0x23C (4+8+0x10+0x20+0x200) fills macAddress, clienVersion,
            // clienType "android", packageName and channel, but keeps the caller's sex. Adding
            // 0x80 would send sex as an empty string, and because an empty string is not null
            // Retrofit still includes the field.
            return service.otherUserLogin(appLoginId, type, macAddress, clienVersion, clienType, packageName, nickName, (mask & 0x80) != 0 ? "" : sex, userHeader,
                    (mask & 0x200) != 0 ? ChannelUtils.INSTANCE.getChannel() : channel, continuation);
        }

        /**
         * signature and signedData have no defaults; they must always be passed.
         */
        public static Object payVerify$default(ApiService service, String signature, String signedData, String userId, String packageName, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: payVerify");
            }
            // Bit 4 is the third parameter here, userId, and bit 8 is packageName. Bits 1 and 2
            // are unused.
            if ((mask & 4) != 0) {
                userId = UserManager.getUserId();
            }
            if ((mask & 8) != 0) {
                packageName = AppUtils.getAppPackageName();
            }
            return service.payVerify(signature, signedData, userId, packageName, continuation);
        }

        /**
         * Bit 2 (pageNum) is not tested, so the page number always comes from the caller.
         */
        public static Object queryBlackUser$default(ApiService service, String userId, int pageNum, int limitNum, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryBlackUser");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            // Worked example: mask 5 sends the session user with the caller's pageNum and a
            // limitNum of 20.
            return service.queryBlackUser(userId, pageNum, (mask & 4) != 0 ? 20 : limitNum, continuation);
        }

        /**
         * Bit 2 puts the session user into id, while userId stays the caller's choice.
         */
        public static Object queryConversationShip$default(ApiService service, String userId, String id, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryConversationShip");
            }
            if ((mask & 2) != 0) {
                id = UserManager.getUserId();
            }
            return service.queryConversationShip(userId, id, continuation);
        }

        /**
         * The channel to refresh must be passed; only userId defaults.
         */
        public static Object refreshCallToken$default(ApiService service, String userId, String channelName, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshCallToken");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.refreshCallToken(userId, channelName, continuation);
        }

        /**
         * The passwords are never defaulted, only the userId under bit 1.
         */
        public static Object replacePassword$default(ApiService service, String userId, String password, String newPassword, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replacePassword");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.replacePassword(userId, password, newPassword, continuation);
        }

        /**
         * Bit 1 sets id, the reporter, to the session user. userId and the other report fields
         * always come from the caller.
         */
        public static Object report$default(ApiService service, String id, String userId, String type, String callId, String detail, String imgs, String reportFrom, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: report");
            }
            if ((mask & 1) != 0) {
                id = UserManager.getUserId();
            }
            return service.report(id, userId, type, callId, detail, imgs, reportFrom, continuation);
        }

        /**
         * Same pattern as joinCall and refreshCallToken: only userId defaults.
         */
        public static Object ringCall$default(ApiService service, String userId, String channelName, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ringCall");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.ringCall(userId, channelName, continuation);
        }

        /**
         * The status string is always the caller's; userId can default.
         */
        public static Object saveChatStatus$default(ApiService service, String userId, String status, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveChatStatus");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.saveChatStatus(userId, status, continuation);
        }

        /**
         * Bit 2 (pageNum) is not tested.
         */
        public static Object getTransactionRecord$default(ApiService service, String userId, int pageNum, int limitNum, String type, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transactionRecord");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            // Worked example: mask 0xD (1+4+8) sends the session user, the caller's pageNum,
            // limitNum 20 and type "a".
            return service.getTransactionRecord(userId, pageNum, (mask & 4) != 0 ? 20 : limitNum, (mask & 8) != 0 ? "a" : type, continuation);
        }

        /**
         * Bits 2 and 4 (type and deviceNum) are never tested, so both always come from the caller.
         */
        public static Object updatePush$default(ApiService service, String userId, String type, String deviceNum, String playerType, String packageName, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePush");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            if ((mask & 8) != 0) {
                // getOrLoadUser may yield null. playerType then becomes null, and Retrofit leaves
                // that field out of the form instead of sending an empty value.
                User user = UserManager.getOrLoadUser();
                playerType = user == null ? null : user.getPlayerType();
            }
            if ((mask & 0x10) != 0) {
                packageName = AppUtils.getAppPackageName();
            }
            return service.updatePush(userId, type, deviceNum, playerType, packageName, continuation);
        }

        /**
         * city (bit 2) and showLocal (bit 8) are not tested and pass through unchanged.
         */
        public static Object updateSetting$default(ApiService service, String userId, String city, boolean matchAutoConfirm, String showLocal, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSetting");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            // Bit 4 forces matchAutoConfirm to false, which is sent as the text "false", whatever
            // boolean the caller supplied.
            return service.updateSetting(userId, city, (mask & 4) != 0 ? false : matchAutoConfirm, showLocal, continuation);
        }

        /**
         * Both defaults are independent. mask 3 sends the session user together with the app's
         * current language code.
         */
        public static Object uploadLanguageCode$default(ApiService service, String userId, String languageCode, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadLanguageCode");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.uploadLanguageCode(userId, (mask & 2) != 0 ? AppContext.getApplication().getLanguageCode() : languageCode, continuation);
        }

        /**
         * Only userId defaults.
         */
        public static Object getUserDayAward$default(ApiService service, String userId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userDayAward");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.getUserDayAward(userId, continuation);
        }

        /**
         * Bit 2 (userId, the profile owner) is not tested, so the owner always comes from the
         * caller.
         */
        public static Object getUserProfileVideo$default(ApiService service, String id, String userId, int pageNum, int limitNum, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userProFileVideo");
            }
            if ((mask & 1) != 0) {
                id = UserManager.getUserId();
            }
            // Worked example: mask 0xD sends the session user as id, the caller's userId, pageNum
            // 1 and limitNum 50.
            return service.getUserProfileVideo(id, userId, (mask & 4) != 0 ? 1 : pageNum, (mask & 8) != 0 ? 50 : limitNum, continuation);
        }

        /**
         * appLoginId, password and authCode (bits 1, 2, 4) are never defaulted.
         */
        public static Object addUser$default(ApiService service, String appLoginId, String password, String authCode, String macAddress, String clienVersion, String clienType, String packageName, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addUser");
            }
            // Device and app values use the same sources as otherUserLogin$default, but every bit
            // sits one place higher because authCode comes before them in this parameter list.
            if ((mask & 8) != 0) {
                macAddress = DeviceUtils.getUniqueDeviceId();
            }
            if ((mask & 0x10) != 0) {
                clienVersion = AppUtils.getAppVersionName();
            }
            if ((mask & 0x20) != 0) {
                clienType = "android";
            }
            if ((mask & 0x40) != 0) {
                packageName = AppUtils.getAppPackageName();
            }
            return service.addUser(appLoginId, password, authCode, macAddress, clienVersion, clienType, packageName, continuation);
        }

        /**
         * Bit 1 makes the session user the sender of the request; toUserId must always be given.
         */
        public static Object addUserFriendship$default(ApiService service, String fromUserId, String toUserId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addUserFriendship");
            }
            if ((mask & 1) != 0) {
                fromUserId = UserManager.getUserId();
            }
            return service.addUserFriendship(fromUserId, toUserId, continuation);
        }

        /**
         * The urls string is always the caller's.
         */
        public static Object addVideoAuth$default(ApiService service, String userId, String urls, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addVideoAuth");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.addVideoAuth(userId, urls, continuation);
        }

        /**
         * Only the first argument, the reporting user, is defaulted.
         */
        public static Object addViolation$default(ApiService service, String userId, String violationUserId, String imgUrls, String callId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addViolation");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.addViolation(userId, violationUserId, imgUrls, callId, continuation);
        }

        /**
         * Bit 2 puts the session user into id, the same layout as queryConversationShip.
         */
        public static Object replyVerbalTrick$default(ApiService service, String userId, String id, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buildShip");
            }
            if ((mask & 2) != 0) {
                id = UserManager.getUserId();
            }
            return service.replyVerbalTrick(userId, id, continuation);
        }

        /**
         * Both arguments can default, so mask 3 needs nothing from the caller beyond the
         * continuation.
         */
        public static Object buyWeekVip$default(ApiService service, String userId, String packageName, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buyWeekVip");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            if ((mask & 2) != 0) {
                packageName = AppUtils.getAppPackageName();
            }
            return service.buyWeekVip(userId, packageName, continuation);
        }

        /**
         * Only bit 8 is tested, so userId, type and switchVal always come from the caller.
         */
        public static Object chatRelationship$default(ApiService service, String userId, String type, String switchVal, String id, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: chatRelationship");
            }
            if ((mask & 8) != 0) {
                id = UserManager.getUserId();
            }
            return service.chatRelationship(userId, type, switchVal, id, continuation);
        }

        /**
         * userId is the second parameter here, so its default is bit 2, not bit 1.
         */
        public static Object checkNickname$default(ApiService service, String nickName, String userId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkNickname");
            }
            if ((mask & 2) != 0) {
                userId = UserManager.getUserId();
            }
            return service.checkNickname(nickName, userId, continuation);
        }

        /**
         * Same pattern as logout: the session id is read at call time.
         */
        public static Object deleteAccount$default(ApiService service, String userId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteAccount");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.deleteAccount(userId, continuation);
        }

        /**
         * Bits 1 to 8 are never tested, so nickName, userHeader, userImgs and age always come from
         * the caller.
         */
        public static Object editUserProfile$default(ApiService service, String nickName, String userHeader, String userImgs, String age, String sex, String userId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editUserProfile");
            }
            if ((mask & 0x10) != 0) {
                User user = UserManager.getOrLoadUser();
                // If no user can be loaded, sex is null and the field is left out of the request.
                sex = user == null ? null : user.getSex();
            }
            if ((mask & 0x20) != 0) {
                userId = UserManager.getUserId();
            }
            return service.editUserProfile(nickName, userHeader, userImgs, age, sex, userId, continuation);
        }

        /**
         * callSeconds, showFace and reason have no defaults here.
         */
        public static Object exitCall$default(ApiService service, String userId, String channelName, int callSeconds, String showFace, int reason, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exitCall");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.exitCall(userId, channelName, callSeconds, showFace, reason, continuation);
        }

        /**
         * channelName (bit 2) becomes null rather than empty, so Retrofit drops the field from the
         * form entirely.
         */
        public static Object exitMatch$default(ApiService service, String userId, String channelName, String showFace, String reason, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exitMatch");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            // Worked example: mask 0xF sends the session user, no channelName field, showFace "n"
            // and reason as an empty string that is still sent.
            return service.exitMatch(userId, (mask & 2) != 0 ? null : channelName, (mask & 4) != 0 ? "n" : showFace, (mask & 8) != 0 ? "" : reason, continuation);
        }

        /**
         * Unlike queryBlackUser, limitNum has no default here, so both paging numbers come from
         * the caller.
         */
        public static Object getFansRecord$default(ApiService service, String userId, int pageNum, int limitNum, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fansRecord");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.getFansRecord(userId, pageNum, limitNum, continuation);
        }

        /**
         * content, contact and imgs are never defaulted.
         */
        public static Object feedback$default(ApiService service, String userId, String content, String contact, String imgs, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: feedback");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.feedback(userId, content, contact, imgs, continuation);
        }

        /**
         * Bit 1 sets id, the acting user, to the session user; userId and the follow flag come
         * from the caller.
         */
        public static Object follow$default(ApiService service, String id, String userId, boolean follow, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: follow");
            }
            if ((mask & 1) != 0) {
                id = UserManager.getUserId();
            }
            return service.follow(id, userId, follow, continuation);
        }

        /**
         * Same paging rule as getFansRecord: only userId can default.
         */
        public static Object getFollowRecord$default(ApiService service, String userId, int pageNum, int limitNum, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: followRecord");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.getFollowRecord(userId, pageNum, limitNum, continuation);
        }

        /**
         * type and packageName use inline defaults. mask 6 sends the caller's userId, type
         * "android" and the installed package name.
         */
        public static Object getChargeConfigList$default(ApiService service, String userId, String type, String packageName, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChargeConfigList");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.getChargeConfigList(userId, (mask & 2) != 0 ? "android" : type, (mask & 4) != 0 ? AppUtils.getAppPackageName() : packageName, continuation);
        }

        /**
         * mask 7 fills every field and leaves only the continuation from the caller.
         */
        public static Object getConfiguration$default(ApiService service, String clienType, String clienVersion, String packageName, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConfiguration");
            }
            if ((mask & 1) != 0) {
                clienType = "android";
            }
            if ((mask & 2) != 0) {
                clienVersion = AppUtils.getAppVersionName();
            }
            if ((mask & 4) != 0) {
                packageName = AppUtils.getAppPackageName();
            }
            return service.getConfiguration(clienType, clienVersion, packageName, continuation);
        }

        /**
         * Only userId defaults.
         */
        public static Object getDailyRewards$default(ApiService service, String userId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDailyRewards");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.getDailyRewards(userId, continuation);
        }

        /**
         * Only userId defaults.
         */
        public static Object getFriendCount$default(ApiService service, String userId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFriendCount");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.getFriendCount(userId, continuation);
        }

        /**
         * pageNum and limitNum are never defaulted.
         */
        public static Object getFriendRequestList$default(ApiService service, String userId, int pageNum, int limitNum, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFriendRequestList");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.getFriendRequestList(userId, pageNum, limitNum, continuation);
        }

        /**
         * Not tied to the session: the only default is type "1".
         */
        public static Object getGiftList$default(ApiService service, String type, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGiftList");
            }
            // mask 0 passes the caller's type through, including null, which Retrofit then omits.
            return service.getGiftList((mask & 1) != 0 ? "1" : type, continuation);
        }

        /**
         * Only userId defaults.
         */
        public static Object getIMCloudToken$default(ApiService service, String userId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIMCloudToken");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.getIMCloudToken(userId, continuation);
        }

        /**
         * Paging numbers come from the caller unchanged.
         */
        public static Object getMatchRecent$default(ApiService service, String userId, int pageNum, int limitNum, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMatchRecent");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.getMatchRecent(userId, pageNum, limitNum, continuation);
        }

        /**
         * Only userId defaults.
         */
        public static Object getMessageCount$default(ApiService service, String userId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMessageCount");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.getMessageCount(userId, continuation);
        }

        /**
         * Like the other paged friend lists, only userId defaults here.
         */
        public static Object getMyfriends$default(ApiService service, String userId, int pageNum, int limitNum, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyfriends");
            }
            if ((mask & 1) != 0) {
                userId = UserManager.getUserId();
            }
            return service.getMyfriends(userId, pageNum, limitNum, continuation);
        }
    }
}
