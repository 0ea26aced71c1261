/*
 * Replacement of the app's own backend for local runs and tests: the server's in-memory state
 * (accounts, sessions, coins and their ledger, relations, calls and matches, IM and RTC relay,
 * uploaded files), its fixed tables (gifts, coin products, countries, app config) and the JSON
 * views of the app's models, built as maps with the app's JSON names. Whoever touches the state
 * holds this object's monitor (BackendServer runs every route inside synchronized (store)).
 */
package backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.*;

final class Store {
    // Prices in coins, lengths in seconds.
    static final int DAY_AWARD = 20, VIP_DAY_AWARD = 50, WEEK_VIP_PRICE = 300, WEEK_VIP_DAYS = 7,
            IM_PRICE = 20, VOICE_PRICE = 30, VIDEO_PRICE = 60, MATCH_SECONDS = 60,
            GENDER_FILTER_PRICE = 10, VIOLATION_LIMIT = 3, RESTRICT_DAYS = 1, FREE_CALL_SECONDS = 3600;
    static final String GLOBAL = "AC";

    // ---- fixed tables ----------------------------------------------------------------------

    /** The gifts' animation, served under files/: the app's own SVGA asset (read from the project root). */
    static final String GIFT_ANIMATION = "gifts/great_anim.svga";

    /** Gifts: id, name, price, seconds added to a call (the time gift only); type "2" plays the SVGA at url. */
    final List<Map<String, Object>> gifts = new ArrayList<>();
    final Map<String, Object> timeGift;
    final String base;

    Store(String base) {
        this.base = base;
        Object[][] rows = {{1, "Rose", 10}, {2, "Kiss", 20}, {3, "Heart", 50}, {4, "Teddy", 99},
                {5, "Cake", 199}, {6, "Ring", 520}, {7, "Car", 999}, {8, "Castle", 1999}};
        for (Object[] g : rows) gifts.add(gift((int) g[0], (String) g[1], (int) g[2], 0));
        timeGift = gift(100, "Extra time", 60, 60);
        try {
            files.put(GIFT_ANIMATION, Files.readAllBytes(Path.of("src/main/assets/great_anim.svga")));
        } catch (IOException e) {
            System.out.println("[backend] no gift animation (run from the project root): " + e);
        }
    }

    private Map<String, Object> gift(int id, String name, int money, int addTime) {
        return map("id", id, "giftName", name, "thumbnailUrl", "", "url", base + "files/" + GIFT_ANIMATION, "type", "2",
                "money", money, "common", 1, "num", 1, "addTime", addTime);
    }

    Map<String, Object> findGift(int id) {
        if (id == (int) timeGift.get("id")) return timeGift;
        for (Map<String, Object> g : gifts) if ((int) g.get("id") == id) return g;
        return null;
    }

    /** Coin products (index/beanConfig): product id, price text, coins. free001 is the daily award row. */
    static final List<Map<String, Object>> COIN_PRODUCTS = new ArrayList<>();
    /** Subscriptions: product id -> VIP days. */
    static final Map<String, Integer> VIP_PRODUCTS = Map.of(
            "com.dalvario.vivi.lite.v1", 30, "com.dalvario.vivi.lite.v6", 180, "com.dalvario.vivi.lite.v12", 365);
    static final Map<String, String> VIP_PRICES = Map.of(
            "com.dalvario.vivi.lite.v1", "9.99", "com.dalvario.vivi.lite.v6", "49.99", "com.dalvario.vivi.lite.v12", "89.99");
    static final String FREE_PRODUCT = "com.dalvario.vivi.lite.free001";
    static {
        Object[][] rows = {{FREE_PRODUCT, "0", DAY_AWARD, "", ""},
                {"com.dalvario.vivi.discount001", "0.99", 100, "-50%", ""},
                {"com.dalvario.vivi.discount002", "1.99", 250, "-40%", ""},
                {"com.dalvario.vivi.lite.001", "0.99", 60, "", ""},
                {"com.dalvario.vivi.lite.002", "4.99", 320, "", ""},
                {"com.dalvario.vivi.003", "2.99", 180, "", ""},
                {"com.dalvario.vivi.lite.003", "9.99", 700, "", "Hot"},
                {"com.dalvario.vivi.lite.004", "19.99", 1500, "", ""},
                {"com.dalvario.vivi.lite.005", "49.99", 4000, "", "Best"}};
        int id = 1;
        for (Object[] p : rows) COIN_PRODUCTS.add(map("id", String.valueOf(id++), "payDesc", p[0], "payMoney", p[1],
                "getBeans", String.valueOf(p[2]), "beansBase", String.valueOf(p[2]), "beansOff", 0,
                "leftTag", p[3], "rightTag", p[4]));
    }

