package com.dorrivik.hylogistics.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in for the logistics backend (the server behind Url.BASE_URL), used by the tests and the
 * start command. It answers what ApiService sends: GET service?json=&lt;request&gt; dispatched on
 * "cmd", and the multipart posts driverIdentify, shipperIdentify, publishService and feedback.
 * All state lives in memory, seeded from backend-seed.json; replies are computed from it and
 * mutations show in later reads. Uploaded photos are kept and served under upload/; the seed's
 * images (named at http://localhost/img/) are placeholder files served under img/.
 * It listens on 127.0.0.1 only.
 */
public class BackendServer extends NanoHTTPD {
    private static final int PAGE_SIZE = 10;
    private static final String JSON = "application/json; charset=UTF-8";
    private static final String[] PLATE_COLOURS = {"黄色车牌", "蓝色车牌", "绿色车牌"};
    private static final List<String> WAYBILL_FIELDS = Arrays.asList("waybillId", "startPos", "startPosDetail",
            "endPos", "endPosDetail", "carInfoId", "carLengthId", "carTypeId", "goodsTypeId", "goodsWeight",
            "goodsbulk", "loadingTime", "phone");
    private static final List<String> SERVICE_FIELDS =
            Arrays.asList("uid", "categoryId", "serviceName", "serviceContent", "publishPhone");
    private static final List<String> FEEDBACK_FIELDS = Arrays.asList("uid", "feedbackTitle", "feedbackContent");
    private static final Map<String, String> CATALOGUES = new HashMap<>();
    private static BackendServer shared;

    static {
        CATALOGUES.put("getCarInfo", "carInfo");
        CATALOGUES.put("getGoodsType", "goodsTypes");
        CATALOGUES.put("getTimeList", "timeList");
        CATALOGUES.put("getOtherInfoList", "otherInfo");
        CATALOGUES.put("getCategory", "categories");
    }

    private final JsonObject seed;
    private final JsonArray users, waybills, commonWaybills, gifts, services, cards, moneyDetails, addresses;
    private final JsonArray feedbacks = new JsonArray();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 5000;

    public BackendServer(int port) throws IOException {
        super("127.0.0.1", port);
        try (Reader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, JsonObject.class);
        }
        users = seed.getAsJsonArray("users");
        waybills = seed.getAsJsonArray("waybills");
        commonWaybills = seed.getAsJsonArray("commonWaybills");
        gifts = seed.getAsJsonArray("gifts");
        services = seed.getAsJsonArray("services");
        cards = seed.getAsJsonArray("cards");
        moneyDetails = seed.getAsJsonArray("moneyDetails");
        addresses = seed.getAsJsonArray("addresses");
        // Minutes relative to now in the seed become absolute times against the start of this server.
        long now = System.currentTimeMillis();
        for (JsonElement e : waybills) {
            JsonObject w = e.getAsJsonObject();
            toTime(w, "startOffsetMin", "startAt", now);
            toTime(w, "endOffsetMin", "endAt", now);
            for (JsonElement b : w.getAsJsonArray("bids")) {
                toTime(b.getAsJsonObject(), "offsetMin", "at", now);
            }
        }
        for (String list : Arrays.asList("waybills", "commonWaybills", "services")) {
            for (JsonObject o : owned(seed.getAsJsonArray(list), null)) {
                toTime(o, "publishOffsetMin", "publishAt", now);
            }
        }
    }

    /**
     * Runs the stand-in on the port given as the first argument (default 8089; 0 picks a free
     * one), prints its base address and blocks.
     */
    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.start(SOCKET_READ_TIMEOUT, false);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    /** Starts one instance on a free port the first time and returns it on every call. */
    public static synchronized BackendServer startShared() throws IOException {
        if (shared == null) {
            BackendServer server = new BackendServer(0);
            server.start(SOCKET_READ_TIMEOUT, true);
            shared = server;
        }
        return shared;
    }

    /** Base address for the app's Retrofit client, ending in "/api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/api/";
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        String path = session.getUri().startsWith("/api/") ? session.getUri().substring(5) : session.getUri();
        long now = System.currentTimeMillis();
        try {
            if (session.getMethod() == Method.GET && "service".equals(path)) {
                JsonObject q = parse(session.getParms().get("json"));
                check(q != null, "请求格式错误");
                return reply(dispatch(q, now));
            }
            if (session.getMethod() == Method.GET && path.startsWith("upload/") && uploads.containsKey(path.substring(7))) {
                byte[] data = uploads.get(path.substring(7));
                return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(path),
                        new ByteArrayInputStream(data), data.length);
            }
            if (session.getMethod() == Method.GET && path.startsWith("img/")
                    && BackendServer.class.getResource("/" + path) != null) {
                return newChunkedResponse(Response.Status.OK, getMimeTypeForFile(path),
                        BackendServer.class.getResourceAsStream("/" + path));
            }
            if (session.getMethod() == Method.POST
                    && Arrays.asList("driverIdentify", "shipperIdentify", "publishService", "feedback").contains(path)) {
                Map<String, String> files = new HashMap<>();
                session.parseBody(files);
                Form f = new Form(session, files);
                return reply("driverIdentify".equals(path) ? driverIdentify(f) : "shipperIdentify".equals(path)
                        ? shipperIdentify(f) : "publishService".equals(path) ? publishService(f, now) : feedback(f, now));
            }
        } catch (Refused e) {
            return reply(fail(e.getMessage()));
        } catch (IOException | ResponseException e) {
            return reply(fail("请求格式错误"));
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, JSON, fail("接口不存在").toString());
    }

    private JsonObject dispatch(JsonObject q, long now) {
        String cmd = s(q, "cmd");
        String uid = s(q, "uid");
        JsonObject r = ok(null);
        if (CATALOGUES.containsKey(cmd)) {
            // A whole catalogue as one page.
            r.add("dataList", seed.getAsJsonArray(CATALOGUES.get(cmd)).deepCopy());
            r.addProperty("totalPage", 1);
            return r;
        }
        switch (cmd) {
            case "getStart":
                r.addProperty("object", s(seed, "startImage"));
                return r;
            case "getPublicParams":
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("params").entrySet()) {
                    r.add(e.getKey(), e.getValue());
                }
                return r;
            case "login": {
                check(!s(q, "phone").isEmpty() && !s(q, "password").isEmpty(), "请输入手机号和密码");
                JsonObject u = find(users, "phone", s(q, "phone"));
                check(u != null && s(u, "password").equals(s(q, "password")), "手机号或密码错误");
                return userInfo(u, ok("登录成功"));
            }
            case "getUserInfo":
                return userInfo(user(uid), r);
            case "getWaybillList":
                return waybillList(q, now);
            case "getWaybillDetail":
                return waybillDetail(q, now);
            case "bidPrice":
                return bidPrice(q, now);
            case "orderNo": {
                JsonObject w = need(waybills, "waybillId", s(q, "waybillId"), "运单不存在");
                r.addProperty("orderNum", orderNum(w, now));
                return r;
            }
            case "balancePay":
                return balancePay(q, now);
            case "sendWaybill":
                return sendWaybill(q, now);
            case "getMineWaybillList":
                return userWaybillList(q, now, false);
            case "closeWaybil": {
                JsonObject w = need(waybills, "waybillId", s(q, "waybillId"), "运单不存在");
                String status = shipperStatus(w, now);
                check("0".equals(status) || "5".equals(status), "当前状态不能关闭");
                w.addProperty("closed", true);
                return ok("关闭成功");
            }
            case "getCommonWaybillList":
                return page(newestFirst(owned(commonWaybills, uid)).stream().map(c -> waybillRow(c, now))
                        .collect(Collectors.toList()), q);
            case "deleteCommonWaybill":
                remove(commonWaybills, "waybillId", s(q, "waybillId"), uid, "常用运单不存在");
                return ok("删除成功");
            case "getMyWaybillList":
                return userWaybillList(q, now, true);
            case "getGiftList":
                return page(owned(gifts, uid).stream().filter(g -> s(q, "type").isEmpty()
                        || s(q, "type").equals(s(g, "status"))).collect(Collectors.toList()), q);
            case "getGift":
                return getGift(q, now);
            case "getServiceList":
            case "publishService": {
                // The GET form of publishService lists the user's own services (MyPublishModel).
                return page(newestFirst(owned(services, null)).stream().filter(svc -> "publishService".equals(cmd)
                        ? uid.equals(s(svc, "uid")) : s(q, "categoryId").isEmpty() || s(q, "categoryId").equals(
                        s(svc, "categoryId"))).map(this::serviceRow).collect(Collectors.toList()), q);
            }
            case "getServiceDetail":
                r.add("object", serviceRow(need(services, "serviceId", s(q, "serviceId"), "服务不存在")));
                return r;
            case "deleteService":
                remove(services, "serviceId", s(q, "serviceId"), uid, "服务不存在");
                return ok("删除成功");
            case "getCash":
                return getCash(q, now);
            case "getCardList":
                return page(owned(cards, uid), q);
            case "deleteCard":
                remove(cards, "cardId", s(q, "cardId"), uid, "银行卡不存在");
                return ok("删除成功");
            case "getMoneyDetail": {
                List<JsonObject> rows = owned(moneyDetails, uid);
                Collections.reverse(rows);
                return page(rows, q);
            }
            case "setPayPwd":
                check(s(q, "payPwd").matches("\\d{6}"), "支付密码须为6位数字");
                user(uid).addProperty("payPwd", s(q, "payPwd"));
                return ok("设置成功");
            case "getUserAddressList": {
                List<JsonObject> rows = owned(addresses, uid);
                rows.sort((a, b) -> s(b, "isdefault").compareTo(s(a, "isdefault")));
                return page(rows, q);
            }
            case "addUserAddress":
            case "editUserAddress":
                return saveAddress(q, "editUserAddress".equals(cmd));
            case "getActivityList":
                return page(owned(seed.getAsJsonArray("activities"), null), q);
            default:
                return fail("未知命令：" + cmd);
        }
    }

    // ---- users ----

    /** Adds the user fields the app reads; "type" is "0" not verified, "1" shipper, "2" driver. */
    private JsonObject userInfo(JsonObject u, JsonObject r) {
        r.addProperty("uid", s(u, "uid"));
        r.addProperty("userPhone", s(u, "phone"));
        r.addProperty("userIcon", s(u, "headImg"));
        r.addProperty("money", s(u, "balance"));
        r.addProperty("isIdentify", s(u, "isIdentify"));
        r.addProperty("identifyType", s(u, "identifyType"));
        r.addProperty("type", !"1".equals(s(u, "isIdentify")) ? "0" : "1".equals(s(u, "identifyType")) ? "1" : "2");
        for (String key : Arrays.asList("driverInfo", "shipperInfo")) {
            if (u.has(key)) {
                r.add(key, u.get(key).deepCopy());
            }
        }
        return r;
    }

    private JsonObject user(String uid) {
        return need(users, "uid", uid, "用户不存在");
    }

    /** Checks that the user is verified as a driver (identifyType "0") or shipper ("1"). */
    private static void checkVerified(JsonObject u, String identifyType, String note) {
        check("1".equals(s(u, "isIdentify")) && identifyType.equals(s(u, "identifyType")), note);
    }

    /** The user of an identify upload, who must be neither verified nor in review. */
    private JsonObject identifyUser(Form f) throws IOException {
        JsonObject u = user(f.text("uid"));
        check(!"1".equals(s(u, "isIdentify")), "您已完成认证");
        check(!"2".equals(s(u, "isIdentify")), "认证审核中，请耐心等待");
        check(!f.text("relaName").isEmpty() && !f.text("identifyNum").isEmpty(), "请输入真实姓名和身份证号");
        return u;
    }

    private JsonObject driverIdentify(Form f) throws IOException {
        JsonObject u = identifyUser(f);
        check(!f.text("carNum").isEmpty() && !f.text("carWeight").isEmpty(), "请输入车牌号码和载重");
        check(f.file("driverCardPhoto") != null && f.file("carCardPhoto") != null && f.file("userPhoto") != null,
                "请上传完整的认证照片");
        JsonObject d = new JsonObject();
        d.addProperty("relaName", f.text("relaName"));
        d.addProperty("identifyNum", f.text("identifyNum"));
        for (String photo : Arrays.asList("driverCardPhoto", "carCardPhoto", "userPhoto")) {
            d.addProperty(photo, store(f, f.file(photo)));
        }
        String plate = f.text("carCardType");
        d.addProperty("carCardType", plate.matches("[0-2]") ? PLATE_COLOURS[Integer.parseInt(plate)] : "");
        d.addProperty("carNum", f.text("carNum"));
        d.addProperty("carType", nz(names(carList(2), "id", "name", f.text("carType"))));
        d.addProperty("carlength", nz(names(carList(1), "id", "name", f.text("carLength"))));
        d.addProperty("carLength", s(d, "carlength"));
        d.addProperty("carWeight", f.text("carWeight"));
        u.add("driverInfo", d);
        u.addProperty("isIdentify", "2");
        u.addProperty("identifyType", "0");
        return ok("提交成功，请等待审核");
    }

    private JsonObject shipperIdentify(Form f) throws IOException {
        JsonObject u = identifyUser(f);
        check(f.file("identifyPhoto") != null && f.file("userPhoto") != null, "请上传完整的认证照片");
        JsonObject sh = new JsonObject();
        sh.addProperty("relaName", f.text("relaName"));
        sh.addProperty("identifyNum", f.text("identifyNum"));
        sh.addProperty("userPhoto", store(f, f.file("userPhoto")));
        sh.addProperty("identifyPhoto", store(f, f.file("identifyPhoto")));
        u.add("shipperInfo", sh);
        u.addProperty("isIdentify", "2");
        u.addProperty("identifyType", "1");
        return ok("提交成功，请等待审核");
    }

    // ---- waybills ----

    /** Open waybills for drivers, filtered by start (city) and end (city1) place. */
    private JsonObject waybillList(JsonObject q, long now) {
        // Open bidding first, then not yet started, then ended; newest first within each.
        return page(newestFirst(owned(waybills, null)).stream()
                .filter(w -> !bool(w, "closed") && !bool(w, "completed")
                        && s(w, "startPos").contains(s(q, "city")) && s(w, "endPos").contains(s(q, "city1")))
                .sorted((a, b) -> phase(b, now) - phase(a, now))
                .map(w -> waybillRow(w, now)).collect(Collectors.toList()), q);
    }

    /**
     * A user's waybills with their status for that user. Shipper (own waybills): type "0"
     * publishing (status 0 in review, 1 publishing, 2 to be loaded, 5 to be assigned), "1"
     * completed (3), "2" closed (4). Driver (waybills bid on and not lost): type is the status,
     * "0" completed, "1" to be loaded, "2" bidding.
     */
    private JsonObject userWaybillList(JsonObject q, long now, boolean driver) {
        String type = s(q, "type");
        List<String> wanted = driver ? Collections.singletonList(type) : "0".equals(type)
                ? Arrays.asList("0", "1", "2", "5") : Collections.singletonList("1".equals(type) ? "3" : "4");
        return page(newestFirst(owned(waybills, driver ? null : s(q, "uid"))).stream().map(w -> {
            JsonObject row = waybillRow(w, now);
            row.addProperty("status", driver ? driverStatus(w, s(q, "uid"), now) : shipperStatus(w, now));
            return row;
        }).filter(row -> !s(row, "status").isEmpty() && (type.isEmpty() || wanted.contains(s(row, "status"))))
                .collect(Collectors.toList()), q);
    }

    /** Detail as seen by uid: its own bid, and whether it won ("1" bond unpaid, "2" paid) or not ("0"). */
    private JsonObject waybillDetail(JsonObject q, long now) {
        JsonObject w = need(waybills, "waybillId", s(q, "waybillId"), "运单不存在");
        JsonObject d = waybillRow(w, now);
        JsonObject mine = find(w.getAsJsonArray("bids"), "uid", s(q, "uid"));
        d.addProperty("myBiddingPrice", mine == null ? "" : s(mine, "price"));
        JsonObject win = winner(w, now);
        boolean won = win != null && s(win, "uid").equals(s(q, "uid"));
        d.addProperty("biddingStatus", won ? (bool(w, "paid") ? "2" : "1") : "0");
        if (win != null) {
            d.addProperty("turnoverPrice", s(win, "price"));
            d.addProperty("turnoverTime", time(w.get("endAt").getAsLong()));
            JsonObject driver = find(users, "uid", s(win, "uid"));
            JsonObject info = driver != null && driver.has("driverInfo") ? driver.getAsJsonObject("driverInfo") : new JsonObject();
            d.addProperty("turnoverCar", (s(info, "carNum") + " " + s(info, "carLength") + s(info, "carType")).trim());
            d.addProperty("driver", s(info, "relaName"));
            d.addProperty("identify", s(info, "identifyNum"));
            d.addProperty("carNum", s(info, "carNum"));
        }
        d.addProperty("bond", s(seed, "bond"));
        if (!s(w, "orderNum").isEmpty()) {
            d.addProperty("orderNum", s(w, "orderNum"));
            d.addProperty("ordernum", s(w, "orderNum"));
        }
        JsonObject shipper = find(users, "uid", s(w, "uid"));
        d.addProperty("sysUser", shipper == null ? "" : s(shipper, "name"));
        d.addProperty("sysPhone", s(w, "phone"));
        JsonObject r = ok(null);
        r.add("object", d);
        return r;
    }

    /** Records (or replaces) a verified driver's bid while the bidding window is open. */
    private JsonObject bidPrice(JsonObject q, long now) {
        checkVerified(user(s(q, "uid")), "0", "请先完成司机认证");
        JsonObject w = need(waybills, "waybillId", s(q, "waybillId"), "运单不存在");
        check(!bool(w, "closed"), "运单已关闭");
        check(phase(w, now) != 1, "报价尚未开始");
        check(phase(w, now) != 0, "报价已结束");
        BigDecimal price = amount(s(q, "money"));
        check(price != null && price.signum() > 0, "请输入正确的报价价格");
        JsonArray bids = w.getAsJsonArray("bids");
        bids.remove(find(bids, "uid", s(q, "uid")));
        JsonObject bid = new JsonObject();
        bid.addProperty("uid", s(q, "uid"));
        bid.addProperty("price", price.stripTrailingZeros().toPlainString());
        bid.addProperty("at", now);
        bids.add(bid);
        return ok("报价成功");
    }

    private String orderNum(JsonObject w, long now) {
        if (s(w, "orderNum").isEmpty()) {
            w.addProperty("orderNum", "HY" + stamp(now) + s(w, "waybillId"));
        }
        return s(w, "orderNum");
    }

    /** The winning driver pays the waybill's bond from the balance with the pay password. */
    private JsonObject balancePay(JsonObject q, long now) {
        JsonObject u = user(s(q, "uid"));
        JsonObject w = need(waybills, "waybillId", s(q, "waybillId"), "运单不存在");
        JsonObject win = winner(w, now);
        check(win != null && s(win, "uid").equals(s(u, "uid")), "您不是该运单的中标司机");
        check(!bool(w, "paid"), "保证金已支付");
        check(!s(u, "payPwd").isEmpty(), "请先设置支付密码");
        check(s(u, "payPwd").equals(s(q, "payPwd")), "支付密码错误");
        check(amount(s(seed, "bond")).compareTo(amount(s(u, "balance"))) <= 0, "余额不足");
        move(u, amount(s(seed, "bond")).negate(), "BZ", "支付保证金", now);
        w.addProperty("paid", true);
        orderNum(w, now);
        return ok("支付成功");
    }

    /** A verified shipper publishes a waybill; flag "1" also keeps it as a common waybill. */
    private JsonObject sendWaybill(JsonObject q, long now) {
        checkVerified(user(s(q, "uid")), "1", "请先完成货主认证");
        check(!s(q, "startPos").isEmpty() && !s(q, "endPos").isEmpty(), "请选择出发地和到达地");
        check(!s(q, "carInfoId").isEmpty() && !s(q, "carLength").isEmpty() && !s(q, "carType").isEmpty()
                && names(carList(0), "id", "name", s(q, "carInfoId")) != null
                && names(carList(1), "id", "name", s(q, "carLength")) != null
                && names(carList(2), "id", "name", s(q, "carType")) != null, "请选择完整的车长车型");
        check(!s(q, "goodsTypeId").isEmpty() && names(seed.getAsJsonArray("goodsTypes"), "goodsTypeId",
                "goodsTypeName", s(q, "goodsTypeId")) != null, "请选择货物类型");
        check(!s(q, "userPhone").isEmpty(), "请输入联系电话");
        String fee = s(q, "goodsFee").isEmpty() ? "0" : s(q, "goodsFee");
        check(amount(fee) != null, "请输入正确的运费");
        // loadingTime is the day picked in the app; loadingId names the hours in the time list.
        String hours = names(seed.getAsJsonArray("timeList"), "goodsTypeId", "goodsTypeName", s(q, "loadingId"));
        String loading = (s(q, "loadingTime") + " " + nz(hours)).trim();
        JsonObject w = new JsonObject();
        w.addProperty("waybillId", newId());
        w.addProperty("uid", s(q, "uid"));
        for (String[] k : new String[][]{{"startPos", "startPos"}, {"startPosDetail", "startDetailPos"},
                {"endPos", "endPos"}, {"endPosDetail", "endDetailPos"}, {"carInfoId", "carInfoId"},
                {"carLengthId", "carLength"}, {"carTypeId", "carType"}, {"goodsTypeId", "goodsTypeId"},
                {"goodsWeight", "goodsWeight"}, {"goodsbulk", "goodsbulk"}, {"loadingId", "loadingId"},
                {"phone", "userPhone"}, {"otherId", "otherId"}}) {
            w.addProperty(k[0], s(q, k[1]));
        }
        w.addProperty("goodsFee", fee);
        w.addProperty("loadingTime", loading.isEmpty() ? "随时装货" : loading);
        w.addProperty("publishAt", now);
        if ("1".equals(s(q, "flag"))) {
            JsonObject common = w.deepCopy();
            common.addProperty("waybillId", newId());
            commonWaybills.add(common);
        }
        JsonObject window = seed.getAsJsonObject("newWaybillWindow");
        w.addProperty("startAt", now + window.get("startOffsetMin").getAsLong() * 60000L);
        w.addProperty("endAt", now + window.get("endOffsetMin").getAsLong() * 60000L);
        w.add("bids", new JsonArray());
        waybills.add(w);
        return ok("发布成功");
    }

    /** Row of a waybill or common waybill as the lists and the send form read it. */
    private JsonObject waybillRow(JsonObject w, long now) {
        JsonObject r = new JsonObject();
        for (String k : WAYBILL_FIELDS) {
            r.addProperty(k, s(w, k));
        }
        r.addProperty("departure", s(w, "startPos"));
        r.addProperty("arrive", s(w, "endPos"));
        r.addProperty("goodsBulk", s(w, "goodsbulk"));
        r.addProperty("userCarType", nz(names(carList(0), "id", "name", s(w, "carInfoId"))));
        r.addProperty("carLength", nz(names(carList(1), "id", "name", s(w, "carLengthId"))));
        r.addProperty("carType", nz(names(carList(2), "id", "name", s(w, "carTypeId"))));
        r.addProperty("goodsType", nz(names(seed.getAsJsonArray("goodsTypes"), "goodsTypeId", "goodsTypeName",
                s(w, "goodsTypeId"))));
        // otherId is "handlingId,payId,notes"; rows carry the two ids and the notes as remark.
        String[] other = Arrays.copyOf(s(w, "otherId").split(",", 3), 3);
        r.addProperty("otherId", nz(other[0]) + "," + nz(other[1]));
        r.addProperty("type", otherName(0, nz(other[0])));
        r.addProperty("payType", otherName(1, nz(other[1])));
        r.addProperty("remark", nz(other[2]));
        r.addProperty("publishTime", time(w.get("publishAt").getAsLong()));
        if (w.has("startAt")) {
            int phase = phase(w, now);
            r.addProperty("status", String.valueOf(phase));
            r.addProperty("biddingPrice", currentPrice(w));
            r.addProperty("biddingStart", String.valueOf(phase == 1 ? w.get("startAt").getAsLong() - now : 0));
            r.addProperty("biddingEnd", String.valueOf(phase == 2 ? w.get("endAt").getAsLong() - now : 0));
        }
        return r;
    }

    /** 1 before the bidding window, 2 inside it, 0 after it. */
    private static int phase(JsonObject w, long now) {
        return now < w.get("startAt").getAsLong() ? 1 : now < w.get("endAt").getAsLong() ? 2 : 0;
    }

    /** The lowest bid (the earliest of equal ones), or null when there is none. */
    private static JsonObject lowestBid(JsonObject w) {
        return owned(w.getAsJsonArray("bids"), null).stream().min(Comparator.comparing((JsonObject b) ->
                amount(s(b, "price"))).thenComparingLong(b -> b.get("at").getAsLong())).orElse(null);
    }

    /** The winning bid once bidding has ended, else null. */
    private static JsonObject winner(JsonObject w, long now) {
        return phase(w, now) == 0 ? lowestBid(w) : null;
    }

    /** The lowest bid so far, else the price the shipper offered. */
    private static String currentPrice(JsonObject w) {
        JsonObject lowest = lowestBid(w);
        return lowest == null ? s(w, "goodsFee") : s(lowest, "price");
    }

    /** Status of a waybill for its shipper: see userWaybillList. */
    private static String shipperStatus(JsonObject w, long now) {
        int phase = phase(w, now);
        return bool(w, "closed") ? "4" : bool(w, "completed") ? "3" : phase == 1 ? "0" : phase == 2 ? "1"
                : winner(w, now) != null && bool(w, "paid") ? "2" : "5";
    }

    /** Status of a waybill for a driver (see userWaybillList); null when not the driver's waybill. */
    private static String driverStatus(JsonObject w, String uid, long now) {
        if (bool(w, "closed") || find(w.getAsJsonArray("bids"), "uid", uid) == null) {
            return null;
        }
        JsonObject win = winner(w, now);
        return phase(w, now) == 2 ? "2" : win == null || !s(win, "uid").equals(uid) ? null
                : bool(w, "completed") ? "0" : "1";
    }

    private JsonArray carList(int group) {
        return seed.getAsJsonArray("carInfo").get(group).getAsJsonObject().getAsJsonArray("carTypeList");
    }

    private String otherName(int group, String id) {
        return nz(names(seed.getAsJsonArray("otherInfo").get(group).getAsJsonObject().getAsJsonArray("otherList"),
                "id", "data", id));
    }

    /** Names of comma-separated ids joined by ","; null if an id is unknown. */
    private static String names(JsonArray list, String idKey, String nameKey, String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                JsonObject item = find(list, idKey, id.trim());
                if (item == null) {
                    return null;
                }
                sb.append(sb.length() > 0 ? "," : "").append(s(item, nameKey));
            }
        }
        return sb.toString();
    }

    // ---- gifts, money, addresses ----

    /**
     * Claims an unclaimed gift as an order with a number: posted ("0") to an address, or picked up
     * ("1") with a code; red packets pay out.
     */
    private JsonObject getGift(JsonObject q, long now) {
        JsonObject u = user(s(q, "uid"));
        JsonObject g = need(gifts, "giftId", s(q, "giftId"), "礼品不存在");
        check(s(g, "uid").equals(s(u, "uid")), "礼品不存在");
        check("0".equals(s(g, "status")), "该礼品已领取或已失效");
        if ("0".equals(s(g, "getType"))) {
            JsonObject a = find(addresses, "addressId", s(q, "addressId"));
            check(a != null && s(a, "uid").equals(s(u, "uid")), "请选择收货地址");
            g.addProperty("address", s(a, "username") + " " + s(a, "userPhone") + " " + s(a, "city") + s(a, "address"));
        } else {
            g.addProperty("orderNum", String.format("%06d", Math.abs((s(g, "giftId") + now).hashCode()) % 1000000));
        }
        g.addProperty("ordernum", "LP" + stamp(now) + s(g, "giftId"));
        g.addProperty("time", time(now));
        boolean redPacket = "redbag".equals(s(g, "kind"));
        if (redPacket) {
            move(u, amount(s(g, "money")), "HB", "红包", now);
        }
        g.addProperty("status", redPacket ? "4" : "2");
        return ok("领取成功");
    }

    /** Withdraws to Alipay (type "0") or one of the user's cards ("1"); needs a pay password set. */
    private JsonObject getCash(JsonObject q, long now) {
        JsonObject u = user(s(q, "uid"));
        BigDecimal cash = amount(s(q, "cash"));
        check(cash != null && cash.signum() > 0, "请输入正确的提现金额");
        check("0".equals(s(q, "type")) || "1".equals(s(q, "type")), "请选择提现方式");
        if ("0".equals(s(q, "type"))) {
            check(!s(q, "zfbAccount").isEmpty() && !s(q, "relaName").isEmpty(), "请输入支付宝账号和真实姓名");
        } else {
            JsonObject card = find(cards, "cardId", s(q, "cardId"));
            check(card != null && s(card, "uid").equals(s(u, "uid")), "请选择银行卡");
        }
        check(!s(u, "payPwd").isEmpty(), "请先设置支付密码");
        check(cash.compareTo(amount(s(u, "balance"))) <= 0, "提现金额不能大于余额");
        move(u, cash.negate(), "TX", "提现", now);
        return ok("提现申请已提交");
    }

    /** Changes the balance by delta and records it in the money details. */
    private void move(JsonObject u, BigDecimal delta, String prefix, String orderType, long now) {
        u.addProperty("balance", amount(s(u, "balance")).add(delta).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject d = new JsonObject();
        d.addProperty("orderId", prefix + stamp(now) + newId());
        d.addProperty("uid", s(u, "uid"));
        d.addProperty("orderType", orderType);
        d.addProperty("money", delta.abs().setScale(2, RoundingMode.HALF_UP).toPlainString());
        d.addProperty("flag", delta.signum() > 0 ? "1" : "0");
        d.addProperty("time", time(now));
        moneyDetails.add(d);
    }

    /** Adds or edits an address; a default one ("1"), or the user's first, clears the other defaults. */
    private JsonObject saveAddress(JsonObject q, boolean edit) {
        JsonObject u = user(s(q, "uid"));
        check(!s(q, "userName").isEmpty() && !s(q, "userPhone").isEmpty(), "请输入收货人和联系电话");
        check(!s(q, "city").isEmpty() && !s(q, "address").isEmpty(), "请选择地区并输入详细地址");
        List<JsonObject> mine = owned(addresses, s(u, "uid"));
        JsonObject a = edit ? find(addresses, "addressId", s(q, "addressId")) : new JsonObject();
        check(!edit || mine.contains(a), "地址不存在");
        if (!edit) {
            a.addProperty("addressId", newId());
            a.addProperty("uid", s(u, "uid"));
            addresses.add(a);
        }
        boolean isDefault = "1".equals(s(q, "isdefault")) || mine.isEmpty();
        if (isDefault) {
            for (JsonObject other : mine) {
                other.addProperty("isdefault", "0");
            }
        }
        a.addProperty("username", s(q, "userName"));
        a.addProperty("userPhone", s(q, "userPhone"));
        a.addProperty("city", s(q, "city"));
        a.addProperty("address", s(q, "address"));
        a.addProperty("isdefault", isDefault ? "1" : "0");
        return ok(edit ? "修改成功" : "添加成功");
    }

    // ---- services and feedback ----

    private JsonObject serviceRow(JsonObject svc) {
        JsonObject r = new JsonObject();
        for (String k : Arrays.asList("serviceId", "categoryId", "serviceName", "serviceContent", "publishPhone")) {
            r.addProperty(k, s(svc, k));
        }
        JsonObject category = find(seed.getAsJsonArray("categories"), "categoryId", s(svc, "categoryId"));
        JsonObject owner = find(users, "uid", s(svc, "uid"));
        r.addProperty("categoryName", category == null ? "" : s(category, "categoryName"));
        r.addProperty("publishUid", s(svc, "uid"));
        r.addProperty("publishUserName", owner == null ? "" : s(owner, "name"));
        r.addProperty("publishTime", time(svc.get("publishAt").getAsLong()));
        r.add("imgList", svc.get("imgList").deepCopy());
        return r;
    }

    /** Adds a service. */
    private JsonObject publishService(Form f, long now) throws IOException {
        JsonObject u = user(f.text("uid"));
        check(find(seed.getAsJsonArray("categories"), "categoryId", f.text("categoryId")) != null, "请选择服务类别");
        check(!f.text("serviceName").isEmpty() && !f.text("serviceContent").isEmpty(), "请输入服务名称和服务内容");
        check(!f.text("publishPhone").isEmpty(), "请输入联系电话");
        JsonObject svc = new JsonObject();
        svc.addProperty("serviceId", newId());
        svc.addProperty("uid", s(u, "uid"));
        svc.add("imgList", new JsonArray());
        services.add(svc);
        for (String k : Arrays.asList("categoryId", "serviceName", "serviceContent", "publishPhone")) {
            svc.addProperty(k, f.text(k));
        }
        svc.addProperty("publishAt", now);
        JsonArray photos = f.photos(SERVICE_FIELDS);
        if (photos.size() > 0) {
            svc.add("imgList", photos);
        }
        return ok("发布成功");
    }

    private JsonObject feedback(Form f, long now) throws IOException {
        user(f.text("uid"));
        check(!f.text("feedbackTitle").isEmpty() && !f.text("feedbackContent").isEmpty(), "请输入标题和内容");
        JsonObject fb = new JsonObject();
        for (String k : FEEDBACK_FIELDS) {
            fb.addProperty(k, f.text(k));
        }
        fb.addProperty("time", time(now));
        fb.add("imgList", f.photos(FEEDBACK_FIELDS));
        feedbacks.add(fb);
        return ok("提交成功，感谢您的反馈");
    }

    /** Keeps an uploaded file part and returns the address it is served at. */
    private String store(Form f, String key) throws IOException {
        String original = f.fileName(key);
        String ext = original.lastIndexOf('.') >= 0 ? original.substring(original.lastIndexOf('.')) : ".jpg";
        String stored = newId() + ext.toLowerCase();
        uploads.put(stored, Files.readAllBytes(Paths.get(f.files.get(key))));
        return baseUrl() + "upload/" + stored;
    }

    /**
     * Fields of a multipart post. Text parts sent with a Content-Type arrive as temp files (an
     * empty part as an empty path), and NanoHTTPD 2.3.1 appends a running number to the name of
     * every file part after the first.
     */
    private class Form {
        final IHTTPSession session;
        final Map<String, String> files;

        Form(IHTTPSession session, Map<String, String> files) {
            this.session = session;
            this.files = files;
        }

        String text(String name) throws IOException {
            String path = files.get(name);
            return (path == null ? fileName(name) : path.isEmpty() ? ""
                    : new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).trim();
        }

        /** Key of the named file part, or null when it was not sent. */
        String file(String name) {
            return files.keySet().stream().filter(key -> (key.equals(name) || key.matches(Pattern.quote(name) + "\\d+")
                    && !fileName(key).isEmpty()) && !files.get(key).isEmpty()).findFirst().orElse(null);
        }

        /** The file name of a file part, or the value of a text part sent without a Content-Type. */
        String fileName(String key) {
            List<String> values = session.getParameters().get(key);
            return values == null || values.isEmpty() || values.get(0) == null ? "" : values.get(0);
        }

        /** Every non-empty file part other than the given text fields, in part-name order. */
        JsonArray photos(List<String> textFields) throws IOException {
            JsonArray list = new JsonArray();
            for (String key : new TreeMap<>(files).keySet()) {
                if (!textFields.contains(key) && !files.get(key).isEmpty()) {
                    list.add(store(this, key));
                }
            }
            return list;
        }
    }

    // ---- helpers ----

    /** A refused request; its message becomes the resultNote of a result "1" reply. */
    private static class Refused extends RuntimeException {
        Refused(String note) {
            super(note);
        }
    }

    private static void check(boolean condition, String note) {
        if (!condition) {
            throw new Refused(note);
        }
    }

    private static JsonObject need(JsonArray list, String key, String value, String note) {
        JsonObject o = find(list, key, value);
        check(o != null, note);
        return o;
    }

    private static void remove(JsonArray list, String key, String id, String uid, String note) {
        JsonObject o = find(list, key, id);
        check(o != null && s(o, "uid").equals(uid), note);
        list.remove(o);
    }

    private static void toTime(JsonObject o, String offsetKey, String key, long now) {
        if (o.has(offsetKey)) {
            o.addProperty(key, now + o.get(offsetKey).getAsLong() * 60000L);
        }
    }

    private static JsonObject parse(String json) {
        try {
            return json == null ? null : new Gson().fromJson(json, JsonObject.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The reply, with the seed's image addresses pointed at this server's img/. */
    private Response reply(JsonObject body) {
        return newFixedLengthResponse(Response.Status.OK, JSON,
                body.toString().replace("http://localhost/img/", baseUrl() + "img/"));
    }

    private static JsonObject ok(String note) {
        JsonObject r = new JsonObject();
        r.addProperty("result", "0");
        if (note != null) {
            r.addProperty("resultNote", note);
        }
        return r;
    }

    private static JsonObject fail(String note) {
        JsonObject r = ok(note);
        r.addProperty("result", "1");
        return r;
    }

    /** Page "nowPage" (1-based, 10 rows) of the rows with totalPage; all rows when no page is sent. */
    private static JsonObject page(List<JsonObject> rows, JsonObject q) {
        boolean paged = s(q, "nowPage").matches("\\d+");
        int page = paged ? Math.max(1, Integer.parseInt(s(q, "nowPage"))) : 1;
        int size = paged ? PAGE_SIZE : Math.max(1, rows.size());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i).deepCopy());
        }
        JsonObject r = ok(null);
        r.add("dataList", list);
        r.addProperty("totalPage", (rows.size() + size - 1) / size);
        return r;
    }

    /** Records of the array belonging to uid (all of them when uid is null). */
    private static List<JsonObject> owned(JsonArray list, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (uid == null || uid.equals(s(e.getAsJsonObject(), "uid"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort((a, b) -> Long.compare(b.get("publishAt").getAsLong(), a.get("publishAt").getAsLong()));
        return list;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String nz(String text) {
        return text == null ? "" : text;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    /** Digits of a time, used in order numbers. */
    private static String stamp(long ms) {
        return time(ms).replaceAll("\\D", "");
    }

    private String newId() {
        return String.valueOf(nextId++);
    }
}
