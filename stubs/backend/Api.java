/*
 * Replacement of the app's own backend for local runs and tests: the endpoint handlers. Each
 * route takes the parsed form of one request and returns the envelope's `data` (null for the
 * endpoints the app declares as Unit), or throws ApiError. Paths, fields and JSON names follow
 * app/network/ApiService and the app's models (../shared/notes/backend.md). Also the IM/RTC
 * relay, the upload endpoint and the test helpers documented in BackendServer.
 *
 * translate/*: no served package translates, so translation is a plain stand-in: the text comes
 * back unchanged, marked with the target language ("[fr] hello"); voice gives a placeholder
 * transcript.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.Store.Account;
import backend.Store.Session;
import backend.Store.Ship;
import backend.Store.Video;
import backend.Store.Waiter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.*;

import static backend.Store.map;
import static backend.Store.page;
import static backend.Store.set;

/**
 * The endpoint table of the local backend. The constructor fills routes with one handler per path,
 * and the helpers below resolve callers, run sign-up and login, move coins, pair random matches
 * and run paid calls against the shared Store. Handlers read and change Store maps and counters
 * with no locking of their own. match waits on the Store's monitor and pair notifies it, which
 * Object.wait and notifyAll allow only while the calling thread holds st's lock.
 */
final class Api {
    /**
     * Codes thrown in ApiError. FAIL is for plain refusals. AUTH is for an unknown or missing
     * caller (me, meOpt, imUser). DIALOG is for VIP-only rewards, the country filter and match
     * bans. NO_MONEY is for a short balance. SILENT is for createCall's busy reply.
     */
    static final String FAIL = "111000", AUTH = "111002", DIALOG = "111011", NO_MONEY = "111101", SILENT = "101000",
            KICKED = "31010"; // im/poll of a connection a later im/connect of the same user replaced
    /** Object names of the chat messages whose relay opens the chat between the two (Store.chatOpen). */
    static final Set<String> CHAT_MESSAGES = Set.of("RC:TxtMsg", "RC:ImgMsg", "RC:HQVCMsg", "app:GiftMsg", "RC:InfoNtf");
    /**
     * MATCH_WAIT_MS caps how long one match request blocks. QUEUE_STALE_MS purges waiters whose
     * seen time is older than 30 s. DAY_MS turns day counts into milliseconds for VIP and
     * restriction ends.
     */
    static final long MATCH_WAIT_MS = 5000, QUEUE_STALE_MS = 30_000, DAY_MS = 86_400_000L;

    /**
     * One endpoint handler: it gets the parsed request and returns the envelope's data, or throws
     * ApiError or any other exception.
     */
    interface Route { Object handle(Req r) throws Exception; }

    /**
     * Handlers keyed by the path strings registered below, such as "login/login".
     */
    final Map<String, Route> routes = new HashMap<>();
    /**
     * Paths registered through unit(), whose handlers return null as their data.
     */
    final Set<String> unit = new HashSet<>();
    private final Store st;
    /**
     * Prefix of the file URLs that index/ossToken and upload hand out, as base + "files/" + key.
     */
    private final String base;
    private final SecureRandom random = new SecureRandom();