    static Map<String, Object> coinProduct(String productId) {
        for (Map<String, Object> p : COIN_PRODUCTS)
            if (p.get("payDesc").equals(productId) && !FREE_PRODUCT.equals(productId)) return p;
        return null;
    }

    static final String[][] COUNTRIES = {{"US", "United States"}, {"GB", "United Kingdom"},
            {"IN", "India"}, {"ID", "Indonesia"}, {"PH", "Philippines"}, {"BR", "Brazil"}, {"MX", "Mexico"},
            {"TR", "Turkey"}, {"EG", "Egypt"}, {"SA", "Saudi Arabia"}, {"AE", "United Arab Emirates"},
            {"VN", "Vietnam"}, {"TH", "Thailand"}, {"DE", "Germany"}, {"FR", "France"}, {"RU", "Russia"}};

    static final List<String> PHRASES = List.of("Hi!", "How are you?", "Where are you from?", "Nice to meet you.");

    /** Update status for the client's version: "2" (forced) below minVersion, "1" below latestVersion, else "0". */
    Map<String, Object> config(String clientVersion) {
        String status = older(clientVersion, minVersion) ? "2" : older(clientVersion, latestVersion) ? "1" : "0";
        Map<String, Object> config = map("version", map("status", status, "appDesc", status.equals("0") ? "" : versionDesc),
                "validateCallSwitch", "n", "validateMatchSwitch", "n",
                "validateCallFrequency", "30,60,120", "validateMatchFrequency", "10,30,60",
                "violationCallSwitch", "n", "violationMatchSwitch", "n",
                "clubImgUrls", List.of(), "matchPageContent", List.of(),
                "timeGift", map("id", timeGift.get("id"), "giftName", timeGift.get("giftName"), "type", "2",
                        "url", timeGift.get("url"), "thumbnailUrl", "", "common", 1, "addTime", String.valueOf(timeGift.get("addTime")),
                        "toPayerMoney", String.valueOf(timeGift.get("money")), "toUserMoney", String.valueOf(timeGift.get("money"))),
                "matchNumSetAutoConfirm", 5, "matchNumSetNoClick", 5, "matchNNumRecPlayer", 3, "matchNumRecPlayer", 10,
                "userVoiceDefaultPrice", VOICE_PRICE, "userCallDefaultPrice", VIDEO_PRICE,
                "appFirstStartContent", "");
        config.putAll(configSet);
        return config;
    }

