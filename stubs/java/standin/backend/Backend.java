// Stand-in for the app's backend server (the real one can't be had): the state it keeps in memory
// and the answer of every endpoint, computed from that state and the request. BackendServer carries
// it over HTTP; the seed file stubs/resources/standin/backend/seed.json holds what a real backend
// already has (service types, price rules, drivers, reasons, catalogue, version, new-member grants).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Backend {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final List<String> PREFERENCES = Arrays.asList("defaultDrivers", "assignWomenDrivers",
            "priorityWomenDrivers", "assignManDrivers", "priorityManDrivers");

    /** A multipart part of an upload request. */
    static final class Part {
        final String name, filename, type;
        final byte[] bytes;
        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name; this.filename = filename; this.type = type; this.bytes = bytes;
        }
    }

    static final class Member {
        int id, integral;
        String mobile, password, nickname, head = "", sex = "", age = "", preference = "defaultDrivers",
                emergencyName = "", emergencyPhone = "", createDate, modifyDate;
    }

    static final class Driver {
        int id;
        String name, gender, phone, service;
        double seedGrade, lat, lng;
        JsonObject car;
        final List<Double> stars = new ArrayList<>();
        double grade() {
            double sum = seedGrade * 10;
            for (double s : stars) sum += s;
            return round(sum / (10 + stars.size()), 1);
        }
        String carClass() { return car == null ? "comfort" : str(car, "motorcycleType", "comfort"); }
    }

    static final class Order {
        int id, memberId, serviceTypeId, memberNum, callContactState, driverId, couponId = -1, cancelReasonId;
        String orderNum, areaId, startPoint, endPoint, startAddress, endAddress, transportWay, appointment,
                motorcycleType, carpoolingState, specifiedPhone = "", remark, status = "unconfirmed",
                orderTime, modifyDate, paymentStatus = "unpaid", paidBy = "", upTime = "", offTime = "",
                upPoint = "", offPoint = "", passengerPos = "";
        double estAmount, tip, tripKm, tripMinutes, amount, initiatePrice, mileagePrice, durationPrice;
        boolean evaluated;
        int receiptId;
        boolean timely() { return !"appointment".equals(transportWay); }
    }

    static final class Coupon {
        int id, memberId;
        String name, introduction, beginDate, endDate, createDate;
        double amount, minimumPrice;
        boolean used;
    }

    final JsonObject seed;
    final Random random = new SecureRandom();
    Clock clock = Clock.systemDefaultZone();
    String base = "";

    final Map<Integer, JsonObject> services = new LinkedHashMap<>();
    final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Set<String> expiredTokens = new HashSet<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    final Map<Integer, List<JsonObject>> ledger = new HashMap<>();
    final Map<Integer, List<JsonObject>> contacts = new HashMap<>();
    final Map<Integer, List<JsonObject>> addresses = new HashMap<>();
    final Map<Integer, List<JsonObject>> cars = new HashMap<>();
    final Map<Integer, JsonObject> receipts = new LinkedHashMap<>();
    final Map<Integer, JsonObject> complaints = new LinkedHashMap<>();
    final Map<Integer, JsonObject> feedbacks = new LinkedHashMap<>();
    final List<JsonObject> alarms = new ArrayList<>();
    final List<JsonObject> evaluations = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Integer> counters = new HashMap<>();

    Backend(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("serviceTypes")) {
            JsonObject s = e.getAsJsonObject();
            services.put(s.get("id").getAsInt(), s);
        }
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            JsonObject s = e.getAsJsonObject();
            Driver d = new Driver();
            d.id = s.get("id").getAsInt();
            d.name = str(s, "driverName", "");
            d.gender = str(s, "driverGender", "");
            d.phone = str(s, "driverPhone", "");
            d.service = str(s, "service", "");
            d.seedGrade = s.get("grade").getAsDouble();
            double[] pos = point(str(s, "position", ""));
            d.lat = pos[0];
            d.lng = pos[1];
            d.car = s.has("car") ? s.getAsJsonObject("car") : null;
            drivers.put(d.id, d);
        }
    }

    // ---------------------------------------------------------------- request dispatch

    /** Answers one API call with the full envelope, or null when the path is unknown. */
    synchronized JsonObject handle(String path, JsonObject p, String token, List<Part> parts) {
        switch (path) {
            case "/detection": {
                Member m = byMobile(s(p, "mobile"));
                return m != null && m.password != null ? reply(200, "该手机号已注册", null)
                        : reply(201, "该手机号未设置密码，请短信验证", null);
            }
            case "/getCode": {
                String mobile = s(p, "mobile");
                if (!isPhone(mobile)) return reply(500, "请输入正确的手机号码", null);
                StringBuilder code = new StringBuilder();
                for (int n = seed.get("smsCodeLength").getAsInt(); n > 0; n--) code.append(random.nextInt(10));
                codes.put(mobile, code.toString());
                System.out.println("SMS to " + mobile + ": " + code);
                return reply(200, "验证码已发送", null);
            }
            case "/verificationCode": {
                String mobile = s(p, "mobile");
                if (!takeCode(mobile, s(p, "code"))) return reply(201, "验证码错误", null);
                verified.add(mobile);
                return reply(200, "验证成功", null);
            }
            case "/passwordLogin": {
                Member m = byMobile(s(p, "mobile"));
                if (m == null || m.password == null) return reply(201, "该手机号未注册", null);
                if (!m.password.equals(s(p, "passWord"))) return reply(201, "密码错误", null);
                return login(m, "登录成功");
            }
            case "/codeLogin": {
                String mobile = s(p, "mobile");
                if (!takeCode(mobile, s(p, "code"))) return reply(201, "验证码错误", null);
                Member m = byMobile(mobile);
                return login(m != null ? m : register(mobile), "登录成功");
            }
            case "/setPassword": {
                String mobile = s(p, "mobile"), pw = s(p, "passWord");
                Member m = byMobile(mobile);
                JsonObject idOnly = o("id", m == null ? 0 : m.id);
                if (!verified.contains(mobile)) return reply(201, "请先完成短信验证", idOnly);
                if (pw == null || pw.length() < 8 || pw.length() > 16) return reply(201, "设置密码必须为8-16位字符", idOnly);
                verified.remove(mobile);
                if (m == null) m = register(mobile);
                m.password = pw;
                m.modifyDate = now();
                return login(m, "密码设置成功");
            }
            case "/updatePassword": {
                Member m = byMobile(s(p, "mobile"));
                String pw = s(p, "newPassWord");
                if (m == null || m.password == null) return reply(201, "用户不存在", null);
                if (!m.password.equals(s(p, "oldPassWord"))) return reply(201, "原密码错误", null);
                if (pw == null || pw.length() < 8 || pw.length() > 16) return reply(201, "新密码必须为8-16位字符", null);
                m.password = pw;
                m.modifyDate = now();
                return reply(200, "密码修改成功", null);
            }
            case "/updateMemberInfo": {
                Member m = member(p, token);
                if (m == null) return reply(201, "用户不存在", null);
                String pref = s(p, "preference");
                if (pref != null && !PREFERENCES.contains(pref)) return reply(201, "偏好设置无效", null);
                if (pref != null) m.preference = pref;
                if (s(p, "nickname") != null) m.nickname = s(p, "nickname");
                if (s(p, "sex") != null) m.sex = s(p, "sex");
                if (s(p, "age") != null) m.age = s(p, "age");
                m.modifyDate = now();
                return reply(200, "修改成功", memberData(m));
            }
            case "/updateUserHead": {
                Member m = member(p, token);
                if (m == null) return reply(201, "用户不存在", null);
                if (parts.isEmpty()) return reply(201, "请选择头像", null);
                m.head = store(parts.get(0));
                m.modifyDate = now();
                return reply(200, "头像修改成功", memberData(m));
            }
            case "/getVersions": {
                JsonObject v = seed.getAsJsonObject("version");
                if (i(p, "num", 0) >= v.get("versionCode").getAsInt()) return reply(201, "已是最新版本", null);
                return reply(200, "发现新版本" + str(v, "versionName", ""),
                        o("versions", o("url", base + str(v, "url", ""))));
            }
            case "/findServiceTypeList": {
                String city = s(p, "areaNme") != null ? s(p, "areaNme") : s(p, "areaName");
                List<JsonObject> list = new ArrayList<>();
                for (int id : cityServices(city)) list.add(serviceJson(id));
                return reply(200, list.isEmpty() ? "该城市暂无服务" : "查询成功", list);
            }
            case "/findAroundSearch": {
                double[] c = point(s(p, "center"));
                if (c == null) return reply(201, "正在定位", null);
                List<JsonObject> list = new ArrayList<>();
                for (Driver d : nearbyFree(i(p, "serviceTypeId", 0), null, c))
                    list.add(o("latitude", String.valueOf(d.lat), "longitude", String.valueOf(d.lng)));
                return reply(200, "查询成功", o("dataArray", list));
            }
            case "/aroundSearchCar": {
                Order ord = byNum(s(p, "orderNum"));
                double[] c = point(s(p, "center"));
                if (c == null && ord != null) c = point(ord.startPoint);
                if (c == null) return reply(201, "暂无车辆", null);
                String cls = s(p, "serviceType");
                if (cls == null && ord != null && serviceName(ord.serviceTypeId).equals("专车")) cls = ord.motorcycleType;
                List<JsonObject> list = new ArrayList<>();
                for (Driver d : nearbyFree(ord == null ? 0 : ord.serviceTypeId, cls, c)) {
                    list.add(o("entity_name", "driver" + d.id, "create_time", "", "modify_time", "",
                            "latest_location", o("latitude", String.valueOf(d.lat), "longitude", String.valueOf(d.lng),
                                    "speed", "0", "direction", "0", "loc_time", String.valueOf(clock.millis() / 1000),
                                    "distance", String.valueOf(Math.round(km(c, new double[]{d.lat, d.lng}) * 1000)))));
                }
                if (list.isEmpty()) return reply(201, "暂无车辆", null);
                return reply(200, "查询成功", o("total", list.size(), "size", list.size(), "carList", list));
            }
            case "/findPriceRule": {
                int svc = i(p, "serviceTypeId", 0);
                String way = s(p, "transportWay");
                JsonObject rule = rule(svc, s(p, "motorcycleType"), way);
                if (rule == null) return reply(201, "暂无计价规则", null);
                return reply(200, "查询成功", o("priceRule", ruleJson(rule, svc, way)));
            }
            case "/getEstimatedPrice": {
                int svc = i(p, "serviceTypeId", 0);
                JsonObject rule = rule(svc, s(p, "motorcycleType"), s(p, "transportWay"));
                double[] a = point(s(p, "origin")), b = point(s(p, "destination"));
                if (rule == null) return reply(201, "暂无计价规则", null);
                if (a == null || b == null) return reply(201, "请选择起点和终点", null);
                double km = km(a, b);
                return reply(200, "预估成功", o("amount", fare(rule, km, minutes(km), LocalDateTime.now(clock), 0)[4]));
            }
            case "/saveMemberOrde": return saveOrder(p);
            case "/getActualPrice": {
                if (token != null && expiredTokens.contains(token)) return reply(2001, "账号已在其他设备登录，请重新登录", null);
                Order ord = byNum(s(p, "orderNum"));
                if (ord == null) return reply(205, "订单不存在", null);
                if (point(s(p, "origin")) != null) ord.passengerPos = s(p, "origin");
                int code;
                String msg;
                switch (ord.status) {
                    case "unconfirmed": code = 201; msg = "等待司机接单"; break;
                    case "confirmed": code = 203; msg = "司机正在赶来"; break;
                    case "arrived": code = 203; msg = "司机已到达上车点"; break;
                    case "underway": code = 204; msg = "行程中"; break;
                    case "unpaid": code = 200; msg = "行程已结束，请支付"; break;
                    case "driverCancelled": code = 202; msg = "司机已取消订单"; break;
                    case "cancelled": code = 205; msg = "订单已取消"; break;
                    default: code = 205; msg = "订单已完成";
                }
                return reply(code, msg, tripJson(ord));
            }
            case "/findMemberDuringTrip": {
                if (token != null && expiredTokens.contains(token)) return reply(2001, "账号已在其他设备登录，请重新登录", null);
                int mid = i(p, "memberInfoId", 0);
                for (Order ord : newestFirst(orders.values()))
                    if (ord.memberId == mid && Arrays.asList("confirmed", "arrived", "underway", "unpaid").contains(ord.status))
                        return reply(201, "您有未完成的行程，是否继续？", listEntry(ord));
                return reply(200, "暂无进行中的行程", null);
            }
            case "/findMemberOrderList": {
                int mid = i(p, "memberInfoId", 0), svc = i(p, "serviceTypeId", 0), status = i(p, "status", -1);
                List<JsonObject> list = new ArrayList<>();
                for (Order ord : newestFirst(orders.values())) {
                    if (ord.memberId != mid || (svc > 0 && ord.serviceTypeId != svc)) continue;
                    if ((status == 1 && ord.timely()) || (status == 0 && !ord.timely())) continue;
                    list.add(listEntry(ord));
                }
                return reply(200, list.isEmpty() ? "暂无订单" : "查询成功", list);
            }
            case "/findCancelReasonList": {
                String user = s(p, "userType") == null ? "passenger" : s(p, "userType");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject r : forService(seed.getAsJsonArray("cancelReasons"), i(p, "serviceTypeId", 0)))
                    if (user.equals(str(r, "userType", "")))
                        list.add(o("id", r.get("id").getAsInt(), "userType", user, "causeType", str(r, "causeType", ""), "status", 1));
                return reply(200, "查询成功", list);
            }
            case "/saveCancelOrderInfo": {
                Order ord = orders.get(i(p, "memberOrderId", 0));
                int reason = i(p, "cancelReasonId", -1);
                if (ord == null) return reply(201, "订单不存在", null);
                if (!Arrays.asList("unconfirmed", "confirmed", "arrived").contains(ord.status))
                    return reply(201, "当前订单状态不能取消", null);
                if (reason != -1 && reasonById(reason, "passenger") == null) return reply(201, "取消原因无效", null);
                ord.status = "cancelled";
                ord.cancelReasonId = reason;
                ord.modifyDate = now();
                return reply(200, "订单已取消", null);
            }
            case "/findEvaluationContentList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject e : forService(seed.getAsJsonArray("evaluationContents"), i(p, "serviceTypeId", 0)))
                    list.add(o("id", e.get("id").getAsInt(), "evaluationName", str(e, "evaluationName", "")));
                return reply(200, "查询成功", list);
            }
            case "/saveEvaluateInfo": {
                Order ord = orders.get(i(p, "memberOrderId", 0));
                if (ord == null) return reply(201, "订单不存在", null);
                if (!"completed".equals(ord.status)) return reply(201, "订单未完成，暂不能评价", null);
                if (ord.evaluated) return reply(201, "该订单已评价", null);
                double star = Math.max(0, Math.min(5, d(p, "evaluateStar", 5)));
                ord.evaluated = true;
                Driver drv = drivers.get(ord.driverId);
                if (drv != null) drv.stars.add(star);
                evaluations.add(o("id", next("evaluation"), "memberOrderId", ord.id, "driverId", ord.driverId,
                        "evaluationContentId", i(p, "evaluationContentId", -1), "evaluateStar", star,
                        "customEvaluation", s(p, "customEvaluation"), "createDate", now()));
                return reply(200, "评价成功", null);
            }
            case "/findCostDetails": {
                Order ord = byNum(s(p, "orderNum"));
                if (ord == null) return reply(201, "订单不存在", null);
                if (!Arrays.asList("unpaid", "completed").contains(ord.status)) return reply(201, "行程尚未结束", null);
                return reply(200, "查询成功", costJson(ord));
            }
            case "/saveCostDetails": {
                Order ord = byNum(s(p, "orderNum"));
                if (ord == null || ord.memberId != i(p, "memberInfoId", ord.memberId)) return reply(201, "订单不存在", null);
                if (!"unpaid".equals(ord.status)) return reply(201, "订单当前不能使用优惠券", null);
                String err = applyCoupon(ord, i(p, "couponId", -1));
                return err != null ? reply(201, err, null) : reply(200, "保存成功", costJson(ord));
            }
            case "/saveAlarmCenter": {
                JsonObject a = o("id", next("alarm"), "type", s(p, "type"), "coordinate", s(p, "coordinate"),
                        "incident", s(p, "incident"), "memberOrderId", i(p, "memberOrderId", 0), "createDate", now());
                alarms.add(a);
                System.out.println("ALARM order " + str(a, "memberOrderId", "") + " at " + str(a, "coordinate", "") + " " + str(a, "incident", ""));
                return reply(200, "报警信息已提交，请保持电话畅通", a);
            }
            case "/findVerifyOrder": {
                Order ord = orders.get(i(p, "memberOrderId", 0));
                if (ord == null) return reply(201, "订单不存在", null);
                if (!"completed".equals(ord.status)) return reply(201, "订单未完成支付，暂不能开票", null);
                if ("integral".equals(ord.paidBy)) return reply(201, "积分支付订单不能开票", null);
                if (ord.receiptId > 0) return reply(201, "该订单已开票", null);
                return reply(200, "该订单可以开票", new JsonPrimitive(ord.orderNum));
            }
            case "/getDriverInfo": {
                Driver drv = driver(p);
                return drv == null ? reply(201, "未找到该司机", null) : reply(200, "查询成功", driverEntry(drv));
            }
            case "/findHistoryDriverList": {
                int mid = i(p, "memberInfoId", 0);
                Set<Integer> seen = new LinkedHashSet<>();
                for (Order ord : newestFirst(orders.values()))
                    if (ord.memberId == mid && ord.driverId > 0) seen.add(ord.driverId);
                List<JsonObject> list = new ArrayList<>();
                for (int id : seen) list.add(driverEntry(drivers.get(id)));
                return reply(200, list.isEmpty() ? "暂无历史司机" : "查询成功", o("array", list));
            }
            case "/wxAppPaySign":
            case "/paySign": {
                Order ord = orders.get(i(p, "memberOrderId", 0));
                if (ord == null) return reply(201, "订单不存在", null);
                if (!"unpaid".equals(ord.status)) return reply(201, "该订单无需支付", null);
                String err = applyCoupon(ord, i(p, "couponId", -1));
                if (err != null) return reply(201, err, null);
                ord.paymentStatus = "paying";
                ord.paidBy = path.equals("/paySign") ? "alipay" : "wxpay";
                return reply(200, "获取支付信息成功", path.equals("/paySign") ? new JsonPrimitive(alipayOrder(ord)) : wxPay(ord));
            }
            case "/updateMemberIntegration": {
                Order ord = byNum(s(p, "orderNum"));
                Member m = members.get(i(p, "memberInfoId", 0));
                if (ord == null || m == null || ord.memberId != m.id) return reply(201, "订单不存在", null);
                if (!"unpaid".equals(ord.status)) return reply(201, "该订单无需支付", null);
                String err = applyCoupon(ord, i(p, "couponId", -1));
                if (err != null) return reply(201, err, null);
                int need = points(payable(ord));
                if (m.integral < need) return reply(201, "积分不足，需要" + need + "个积分", null);
                m.integral -= need;
                addLedger(m, -need, "行程积分支付");
                ord.paidBy = "integral";
                settle(ord);
                return reply(200, "支付成功", o("needIntegral", need, "surplusIntegral", m.integral));
            }
            case "/findCallContactList": {
                List<JsonObject> list = contacts.get(i(p, "memberInfoId", 0));
                return reply(200, "查询成功", list == null ? new ArrayList<JsonObject>() : list);
            }
            case "/saveCallContact": {
                Member m = members.get(i(p, "memberInfoId", 0));
                String name = s(p, "callName"), phone = s(p, "callPhone");
                if (m == null) return reply(500, "请先登录", null);
                if (name == null || name.trim().isEmpty() || !isPhone(phone)) return reply(500, "请填写正确的联系人信息", null);
                List<JsonObject> list = listOf(contacts, m.id);
                JsonObject c = null;
                for (JsonObject x : list) if (phone.equals(str(x, "callPhone", ""))) c = x;
                if (c == null) {
                    c = o("id", next("contact"));
                    list.add(c);
                }
                c.addProperty("callName", name.trim());
                c.addProperty("callPhone", phone);
                c.add("memberInfo", memberInfoJson(m));
                return reply(200, "保存成功", null);
            }
            case "/saveEmergencyContact": {
                Member m = members.get(i(p, "memberInfoId", 0));
                String name = s(p, "emergencyContact"), phone = s(p, "emergencyContactPhone");
                if (m == null) return reply(500, "请先登录", null);
                if (name == null || name.trim().isEmpty() || !isPhone(phone)) return reply(500, "请填写正确的紧急联系人", null);
                m.emergencyName = name.trim();
                m.emergencyPhone = phone;
                m.modifyDate = now();
                return reply(200, "紧急联系人设置成功",
                        o("id", m.id, "callName", m.emergencyName, "callPhone", phone, "memberInfo", memberInfoJson(m)));
            }
            case "/findFrequentlyAddress": {
                Member m = members.get(i(p, "memberInfoId", 0));
                if (m == null) return reply(201, "请先登录", null);
                return reply(200, "查询成功", addressData(m, null));
            }
            case "/saveFrequentlyAddress": {
                Member m = members.get(i(p, "memberInfoId", 0));
                if (m == null) return reply(201, "请先登录", null);
                if (point(s(p, "point")) == null) return reply(201, "请选择地址", null);
                if (!isPhone(s(p, "phone"))) return reply(201, "请输入正确的手机号码", null);
                String detail = s(p, "detailAddress"), addr = s(p, "address");
                if (detail == null || detail.equals("null")) detail = addr == null ? "" : addr;
                if (addr == null) addr = detail;
                String t = now();
                JsonObject a = o("id", next("address"), "address", addr, "addressType",
                        s(p, "addressType") == null ? "frequently" : s(p, "addressType"), "createDate", t,
                        "detailAddress", detail, "modifyDate", t, "phone", s(p, "phone"), "point", s(p, "point"),
                        "userName", s(p, "userName") == null ? "" : s(p, "userName"));
                listOf(addresses, m.id).add(0, a);
                return reply(200, "保存成功", addressData(m, a));
            }
            case "/findAvailableReceiptInfoOrderList": {
                int mid = i(p, "memberInfoId", 0), svc = i(p, "serviceTypeId", 0);
                List<JsonObject> list = new ArrayList<>();
                for (Order ord : newestFirst(orders.values()))
                    if (ord.memberId == mid && (svc <= 0 || ord.serviceTypeId == svc) && invoiceable(ord)) list.add(orderJson(ord));
                return reply(200, list.isEmpty() ? "暂无开票订单" : "查询成功",
                        o("memberOrderList", page(list, i(p, "page", 0), i(p, "size", 30))));
            }
            case "/saveMemberReceiptInfo": return saveReceipt(p);
            case "/findReceiptInfoList": {
                int mid = i(p, "memberInfoId", 0);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject r : receipts.values()) if (r.get("memberInfoId").getAsInt() == mid) list.add(0, r);
                return reply(200, list.isEmpty() ? "暂无开票记录" : "查询成功", list);
            }
            case "/findfindReceiptInfo": {
                JsonObject r = receipts.get(i(p, "receiptInfoId", 0));
                return r == null ? reply(201, "发票不存在", null) : reply(200, "查询成功", o("memberReceipt", r));
            }
            case "/findReceiptInfoOrderList": {
                JsonObject r = receipts.get(i(p, "receiptInfoId", 0));
                if (r == null) return reply(201, "发票不存在", null);
                List<JsonObject> list = new ArrayList<>();
                for (Order ord : orders.values()) if (ord.receiptId == r.get("id").getAsInt()) list.add(orderJson(ord));
                return reply(200, "查询成功", o("memberOrderList", page(list, i(p, "page", 0), i(p, "size", 30))));
            }
            case "/savecomplainInfo": {
                Member m = members.get(i(p, "memeberId", i(p, "memberInfoId", 0)));
                Order ord = orders.get(i(p, "memeberOrderId", i(p, "memberOrderId", 0)));
                String content = s(p, "complaintContent");
                if (m == null) return reply(201, "请先登录", null);
                if (ord == null || ord.memberId != m.id) return reply(201, "订单不存在", null);
                if (content == null || content.trim().isEmpty()) return reply(201, "请填写投诉内容", null);
                int id = next("complaint");
                String t = now();
                complaints.put(id, o("id", id, "memberInfoId", m.id, "memberOrderId", ord.id,
                        "driverId", i(p, "driverId", ord.driverId), "complaintContent", content.trim(), "icon", "",
                        "status", "0", "createDate", t, "modifyDate", t));
                return reply(200, "投诉成功", o("complainInfoId", id));
            }
            case "/updatecomplainInfoIcon": {
                JsonObject c = complaints.get(i(p, "complainInfoId", 0));
                if (c == null) return reply(201, "投诉不存在", null);
                if (parts.isEmpty()) return reply(201, "请选择图片", null);
                c.addProperty("icon", appendIcons(str(c, "icon", ""), parts));
                c.addProperty("modifyDate", now());
                return reply(200, "上传成功", o("complainInfoId", c.get("id").getAsInt()));
            }
            case "/findcomplainInfoList": {
                int mid = i(p, "memberInfoId", 0);
                String status = String.valueOf(i(p, "status", 0));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : complaints.values())
                    if (c.get("memberInfoId").getAsInt() == mid && status.equals(str(c, "status", ""))) list.add(0, complaintJson(c));
                return reply(200, list.isEmpty() ? "暂无投诉" : "查询成功",
                        o("complainInfoList", page(list, i(p, "page", 0), i(p, "size", 10))));
            }
            case "/findcomplainInfoDetails": {
                JsonObject c = complaints.get(i(p, "complainInfoId", 0));
                if (c == null) return reply(201, "投诉不存在", null);
                Order ord = orders.get(c.get("memberOrderId").getAsInt());
                Driver drv = drivers.get(c.get("driverId").getAsInt());
                return reply(200, "查询成功", o("serviceType", serviceJson(ord.serviceTypeId),
                        "driverInfo", drv == null ? null : driverInfo(drv), "memberOrder", orderJson(ord),
                        "driverTop", o("grade", drv == null ? 0.0 : drv.grade()), "complainInfo", complaintJson(c)));
            }
            case "/saveFeedback": {
                Member m = members.get(i(p, "memberInfoId", 0));
                String content = s(p, "content");
                if (m == null) return reply(201, "请先登录", null);
                if (content == null || content.trim().isEmpty()) return reply(201, "请填写反馈内容", null);
                int id = next("feedback");
                String t = now();
                feedbacks.put(id, o("id", id, "memberInfoId", m.id, "serviceTypeId", i(p, "serviceTypeId", 0),
                        "content", content.trim(), "icon", "", "createDate", t, "modifyDate", t));
                return reply(200, "反馈成功", o("feedback", feedbackJson(feedbacks.get(id))));
            }
            case "/saveFeedbackIcon": {
                JsonObject f = feedbacks.get(i(p, "feedbackId", 0));
                if (f == null) return reply(201, "反馈不存在", null);
                if (parts.isEmpty()) return reply(201, "请选择图片", null);
                f.addProperty("icon", appendIcons(str(f, "icon", ""), parts));
                f.addProperty("modifyDate", now());
                return reply(200, "上传成功", o("feedback", feedbackJson(f)));
            }
            case "/findFeedbackList": {
                int mid = i(p, "memberInfoId", 0);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject f : feedbacks.values()) if (f.get("memberInfoId").getAsInt() == mid) list.add(0, feedbackJson(f));
                return reply(200, list.isEmpty() ? "暂无反馈" : "查询成功", o("feedbackList", list));
            }
            case "/findFeedback": {
                JsonObject f = feedbacks.get(i(p, "feedbackId", 0));
                return f == null ? reply(201, "反馈不存在", null) : reply(200, "查询成功", o("feedback", feedbackJson(f)));
            }
            case "/findMemberCouponList": {
                List<JsonObject> list = new ArrayList<>();
                for (Coupon c : coupons.values())
                    if (c.memberId == i(p, "memberInfoId", 0) && !c.used && valid(c)) list.add(couponJson(c));
                return reply(200, list.isEmpty() ? "暂无优惠券" : "查询成功", o("couponList", list));
            }
            case "/findCouponCodeList": {
                Order ord = orders.get(i(p, "memberOrderId", 0));
                if (ord == null) return reply(201, "订单不存在", null);
                if (!"unpaid".equals(ord.status)) return reply(201, "暂无可用优惠券", null);
                List<JsonObject> list = new ArrayList<>();
                for (Coupon c : coupons.values()) if (usable(c, ord)) list.add(couponJson(c));
                return list.isEmpty() ? reply(201, "暂无可用优惠券", null) : reply(200, "查询成功", o("couponList", list));
            }
            case "/findMemberIntegration": {
                Member m = members.get(i(p, "memberInfoId", 0));
                return m == null ? reply(201, "暂未查到积分", null) : reply(200, "查询成功", o("integral", String.valueOf(m.integral)));
            }
            case "/findMemberIntegrationDetailList": {
                List<JsonObject> list = listOf(ledger, i(p, "memberInfoId", 0));
                return reply(200, list.isEmpty() ? "暂无积分明细" : "查询成功",
                        o("memberIntegrationDetailList", page(list, i(p, "page", 0), i(p, "size", 30))));
            }
            case "/findMemberCarByMemberInfo": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : listOf(cars, i(p, "memberInfoId", 0))) list.add(o("memberCar", c));
                return reply(200, list.isEmpty() ? "暂无车辆" : "查询成功", list);
            }
            case "/saveMemberCar": {
                Member m = members.get(i(p, "memberInfoId", 0));
                String num = s(p, "carNum");
                if (m == null) return reply(201, "请先登录", null);
                if (num == null || num.trim().length() != 7) return reply(201, "请输入正确的车牌号", null);
                num = num.trim().toUpperCase();
                for (JsonObject c : listOf(cars, m.id)) if (num.equals(str(c, "carNum", ""))) return reply(201, "该车辆已添加", null);
                String t = now();
                JsonObject car = o("id", next("car"), "carNum", num, "createDate", t, "modifyDate", t);
                listOf(cars, m.id).add(car);
                return reply(200, "添加成功", car);
            }
            case "/findItemInformation": {
                JsonObject cat = seed.getAsJsonObject("errandCatalogue");
                JsonObject value = cat.getAsJsonObject("value");
                String t = "2019-03-01 00:00:00";
                List<JsonObject> types = new ArrayList<>(), goods = new ArrayList<>(), specs = new ArrayList<>();
                int n = 0;
                for (JsonElement e : cat.getAsJsonArray("itemtypeList"))
                    types.add(o("id", ++n, "itemName", e.getAsString(), "createDate", t, "modifyDate", t));
                n = 0;
                for (JsonElement e : cat.getAsJsonArray("goodsValueList"))
                    goods.add(o("id", ++n, "itemName", e.getAsString(), "createDate", t, "modifyDate", t));
                n = 0;
                for (JsonElement e : cat.getAsJsonArray("itemSpecificationList"))
                    specs.add(o("id", ++n, "itemName", str(e.getAsJsonObject(), "itemName", ""),
                            "weight", str(e.getAsJsonObject(), "weight", ""), "createDate", t, "modifyDate", t));
                return reply(200, "查询成功", o("value", value, "Value", value, "itemtypeList", types,
                        "goodsValueList", goods, "itemSpecificationList", specs));
            }
            default:
                return null;
        }
    }

    private JsonObject saveOrder(JsonObject p) {
        Member m = members.get(i(p, "merberInfoId", i(p, "memberInfoId", 0)));
        int svc = i(p, "serviceTypeId", 0);
        String way = s(p, "transportWay") == null ? "timely" : s(p, "transportWay");
        if (m == null) return reply(201, "请先登录", null);
        if (!services.containsKey(svc)) return reply(201, "服务类型无效", null);
        if (point(s(p, "startPoint")) == null || point(s(p, "endPoint")) == null) return reply(201, "请选择起点和终点", null);
        if (way.equals("appointment") && parseTime(s(p, "appointment")) == null) return reply(201, "请选择预约时间", null);
        if (way.equals("timely"))
            for (Order x : orders.values())
                if (x.memberId == m.id && (Arrays.asList("underway", "unpaid").contains(x.status)
                        || (x.timely() && Arrays.asList("unconfirmed", "confirmed", "arrived").contains(x.status))))
                    return reply(201, "您有未完成的订单，请先完成", null);
        Order o = new Order();
        o.memberId = m.id;
        o.serviceTypeId = svc;
        o.areaId = s(p, "areaId") == null ? serviceName(svc) : s(p, "areaId");
        o.startPoint = s(p, "startPoint");
        o.endPoint = s(p, "endPoint");
        o.startAddress = s(p, "startAddress") == null ? "" : s(p, "startAddress");
        o.endAddress = s(p, "endAddress") == null ? "" : s(p, "endAddress");
        o.transportWay = way;
        o.appointment = way.equals("appointment") ? parseTime(s(p, "appointment")).format(TIME) : "";
        o.motorcycleType = s(p, "motorcycleType") == null ? "comfort" : s(p, "motorcycleType");
        o.carpoolingState = s(p, "carpoolingState") == null ? "noCarpool" : s(p, "carpoolingState");
        o.memberNum = Math.max(1, i(p, "memberNum", 1));
        o.callContactState = i(p, "callContactState", 0);
        o.tip = d(p, "tip", 0);
        o.remark = s(p, "remark") == null ? "" : s(p, "remark");
        if ("specified".equals(s(p, "specified")) && s(p, "driverPhone") != null && !s(p, "driverPhone").isEmpty()) {
            if (byPhone(s(p, "driverPhone")) == null) return reply(201, "指定的司机不存在", null);
            o.specifiedPhone = s(p, "driverPhone");
        }
        JsonObject rule = rule(svc, o.motorcycleType, way);
        double est = d(p, "estAmount", -1);
        if (est < 0 && rule != null) {
            double km = km(point(o.startPoint), point(o.endPoint));
            est = fare(rule, km, minutes(km), serviceTime(o), o.tip)[4];
        }
        o.estAmount = Math.max(0, est);
        o.id = next("order");
        o.orderTime = o.modifyDate = now();
        o.orderNum = "YX" + LocalDate.now(clock).format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", o.id);
        orders.put(o.id, o);
        return reply(200, way.equals("appointment") ? "预约订单创建成功" : "下单成功", tripJson(o));
    }

    private JsonObject saveReceipt(JsonObject p) {
        Member m = members.get(i(p, "memberInfoId", 0));
        if (m == null) return reply(201, "请先登录", null);
        List<Order> list = new ArrayList<>();
        String ids = s(p, "memberOrderIds") == null ? "" : s(p, "memberOrderIds");
        for (String part : ids.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (part.isEmpty()) continue;
            Order ord = orders.get(toInt(part, 0));
            if (ord == null || ord.memberId != m.id) return reply(201, "订单不存在", null);
            if (!invoiceable(ord)) return reply(201, "订单" + ord.orderNum + "不能开票", null);
            list.add(ord);
        }
        if (list.isEmpty()) return reply(201, "请选择要开票的订单", null);
        String title = s(p, "invoiceTitle"), mail = s(p, "mail"), kind = s(p, "receiptTitle");
        if (title == null || title.trim().isEmpty()) return reply(201, "请填写发票抬头", null);
        if (mail == null || !mail.contains("@")) return reply(201, "请填写正确的邮箱地址", null);
        if ("enterprise".equals(kind) && (s(p, "dutyParagraph") == null || s(p, "dutyParagraph").trim().isEmpty()))
            return reply(201, "请填写税号", null);
        double sum = 0;
        for (Order ord : list) sum += payable(ord);
        int id = next("receipt");
        int svc = i(p, "serviceTypeId", -1) > 0 ? i(p, "serviceTypeId", -1) : list.get(0).serviceTypeId;
        String t = now();
        receipts.put(id, o("id", id, "memberInfoId", m.id, "amountMoney", round(sum, 2), "billStatus", "invoice",
                "createDate", t, "modifyDate", t, "dateInvoice", t, "drawerPhone", m.mobile,
                "dutyParagraph", s(p, "dutyParagraph") == null ? "" : s(p, "dutyParagraph"),
                "invoiceContent", s(p, "invoiceContent") == null ? "" : s(p, "invoiceContent"),
                "invoiceNo", "", "invoiceTitle", title.trim(), "mail", mail, "messageses", list.size() + "个行程，共" + round(sum, 2) + "元",
                "receiptTitle", kind == null ? "personage" : kind,
                "receiptType", s(p, "receiptType") == null ? "electronicInvoice" : s(p, "receiptType"),
                "status", 0, "ticketCollector", m.nickname, "serviceType", serviceJson(svc)));
        for (Order ord : list) ord.receiptId = id;
        return reply(200, "发票申请已提交", null);
    }

    // ---------------------------------------------------------------- driver side, payment settling

    synchronized int acceptOrder(String orderNum, int driverId) {
        Order o = need(orderNum, "unconfirmed");
        Driver d;
        if (driverId > 0) d = drivers.get(driverId);
        else if (!o.specifiedPhone.isEmpty()) d = byPhone(o.specifiedPhone);
        else d = pickDriver(o);
        if (d == null) throw new IllegalStateException("no free driver for order " + orderNum);
        if (busy(d)) throw new IllegalStateException("driver " + d.id + " is on another order");
        o.driverId = d.id;
        o.status = "confirmed";
        o.modifyDate = now();
        return d.id;
    }

    synchronized void moveDriver(String orderNum, double lat, double lng) {
        Order o = need(orderNum, null);
        Driver d = drivers.get(o.driverId);
        if (d == null) throw new IllegalStateException("order " + orderNum + " has no driver");
        if (o.status.equals("underway")) {
            double k = km(new double[]{d.lat, d.lng}, new double[]{lat, lng});
            o.tripKm += k;
            o.tripMinutes += minutes(k);
        }
        d.lat = lat;
        d.lng = lng;
    }

    synchronized void arrive(String orderNum) {
        Order o = need(orderNum, "confirmed");
        double[] s = point(o.startPoint);
        drivers.get(o.driverId).lat = s[0];
        drivers.get(o.driverId).lng = s[1];
        o.status = "arrived";
        o.modifyDate = now();
    }

    synchronized void startTrip(String orderNum) {
        Order o = need(orderNum, null);
        if (!o.status.equals("confirmed") && !o.status.equals("arrived"))
            throw new IllegalStateException("order " + orderNum + " is " + o.status);
        if (o.status.equals("confirmed")) arrive(orderNum);
        o.status = "underway";
        o.upTime = o.modifyDate = now();
        o.upPoint = o.startPoint;
        o.tripKm = o.tripMinutes = 0;
    }

    synchronized double endTrip(String orderNum, double km, double minutes) {
        Order o = need(orderNum, "underway");
        JsonObject rule = rule(o.serviceTypeId, o.motorcycleType, o.transportWay);
        if (rule == null) throw new IllegalStateException("no price rule for order " + orderNum);
        double[] f = fare(rule, km, minutes, serviceTime(o), o.tip);
        o.initiatePrice = f[0];
        o.mileagePrice = f[1];
        o.durationPrice = f[2];
        o.amount = f[4];
        o.tripKm = km;
        o.tripMinutes = minutes;
        o.status = "unpaid";
        o.offTime = o.modifyDate = now();
        o.offPoint = o.endPoint;
        double[] e = point(o.endPoint);
        drivers.get(o.driverId).lat = e[0];
        drivers.get(o.driverId).lng = e[1];
        return o.amount;
    }

    synchronized void driverCancel(String orderNum) {
        Order o = need(orderNum, null);
        if (!Arrays.asList("unconfirmed", "confirmed", "arrived").contains(o.status))
            throw new IllegalStateException("order " + orderNum + " is " + o.status);
        JsonObject reason = null;
        for (JsonElement e : seed.getAsJsonArray("cancelReasons"))
            if (reason == null && "driver".equals(str(e.getAsJsonObject(), "userType", ""))) reason = e.getAsJsonObject();
        o.cancelReasonId = reason == null ? -1 : reason.get("id").getAsInt();
        o.status = "driverCancelled";
        o.modifyDate = now();
    }

    /** Settles a payment the app started with WeChat or Alipay (the pay services can't answer here). */
    synchronized void markPaid(String orderNum) {
        Order o = need(orderNum, "unpaid");
        if (o.paidBy.isEmpty()) o.paidBy = "online";
        settle(o);
    }

    /** The operator has handled the complaint: it moves from status 0 (处理中) to 1 (已处理). */
    synchronized void handleComplaint(int complainInfoId) {
        JsonObject c = complaints.get(complainInfoId);
        if (c == null) throw new IllegalStateException("no complaint " + complainInfoId);
        c.addProperty("status", "1");
        c.addProperty("modifyDate", now());
    }

    synchronized String lastCode(String mobile) { return codes.get(mobile); }

    synchronized void expireSessions(String mobile) {
        Member m = byMobile(mobile);
        for (Map.Entry<String, Integer> e : new ArrayList<>(sessions.entrySet()))
            if (m != null && e.getValue() == m.id) {
                sessions.remove(e.getKey());
                expiredTokens.add(e.getKey());
            }
    }

    synchronized String lastOrderNum() {
        Order last = null;
        for (Order o : orders.values()) last = o;
        return last == null ? null : last.orderNum;
    }

    synchronized String orderStatus(String orderNum) { return need(orderNum, null).status; }

    synchronized byte[] upload(String path) { return uploads.get(path); }

    // ---------------------------------------------------------------- state helpers

    private Order need(String orderNum, String status) {
        Order o = byNum(orderNum);
        if (o == null) throw new IllegalArgumentException("no order " + orderNum);
        if (status != null && !status.equals(o.status)) throw new IllegalStateException("order " + orderNum + " is " + o.status);
        return o;
    }

    private void settle(Order o) {
        if (o.couponId > 0) coupons.get(o.couponId).used = true;
        o.paymentStatus = "paid";
        o.status = "completed";
        o.modifyDate = now();
    }

    private Member register(String mobile) {
        Member m = new Member();
        m.id = next("member");
        m.mobile = mobile;
        m.nickname = "乘客" + mobile.substring(Math.max(0, mobile.length() - 4));
        m.createDate = m.modifyDate = now();
        members.put(m.id, m);
        JsonObject grant = seed.getAsJsonObject("newMember");
        m.integral = grant.get("integral").getAsInt();
        if (m.integral > 0) addLedger(m, m.integral, "新用户注册赠送");
        LocalDate today = LocalDate.now(clock);
        for (JsonElement e : grant.getAsJsonArray("coupons")) {
            JsonObject t = e.getAsJsonObject();
            Coupon c = new Coupon();
            c.id = next("coupon");
            c.memberId = m.id;
            c.name = str(t, "name", "");
            c.introduction = str(t, "introduction", "");
            c.amount = t.get("amount").getAsDouble();
            c.minimumPrice = t.get("minimumPrice").getAsDouble();
            c.beginDate = today.format(DAY);
            c.endDate = today.plusDays(t.get("validDays").getAsInt()).format(DAY);
            c.createDate = m.createDate;
            coupons.put(c.id, c);
        }
        return m;
    }

    private JsonObject login(Member m, String msg) {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder("tk");
        for (byte x : b) token.append(String.format("%02x", x));
        sessions.put(token.toString(), m.id);
        JsonObject data = memberData(m);
        data.addProperty("token", token.toString());
        JsonObject r = reply(200, msg, data);
        r.addProperty("token", token.toString());
        return r;
    }

    private boolean takeCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    private Member byMobile(String mobile) {
        for (Member m : members.values()) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    private Member member(JsonObject p, String token) {
        int id = i(p, "memberInfoId", 0);
        if (id == 0 && token != null && sessions.containsKey(token)) id = sessions.get(token);
        return members.get(id);
    }

    private Order byNum(String orderNum) {
        for (Order o : orders.values()) if (o.orderNum.equals(orderNum)) return o;
        return null;
    }

    private Driver byPhone(String phone) {
        for (Driver d : drivers.values()) if (d.phone.equals(phone)) return d;
        return null;
    }

    private Driver driver(JsonObject p) {
        return s(p, "driverPhone") != null ? byPhone(s(p, "driverPhone")) : drivers.get(i(p, "driverId", 0));
    }

    private boolean busy(Driver d) {
        for (Order o : orders.values())
            if (o.driverId == d.id && Arrays.asList("confirmed", "arrived", "underway").contains(o.status)) return true;
        return false;
    }

    /** Free drivers of a service (0 = any) and car class (null = any) within the search radius, nearest first. */
    private List<Driver> nearbyFree(int svc, String cls, double[] c) {
        double radius = seed.get("searchRadiusKm").getAsDouble();
        List<Driver> list = new ArrayList<>();
        for (Driver d : drivers.values()) {
            if (svc > 0 && !d.service.equals(serviceName(svc))) continue;
            if (cls != null && d.service.equals("专车") && !cls.equals(d.carClass())) continue;
            if (!busy(d) && km(c, new double[]{d.lat, d.lng}) <= radius) list.add(d);
        }
        list.sort(Comparator.comparingDouble(d -> km(c, new double[]{d.lat, d.lng})));
        return list;
    }

    /** The nearest free driver for an order, following the member's driver preference. */
    private Driver pickDriver(Order o) {
        String pref = members.get(o.memberId).preference;
        String woman = "女";
        List<Driver> list = nearbyFree(o.serviceTypeId,
                serviceName(o.serviceTypeId).equals("专车") ? o.motorcycleType : null, point(o.startPoint));
        List<Driver> fit = new ArrayList<>();
        for (Driver d : list) {
            boolean female = woman.equals(d.gender);
            if (pref.equals("assignWomenDrivers") && !female || pref.equals("assignManDrivers") && female) continue;
            fit.add(d);
        }
        if (pref.startsWith("priority")) {
            final boolean wantFemale = pref.equals("priorityWomenDrivers");
            fit.sort(Comparator.comparingInt(d -> woman.equals(d.gender) == wantFemale ? 0 : 1));
        }
        return fit.isEmpty() ? null : fit.get(0);
    }

    private List<Integer> cityServices(String city) {
        List<Integer> ids = new ArrayList<>();
        if (city == null) return ids;
        String want = city.trim().replaceAll("市$", "");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("cities").entrySet())
            if (e.getKey().replaceAll("市$", "").equals(want))
                for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsInt());
        return ids;
    }

    private String serviceName(int id) {
        JsonObject s = services.get(id);
        return s == null ? "" : str(s, "serviceName", "");
    }

    /** Seed entries whose optional "services" list admits the given service type. */
    private List<JsonObject> forService(JsonArray all, int svc) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject x = e.getAsJsonObject();
            boolean ok = !x.has("services");
            if (!ok) for (JsonElement n : x.getAsJsonArray("services")) ok |= n.getAsString().equals(serviceName(svc));
            if (ok) list.add(x);
        }
        return list;
    }

    private JsonObject reasonById(int id, String userType) {
        for (JsonElement e : seed.getAsJsonArray("cancelReasons")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("id").getAsInt() == id && userType.equals(str(r, "userType", ""))) return r;
        }
        return null;
    }

    private JsonObject rule(int svc, String cls, String way) {
        String name = serviceName(svc);
        for (JsonElement e : seed.getAsJsonArray("priceRules")) {
            JsonObject r = e.getAsJsonObject();
            if (!name.equals(str(r, "service", ""))) continue;
            if (cls != null && !cls.equals(str(r, "motorcycleType", ""))) continue;
            boolean wayOk = way == null;
            for (JsonElement w : r.getAsJsonArray("transportWays")) wayOk |= w.getAsString().equals(way);
            if (wayOk) return r;
        }
        return null;
    }

    /** Fare parts {start, mileage, duration, tip, total} from a price rule at a time of day. */
    private double[] fare(JsonObject r, double km, double minutes, LocalDateTime when, double tip) {
        JsonObject h = seed.getAsJsonObject("serviceHours");
        LocalTime t = when.toLocalTime();
        double mult = within(t, h, "starmorningRush", "overmorningRush") ? num(r, "morningMultipleValuation")
                : within(t, h, "stareveningPeak", "overeveningPeak") ? num(r, "eveningmultipleValuation") : 1;
        boolean night = within(t, h, "startnightServiceHours", "overnightServiceHours");
        double start = round(num(r, "price") * mult, 2);
        double mileage = round((Math.max(0, km - num(r, "kilometres")) * num(r, "excessMileagePrice")
                + Math.max(0, km - num(r, "emptyMileage")) * num(r, "emptyMileageAdditionalPrice")
                + (night ? km * num(r, "nightMileageAdditionalPrice") : 0)) * mult, 2);
        double duration = round(Math.max(0, minutes - num(r, "basicLength")) * num(r, "overTimePrice") / 60 * mult, 2);
        return new double[]{start, mileage, duration, tip, round(start + mileage + duration + tip, 2)};
    }

    private static boolean within(LocalTime t, JsonObject h, String from, String to) {
        LocalTime a = LocalTime.parse(str(h, from, "00:00")), b = LocalTime.parse(str(h, to, "00:00"));
        return a.isBefore(b) ? !t.isBefore(a) && t.isBefore(b) : !t.isBefore(a) || t.isBefore(b);
    }

    private LocalDateTime serviceTime(Order o) {
        LocalDateTime t = parseTime(!o.timely() ? o.appointment : o.upTime);
        return t != null ? t : o.orderTime != null ? parseTime(o.orderTime) : LocalDateTime.now(clock);
    }

    private double minutes(double km) { return round(km / seed.get("averageSpeedKmh").getAsDouble() * 60, 1); }

    private double discount(Order o) {
        Coupon c = coupons.get(o.couponId);
        return c == null ? 0 : Math.min(c.amount, o.amount);
    }

    private double payable(Order o) { return round(o.amount - discount(o), 2); }

    private int points(double yuan) { return (int) Math.ceil(round(yuan * seed.get("integralPerYuan").getAsDouble(), 2)); }

    private boolean valid(Coupon c) {
        String today = LocalDate.now(clock).format(DAY);
        return c.beginDate.compareTo(today) <= 0 && c.endDate.compareTo(today) >= 0;
    }

    private boolean usable(Coupon c, Order o) {
        if (c.used || c.memberId != o.memberId || !valid(c) || c.minimumPrice > o.amount) return false;
        for (Order x : orders.values()) if (x != o && x.couponId == c.id && !"paid".equals(x.paymentStatus)) return false;
        return true;
    }

    /** Attaches a coupon to an unpaid order (-1 detaches); returns an error message or null. */
    private String applyCoupon(Order o, int couponId) {
        if (couponId <= 0) {
            o.couponId = -1;
            return null;
        }
        Coupon c = coupons.get(couponId);
        if (c == null || !usable(c, o)) return "该优惠券不可用";
        o.couponId = couponId;
        return null;
    }

    private boolean invoiceable(Order o) {
        return "completed".equals(o.status) && !"integral".equals(o.paidBy) && o.receiptId == 0;
    }

    private void addLedger(Member m, int delta, String why) {
        listOf(ledger, m.id).add(0, o("integral", (delta > 0 ? "+" : "") + delta, "modifyDate", now(), "accountfor", why));
    }

    private String store(Part part) {
        byte[] b = part.bytes;
        String ext = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? ".jpg" : ".png";
        String path = "/upload/" + next("upload") + ext;
        uploads.put(path, b);
        return base + path;
    }

    private String appendIcons(String icons, List<Part> parts) {
        StringBuilder sb = new StringBuilder(icons);
        for (Part part : parts) sb.append(sb.length() > 0 ? "," : "").append(store(part));
        return sb.toString();
    }

    private static <T> List<T> listOf(Map<Integer, List<T>> map, int key) {
        List<T> list = map.get(key);
        if (list == null) map.put(key, list = new ArrayList<>());
        return list;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        if (size <= 0) return list;
        int from = Math.min(list.size(), Math.max(0, page) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static List<Order> newestFirst(Collection<Order> all) {
        List<Order> list = new ArrayList<>(all);
        list.sort(Comparator.comparingInt((Order o) -> o.id).reversed());
        return list;
    }

    private int next(String kind) {
        int n = counters.containsKey(kind) ? counters.get(kind) + 1 : 1;
        counters.put(kind, n);
        return n;
    }

    private String now() { return LocalDateTime.now(clock).format(TIME); }

    // ---------------------------------------------------------------- JSON views of the state

    private JsonObject memberInfoJson(Member m) {
        return o("id", m.id, "status", true, "createDate", m.createDate, "modifyDate", m.modifyDate, "userName", m.mobile,
                "passWord", "", "userPhone", m.mobile, "head", m.head, "nickname", m.nickname, "sex", m.sex, "age", m.age);
    }

    private JsonObject memberData(Member m) {
        return o("id", m.id, "userName", m.mobile, "userPhone", m.mobile, "nickname", m.nickname, "head", m.head,
                "integral", String.valueOf(m.integral), "modifyDate", m.modifyDate,
                "memberInfo", o("sex", m.sex, "age", m.age, "head", m.head, "nickname", m.nickname),
                "emergencyContact", o("id", m.id, "emergencyContact", m.emergencyName, "emergencyContactPhone", m.emergencyPhone));
    }

    private JsonObject serviceJson(int id) {
        JsonObject s = services.get(id);
        if (s == null) return o("id", id, "serviceName", "", "serviceImageUrl", "", "createDate", "", "modifyDate", "");
        return o("id", id, "serviceName", str(s, "serviceName", ""), "serviceNum", str(s, "serviceNum", ""), "status", 1,
                "createDate", "2019-03-01 00:00:00", "modifyDate", "2019-03-01 00:00:00", "serviceImageUrl", "");
    }

    private JsonObject ruleJson(JsonObject r, int svc, String way) {
        JsonObject j = o("id", r.get("id").getAsInt(), "serviceType", serviceJson(svc), "userType", "passenger",
                "motorcycleType", str(r, "motorcycleType", "comfort"),
                "transportWay", way != null ? way : r.getAsJsonArray("transportWays").get(0).getAsString(),
                "createDate", "2019-03-01 00:00:00", "modifyDate", "2019-03-01 00:00:00");
        for (String k : new String[]{"price", "kilometres", "basicLength", "excessMileagePrice", "overTimePrice", "emptyMileage",
                "emptyMileageAdditionalPrice", "nightMileageAdditionalPrice", "morningMultipleValuation", "eveningmultipleValuation"})
            j.addProperty(k, fmt(num(r, k)));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("serviceHours").entrySet()) j.add(e.getKey(), e.getValue());
        return j;
    }

    private JsonObject carJson(Driver d) {
        JsonObject c = d.car;
        if (c == null) return o("vehicleNo", "", "plateColor", "", "seats", "", "brand", "", "model", "", "vehicleType", "");
        return o("vehicleNo", str(c, "vehicleNo", ""), "plateColor", str(c, "plateColor", ""), "seats", str(c, "seats", ""),
                "brand", str(c, "brand", ""), "model", str(c, "model", ""), "vehicleType", str(c, "vehicleType", ""));
    }

    private JsonObject driverInfo(Driver d) {
        return o("id", d.id, "driverName", d.name, "driverPhone", d.phone, "driverGender", d.gender, "head", "",
                "vehicleNo", d.car == null ? "" : str(d.car, "vehicleNo", ""), "activation", true, "appointment", true,
                "state", true, "bankCard", "", "idCard", "", "driverMaritalStatus", "",
                "createDate", "2019-03-01 00:00:00", "modifyDate", "2019-03-01 00:00:00");
    }

    private JsonObject driverEntry(Driver d) {
        return o("driverInfo", driverInfo(d), "driverTop", o("grade", d.grade()), "carInfo", carJson(d));
    }

    /** Every order field any of the app's order entities declares. */
    private JsonObject orderJson(Order o) {
        double fav = "unconfirmed confirmed arrived underway".contains(o.status) || o.amount == 0 ? o.estAmount : payable(o);
        return o("id", o.id, "orderNum", o.orderNum, "serviceTypeId", o.serviceTypeId, "areaId", o.areaId,
                "startPoint", o.startPoint, "endPoint", o.endPoint, "startAddress", o.startAddress, "endAddress", o.endAddress,
                "transportWay", o.transportWay, "appointment", o.appointment, "motorcycleType", o.motorcycleType,
                "carpoolingState", o.carpoolingState, "memberNum", o.memberNum,
                "carPoolingNum", o.carpoolingState.equals("carpool") ? o.memberNum : 0, "estAmount", o.estAmount,
                "callContactState", o.callContactState, "tip", o.tip, "remark", o.remark, "orderStatus", o.status,
                "paymentStatus", o.paymentStatus, "orderTime", o.orderTime, "createDate", o.orderTime, "modifyDate", o.modifyDate,
                "amount", o.amount, "currentAmount", o.amount, "driverAmount", o.amount, "favourablePrice", fav,
                "mileage", round(o.tripKm, 2), "mileageTime", o.tripMinutes, "nvoice", o.receiptId > 0 ? "electronicInvoice" : "",
                "upTime", o.upTime, "upPoint", o.upPoint, "upAddress", o.upTime.isEmpty() ? "" : o.startAddress,
                "offTime", o.offTime, "offPoint", o.offPoint, "offAdderss", o.offTime.isEmpty() ? "" : o.endAddress,
                "brieflyState", false, "isErrands", serviceName(o.serviceTypeId).equals("跑腿代购") ? 1 : 0,
                "systaximeter", 0, "taximeterStatus", 0, "taximeterTime", "");
    }

    /** The /getActualPrice shape: the order at top level and nested, with driver, car and live figures. */
    private JsonObject tripJson(Order o) {
        JsonObject j = orderJson(o);
        Driver d = drivers.get(o.driverId);
        j.add("memberOrder", orderJson(o));
        j.add("driverTop", o("grade", d == null ? 0.0 : d.grade()));
        if (d == null) return j;
        j.add("driverInfo", driverInfo(d));
        j.add("carInfo", carJson(d));
        j.addProperty("center", d.lat + "," + d.lng);
        if (o.status.equals("confirmed") || o.status.equals("arrived")) {
            double[] at = point(o.passengerPos) != null ? point(o.passengerPos) : point(o.startPoint);
            double k = round(km(new double[]{d.lat, d.lng}, at), 2);
            j.addProperty("distance", k);
            j.addProperty("duration", minutes(k));
        } else {
            j.addProperty("distance", round(o.tripKm, 2));
            j.addProperty("duration", round(o.tripMinutes, 1));
        }
        if (o.status.equals("underway")) {
            JsonObject rule = rule(o.serviceTypeId, o.motorcycleType, o.transportWay);
            if (rule != null) j.addProperty("amount", fare(rule, o.tripKm, o.tripMinutes, serviceTime(o), o.tip)[4]);
        }
        return j;
    }

    /** The FindMemberOrderListEnt shape. */
    private JsonObject listEntry(Order o) {
        Driver d = drivers.get(o.driverId);
        JsonObject car = d == null ? null : carJson(d);
        return o("memberOrder", orderJson(o), "serviceType", serviceJson(o.serviceTypeId),
                "driverInfo", d == null ? null : driverInfo(d), "carInfo", car, "CarInfo", car,
                "driverTop", o("grade", d == null ? 0.0 : d.grade()));
    }

    private JsonObject costJson(Order o) {
        Member m = members.get(o.memberId);
        double pay = payable(o);
        return o("favourablePrice", pay, "memberIntegration", (double) m.integral, "needIntegrate", points(pay),
                "costDetails", o("initiatePrice", o.initiatePrice, "mileagePrice", o.mileagePrice, "MileagePrice", o.mileagePrice,
                        "durationPrice", o.durationPrice, "preferentialPrice", discount(o),
                        "integralPrice", "integral".equals(o.paidBy) ? pay : 0.0, "tip", o.tip, "memberOrder", orderJson(o)),
                "serviceType", serviceJson(o.serviceTypeId), "memberOrder", orderJson(o));
    }

    private JsonObject couponJson(Coupon c) {
        return o("id", c.id, "name", c.name, "minimumPrice", c.minimumPrice, "beginDate", c.beginDate, "endDate", c.endDate,
                "createDate", c.createDate, "modifyDate", c.createDate, "icon", "", "introduction", c.introduction,
                "isEnabled", true, "isExchange", false, "point", 0, "prefix", "", "priceExpression", fmt(c.amount));
    }

    private JsonObject addressData(Member m, JsonObject saved) {
        List<JsonObject> list = listOf(addresses, m.id);
        JsonObject one = saved != null ? saved : !list.isEmpty() ? list.get(0)
                : o("id", 0, "address", "", "addressType", "", "createDate", "", "detailAddress", "", "modifyDate", "",
                "phone", "", "point", "", "userName", "");
        return o("frequentlyAddress", one, "frequentlyAddressList", list);
    }

    private JsonObject complaintJson(JsonObject c) {
        Order ord = orders.get(c.get("memberOrderId").getAsInt());
        Driver d = drivers.get(c.get("driverId").getAsInt());
        Member m = members.get(c.get("memberInfoId").getAsInt());
        return o("id", c.get("id").getAsInt(), "createDate", str(c, "createDate", ""), "modifyDate", str(c, "modifyDate", ""),
                "byComplainant", d == null ? "" : d.name, "byComplainantPhone", d == null ? "" : d.phone,
                "complaintContent", str(c, "complaintContent", ""), "icon", str(c, "icon", ""),
                "complainant", m.nickname, "complainantPhone", m.mobile, "status", str(c, "status", "0"),
                "memberOrder", orderJson(ord));
    }

    private JsonObject feedbackJson(JsonObject f) {
        JsonObject s = serviceJson(f.get("serviceTypeId").getAsInt());
        return o("id", f.get("id").getAsInt(), "createDate", str(f, "createDate", ""), "modifyDate", str(f, "modifyDate", ""),
                "userName", members.get(f.get("memberInfoId").getAsInt()).nickname, "content", str(f, "content", ""),
                "icon", str(f, "icon", ""), "serviceType", o("id", s.get("id").getAsInt(), "serviceName", str(s, "serviceName", ""),
                        "createDate", str(s, "createDate", ""), "modifyDate", str(s, "modifyDate", "")));
    }

    private JsonObject wxPay(Order o) {
        JsonObject pay = seed.getAsJsonObject("payment");
        String nonce = Long.toHexString(random.nextLong()), time = String.valueOf(clock.millis() / 1000);
        String prepay = "wx" + LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.orderNum;
        String text = "appid=" + str(pay, "wxAppId", "") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + str(pay, "wxMchId", "") + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + str(pay, "wxKey", "");
        return o("appId", str(pay, "wxAppId", ""), "mch_id", str(pay, "wxMchId", ""), "prepay_id", prepay,
                "nonceStr", nonce, "timeStamp", time, "signType", "MD5", "paySign", hex(digest("MD5", text)).toUpperCase());
    }

    private String alipayOrder(Order o) {
        JsonObject pay = seed.getAsJsonObject("payment");
        String biz = o("out_trade_no", o.orderNum, "total_amount", String.format("%.2f", payable(o)), "subject", "行程费用",
                "product_code", "QUICK_MSECURITY_PAY").toString();
        String content = "app_id=" + str(pay, "alipayAppId", "") + "&biz_content=" + biz + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + now() + "&version=1.0";
        String sign = Base64.getEncoder().encodeToString(digest("SHA-256", content + str(pay, "alipayKey", "")));
        StringBuilder sb = new StringBuilder();
        for (String kv : content.split("&")) {
            int eq = kv.indexOf('=');
            sb.append(sb.length() > 0 ? "&" : "").append(kv, 0, eq + 1).append(enc(kv.substring(eq + 1)));
        }
        return sb.append("&sign=").append(enc(sign)).toString();
    }

    // ---------------------------------------------------------------- small utilities

    static JsonObject reply(int code, String msg, Object data) {
        return o("code", code, "msg", msg, "token", "", "data", data);
    }

    /** A JSON object from alternating keys and values; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            JsonElement v = json(kv[n + 1]);
            if (v != null) j.add((String) kv[n], v);
        }
        return j;
    }

    private static JsonElement json(Object v) {
        if (v == null || v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        JsonArray a = new JsonArray();
        for (Object x : (Collection<?>) v) a.add(json(x));
        return a;
    }

    static String str(JsonObject j, String k, String def) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A request field as text, or null when absent. */
    static String s(JsonObject p, String k) { return str(p, k, null); }

    static int i(JsonObject p, String k, int def) { return (int) d(p, k, def); }

    static double d(JsonObject p, String k, double def) {
        String v = s(p, k);
        if (v == null) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int toInt(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double num(JsonObject r, String k) { return r.get(k).getAsDouble(); }

    /** "lat,lng" as {lat, lng}, or null when it is not a coordinate pair (e.g. "null,null"). */
    static double[] point(String s) {
        if (s == null) return null;
        String[] a = s.split(",");
        if (a.length != 2) return null;
        try {
            double lat = Double.parseDouble(a[0].trim()), lng = Double.parseDouble(a[1].trim());
            return Double.isNaN(lat) || Double.isNaN(lng) ? null : new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double km(double[] a, double[] b) {
        double r = Math.PI / 180, dLat = (b[0] - a[0]) * r, dLng = (b[1] - a[1]) * r;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(a[0] * r) * Math.cos(b[0] * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double round(double v, int places) {
        return BigDecimal.valueOf(v).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    private static String fmt(double v) { return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString(); }

    private static boolean isPhone(String s) { return s != null && s.matches("1\\d{10}"); }

    private static LocalDateTime parseTime(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        String t = s.trim();
        try {
            return LocalDateTime.parse(t.length() == 16 ? t + ":00" : t, TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] digest(String alg, String text) {
        try {
            return MessageDigest.getInstance(alg).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