    Api(Store st, String base) {
        this.st = st;
        this.base = base;

        // accounts and sessions
        on("index/config", r -> st.config(r.get("clienVersion", "")));
        on("login/otherUserLogin", this::socialLogin);
        unit("login/getTelCode", this::sendCode);
        on("login/addUser", this::register);
        on("login/updatePassword", this::resetPassword);
        on("login/replacePassword", this::changePassword);
        on("login/login", this::login);
        // The nickname is compared trimmed and case-insensitively, ignoring the caller's own
        // account. A clash answers with HTTP status 409.
        unit("login/checkNickName", r -> {
            if (nickTaken(r.need("nickName"), me(r, "userId"))) throw new ApiError(FAIL, "nickname taken", null, 409);
            return null;
        });
        unit("login/loginOut", r -> { st.dropToken(me(r, "userId")); return null; });
        unit("login/destroyAccount", r -> { st.delete(me(r, "userId")); return null; });

        // profile and settings
        on("user/getUserData", r -> st.user(me(r, "userId"), false));
        on("user/editUserProfile", r -> editProfile(r, me(r, "userId")));
        on("user/fullUserProfile", r -> editProfile(r, me(r, "userId")));
        on("user/getUserProfile", r -> st.userInfo(user(r.need("userId")), me(r, "id")));
        // Keeps one push token per type: a later call with the same type overwrites it, and a
        // missing type or device gives "".
        unit("user/updatePush", r -> {
            me(r, "userId").pushTokens.put(r.get("type", ""), r.get("deviceNum", ""));
            return null;
        });
        // A sorted copy, so the test sees the tokens ordered by type rather than the live map.
        on("test/pushTokens", r -> new TreeMap<>(me(r, "userId").pushTokens));
        unit("user/updateSetting", r -> {
            Account a = me(r, "userId");
            a.city = r.get("city", a.city);
            // An absent field keeps the stored value; any text other than "true" (case ignored)
            // turns it off.
            a.matchAutoConfirm = Boolean.parseBoolean(r.get("matchAutoConfirm", String.valueOf(a.matchAutoConfirm)));
            a.showlocal = r.get("showlocal", a.showlocal);
            return null;
        });
        unit("user/saveChatStatus", r -> {
            Account a = me(r, "userId");
            String status = r.need("status");
            // Only "0" and "1" are accepted; createCall answers busy for a callee whose status is
            // "0".
            if (!status.equals("0") && !status.equals("1")) throw new ApiError(FAIL, "bad status");
            a.status = status;
            return null;
        });
        unit("user/updateLocale", r -> {
            Account a = me(r, "userId");
            a.country = r.get("country", a.country);
            a.countryCode = r.get("countryCode", a.countryCode);
            a.city = r.get("city", a.city);
            // decimal keeps the old coordinate when the field is missing, blank or not a number.
            a.lng = decimal(r.get("lng"), a.lng);
            a.lat = decimal(r.get("lat"), a.lat);
            return null;
        });
        unit("user/languageCode", r -> { me(r, "userId").languageCode = r.need("languageCode"); return null; });
        // meOpt only checks a token header when one is sent. Likes have no per-user limit, so each
        // call adds one.
        unit("user/userLike", r -> { meOpt(r); user(r.need("userId")).likes++; return null; });
        on("user/getMessageCount", r -> {
            Account a = me(r, "userId");
            // Counts friend requests sent to the caller that are still at status 0, neither
            // accepted nor declined.
            long pending = st.ships.values().stream().filter(s -> s.to == a.id && s.status == 0).count();
            return map("userId", a.id, "friendRequestNum", (int) pending, "commentNum", 0, "likeNum", a.likes,
                    "likeVideoNum", 0, "missed", a.missed);
        });

        // coins, gifts, VIP, purchases
        on("index/beanConfig", r -> { me(r, "userId"); return Store.COIN_PRODUCTS; });
        on("google/payVerify", this::payVerify);
        on("user/userDayAward", r -> {
            Account a = me(r, "userId");
            // dayAward holds the date of the last claim, so a second claim on the same
            // Store.today() value fails and the next day's date opens it again.
            if (Store.today().equals(a.dayAward)) throw new ApiError(FAIL, "Free coins already received today");
            a.dayAward = Store.today();
            st.coins(a, Store.DAY_AWARD, "award", "Free coins", Store.FREE_PRODUCT);
            return st.user(a, false);
        });
        on("user/vipDayAward", r -> {
            Account a = me(r, "userId");
            // The VIP check comes first, so a non-VIP gets DIALOG even if a claim was already made
            // today.
            if (!a.vip()) throw new ApiError(DIALOG, "Only for VIP members");
            if (Store.today().equals(a.vipAward)) throw new ApiError(FAIL, "VIP coins already received today");
            a.vipAward = Store.today();
            st.coins(a, Store.VIP_DAY_AWARD, "award", "VIP daily coins", "");
            return map("getBeans", Store.VIP_DAY_AWARD, "money", a.money);
        });
        on("index/transactionRecord", r -> {
            Account a = me(r, "userId");
            // "a" keeps every ledger entry; any other value keeps only the entries whose type
            // equals it, e.g. "gift" or "recharge".
            String type = r.get("type", "a");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : st.ledger.getOrDefault(a.id, List.of()))
                if (type.equals("a") || type.equals(t.get("type"))) list.add(t);
            return page(list, r.num("pageNum", 1), r.num("limitNum", 20));
        });
        // Type "2" returns a one-element list holding the time gift; any other value returns the
        // regular gift list.
        on("gift/giftList", r -> "2".equals(r.get("type")) ? List.of(st.timeGift) : st.gifts);
        on("gift/givePresent", this::givePresent);
        on("gift/userGiftCount", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            // giftsReceived maps a gift id to the count received; each entry is joined with that
            // gift's name, thumbnail and common field.
            st.giftsReceived.getOrDefault(user(r.need("userId")).id, Map.of()).forEach((id, n) -> {
                Map<String, Object> g = st.findGift(id);
                list.add(map("id", id, "giftName", g.get("giftName"), "thumbnailUrl", g.get("thumbnailUrl"),
                        "num", n, "common", g.get("common")));
            });
            return list;
        });
        on("gift/buyWeekVip", r -> {
            Account a = me(r, "userId");
            // The balance is checked before charging, so a refusal leaves both the money and the
            // expiry as they were.
            if (a.money < Store.WEEK_VIP_PRICE) throw new ApiError(NO_MONEY, "Not enough coins");
            st.coins(a, -Store.WEEK_VIP_PRICE, "vip", "Week VIP", "");
            // Extends from the later of now and the current end, so purchases stack: with 3 days
            // left and WEEK_VIP_DAYS of 7, the new end is 10 days from now.
            a.weekVipUntil = Math.max(System.currentTimeMillis(), a.weekVipUntil) + Store.WEEK_VIP_DAYS * DAY_MS;
            return map("userMoney", a.money, "weekVipExpireTime", a.weekVipUntil);
        });

        // random match
        on("match/matchIndex", r -> {
            me(r, "userId");
            List<Map<String, Object>> countries = new ArrayList<>();
            // Each Store.COUNTRIES row is read as [code, name] and offered at price 0. The two
            // gender filters list GENDER_FILTER_PRICE, which filterPrice waives for VIPs.
            for (String[] c : Store.COUNTRIES) countries.add(map("name", c[1], "code", c[0], "price", 0));
            return map("country", countries, "matchFilter", List.of(
                    map("id", 0, "name", "Girls", "price", Store.GENDER_FILTER_PRICE),
                    map("id", 1, "name", "Boys", "price", Store.GENDER_FILTER_PRICE),
                    map("id", 2, "name", "Both", "price", 0)));
        });
        on("match/match", this::match);
        unit("match/matched", r -> {
            Account a = me(r, "userId");
            // session() rejects a channel that is not a match or that the caller is not part of,
            // before the confirmation is recorded.
            session(r.need("channelName"), a, "match").confirmed.add(a.id);
            return null;
        });
        on("match/exitMatch", r -> {
            Account a = me(r, "userId");
            // Leaving clears both the waiting entry and any pairing already made for this user but
            // not yet collected by match().
            st.matchQueue.remove(a.id);
            st.matchFound.remove(a.id);
            String ch = r.get("channelName");
            // The channel is optional; when it is sent, that match session is marked ended.
            if (ch != null && !ch.isEmpty()) session(ch, a, "match").state = "ended";
            return map("userMoney", a.money, "type", 0);
        });
        on("match/matchRecord", r -> page(st.matchRecords.getOrDefault(me(r, "userId").id, List.of()),
                r.num("pageNum", 1), r.num("limitNum", 100)));
        on("index/recommendUser", r -> {
            Account viewer = meOpt(r);
            // "0" or "1" keeps only users of that sex; any other value, "2" by default, keeps
            // both.
            String sex = r.get("sex", "2");
            List<Account> list = new ArrayList<>();
            for (Account u : st.users.values()) {
                // With a viewer, this skips the viewer and anyone blocked in either direction.
                // Without a token header, nobody is skipped for blocks.
                if (viewer != null && (u.id == viewer.id || st.blocked(u.id, viewer.id) || st.blocked(viewer.id, u.id))) continue;
                if (u.nickName.isEmpty() || (("0".equals(sex) || "1".equals(sex)) && !sex.equals(u.sex))) continue;
                list.add(u);
            }
            // Negating activeDate sorts the most recent first; only the first 20 are turned into
            // caller entries.
            list.sort(Comparator.comparingInt(u -> -st.activeDate(u)));
            LinkedList<Object> out = new LinkedList<>();
            for (Account u : list.subList(0, Math.min(20, list.size()))) out.add(st.caller(u, viewer));
            return out;
        });

        // calls
        on("call/createCall", this::createCall);
        on("call/ringCall", r -> { // the invite names a call's channel, or a match's (callFrom "1")
            Account a = me(r, "userId");
            Session s = session(r.need("channelName"), a, null);
            boolean call = s.kind.equals("call");
            // A direct call's invite is only for its callee while it still rings; a match session
            // only needs to be active.
            if (!s.active() || call && (s.to != a.id || !"ringing".equals(s.state))) throw new ApiError(FAIL, "The call has ended");
            return callCreate(s, a, st.users.get(s.other(a.id)));
        });
        on("call/joinCall", r -> {
            Account a = me(r, "userId");
            Session s = session(r.need("channelName"), a, null);
            if (!s.active()) throw new ApiError(FAIL, "The call has ended");
            // Only the first join of a ringing call starts the clock. Match sessions start
            // "joined" and skip this, and later joins don't reset joined.
            if ("ringing".equals(s.state)) {
                s.state = "joined";
                s.joined = System.currentTimeMillis();
                // The limit is recomputed from the payer's balance at answer time, since the
                // balance may have changed while ringing.
                s.maxSeconds = affordable(st.users.get(s.payer), s.price);
            }
            return map();
        });
        unit("call/cancelCall", r -> {
            Account a = me(r, "userId");
            Session s = session(r.need("channelName"), a, "call");
            // A cancel after the call was answered changes nothing here; exitCall is what ends and
            // charges a joined call.
            if ("ringing".equals(s.state)) {
                s.state = "ended";
                Account callee = st.users.get(s.to);
                // Only a cancel by the caller counts as a missed call for the callee; a cancel by
                // the callee does not.
                if (a.id == s.from && callee != null) callee.missed++;
            }
            return null;
        });
        on("call/exitCall", r -> {
            Account a = me(r, "userId");
            Session s = session(r.need("channelName"), a, "call");
            // endCall returns at once on an ended session, so a repeated exit reports the same
            // seconds and coins without charging twice.
            endCall(s);
            return map("callRecord", map("channelName", s.channel, "callSeconds", s.seconds, "coins", s.charged),
                    "userMoney", a.money, "alertInvalid", false);
        });
        on("call/refreshCallToken", r -> {
            Account a = me(r, "userId");
            Session s = session(r.need("channelName"), a, null);
            if (!s.active()) throw new ApiError(FAIL, "The call has ended");
            // A call's limit follows the payer's current balance; a match keeps its fixed limit
            // plus any gift time.
            if (s.kind.equals("call")) s.maxSeconds = affordable(st.users.get(s.payer), s.price);
            return map("time", s.maxSeconds, "token", st.rtcToken(s.channel, a.id), "userMoney", a.money);
        });
        unit("index/addViolation", r -> {
            Account a = me(r, "userId");
            Account b = user(r.need("violationUserId"));
            st.violations.add(map("userId", a.id, "violationUserId", b.id, "imgUrls", r.get("imgUrls", ""),
                    "callId", r.get("callId", ""), "createTime", System.currentTimeMillis()));
            // Counts every violation ever filed against b, this one included.
            long count = st.violations.stream().filter(v -> v.get("violationUserId").equals(b.id)).count();
            // The restriction starts on each multiple of the limit. With VIOLATION_LIMIT 3, the
            // third and the sixth report each start a new RESTRICT_DAYS ban from now.
            if (count % Store.VIOLATION_LIMIT == 0)
                b.restrictUntil = System.currentTimeMillis() + Store.RESTRICT_DAYS * DAY_MS;
            return null;
        });

        // follows, friends, blocks
        on("follow/follow", r -> {
            Account a = me(r, "id");
            Account b = other(a, r.need("userId"));
            // Defaults to following; any text other than "true" (case ignored) unfollows.
            boolean follow = Boolean.parseBoolean(r.get("follow", "true"));
            // Only following is refused when blocked; unfollowing always goes through.
            if (follow && st.blocked(b.id, a.id)) throw new ApiError(FAIL, "You can't follow this user");
            if (follow) set(st.follows, a.id).add(b.id);
            else set(st.follows, a.id).remove(b.id);
            return map("fansNum", st.fans(b.id).size(), "followed", st.follows(a.id, b.id), "userId", String.valueOf(b.id));
        });
        on("follow/followRecord", r -> friends(set(st.follows, me(r, "userId").id), r));
        on("follow/fansRecord", r -> {
            Account a = me(r, "userId");
            List<Account> fans = st.fans(a.id);
            // Opening the first page marks all current fans as seen; user/count derives newFans
            // from this.
            if (r.num("pageNum", 1) == 1) a.fansSeen = fans.size();
            List<Integer> ids = new ArrayList<>();
            for (Account f : fans) ids.add(f.id);
            return friends(ids, r);
        });
        on("user/count", r -> {
            Account a = me(r, "userId");
            int fans = st.fans(a.id).size();
            return map("fans", String.valueOf(fans), "follow", String.valueOf(set(st.follows, a.id).size()),
                    "friend", String.valueOf(set(st.friends, a.id).size()), "newFans", Math.max(0, fans - a.fansSeen));
        });
        on("friendship/addUserFriendship", this::requestFriend);
        unit("friendship/updateFriendship", r -> {
            Ship ship = st.ships.get(r.num("shipId", -1));
            if (ship == null) throw new ApiError(FAIL, "no such request", null, 404);
            Account viewer = meOpt(r);
            // Without a token header anyone may answer; with one, only the request's recipient.
            if (viewer != null && viewer.id != ship.to) throw new ApiError(FAIL, "not your request", null, 403);
            int status = r.num("status", 0);
            // A request is answered once: 1 accepts and 2 declines. Any other status, or a request
            // already answered, fails.
            if (ship.status != 0 || (status != 1 && status != 2)) throw new ApiError(FAIL, "request already answered");
            ship.status = status;
            // Accepting adds each party to the other's friend set, so the friendship is symmetric.
            if (status == 1) {
                set(st.friends, ship.from).add(ship.to);
                set(st.friends, ship.to).add(ship.from);
            }
            return null;
        });
        on("friendship/getFriendRequestList", r -> {
            Account a = me(r, "userId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Ship s : st.ships.values()) {
                Account from = st.users.get(s.from);
                // Each entry is inserted at the front, which reverses the store's iteration order;
                // requests whose sender no longer exists are skipped.
                if (s.to == a.id && from != null)
                    list.add(0, map("shipId", String.valueOf(s.id), "userId", from.id, "nickName", from.nickName,
                            "userHeader", from.userHeader, "status", s.status, "createTime", s.createTime));
            }
            return page(list, r.num("pageNum", 1), r.num("limitNum", 20));
        });
        on("friendship/getMyfriends", r -> friends(set(st.friends, me(r, "userId").id), r));
        unit("rongCloud/chatRelationship", r -> {
            Account a = me(r, "id");
            Account b = other(a, r.need("userId"));
            // Only type "1" is handled. switchVal "1" blocks b and any other value unblocks.
            if (!"1".equals(r.get("type", "1"))) throw new ApiError(FAIL, "bad type");
            if ("1".equals(r.need("switchVal"))) set(st.blocks, a.id).add(b.id);
            else set(st.blocks, a.id).remove(b.id);
            return null;
        });
        on("rongCloud/queryBlackUser", r -> {
            List<Object> list = new ArrayList<>();
            // Blocked ids whose accounts no longer exist are skipped before paging.
            for (int id : set(st.blocks, me(r, "userId").id)) if (st.users.containsKey(id)) list.add(st.profile(st.users.get(id)));
            return page(list, r.num("pageNum", 1), r.num("limitNum", 20));
        });

        // chat gating and IM token
        on("rongCloud/imStart", r -> {
            Account a = me(r, "id");
            Account b = other(a, r.need("userId"));
            return map("state", st.chatOpen(a, b), "friend", st.friends(a.id, b.id) ? "1" : "0",
                    "needPrice", String.valueOf(Store.IM_PRICE), "playerType", "0", "gift", st.gifts.get(0));
        });
        on("rongCloud/firstSendIm", r -> {
            Account a = me(r, "id");
            Account b = other(a, r.need("userId"));
            if (st.blocked(b.id, a.id)) throw new ApiError(FAIL, "You can't message this user");
            // IM_PRICE is charged only while chatOpen reports the chat closed, and the paid
            // direction is recorded as "from>to" in unlockedChats.
            if (!st.chatOpen(a, b)) {
                if (a.money < Store.IM_PRICE) throw new ApiError(NO_MONEY, "Not enough coins");
                st.coins(a, -Store.IM_PRICE, "chat", "Chat unlock", "to " + b.id);
                st.unlockedChats.add(a.id + ">" + b.id);
            }
            return map("userMoney", String.valueOf(a.money));
        });
        on("rongCloud/verbalTrick", r -> {
            Account a = me(r, "id");
            Account b = other(a, r.need("userId"));
            // The chat is open once the two are friends or either side has replied to the other;
            // repliedChats keys are "from>to".
            boolean open = st.friends(a.id, b.id) || st.repliedChats.contains(a.id + ">" + b.id)
                    || st.repliedChats.contains(b.id + ">" + a.id);
            return map("state", open, "verbalTrick", Store.PHRASES);
        });
        unit("rongCloud/replyVerbalTrick", r -> {
            Account a = me(r, "id");
            st.repliedChats.add(a.id + ">" + other(a, r.need("userId")).id);
            return null;
        });
        on("rongCloud/getToken", r -> {
            Account a = me(r, "userId");
            // The token is created once and then kept, so later calls return the same one;
            // byImToken lets imUser find the account by it.
            if (a.imToken == null) {
                a.imToken = "im-" + UUID.randomUUID();
                st.byImToken.put(a.imToken, a);
            }
            return map("token", a.imToken, "userId", String.valueOf(a.id));
        });

        // reports, feedback
        unit("index/report", r -> {
            Account a = me(r, "id");
            Account b = user(r.need("userId"));
            st.reports.add(map("id", a.id, "userId", b.id, "type", r.get("type", ""), "callId", r.get("callId", ""),
                    "detail", r.get("detail", ""), "imgs", r.get("imgs", ""), "reportFrom", r.get("reportFrom", ""),
                    "createTime", System.currentTimeMillis()));
            return null;
        });
        unit("index/feedback", r -> {
            Account a = me(r, "userId");
            st.feedback.add(map("userId", a.id, "content", r.need("content"), "contact", r.get("contact", ""),
                    "imgs", r.get("imgs", ""), "createTime", System.currentTimeMillis()));
            return null;
        });
        on("test/feedback", r -> { // the feedback a user sent, oldest first
            Account a = user(r.need("userId"));
            return st.feedback.stream().filter(f -> f.get("userId").equals(a.id)).toList();
        });

        // videos
        unit("video/addVideoAuth", r -> {
            Account a = me(r, "userId");
            for (String url : r.need("urls").split(",")) {
                if (url.isBlank()) continue;
                Video v = new Video();
                v.id = st.nextId++;
                v.userId = a.id;
                v.url = url.trim();
                v.createTime = System.currentTimeMillis();
                st.videos.put(v.id, v);
            }
            return null;
        });
        on("video/userProFileVideo", this::videos);
        unit("video/settingCallBackground", r -> {
            Video v = ownVideo(r, "videoId");
            st.users.get(v.userId).callBackground = v.url;
            return null;
        });
        unit("video/delVideoById", r -> {
            Video v = ownVideo(r, "id");
            st.videos.remove(v.id);
            Account owner = st.users.get(v.userId);
            if (owner.callBackground.equals(v.url)) owner.callBackground = "";
            return null;
        });

        // uploads
        on("index/ossToken", r -> {
            Account a = me(r, "userId");
            // The bucket, "a" by default, only goes into the token text. The token maps to the
            // caller's id for use by the upload endpoint.
            String token = "up-" + r.get("bucket", "a") + "-" + UUID.randomUUID();
            st.uploadTokens.put(token, a.id);
            return map("token", token, "url", base + "files/");
        });
        on("upload", r -> {
            // The token is only looked up, never removed here, so one token can upload many files.
            if (!st.uploadTokens.containsKey(r.get("token", ""))) throw new ApiError(FAIL, "expired token", null, 401);
            String key = r.get("key");
            // Without a key a random UUID is used; a key already stored has its bytes replaced.
            if (key == null || key.isBlank()) key = UUID.randomUUID().toString();
            // The multipart part named file is taken first, then a form field file as UTF-8 text,
            // then the raw body when the content type is application/octet-stream.
            byte[] data = r.files.containsKey("file") ? r.files.get("file")
                    : r.form.containsKey("file") ? r.form.get("file").getBytes(StandardCharsets.UTF_8)
                    : r.type.startsWith("application/octet-stream") ? r.body : null;
            if (data == null || data.length == 0) throw new ApiError(FAIL, "missing file");
            st.files.put(key, data);
            // A score set for a user through test/pornScore is attached to each file that user
            // uploads from then on.
            Object[] score = st.uploadScores.get(st.uploadTokens.get(r.get("token")));
            if (score != null) st.pornScores.put(key, score);
            return map("key", key, "url", base + "files/" + key);
        });

        // translation stand-in
        on("translate/translateText", r -> {
            String target = r.get("target", "en"), text = r.get("text", "");
            // For example, target "fr" and text "hello" give "[fr] hello".
            return map("translatedText", "[" + target + "] " + text, "sourceText", text, "languageCode", target);
        });
        on("translate/translateAudio", r -> {
            String target = r.get("target", "en");
            byte[] file = r.files.getOrDefault("file", new byte[0]);
            // For example, a 2048-byte file gives "(voice message, 2048 bytes)" as the transcript.
            String transcript = "(voice message, " + file.length + " bytes)";
            return map("translatedText", "[" + target + "] " + transcript, "sourceText", transcript, "languageCode", target);
        });

        // IM and RTC relay
        on("im/connect", r -> { // a new connection of the user replaces (kicks) the one before
            Account a = imUser(r);
            // Each connect takes a fresh id from the shared counter, so a poll still carrying the
            // previous id gets KICKED.
            a.imConnection = st.nextId++;
            return map("userId", String.valueOf(a.id), "connection", a.imConnection);
        });
        on("im/send", r -> {
            Account a = imUser(r);
            Account b = user(r.need("targetId"));
            // This is the same st.blocked(target, sender) check used by firstSendIm and
            // createCall.
            if (st.blocked(b.id, a.id)) throw new ApiError(FAIL, "blocked by the target user");
            // Only the object names in CHAT_MESSAGES mark the pair as having chatted; other kinds
            // are still relayed.
            if (CHAT_MESSAGES.contains(r.need("objectName"))) st.chatted.add(a.id + ">" + b.id);
            long now = System.currentTimeMillis(), id = st.nextMessage++;
            // Messages wait in the target's inbox in send order; the ids go out as strings.
            st.inbox.computeIfAbsent(b.id, k -> new ArrayDeque<>()).add(map("messageId", id,
                    "senderUserId", String.valueOf(a.id), "targetId", String.valueOf(b.id),
                    "conversationType", r.get("conversationType", "PRIVATE"), "objectName", r.need("objectName"),
                    "content", r.get("content", ""), "sentTime", now));
            return map("messageId", id, "sentTime", now);
        });
        on("im/poll", r -> {
            Account a = imUser(r);
            // A poll without a connection field defaults to the current id and so is never kicked.
            if (r.num("connection", a.imConnection) != a.imConnection) throw new ApiError(KICKED, "logged in on another device");
            // Removing the whole queue hands each message out once; the next poll gets an empty
            // list until new sends arrive.
            Deque<Map<String, Object>> q = st.inbox.remove(a.id);
            return q == null ? List.of() : new ArrayList<>(q);
        });
        on("rtc/join", r -> {
            // A LinkedHashSet keeps the members in join order.
            Set<Integer> members = st.rtcChannels.computeIfAbsent(r.need("channel"), k -> new LinkedHashSet<>());
            int uid = r.num("uid", 0);
            // The reply lists who was already in the channel, leaving out the joining uid, so a
            // rejoin does not list oneself.
            List<Integer> others = new ArrayList<>(members);
            others.remove((Integer) uid);
            members.add(uid);
            return others;
        });
        on("rtc/leave", r -> {
            String ch = r.need("channel");
            // An unknown channel gets a throwaway empty set, so leaving it changes nothing.
            Set<Integer> members = st.rtcChannels.getOrDefault(ch, new HashSet<>());
            members.remove(r.num("uid", 0));
            // When the last member leaves, the channel entry is dropped.
            if (members.isEmpty()) st.rtcChannels.remove(ch);
            return null;
        });
        on("rtc/members", r -> new ArrayList<>(st.rtcChannels.getOrDefault(r.need("channel"), Set.of())));

        // test helpers
        on("test/smsCode", r -> {
            // Reads the code sendCode stored; checkCode removes it once it has been used, after
            // which this fails.
            String id = r.need("appLoginId"), code = st.smsCodes.get(id);
            if (code == null) throw new ApiError(FAIL, "no code issued for " + id);
            return map("appLoginId", id, "code", code);
        });
        on("test/appVersion", r -> { // the release the update check compares with; "" for none
            // Missing fields reset each value to "".
            st.latestVersion = r.get("latestVersion", "");
            st.minVersion = r.get("minVersion", "");
            st.versionDesc = r.get("appDesc", "");
            return null;
        });
        on("test/headerStatus", r -> { // the avatar review's verdict, as a reviewer gives it
            // headerStatus defaults to 0, the same value editProfile sets when the avatar or sex
            // changes.
            user(r.need("userId")).headerStatus = r.num("headerStatus", 0);
            return null;
        });
        on("test/playerType", r -> { // the account's kind, as the operator sets it: "0" a user, else a host
            user(r.need("userId")).playerType = r.get("playerType", "0");
            return null;
        });
        on("test/pornScore", r -> {
            String key = r.get("key");
            if (r.get("userId") != null) {
                // With userId, the score is stored for that user and copied onto the user's later
                // uploads. The label defaults to 2 and the score to 0.99.
                st.uploadScores.put(user(r.need("userId")).id, new Object[]{r.num("label", 2), decimal(r.get("score"), 0.99)});
                return null;
            }
            if (key == null) {
                String url = r.get("url", ""); // none: the score of every file without its own
                int at = url.indexOf("/files/");
                key = URLDecoder.decode(url.substring(at < 0 ? 0 : at + 7).replaceAll("\\?.*", ""), StandardCharsets.UTF_8);
            }
            st.pornScores.put(key, new Object[]{r.num("label", 2), decimal(r.get("score"), 0.99)});
            return null;
        });
        on("test/config", r -> { // index/config's fields (the switches, frequencies...); none: as served
            // An empty form clears every override; a non-empty one is merged into the overrides
            // already set.
            if (r.form.isEmpty()) st.configSet.clear();
            st.configSet.putAll(r.form);
            return null;
        });
        on("test/violations", r -> {
            List<Object> list = new ArrayList<>();
            // Compared as strings, since the stored id is an Integer and the request field is
            // text.
            for (Map<String, Object> m : st.violations) if (String.valueOf(m.get("violationUserId")).equals(r.need("userId"))) list.add(m);
            return list;
        });
        on("test/reports", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : st.reports) if (String.valueOf(m.get("userId")).equals(r.need("userId"))) list.add(m);
            return list;
        });
    }

    /**
     * Registers a route whose returned value is sent as the reply's data.
     */
    private void on(String path, Route route) { routes.put(path, route); }

    /**
     * Also records the path in unit, the set of endpoints whose data is null.
     */
    private void unit(String path, Route route) {
        routes.put(path, route);
        unit.add(path);
    }

    // ---- callers ---------------------------------------------------------------------------

    /** The caller: the token header's user, or (no token header) the user the id field names. */
    private Account me(Req r, String idField) {
        // The token header wins whenever it is present; without it, a missing or non-numeric id
        // field looks up -1. Each resolved caller gets lastSeen refreshed.
        Account a = r.token.isEmpty() ? st.users.get(intOr(r.get(idField), -1)) : st.byToken.get(r.token);
        if (a == null) throw new ApiError(AUTH, "Please log in again");
        a.lastSeen = System.currentTimeMillis();
        return a;
    }

    /** The token header's user, or null where the endpoint sends no caller field. */
    private Account meOpt(Req r) {
        // Unlike me, this does not refresh lastSeen, and an unknown token still fails with AUTH.
        if (r.token.isEmpty()) return null;
        Account a = st.byToken.get(r.token);
        if (a == null) throw new ApiError(AUTH, "Please log in again");
        return a;
    }

    private Account imUser(Req r) {
        // A token form field, if sent, takes precedence over the header.
        String token = r.get("token", r.token);
        // IM tokens are looked up first, then login tokens, so the relay accepts either.
        Account a = st.byImToken.containsKey(token) ? st.byImToken.get(token) : st.byToken.get(token);
        if (a == null) throw new ApiError(AUTH, "bad token");
        return a;
    }

    private Account user(String id) {
        // intOr turns a missing or non-numeric id into -1 before the lookup.
        Account a = st.users.get(intOr(id, -1));
        if (a == null) throw new ApiError(FAIL, "No such user");
        return a;
    }

    private Account other(Account me, String id) {
        Account b = user(id);
        // Refuses actions aimed at oneself, such as following, calling or messaging one's own
        // account.
        if (b.id == me.id) throw new ApiError(FAIL, "That is you");
        return b;
    }

    // ---- accounts --------------------------------------------------------------------------

    private Map<String, Object> session(Account a, boolean fresh) {
        // Shared end of every login path: it issues the token, marks the account seen and returns
        // st.user, with fresh saying whether the account was just created.
        st.issueToken(a);
        a.lastSeen = System.currentTimeMillis();
        return st.user(a, fresh);
    }

    private Object socialLogin(Req r) {
        // type defaults to "social"; the key "type:appLoginId" keeps equal ids from different
        // providers apart.
        String type = r.get("type", "social"), key = type + ":" + r.need("appLoginId");
        Account a = st.bySocial.get(key);
        boolean fresh = a == null;
        // Only a new account takes the sent nickname, avatar and sex; later logins leave the
        // profile as it was edited.
        if (fresh) {
            a = st.newAccount();
            a.social = key;
            a.loginType = type;
            a.nickName = r.get("nickName", "");
            a.userHeader = r.get("userHeader", "");
            String sex = r.get("sex", "").toLowerCase(Locale.ROOT);
            // "1" or "male" becomes "1" and "0" or "female" becomes "0", case ignored; anything
            // else becomes "".
            a.sex = sex.equals("1") || sex.equals("male") ? "1" : sex.equals("0") || sex.equals("female") ? "0" : "";
            st.bySocial.put(key, a);
        }
        return session(a, fresh);
    }

    private Object sendCode(Req r) {
        String id = r.need("appLoginId"), type = r.get("type", "1");
        boolean exists = st.byLogin.containsKey(id);
        // Type "1" (sign-up) needs an unused id and type "2" an existing one; other types skip
        // both checks.
        if (type.equals("1") && exists) throw new ApiError(FAIL, "Account already registered", null, 409);
        if (type.equals("2") && !exists) throw new ApiError(FAIL, "No such account", null, 404);
        // The code is zero-padded to six digits, so 4217 becomes "004217". A new code replaces any
        // earlier one for the same id.
        String code = String.format("%06d", random.nextInt(1_000_000));
        st.smsCodes.put(id, code);
        // Printed to standard output for local runs; test/smsCode returns the same value.
        System.out.println("[backend] SMS code for " + id + ": " + code);
        return null;
    }

    private void checkCode(String id, String code) {
        // A wrong code leaves the stored one for another try; a correct one is removed, so each
        // code works once.
        if (!code.equals(st.smsCodes.get(id))) throw new ApiError(FAIL, "Wrong verification code");
        st.smsCodes.remove(id);
    }

    private Object register(Req r) {
        String id = r.need("appLoginId"), password = r.need("password");
        // Checked before the code, so a taken id does not use up the code.
        if (st.byLogin.containsKey(id)) throw new ApiError(FAIL, "Account already registered");
        checkCode(id, r.need("authCode"));
        Account a = st.newAccount();
        a.loginId = id;
        a.password = password;
        // An id containing "@" counts as email and any other as phone.
        a.loginType = id.contains("@") ? "email" : "phone";
        st.byLogin.put(id, a);
        return session(a, true);
    }

    private Object resetPassword(Req r) {
        String id = r.need("appLoginId"), password = r.need("newPassword");
        Account a = st.byLogin.get(id);
        if (a == null) throw new ApiError(FAIL, "No such account");
        checkCode(id, r.need("authCode"));
        a.password = password;
        // The old token is dropped before session issues a new one.
        st.dropToken(a);
        return session(a, false);
    }

    private Object changePassword(Req r) {
        Account a = me(r, "userId");
        // An account whose password is null always fails here.
        if (a.password == null || !a.password.equals(r.get("password"))) throw new ApiError(FAIL, "Wrong password");
        a.password = r.need("newPassword");
        st.dropToken(a);
        return session(a, false);
    }

    private Object login(Req r) {
        Account a = st.byLogin.get(r.need("appLoginId"));
        // The same message covers an unknown id and a wrong password.
        if (a == null || !a.password.equals(r.get("password"))) throw new ApiError(FAIL, "Wrong account or password");
        return session(a, false);
    }

    private boolean nickTaken(String nick, Account me) {
        // The reference check u != me excludes the caller's own account, so keeping one's own
        // nickname is no clash.
        for (Account u : st.users.values()) if (u != me && u.nickName.equalsIgnoreCase(nick.trim())) return true;
        return false;
    }

    /** user/editUserProfile and user/fullUserProfile: the fields sent replace the stored ones. */
    private Object editProfile(Req r, Account a) {
        // The old avatar and sex are kept so a change can be detected at the end.
        String header = a.userHeader, sex0 = a.sex, nick = r.get("nickName");
        // A missing or blank nickname keeps the current one.
        if (nick != null && !nick.isBlank()) {
            if (nickTaken(nick, a)) throw new ApiError(FAIL, "Nickname already taken");
            a.nickName = nick.trim();
        }
        String sex = r.get("sex");
        if ("0".equals(sex) || "1".equals(sex)) a.sex = sex;
        if (r.get("userHeader") != null && !r.get("userHeader").isBlank()) a.userHeader = r.get("userHeader");
        if (r.get("age") != null && !r.get("age").isBlank()) a.age = r.get("age");
        // userImgs and birthday keep their values only when the field is absent; an empty string
        // that is sent replaces them.
        a.userImgs = r.get("userImgs", a.userImgs);
        a.birthday = r.get("birthday", a.birthday);
        if (!a.userHeader.equals(header) || !a.sex.equals(sex0)) a.headerStatus = 0; // to be reviewed again
        return st.user(a, false);
    }

    // ---- coins -----------------------------------------------------------------------------

    /** Credits a purchase: its data must name a product of the table and carry a purchaseToken not used before. */
    private Object payVerify(Req r) {
        Account a = me(r, "userId");
        JsonObject data;
        try {
            // Any parse failure, or JSON that is not an object, becomes FAIL "Bad purchase data".
            data = JsonParser.parseString(r.need("signedData")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(FAIL, "Bad purchase data");
        }
        String product = text(data.get("productId"));
        // Falls back to the first productIds entry when productId is missing or empty.
        if (product.isEmpty() && data.has("productIds") && data.getAsJsonArray("productIds").size() > 0)
            product = text(data.getAsJsonArray("productIds").get(0));
        String purchaseToken = text(data.get("purchaseToken"));
        Map<String, Object> coins = Store.coinProduct(product);
        Integer vipDays = Store.VIP_PRODUCTS.get(product);
        // The product must be in the coin or the VIP table, and the purchase token must be
        // non-empty.
        if ((coins == null && vipDays == null) || purchaseToken.isEmpty()) throw new ApiError(FAIL, "Unknown purchase");
        // Set.add returns false for a token seen before, so a replayed purchase is refused; the
        // token is recorded before anything is credited.
        if (!st.usedPurchases.add(purchaseToken)) throw new ApiError(FAIL, "Purchase already used");
        // firstPay is computed before paid is set, so it is "y" only for the account's first
        // verified purchase.
        String firstPay = a.paid ? "n" : "y";
        a.paid = true;
        // Coin products credit their getBeans value, parsed from a string. VIP products extend
        // vipUntil from the later of now and the current end.
        if (coins != null) st.coins(a, Integer.parseInt((String) coins.get("getBeans")), "recharge", "Recharge", product);
        else a.vipUntil = Math.max(System.currentTimeMillis(), a.vipUntil) + vipDays * DAY_MS;
        return map("success", "y", "productId", product,
                "payMoney", coins != null ? coins.get("payMoney") : Store.VIP_PRICES.get(product),
                "firstPay", firstPay, "repeat", "n",
                "userMoney", a.money, "openPlanetModelStatus", false);
    }

    private Object givePresent(Req r) {
        Account a = me(r, "userId");
        Account b = other(a, r.need("receiver"));
        Map<String, Object> gift = st.findGift(r.num("giftId", -1));
        if (gift == null) throw new ApiError(FAIL, "No such gift");
        // A presentNum below 1 counts as 1; the cost is the gift's price times the count, e.g. 20
        // × 3 = 60.
        int n = Math.max(1, r.num("presentNum", 1)), cost = (int) gift.get("money") * n;
        // Refused with data balanceEnough "n" before anything is charged.
        if (a.money < cost) throw new ApiError(NO_MONEY, "Not enough coins", map("balanceEnough", "n"), 0);
        st.coins(a, -cost, "gift", "Gift sent", gift.get("giftName") + " to " + b.id);
        st.coins(b, cost, "giftIncome", "Gift received", gift.get("giftName") + " from " + a.id);
        // Counts received per gift id are summed across separate gifts.
        st.giftsReceived.computeIfAbsent(b.id, k -> new TreeMap<>()).merge((Integer) gift.get("id"), n, Integer::sum);
        Map<String, Object> reply = map("userMoney", a.money, "time", 0, "token", null, "freeTime", 0,
                "balanceEnough", "y", "gift", gift);
        String ch = r.get("channelName");
        Session s = ch == null ? null : st.sessions.get(ch);
        // Each gift adds addTime seconds times the count to an active session the giver is part
        // of; the reply then carries the new limit and a fresh RTC token.
        int add = (int) gift.get("addTime") * n;
        if (add > 0 && s != null && s.active() && (s.from == a.id || s.to == a.id)) {
            s.maxSeconds += add;
            reply.put("time", s.maxSeconds);
            reply.put("token", st.rtcToken(ch, a.id));
        }
        return reply;
    }

    // ---- match -----------------------------------------------------------------------------

    /** Pairs the caller with a compatible waiting user, or queues them and waits up to MATCH_WAIT_MS. */
    private Object match(Req r) throws InterruptedException {
        Account a = me(r, "userId");
        long now = System.currentTimeMillis();
        // A restriction set by addViolation blocks matching until restrictUntil.
        if (a.restrictUntil > now)
            throw new ApiError(DIALOG, "Matching is banned until " + Instant.ofEpochMilli(a.restrictUntil));
        Waiter w = new Waiter();
        w.callType = r.num("callType", 2);
        w.filter = r.num("filter", 2);
        w.country = r.get("country", "");
        w.seen = now;
        // A country filter other than blank or global needs a VIP or an unexpired week VIP.
        if (!anyCountry(w.country) && !a.vip() && a.weekVipUntil <= now)
            throw new ApiError(DIALOG, "The country filter needs a week VIP");
        // The balance must cover the filter fee now; matchReply charges it only once a pair forms.
        if (a.money < filterPrice(a, w.filter)) throw new ApiError(NO_MONEY, "Not enough coins");
        // A pairing made by another request while this user was waiting is collected here first.
        Map<String, Object> found = st.matchFound.remove(a.id);
        if (found != null) return found;
        // Drops the caller's older entry, so the caller cannot match itself and the new w takes
        // its place.
        st.matchQueue.remove(a.id);
        // Waiters whose seen time is more than 30 s old are purged before the scan.
        st.matchQueue.values().removeIf(q -> now - q.seen > QUEUE_STALE_MS);
        for (Map.Entry<Integer, Waiter> e : st.matchQueue.entrySet()) {
            Account b = st.users.get(e.getKey());
            // Both directions must fit: each side's call type, gender filter, block and country
            // must suit the other.
            if (b != null && fits(a, w, b, e.getValue()) && fits(b, e.getValue(), a, w)) {
                st.matchQueue.remove(b.id);
                return pair(a, w, b, e.getValue());
            }
        }
        // With no partner, w is queued; pair() on another request sets w.paired and notifies the
        // Store.
        st.matchQueue.put(a.id, w);
        long until = now + MATCH_WAIT_MS;
        while (!w.paired && st.matchQueue.get(a.id) == w && System.currentTimeMillis() < until) { // a later search replaces w
            // st.wait releases the Store's lock while waiting, so other requests can run and pair
            // this one. The timeout is at least 1 ms, because wait(0) would wait with no limit.
            st.wait(Math.max(1, until - System.currentTimeMillis()));
        }
        // Paired while waiting: returns the reply pair() stored for this user.
        if (w.paired) return st.matchFound.remove(a.id);
        // After a timeout the entry stays queued. Refreshing seen keeps it from being purged, so
        // another searcher can still pair it and the next poll collects that through matchFound.
        w.seen = System.currentTimeMillis();
        // Status "0" and an empty channel mean no partner yet.
        return map("callType", w.callType, "caller", null, "channelName", "", "filter", w.filter, "status", "0",
                "userId", "", "callFrom", "1", "waitTime", 5, "token", "", "time", 0, "verifledMoney", 0);
    }

    /**
     * A blank code or Store.GLOBAL means no country filter.
     */
    private static boolean anyCountry(String c) { return c.isBlank() || Store.GLOBAL.equals(c); }

    /** Whether b suits what a asked for. */
    private boolean fits(Account a, Waiter wa, Account b, Waiter wb) {
        // Different call types never pair. st.blocked(a.id, b.id) is checked here, and the reverse
        // is checked by the second fits call.
        if (a.id == b.id || wa.callType != wb.callType || st.blocked(a.id, b.id)) return false;
        // Filter 0 or 1 requires b's sex to be that digit; filter 2 accepts anyone.
        if ((wa.filter == 0 || wa.filter == 1) && !String.valueOf(wa.filter).equals(b.sex)) return false;
        // The wanted country is compared with b's countryCode, case ignored.
        return anyCountry(wa.country) || wa.country.equalsIgnoreCase(b.countryCode);
    }

    private static int filterPrice(Account a, int filter) {
        // A non-VIP choosing filter 0 or 1 pays GENDER_FILTER_PRICE; filter 2, or any VIP, pays 0.
        return (filter == 0 || filter == 1) && !a.vip() ? Store.GENDER_FILTER_PRICE : 0;
    }

    private Map<String, Object> pair(Account a, Waiter wa, Account b, Waiter wb) {
        Session s = new Session();
        // The waiting user b is from and the newcomer a is to; the counter in "m<id>_<b>_<a>"
        // keeps channels apart.
        s.channel = "m" + st.nextId++ + "_" + b.id + "_" + a.id;
        s.kind = "match";
        // Match sessions start joined with the fixed MATCH_SECONDS limit, so joinCall's ringing
        // branch never applies to them.
        s.state = "joined";
        s.from = b.id;
        s.to = a.id;
        s.callType = wa.callType;
        s.created = s.joined = System.currentTimeMillis();
        s.maxSeconds = Store.MATCH_SECONDS;
        st.sessions.put(s.channel, s);
        // b's reply is stored before b is woken, so b's loop sees paired and collects it.
        st.matchFound.put(b.id, matchReply(b, wb, a, s));
        wb.paired = true;
        // Wakes every thread waiting on the Store; the others find their own w unpaired and keep
        // waiting.
        st.notifyAll();
        return matchReply(a, wa, b, s);
    }

    private Map<String, Object> matchReply(Account me, Waiter w, Account peer, Session s) {
        // The filter fee is capped by the balance, so a fee of 10 with 4 coins charges 4; the
        // amount charged goes out as verifledMoney.
        int price = Math.min(filterPrice(me, w.filter), me.money);
        if (price > 0) st.coins(me, -price, "match", "Match filter", s.channel);
        // Records are added newest first, each with its own id from the shared counter.
        st.matchRecords.computeIfAbsent(me.id, k -> new ArrayList<>()).add(0, map("id", String.valueOf(st.nextId++),
                "userId", String.valueOf(peer.id), "nickName", peer.nickName, "userHeader", peer.userHeader,
                "age", peer.age, "sex", peer.sex, "city", peer.city, "countryCode", peer.countryCode,
                "playerType", peer.playerType, "vip", peer.vip() ? "1" : "0", "createTime", s.created));
        return map("callType", w.callType, "caller", st.caller(peer, me), "channelName", s.channel, "filter", w.filter,
                "status", "1", "userId", String.valueOf(peer.id), "callFrom", "1", "waitTime", 5,
                "token", st.rtcToken(s.channel, me.id), "time", s.maxSeconds, "verifledMoney", price);
    }

    // ---- calls -----------------------------------------------------------------------------

    private Object createCall(Req r) {
        // userIdFrom names the caller when no token header is sent.
        Account a = me(r, "userIdFrom");
        Account b = other(a, r.need("userId2To"));
        // callType defaults to 2; Store.price gives b's per-minute price for that type.
        int type = r.num("callType", 2), price = Store.price(b, type);
        if (st.blocked(b.id, a.id)) throw new ApiError(FAIL, "You can't call this user");
        // A callee already in a session, or with chat status "0", gets the SILENT busy error and
        // nothing is charged.
        if (st.inSession(b.id) || "0".equals(b.status)) throw new ApiError(SILENT, "busy", "busy", 0);
        // The caller needs at least one minute's price before the call can ring.
        if (a.money < price)
            throw new ApiError(NO_MONEY, "Not enough coins", map("friend", st.friends(a.id, b.id) ? 1 : 0,
                    "status", 0, "price", price, "balanceEnough", "n"), 0);
        Session s = new Session();
        // The channel is "c<id>_<from>_<to>"; the caller is also the payer.
        s.channel = "c" + st.nextId++ + "_" + a.id + "_" + b.id;
        s.kind = "call";
        s.state = "ringing";
        s.from = s.payer = a.id;
        s.to = b.id;
        s.callType = type;
        s.price = price;
        s.created = System.currentTimeMillis();
        // Provisional limit; joinCall recomputes it when the call is answered.
        s.maxSeconds = affordable(a, price);
        st.sessions.put(s.channel, s);
        return callCreate(s, a, b);
    }

    private Map<String, Object> callCreate(Session s, Account me, Account other) {
        // callFrom is "1" for a match session and "2" for a direct call; waitTime is fixed at 30.
        return map("callFrom", s.kind.equals("match") ? "1" : "2", "callType", String.valueOf(s.callType), "caller", st.caller(other, me),
                "channelName", s.channel, "token", st.rtcToken(s.channel, me.id), "time", s.maxSeconds,
                "price", String.valueOf(s.price), "userMoney", me.money, "waitTime", 30, "balanceEnough", "y");
    }

    /** Seconds of call the payer's coins buy at this price per minute. */
    private static int affordable(Account payer, int price) {
        // A free call, or a payer that no longer exists, gets FREE_CALL_SECONDS.
        if (price <= 0 || payer == null) return Store.FREE_CALL_SECONDS;
        // Whole minutes only, divided before multiplying: 250 coins at 60 per minute give 250/60 =
        // 4, so 240 seconds.
        return payer.money / price * 60;
    }

    /** Ends a call; a joined one is charged per started minute, from the payer to the callee. */
    private void endCall(Session s) {
        // Idempotent: an ended session is left as it was.
        if (!s.active()) return;
        if ("joined".equals(s.state)) {
            // Elapsed time is rounded up to whole seconds and capped at maxSeconds: 61.2 s elapsed
            // gives (61200+999)/1000 = 62.
            s.seconds = (int) Math.min(s.maxSeconds, (System.currentTimeMillis() - s.joined + 999) / 1000);
            Account payer = st.users.get(s.payer), callee = st.users.get(s.other(s.payer));
            if (payer != null) {
                // Charged per started minute and capped by the payer's balance: 62 s at 30 per
                // minute gives (62+59)/60 = 2 minutes, so 60 coins, or the whole balance if that
                // is less.
                int cost = Math.min(payer.money, (s.seconds + 59) / 60 * s.price);
                if (cost > 0) {
                    st.coins(payer, -cost, "call", "Call", s.channel);
                    // The callee receives what the payer paid. A callee whose account is gone
                    // receives nothing, but the payer is still charged.
                    if (callee != null) st.coins(callee, cost, "callIncome", "Call income", s.channel);
                }
                // Stored so that a repeated exitCall reports the same coins.
                s.charged = cost;
            }
        }
        // A ringing call that is exited ends with no charge.
        s.state = "ended";
    }

    private Session session(String channel, Account a, String kind) {
        Session s = st.sessions.get(channel);
        // A null kind accepts both calls and matches; the caller must be one of the two parties,
        // otherwise 404.
        if (s == null || (kind != null && !kind.equals(s.kind)) || (s.from != a.id && s.to != a.id))
            throw new ApiError(FAIL, "No such call", null, 404);
        return s;
    }

    // ---- lists -----------------------------------------------------------------------------

    private List<Object> friends(Collection<Integer> ids, Req r) {
        List<Object> list = new ArrayList<>();
        // Ids whose accounts no longer exist are skipped before paging.
        for (int id : ids) if (st.users.containsKey(id)) list.add(st.friend(st.users.get(id)));
        return page(list, r.num("pageNum", 1), r.num("limitNum", 20));
    }

    private Object videos(Req r) {
        Account viewer = me(r, "id");
        Account owner = user(r.need("userId"));
        List<Video> own = new ArrayList<>();
        List<String> others = new ArrayList<>();
        for (Video v : st.videos.values()) {
            // The owner's videos are prepended, which reverses the store's order. Up to 5 URLs of
            // other users' videos go into every entry's recommendVedioUrls.
            if (v.userId == owner.id) own.add(0, v);
            else if (others.size() < 5) others.add(v.url);
        }
        List<Object> list = new ArrayList<>();
        // limitNum defaults to 50 here. userInfo is filled only on the first entry, while list is
        // still empty.
        for (Video v : page(own, r.num("pageNum", 1), r.num("limitNum", 50)))
            list.add(map("id", String.valueOf(v.id), "url", v.url, "userId", String.valueOf(v.userId), "fond", "n",
                    "playerType", "0", "follow", st.follows(viewer.id, owner.id), "videoFondCount", 0, "status", 1,
                    "userInfo", list.isEmpty() ? st.userInfo(owner, viewer) : null, "recommendVedioUrls", others));
        return list;
    }

    /** The video a request names; with a token header it must be the caller's own. */
    private Video ownVideo(Req r, String field) {
        Video v = st.videos.get(r.num(field, -1));
        if (v == null) throw new ApiError(FAIL, "No such video", null, 404);
        Account viewer = meOpt(r);
        // Without a token header, no ownership check is made.
        if (viewer != null && viewer.id != v.userId) throw new ApiError(FAIL, "Not your video", null, 403);
        return v;
    }

    private Object requestFriend(Req r) {
        Account a = me(r, "fromUserId");
        Account b = other(a, r.need("toUserId"));
        if (st.blocked(b.id, a.id)) throw new ApiError(FAIL, "You can't add this user");
        // Already being friends fails before any request is searched.
        if (st.friends(a.id, b.id)) throw new ApiError(FAIL, "You are already friends");
        for (Ship s : st.ships.values()) {
            if (s.status != 0) continue;
            // A repeated request returns the pending request's id instead of creating a duplicate.
            if (s.from == a.id && s.to == b.id) return String.valueOf(s.id);
            if (s.from == b.id && s.to == a.id) { // they asked first: both want it
                // The pending request is accepted on the spot, each party joins the other's friend
                // set, and their request's id is returned.
                s.status = 1;
                set(st.friends, a.id).add(b.id);
                set(st.friends, b.id).add(a.id);
                return String.valueOf(s.id);
            }
        }
        // The new request stays open until its recipient answers it through
        // friendship/updateFriendship.
        Ship s = new Ship();
        s.id = st.nextId++;
        s.from = a.id;
        s.to = b.id;
        s.createTime = System.currentTimeMillis();
        st.ships.put(s.id, s);
        return String.valueOf(s.id);
    }

    // ---- small helpers ---------------------------------------------------------------------

    private static int intOr(String s, int def) {
        try {
            // Trims before parsing, so " 42 " gives 42; null or non-numeric text gives def.
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double decimal(String s, double def) {
        try {
            // Null, blank and unparsable text all give def.
            return s == null || s.isBlank() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String text(JsonElement e) {
        // A missing field or a JSON null becomes "", which payVerify treats as an empty product or
        // purchase token.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