    /** Whether dotted version a is below b; a blank b is no version at all, a blank a is below any. */
    static boolean older(String a, String b) {
        if (b.isBlank()) return false;
        String[] x = a.trim().split("\\D+"), y = b.trim().split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    // ---- state -----------------------------------------------------------------------------

    static final class Account {
        int id;
        String loginId, password, social, token, imToken;
        String nickName = "", userHeader = "", userImgs = "", age = "", sex = "", birthday = "", userSign = "",
                city = "", country = "", countryCode = "", languageCode = "en", status = "1", showlocal = "n",
                loginType = "", callBackground = "", dayAward = "", vipAward = "";
        String playerType = "0"; // "0" a user, else a host (test/playerType)
        final Map<String, String> pushTokens = new HashMap<>(); // push type ("0" JPush, "1" FCM) -> device token
        double lat, lng;
        boolean matchAutoConfirm, paid;
        int money, likes, fansSeen, missed, headerStatus, imConnection; // headerStatus: the avatar review (2, 3 refused)
        long vipUntil, weekVipUntil, restrictUntil, createTime, lastSeen;

        boolean vip() { return vipUntil > System.currentTimeMillis(); }
    }

    /** A call or a match: its Agora channel, parties, price and timing. */
    static final class Session {
        String channel, kind, state; // kind "call"/"match"; state "ringing", "joined", "ended"
        int from, to, callType, price, payer, maxSeconds, seconds, charged;
        long created, joined;
        final Set<Integer> confirmed = new HashSet<>();

        int other(int id) { return id == from ? to : from; }
        boolean active() { return !"ended".equals(state); }
    }

    static final class Ship { int id, from, to, status; long createTime; } // status 0 pending, 1 accepted, 2 refused
    static final class Video { int id, userId; String url; long createTime; }
    static final class Waiter { int callType, filter; String country; long seen; boolean paired; }

    final Map<Integer, Account> users = new LinkedHashMap<>();
    final Map<String, Account> byLogin = new HashMap<>(), bySocial = new HashMap<>(), byToken = new HashMap<>(),
            byImToken = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, Set<Integer>> follows = new HashMap<>(), blocks = new HashMap<>(), friends = new HashMap<>();
    final Set<String> unlockedChats = new HashSet<>(), repliedChats = new HashSet<>(), usedPurchases = new HashSet<>(),
            chatted = new HashSet<>(); // "a>b": a sent b a chat message through im/send
    String latestVersion = "", minVersion = "", versionDesc = ""; // the app's current release, the oldest still served
    final Map<String, Object> configSet = new HashMap<>(); // index/config's fields as a test set them
    final Map<Integer, Ship> ships = new LinkedHashMap<>();
    final Map<Integer, Video> videos = new LinkedHashMap<>();
    final Map<Integer, Map<Integer, Integer>> giftsReceived = new HashMap<>();
    final Map<Integer, List<Map<String, Object>>> ledger = new HashMap<>(), matchRecords = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>(), violations = new ArrayList<>(), feedback = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, Waiter> matchQueue = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> matchFound = new HashMap<>();
    final Map<Integer, Deque<Map<String, Object>>> inbox = new HashMap<>();
    final Map<String, Set<Integer>> rtcChannels = new HashMap<>();
    final Map<String, Integer> uploadTokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Object[]> pornScores = new HashMap<>(); // file key -> {label, score}
    final Map<Integer, Object[]> uploadScores = new HashMap<>(); // uploader id -> score of what they upload
    int nextUser = 10001, nextId = 1;
    long nextMessage = 1;

    Account newAccount() {
        Account a = new Account();
        a.id = nextUser++;
        a.createTime = a.lastSeen = System.currentTimeMillis();
        users.put(a.id, a);
        return a;
    }

    String issueToken(Account a) {
        if (a.token == null) {
            a.token = "t-" + UUID.randomUUID();
            byToken.put(a.token, a);
        }
        return a.token;
    }

    void dropToken(Account a) {
        if (a.token != null) byToken.remove(a.token);
        a.token = null;
    }

    void delete(Account a) {
        dropToken(a);
        if (a.imToken != null) byImToken.remove(a.imToken);
        users.remove(a.id);
        if (a.loginId != null) byLogin.remove(a.loginId);
        if (a.social != null) bySocial.remove(a.social);
        for (Map<Integer, Set<Integer>> rel : List.of(follows, blocks, friends)) {
            rel.remove(a.id);
            rel.values().forEach(s -> s.remove(a.id));
        }
        matchQueue.remove(a.id);
        inbox.remove(a.id);
    }

    static Set<Integer> set(Map<Integer, Set<Integer>> rel, int id) {
        return rel.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    boolean follows(int a, int b) { return set(follows, a).contains(b); }
    boolean blocked(int by, int who) { return set(blocks, by).contains(who); }
    boolean friends(int a, int b) { return set(friends, a).contains(b); }

    List<Account> fans(int id) {
        List<Account> out = new ArrayList<>();
        for (Account u : users.values()) if (follows(u.id, id)) out.add(u);
        return out;
    }

    /** Adds (or with a negative delta takes) coins and writes the ledger entry. */
    void coins(Account a, int delta, String type, String typeDesc, String remarks) {
        a.money += delta;
        ledger.computeIfAbsent(a.id, k -> new ArrayList<>()).add(0, map("id", String.valueOf(nextId++),
                "userId", String.valueOf(a.id), "changeBeans", delta, "type", type, "typeDesc", typeDesc,
                "remarks", remarks, "createTime", System.currentTimeMillis()));
    }

    /** Coins per minute a call to this user costs: the app's defaults for ordinary users. */
    static int price(Account callee, int callType) { return callType == 1 ? VOICE_PRICE : VIDEO_PRICE; }

    boolean inSession(int id) {
        for (Session s : sessions.values()) if (s.active() && (s.from == id || s.to == id)) return true;
        return false;
    }

    /** Online-status code of UserInfo.activeDate: 100 online, 10 busy, -10 active, -100 offline, -1000 DND. */
    int activeDate(Account a) {
        if ("0".equals(a.status)) return -1000;
        if (inSession(a.id)) return 10;
        if (a.token == null) return -100;
        return System.currentTimeMillis() - a.lastSeen < 5 * 60_000 ? 100 : -10;
    }

    String rtcToken(String channel, int uid) {
        return "rtc-" + channel + "-" + uid + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    static String today() { return LocalDate.now(ZoneOffset.UTC).toString(); }

    // ---- views (the app's models as maps) ------------------------------------------------

    Map<String, Object> user(Account a, boolean register) {
        long now = System.currentTimeMillis();
        return map("id", a.id, "token", a.token == null ? "" : a.token, "nickName", a.nickName,
                "userHeader", a.userHeader, "userImgs", a.userImgs, "age", a.age, "sex", a.sex,
                "birthday", a.birthday, "userSign", a.userSign, "userTel", a.loginId == null ? "" : a.loginId,
                "city", a.city, "countryCode", a.countryCode, "loginType", a.loginType, "cps", "",
                "firstLogin", String.valueOf(a.createTime), "isOpen", "", "shareUrl", base + "share/" + a.id, "lat", a.lat, "lng", a.lng,
                "playerType", a.playerType, "status", a.status, "showlocal", a.showlocal, "userMoney", a.money,
                "vip", a.vip() ? "1" : "0", "weekVipExpireTime", a.weekVipUntil, "buy099", false, "buy999", false,
                "dayGetBean", today().equals(a.dayAward),
                "restrictMatch", a.restrictUntil > now ? a.restrictUntil + "," + RESTRICT_DAYS : null,
                "headerStatus", a.headerStatus, "callBackground", a.callBackground, "register", register ? "y" : "n",
                "callPrice", price(a, 2), "voicePrice", price(a, 1), "callStatus", "y", "voiceStatus", "y",
                "createTime", a.createTime, "matchAutoConfirm", a.matchAutoConfirm, "openPlanetModelStatus", false);
    }

    Map<String, Object> userInfo(Account a, Account viewer) {
        int giftAll = 0;
        for (int n : giftsReceived.getOrDefault(a.id, Map.of()).values()) giftAll += n;
        return map("id", a.id, "nickName", a.nickName, "userHeader", a.userHeader, "userImgs", a.userImgs,
                "userSign", a.userSign, "age", a.age, "sex", a.sex, "city", a.city, "country", a.country,
                "countryCode", a.countryCode, "playerType", a.playerType, "status", a.status, "showlocal", a.showlocal,
                "vip", a.vip() ? "1" : "0", "languageCode", a.languageCode, "callStatus", "y", "voiceStatus", "y",
                "callPrice", price(a, 2), "voicePrice", price(a, 1), "fansNum", fans(a.id).size(),
                "giftAll", giftAll, "userLikeCount", a.likes, "activeDate", activeDate(a),
                "follow", viewer != null && follows(viewer.id, a.id),
                "friend", viewer != null && friends(viewer.id, a.id) ? "1" : "0",
                "imState", viewer != null && chatOpen(viewer, a), "rate", 0.0,
                "location", map("lat", a.lat, "lon", a.lng));
    }

    Map<String, Object> caller(Account a, Account viewer) {
        String video = "";
        for (Video v : videos.values()) if (v.userId == a.id) { video = v.url; break; }
        return map("userId", a.id, "nickName", a.nickName, "userHeader", a.userHeader, "sex", a.sex, "age", a.age,
                "city", a.city, "countryCode", a.countryCode, "languageCode", a.languageCode, "playerType", a.playerType,
                "vip", a.vip() ? "1" : "0", "friend", viewer != null && friends(viewer.id, a.id) ? "1" : "0",
                "follow", viewer != null && follows(viewer.id, a.id), "callBackground", a.callBackground,
                "callBackgroundType", a.callBackground.isEmpty() ? 0 : 1, "coverMapUrl", a.userHeader,
                "vedioUrl", video, "vedioFristImg", "", "likeStatus", 0, "userLikeCount", a.likes);
    }

    Map<String, Object> friend(Account a) {
        return map("userId", String.valueOf(a.id), "nickName", a.nickName, "userHeader", a.userHeader,
                "userSign", a.userSign, "sex", a.sex, "country", a.country, "countryCode", a.countryCode,
                "playerType", "0", "vip", a.vip() ? "1" : "0", "num", fans(a.id).size());
    }

    Map<String, Object> profile(Account a) {
        return map("userId", String.valueOf(a.id), "nickName", a.nickName, "userHeader", a.userHeader,
                "userSign", a.userSign, "country", a.country, "countryCode", a.countryCode);
    }

    /**
     * A chat is open without paying (imStart's state, the profile's imState) between friends, once either side
     * paid firstSendIm, or once either sent the other a chat message (as the receiving app then keeps the relation).
     */
    boolean chatOpen(Account me, Account other) {
        String there = me.id + ">" + other.id, back = other.id + ">" + me.id;
        return friends(me.id, other.id) || unlockedChats.contains(there) || unlockedChats.contains(back)
                || chatted.contains(there) || chatted.contains(back);
    }

    // ---- small helpers -------------------------------------------------------------------

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> list, int pageNum, int limitNum) {
        int from = Math.max(0, (pageNum - 1) * limitNum);
        if (limitNum <= 0 || from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limitNum)));
    }
}
