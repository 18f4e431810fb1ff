/**
 * Stand-in for the app's REST backend (http://service.example/api/, not available): the in-memory
 * store and the handlers of every com.ellemex.yes.http.ApiService endpoint, written from the app's
 * callers. Reference data and accounts come from /backend/seed.json;
 * every answer is computed from them and the writes made since. Records are JsonObjects with string
 * fields named as the app's model getters; images are stored as relative paths and sent out as
 * full URLs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

public class Store {
    /** A refused call: answered as {"code":code,"msg":msg,"data":[]}. */
    public static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** One call: its fields, uploaded files, caller (null without a valid token) and reply message. */
    static class Req {
        Map<String, String> p;
        Map<String, byte[]> files;
        String base, msg = "操作成功";
        JsonObject user;
        String get(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        boolean has(String k) { return p.containsKey(k); }
        String need(String k, String err) { String v = get(k); if (v.isEmpty()) throw new ApiError(400, err); return v; }
        String uid() { return s(user, "id"); }
        String group() { return s(user, "group_id"); }
    }

    interface H { Object run(Req r); }

    private final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, H> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final SecureRandom rnd = new SecureRandom();
    final File uploads;

    public Store(File uploads) throws IOException {
        this.uploads = uploads;
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (String t : new String[]{"user", "notice"})
            for (JsonElement e : seed.getAsJsonArray(t)) t(t).add(e.getAsJsonObject().deepCopy());
        for (JsonObject u : t("user")) for (String k : new String[]{"token", "avatar", "money", "balance", "deposit"})
            if (!u.has(k)) u.addProperty(k, k.equals("token") ? token() : k.equals("avatar") ? "" : "0.00");
        auth(); home(); lawyers(); cases(); courts(); finance(); reception(); asks(); appoint(); wallet(); misc();
    }

    // ---------------------------------------------------------------- public API for tests

    /** A table's rows themselves ("user", "case", "case_log", "order", "money_log", ...), for tests to read and set. */
    public synchronized List<JsonObject> table(String name) {
        return t(name);
    }

    /** The SMS code last sent to mobile for event (register/resetpwd/bindphone), or null. */
    public synchronized String smsCode(String mobile, String event) { return sms.get(mobile + "|" + event); }

    /** Runs one endpoint (path without "api/") and returns the envelope {"code","msg","data":[...]}. */
    public synchronized JsonObject call(String path, Map<String, String> params, Map<String, byte[]> files, String base) {
        JsonArray data = new JsonArray();
        int code = 200;
        String msg;
        try {
            H h = routes.get(path);
            if (h == null) throw new ApiError(404, "接口不存在：" + path);
            Req r = new Req();
            r.p = params;
            r.files = files;
            r.base = base;
            String tk = r.get("token");
            r.user = tk.isEmpty() ? null : first("user", u -> tk.equals(s(u, "token")));
            if (r.user == null && !open.contains(path)) throw new ApiError(401, "请先登录");
            Object out = h.run(r);
            if (out instanceof JsonObject) data.add((JsonObject) out);
            else if (out instanceof Collection) for (Object o : (Collection<?>) out) data.add((JsonElement) o);
            msg = r.msg;
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            data = new JsonArray();
            msg = "服务器错误：" + e;
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", data);
        return env;
    }

    /** A small HTML page for the web_path links (news, services, share, VIP), or null. */
    public synchronized String page(String kind, String id) {
        JsonObject x = kind.equals("cms") ? find(ref("cms"), "id", id) : kind.equals("service") ? find(ref("server_category"), "id", id) : null;
        String title = x != null ? s(x, "title") : kind.equals("share") ? "邀请您注册" : kind.equals("vip") ? "会员服务"
                : kind.equals("protocol") ? "用户协议" : kind.equals("privacy") ? "隐私政策" : null;
        if (title == null) return null;
        String body = x != null ? s(x, "content") : kind.equals("share") ? s(byId("user", id), "realname") + " 邀请您一起使用法律服务平台。"
                : kind.equals("protocol") ? "注册即表示您同意按本协议使用平台的法律服务。" : kind.equals("privacy") ? "我们只为提供服务收集您的手机号等必要信息。"
                : "会员可不限次使用法律服务。";
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>";
    }

    // ---------------------------------------------------------------- auth and user

    private void auth() {
        pub("sms/send", r -> {
            String m = mobile(r), ev = r.need("event", "缺少短信类型");
            if (!ev.matches("register|resetpwd|bindphone")) throw new ApiError(400, "不支持的短信类型");
            if (ev.equals("register") && byMobile(m) != null) throw new ApiError(400, "该手机号已注册");
            if (ev.equals("resetpwd") && byMobile(m) == null) throw new ApiError(400, "该手机号未注册");
            String code = String.format("%06d", rnd.nextInt(1000000));
            sms.put(m + "|" + ev, code);
            System.out.println("[backend] SMS " + ev + " code for " + m + ": " + code);
            r.msg = "验证码已发送";
            return null;
        });
        pub("user/register", r -> {
            String m = mobile(r), pw = password(r, "password");
            if (byMobile(m) != null) throw new ApiError(400, "该手机号已注册");
            captcha(r, m, "register");
            newUser(m, pw);
            r.msg = "注册成功，请登录";
            return null;
        });
        pub("user/resetpwd", r -> {
            String m = mobile(r), pw = password(r, "newpassword");
            JsonObject u = byMobile(m);
            if (u == null) throw new ApiError(400, "该手机号未注册");
            captcha(r, m, "resetpwd");
            u.addProperty("password", pw);
            r.msg = "密码重置成功";
            return null;
        });
        pub("user/login", r -> {
            String acc = r.need("account", "请输入手机号"), pw = r.need("password", "请输入密码");
            JsonObject u = byMobile(acc);
            if (u == null || !pw.equals(s(u, "password"))) throw new ApiError(400, "账号或密码错误");
            r.msg = "登录成功";
            return loginModel(r, u);
        });
        pub("user/third_login", r -> {
            String un = r.get("unionid");
            JsonObject u = un.isEmpty() ? null : first("user", x -> un.equals(s(x, "unionid")));
            if (u == null) throw new ApiError(408, "请先绑定手机号");
            r.msg = "登录成功";
            return loginModel(r, u);
        });
        pub("user/bind_phone", r -> {
            String m = mobile(r), un = r.need("unionid", "缺少微信授权信息");
            captcha(r, m, "bindphone");
            JsonObject u = byMobile(m);
            if (u == null) u = newUser(m, "");
            u.addProperty("unionid", un);
            r.msg = "绑定成功";
            return loginModel(r, u);
        });
        on("user/index", r -> loginModel(r, r.user));
        on("user/profile", r -> {
            if (r.has("talk_price") && !r.get("talk_price").isEmpty()) amount(r.get("talk_price"), "请输入正确的面谈费");
            if (r.has("year") && !r.get("year").matches("\\d{0,2}")) throw new ApiError(400, "请输入正确的执业年限");
            copy(r, r.user, "avatar", "gender", "realname", "province", "city", "district", "address", "year", "bio", "talk_price");
            r.msg = "修改成功";
            return null;
        });
        on("user/updatepwd", r -> changePwd(r));
        on("user/user_auth_info", r -> {
            JsonObject a = r.user.getAsJsonObject("auth");
            String st = s(r.user, "auth_status");
            if (a == null && (st.isEmpty() || st.equals("0"))) throw new ApiError(404, "尚未提交认证");
            if (a == null) a = o("auth_status", st, "realname", s(r.user, "realname"), "id_number", s(r.user, "id_number"),
                    "image_face", "", "image_back", "", "remark", "", "create_time", s(r.user, "create_time"));
            JsonObject out = a.deepCopy();
            out.addProperty("image_face", full(r, s(a, "image_face")));
            out.addProperty("image_back", full(r, s(a, "image_back")));
            return out;
        });
        on("user/user_auth", r -> {
            String name = r.need("realname", "请输入真实姓名"), id = r.need("id_number", "请输入身份证号");
            if (!id.matches("\\d{17}[\\dXx]")) throw new ApiError(400, "身份证号格式不正确");
            r.user.add("auth", o("auth_status", "0", "realname", name, "id_number", id, "image_face", r.get("image_face"),
                    "image_back", r.get("image_back"), "remark", "", "create_time", now()));
            r.user.addProperty("auth_status", "3");
            r.msg = "提交成功，请等待审核";
            return null;
        });
        on("user/contacts", r -> map(desc(where("contact", c -> s(c, "user_id").equals(r.uid()))),
                c -> o("id", s(c, "id"), "realname", s(c, "realname"), "mobile", s(c, "mobile"), "relation", s(c, "relation"))));
        on("user/edit_contacts", r -> {
            String name = r.get("realname").isEmpty() ? r.get("true_name") : r.get("realname");
            if (name.isEmpty()) throw new ApiError(400, "请输入联系人姓名");
            String m = r.need("mobile", "请输入联系人电话");
            JsonObject c = r.get("id").isEmpty() ? insert("contact", o("user_id", r.uid())) : mine("contact", r.get("id"), r);
            c.addProperty("realname", name);
            c.addProperty("mobile", m);
            c.addProperty("relation", r.get("relation").isEmpty() ? or(s(c, "relation"), "6") : r.get("relation"));
            r.msg = "保存成功";
            return null;
        });
        on("user/delete_contacts", r -> del("contact", mine("contact", r.need("id", "缺少联系人"), r), r));
        pub("user/menu", r -> {
            String g = r.user == null ? "1" : r.group();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : ref("menu")) {
                if (!("," + s(m, "groups") + ",").contains("," + g + ",")) continue;
                String right = s(m, "right_title");
                if (r.user != null && s(m, "mark").equals("1")) right = vip(r.user) ? s(r.user, "expire_date") + "到期" : "未开通";
                if (r.user != null && s(m, "mark").equals("2")) right = "￥" + s(r.user, "money");
                out.add(o("title", s(m, "title"), "right_title", right, "image_path", full(r, s(m, "image_path")), "mark", s(m, "mark")));
            }
            return out;
        });
        pub("common/get_user", r -> {
            String type = r.need("type", "缺少用户类型");
            return map(page(r, where("user", u -> s(u, "group_id").equals(type))),
                    u -> o("id", s(u, "id"), "realname", s(u, "realname"), "mobile", s(u, "mobile"), "profile", full(r, s(u, "avatar"))));
        });
        on("user/add_feedback", r -> {
            insert("feedback", o("user_id", r.uid(), "content", r.need("content", "请输入反馈内容")));
            r.msg = "感谢您的反馈";
            return null;
        });
        on("user/share_url", r -> o("show_text", "邀请好友注册，一起享受专业法律服务", "web_path", full(r, "/page/share/" + r.uid())));
        on("user/vip_temp", r -> ref("vip_temp"));
        on("user/vip_info", r -> o("realname", s(r.user, "realname"), "begin_date", s(r.user, "vip_begin"),
                "expire_date", s(r.user, "expire_date"), "profile", full(r, s(r.user, "avatar")), "web_path", full(r, "/page/vip/0"),
                "is_vip", vip(r.user) ? "1" : "0"));
    }

    private JsonObject loginModel(Req r, JsonObject u) {
        boolean v = vip(u);
        JsonObject m = o("token", s(u, "token"), "id", s(u, "id"), "realname_color", v ? "FF6600" : "333333",
                "profile", full(r, s(u, "avatar")), "is_vip", v ? "1" : "0", "is_renewal", v ? "1" : "0",
                "vip_image", full(r, s(seed.getAsJsonObject("config"), "vip_image")), "auth_status", or(s(u, "auth_status"), "0"),
                "show_money", s(u, "money"), "share_switch", "0");
        for (String k : new String[]{"mobile", "realname", "avatar", "gender", "id_number", "province", "city", "district", "address",
                "bio", "year", "group_id", "expire_date", "talk_price", "money", "balance", "deposit"}) m.addProperty(k, s(u, k));
        return m;
    }

    private Object changePwd(Req r) {
        String old = r.need("original_password", "请输入原密码"), pw = password(r, "new_password");
        if (!old.equals(s(r.user, "password"))) throw new ApiError(400, "原密码错误");
        if (!pw.equals(r.get("confirm_password"))) throw new ApiError(400, "两次输入的密码不一致");
        r.user.addProperty("password", pw);
        r.msg = "修改成功";
        return null;
    }

    private JsonObject newUser(String mobile, String pw) {
        return insert("user", o("mobile", mobile, "password", pw, "group_id", "1", "realname", "用户" + mobile.substring(7), "token", token(),
                "avatar", "", "gender", "1", "auth_status", "0", "money", "0.00", "balance", "0.00", "deposit", "0.00"));
    }

    private String mobile(Req r) {
        String m = r.need("mobile", "请输入手机号");
        if (!m.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号");
        return m;
    }

    private String password(Req r, String key) {
        String pw = r.need(key, "请输入密码");
        if (pw.length() < 6) throw new ApiError(400, "密码不能少于6位");
        return pw;
    }

    private void captcha(Req r, String mobile, String event) {
        String c = r.need("captcha", "请输入验证码"), want = sms.get(mobile + "|" + event);
        if (want == null) throw new ApiError(400, "请先获取验证码");
        if (!want.equals(c)) throw new ApiError(400, "验证码错误");
        sms.remove(mobile + "|" + event);
    }

    // ---------------------------------------------------------------- home, content, tools

    private void home() {
        pub("index/banner", r -> map(ref("banner"), b -> o("image_path", full(r, s(b, "image_path")), "url", full(r, s(b, "url")))));
        pub("index/functions", r -> map(ref("functions"), f -> withImage(r, f)));
        pub("index/functions_tab", r -> map(ref("functions_tab"), sec -> {
            JsonArray l = new JsonArray();
            for (JsonElement e : sec.getAsJsonArray("list")) {
                JsonObject x = withImage(r, e.getAsJsonObject());
                x.addProperty("url", full(r, s(x, "url")));
                l.add(x);
            }
            return o("title", s(sec, "title"), "list", l);
        }));
        pub("index/cms", r -> cms(r, c -> s(c, "cms_type").equals("1")));
        pub("cms/index", r -> {
            String type = or(r.get("cms_type"), "2");
            return cms(r, c -> s(c, "cms_type").equals(type));
        });
        pub("cms/hot", r -> cms(r, c -> s(c, "hot").equals("1")));
        on("index/get_notice", r -> map(page(r, desc(where("notice", n -> s(n, "user_id").isEmpty() || s(n, "user_id").equals(r.uid())))),
                n -> o("id", s(n, "id"), "title", s(n, "title"), "content", s(n, "content"), "create_time", s(n, "create_time"))));
        pub("tools/index", r -> map(ref("tools"), t -> withImage(r, t)));
        pub("tools/city", r -> ref("fee_city"));
        pub("tools/law_compute", r -> {
            // Property-case fee, charged by bracket of the amount in dispute and added up; headed by the chosen province and case type.
            BigDecimal m = r.get("money").matches("\\d+(\\.\\d+)?") ? new BigDecimal(r.get("money")) : BigDecimal.ZERO, total = BigDecimal.ZERO;
            long[] upTo = {100000, 1000000, 10000000, Long.MAX_VALUE};
            String[] rate = {"0.08", "0.05", "0.03", "0.01"}, label = {"10万元以下部分", "10万至100万元部分", "100万至1000万元部分", "1000万元以上部分"};
            JsonArray l = new JsonArray();
            BigDecimal low = BigDecimal.ZERO;
            for (int i = 0; i < upTo.length && m.compareTo(low) > 0; i++) {
                BigDecimal part = m.min(BigDecimal.valueOf(upTo[i])).subtract(low), fee = part.multiply(new BigDecimal(rate[i]));
                total = total.add(fee);
                l.add(o("top_title", i == 0 ? s(find(ref("fee_city"), "lawyer_fee_id", r.get("lawyer_fee_id")), "city")
                        + s(find(ref("law_case_category"), "id", r.get("law_case_category_id")), "title") + "按标的额分段累计计算" : "", "middle_title", label[i] + "（" + fmt(part) + "元 × "
                        + new BigDecimal(rate[i]).movePointRight(2).stripTrailingZeros().toPlainString() + "%）", "bottom_title", fmt(fee) + "元"));
                low = BigDecimal.valueOf(upTo[i]);
            }
            return o("total_amount", fmt(total), "list", l);
        });
        pub("common/config", r -> seed.getAsJsonObject("config").deepCopy());
        pub("common/version_info", r -> ref("version"));
        pub("common/area", r -> ref("area"));
        pub("common/server_category", r -> map(ref("server_category"), c -> {
            JsonObject x = withImage(r, c);
            x.addProperty("web_path", full(r, "/page/service/" + s(c, "id")));
            return x;
        }));
        pub("common/law_case_category", r -> ref("law_case_category"));
        on("common/review_category", r -> ref("review_category"));
        on("common/bank_list", r -> ref("bank"));
        pub("common/upload", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                if (f.getValue().length == 0) continue;
                String fn = r.get(f.getKey() + "@filename").toLowerCase(), ext = fn.matches(".*\\.(png|jpe?g|gif|webp)") ? fn.substring(fn.lastIndexOf('.')) : ".png";
                String name = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + ext;
                try {
                    Files.write(new File(uploads, name).toPath(), f.getValue());
                } catch (IOException e) {
                    throw new ApiError(500, "保存文件失败");
                }
                out.add(o("url", "/uploads/" + name));
            }
            if (out.isEmpty()) throw new ApiError(400, "请选择要上传的文件");
            r.msg = "上传成功";
            return out;
        });
    }

    private List<JsonObject> cms(Req r, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        String kw = r.get("keyword");
        for (JsonObject c : ref("cms")) if (f.test(c) && (s(c, "title") + s(c, "subtitle")).contains(kw)) l.add(c);
        return map(page(r, l), c -> o("id", s(c, "id"), "title", s(c, "title"), "subtitle", s(c, "subtitle"), "create_time", s(c, "create_time"),
                "image_path", full(r, s(c, "image_path")), "web_path", full(r, "/page/cms/" + s(c, "id"))));
    }

    // ---------------------------------------------------------------- lawyers and firms

    private void lawyers() {
        pub("lawyer/index", r -> {
            String city = r.get("city"), sid = r.get("server_id"), com = r.get("company_id"), kw = r.get("keyword");
            List<JsonObject> l = where("user", u -> s(u, "group_id").equals("2")
                    && (city.isEmpty() || city.equals(s(u, "city")) || city.equals(s(u, "province")))
                    && (sid.isEmpty() || ("," + s(u, "tags") + ",").contains("," + sid + ","))
                    && (com.isEmpty() || com.equals(s(u, "company_id")))
                    && (kw.isEmpty() || (s(u, "realname") + comName(u) + tagTitles(u)).contains(kw)));
            if (r.get("is_year").equals("1")) l.sort(Comparator.comparingInt((JsonObject u) -> num(s(u, "year"))).reversed());
            return map(page(r, l), u -> o("id", s(u, "id"), "profile", full(r, s(u, "avatar")), "realname", s(u, "realname"),
                    "year", or(s(u, "year"), "0"), "year_text", "执业" + or(s(u, "year"), "0") + "年", "province", s(u, "province"),
                    "city", s(u, "city"), "com_name", comName(u), "company_id", s(u, "company_id"), "fine_status", or(s(u, "fine_status"), "0"),
                    "tag_server", tagTitles(u), "talk_price", s(u, "talk_price")));
        });
        pub("lawyer/company", r -> map(page(r, ref("company")), c -> withImage(r, c)));
        pub("index/company", r -> map(ref("company"), c -> {
            JsonArray ul = new JsonArray();
            for (JsonObject u : where("user", u -> s(u, "company_id").equals(s(c, "id"))))
                ul.add(o("id", s(u, "id"), "realname", s(u, "realname"), "avatar", full(r, s(u, "avatar"))));
            return o("company_id", s(c, "id"), "com_name", s(c, "com_name"), "image_path", full(r, s(c, "image_path")), "desc", s(c, "desc"), "u_list", ul);
        }));
        pub("lawyer/detail", r -> {
            JsonObject u = byId("user", r.get("lawyer_id"));
            if (u == null || !s(u, "group_id").equals("2")) return null;
            JsonArray cl = new JsonArray();
            for (JsonObject c : classics(s(u, "id"))) cl.add(classicOut(c));
            boolean f = r.user != null && first("follow", x -> s(x, "user_id").equals(r.uid()) && s(x, "lawyer_id").equals(s(u, "id"))) != null;
            return o("id", s(u, "id"), "profile", full(r, s(u, "avatar")), "realname", s(u, "realname"), "year", num(s(u, "year")),
                    "com_name", comName(u), "address", s(u, "address"), "follow_status", f ? "1" : "0", "bio", s(u, "bio"),
                    "talk_price", s(u, "talk_price"), "tag_server", tagTitles(u), "law_compute_status", "1", "show_case", "1",
                    "show_pay_status", "1", "case_list", cl);
        });
        on("lawyer/follow", r -> {
            JsonObject u = lawyer(r.need("lawyer_id", "缺少律师"));
            JsonObject f = first("follow", x -> s(x, "user_id").equals(r.uid()) && s(x, "lawyer_id").equals(s(u, "id")));
            if (f != null) t("follow").remove(f);
            else insert("follow", o("user_id", r.uid(), "lawyer_id", s(u, "id")));
            r.msg = f != null ? "取消关注成功" : "关注成功";
            return null;
        });
        on("lawyer/lawyer_comment_category", r -> {
            String type = or(r.get("type"), "1"), lid = r.get("lawyer_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : ref("comment_category")) {
                if (!s(c, "type").equals(type)) continue;
                String id = s(c, "lawyer_comment_category_id");
                int n = where("comment", m -> (lid.isEmpty() || s(m, "lawyer_id").equals(lid))
                        && (type.equals("2") ? s(m, "grade") : s(m, "category_id")).equals(id)).size();
                out.add(o("lawyer_comment_category_id", id, "name", s(c, "name"), "count", "" + n));
            }
            return out;
        });
        on("lawyer/lawyer_comment", r -> {
            String lid = r.need("lawyer_id", "缺少律师"), cat = r.get("lawyer_comment_category_id");
            return map(page(r, desc(where("comment", m -> s(m, "lawyer_id").equals(lid)
                    && (cat.isEmpty() || cat.equals(s(m, "category_id")) || cat.equals(s(m, "grade")))))), m -> {
                JsonObject u = byId("user", s(m, "user_id")), g = find(ref("comment_category"), "lawyer_comment_category_id", s(m, "grade"));
                String mob = s(u, "mobile");
                return o("id", s(m, "id"), "profile", full(r, s(u, "avatar")), "realname", s(u, "realname"),
                        "mobile", mob.length() == 11 ? mob.substring(0, 3) + "****" + mob.substring(7) : mob,
                        "create_time", s(m, "create_time"), "grade", s(g, "name"), "content", s(m, "content"));
            });
        });
        on("lawyer/add_lawyer_comment", r -> {
            JsonObject u = lawyer(r.need("lawyer_id", "缺少律师"));
            String cat = r.need("lawyer_comment_category_id", "请选择服务类型"), g = r.need("grade", "请选择评价等级");
            if (find(ref("comment_category"), "lawyer_comment_category_id", cat) == null || find(ref("comment_category"), "lawyer_comment_category_id", g) == null)
                throw new ApiError(400, "评价分类不存在");
            insert("comment", o("lawyer_id", s(u, "id"), "user_id", r.uid(), "category_id", cat, "grade", g,
                    "content", r.need("content", "请输入评价内容"), "order_id", r.get("order_id")));
            r.msg = "评价成功";
            return null;
        });
        on("lawyer/add_tags", r -> {
            lawyerOnly(r);
            for (String id : r.get("id").split(","))
                if (!id.isEmpty() && find(ref("server_category"), "id", id) == null) throw new ApiError(400, "服务分类不存在");
            r.user.addProperty("tags", r.get("id"));
            r.msg = "保存成功";
            return null;
        });
        on("lawyer/get_tags", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : s(r.user, "tags").split(",")) if (!id.isEmpty()) out.add(o("server_id", id));
            return out;
        });
        on("lawyer/add_classic_case", r -> {
            lawyerOnly(r);
            JsonObject c = party(r, r.need("law_case_id", "请选择案例"));
            if (first("classic", x -> s(x, "lawyer_id").equals(r.uid()) && s(x, "law_case_id").equals(s(c, "id"))) != null)
                throw new ApiError(400, "该案例已添加");
            insert("classic", o("lawyer_id", r.uid(), "law_case_id", s(c, "id")));
            r.msg = "添加成功";
            return null;
        });
        on("lawyer/get_classic_case", r -> map(page(r, classics(or(r.get("lawyer_id"), r.uid()))), this::classicOut));
        on("lawyer/del_classic_case", r -> {
            JsonObject c = byId("classic", or(r.get("classic_case_id"), r.get("id")));
            if (c == null || !s(c, "lawyer_id").equals(r.uid())) throw new ApiError(404, "案例不存在");
            return del("classic", c, r);
        });
        on("lawyer/order", r -> map(page(r, desc(where("order", o -> s(o, "order_type").equals("6") && s(o, "pay_status").equals("1")
                && (s(o, "user_id").equals(r.uid()) || s(o, "object_id").equals(r.uid()))))), o -> {
            JsonObject other = byId("user", s(o, s(o, "user_id").equals(r.uid()) ? "object_id" : "user_id"));
            return o("id", s(o, "id"), "order_id", s(o, "id"), "order_no", s(o, "order_no"), "lawyer_id", s(o, "object_id"),
                    "profile", full(r, s(other, "avatar")), "realname", s(other, "realname"), "pay_amount", s(o, "pay_amount"),
                    "pay_status", "已支付", "note", s(o, "note"), "create_time", s(o, "pay_time"));
        }));
    }

    private List<JsonObject> classics(String lawyerId) { return desc(where("classic", c -> s(c, "lawyer_id").equals(lawyerId))); }

    private JsonObject classicOut(JsonObject c) {
        JsonObject k = byId("case", s(c, "law_case_id"));
        return o("classic_case_id", s(c, "id"), "law_case_id", s(c, "law_case_id"), "case_title", or(s(k, "content"), catTitle(s(k, "law_case_category_id"))),
                "server_name", serverTitle(s(k, "server_id")));
    }

    private JsonObject lawyer(String id) {
        JsonObject u = byId("user", id);
        if (u == null || !s(u, "group_id").equals("2")) throw new ApiError(404, "律师不存在");
        return u;
    }

    private void lawyerOnly(Req r) { if (!r.group().equals("2")) throw new ApiError(403, "仅律师可以操作"); }

    private String comName(JsonObject u) { return s(find(ref("company"), "id", s(u, "company_id")), "com_name"); }

    private String tagTitles(JsonObject u) {
        List<String> l = new ArrayList<>();
        for (String id : s(u, "tags").split(",")) if (!id.isEmpty()) l.add(serverTitle(id));
        return String.join(",", l);
    }

    // ---------------------------------------------------------------- cases, steps, parties

    private void cases() {
        on("law_case/my_case", r -> {
            String type = r.get("type");
            return map(page(r, desc(where("case", c -> isParty(c, r.user) && (type.equals("1") ? !closed(c) : !type.equals("2") || closed(c))))), c -> {
                JsonObject sv = find(ref("server_category"), "id", s(c, "server_id"));
                return o("case_id", s(c, "id"), "case_category_title", or(catTitle(s(c, "law_case_category_id")), s(sv, "title")),
                        "server_name", s(sv, "title"), "image_path", full(r, s(sv, "image_path")), "create_time", s(c, "create_time"),
                        "case_status", s(c, "law_case_status"), "case_status_text", closed(c) ? "已完结" : "进行中", "case_status_color", closed(c) ? "999999" : "FF9900");
            });
        });
        on("law_case/detail", r -> {
            JsonObject c = byId("case", r.need("id", "缺少案件"));
            if (c == null || !isParty(c, r.user) && first("classic", x -> s(x, "law_case_id").equals(s(c, "id"))) == null)
                throw new ApiError(404, "案件不存在");
            JsonArray steps = new JsonArray();
            List<JsonObject> logs = desc(where("case_log", l -> s(l, "law_case_id").equals(s(c, "id"))));
            for (JsonObject l : logs) steps.add(o("law_case_log_id", s(l, "id"), "step_name", s(l, "step_name"), "create_time", s(l, "create_time"), "log_status", s(l, "log_status")));
            boolean paid = s(c, "pay_status").equals("1");
            return o("id", s(c, "id"), "server_name", serverTitle(s(c, "server_id")), "server_id", s(c, "server_id"),
                    "case_category_title", catTitle(s(c, "law_case_category_id")), "user_realname", name(s(c, "user_id")),
                    "adviser_user_realname", name(s(c, "adviser_user_id")), "lawyer_user_realname", name(s(c, "lawyer_user_id")),
                    "lawyer_user_id", s(c, "lawyer_user_id"), "create_time", s(c, "create_time"), "law_case_status", s(c, "law_case_status"),
                    "law_case_status_text", closed(c) ? "已完结" : "进行中", "fee", s(c, "fee"), "payment_fee", s(c, "fee"),
                    "pay_status", paid ? "1" : "0", "pay_status_text", paid ? "已支付" : "未支付", "content", s(c, "content"),
                    "image_path", fullCsv(r, s(c, "image_path")), "profile", full(r, s(byId("user", s(c, "lawyer_user_id")), "avatar")),
                    "step_name", logs.isEmpty() ? "" : s(logs.get(0), "step_name"), "step_list", steps);
        });
        on("law_case/create", r -> {
            String sid = r.need("server_id", "请选择服务类型"), g = r.group();
            if (find(ref("server_category"), "id", sid) == null) throw new ApiError(400, "服务类型不存在");
            String client = g.equals("1") ? r.uid() : r.need("user_id", "请选择委托人");
            if (!s(byId("user", client), "group_id").equals("1")) throw new ApiError(400, "委托人不存在");
            String law = g.equals("2") ? r.uid() : r.get("lawyer_user_id");
            if (!law.isEmpty()) lawyer(law);
            newCase(client, law, g.equals("3") ? r.uid() : "", sid, r.get("law_case_category_id"),
                    fmt(amount(or(r.get("fee"), "0"), "请输入正确的费用")), r.get("content"), r.get("image_path"));
            r.msg = "创建成功";
            return null;
        });
        on("law_case/create_case", r -> {
            String law = r.need("lawyer_user_id", "请选择律师");
            lawyer(law);
            JsonObject c = newCase(r.uid(), law, "", r.get("server_id"), r.get("law_case_category_id"),
                    fmt(amount(or(r.get("fee"), "0"), "请输入正确的费用")), or(r.get("content"), "委托律师：" + name(law)), r.get("image_path"));
            r.msg = "委托成功";
            return o("law_case_id", s(c, "id"));
        });
        on("law_case/step", r -> ref("step"));
        on("law_case/execute", r -> {
            JsonObject c = party(r, r.need("law_case_id", "缺少案件"));
            if (closed(c)) throw new ApiError(400, "案件已完结，不能再操作");
            String st = r.get("log_status");
            if (!st.isEmpty() && !st.matches("[12]")) throw new ApiError(400, "步骤状态不正确");
            JsonObject l;
            if (!r.get("law_case_log_id").isEmpty()) {
                l = byId("case_log", r.get("law_case_log_id"));
                if (l == null || !s(l, "law_case_id").equals(s(c, "id"))) throw new ApiError(404, "步骤不存在");
                copy(r, l, "log_status", "done_time", "content", "image_path");
            } else {
                JsonObject tpl = find(ref("step"), "id", r.need("step_id", "请选择步骤"));
                if (tpl == null) throw new ApiError(400, "步骤不存在");
                l = insert("case_log", o("law_case_id", s(c, "id"), "step_id", s(tpl, "id"), "step_name", s(tpl, "step_name"),
                        "log_status", or(st, "1"), "done_time", r.get("done_time"), "content", r.get("content"),
                        "image_path", r.get("image_path"), "user_id", r.uid(), "belong_group_id", r.group()));
            }
            r.msg = "提交成功";
            return null;
        });
        on("law_case/law_case_log", r -> {
            JsonObject l = byId("case_log", r.need("id", "缺少步骤"));
            JsonObject c = l == null ? null : byId("case", s(l, "law_case_id"));
            if (c == null || !isParty(c, r.user)) throw new ApiError(404, "步骤不存在");
            boolean exec = !closed(c) && (r.uid().equals(s(c, "lawyer_user_id")) || r.uid().equals(s(c, "adviser_user_id")));
            return o("id", s(l, "id"), "law_case_id", s(c, "id"), "log_status", s(l, "log_status"), "content", s(l, "content"),
                    "image_path", fullCsv(r, s(l, "image_path")), "step_name", s(l, "step_name"), "done_time", s(l, "done_time"),
                    "create_time", s(l, "create_time"), "belong_group_id", s(l, "belong_group_id"), "is_show_execute", exec ? "1" : "0");
        });
        on("law_case/close", r -> {
            JsonObject c = party(r, r.need("id", "缺少案件"));
            if (closed(c)) throw new ApiError(400, "案件已完结");
            c.addProperty("law_case_status", "5");
            r.msg = "案件已完结";
            return null;
        });
        on("law_case/case_litigant_type", r -> ref("litigant_type"));
        on("law_case/add_case_litigant", r -> {
            JsonObject c = party(r, r.need("law_case_id", "缺少案件"));
            if (find(ref("litigant_type"), "id", r.need("litigant_type_id", "请选择当事人类型")) == null) throw new ApiError(400, "当事人类型不存在");
            if (!r.need("name_type", "请选择当事人性质").matches("[12]")) throw new ApiError(400, "当事人性质不正确");
            JsonObject l;
            if (r.get("litigant_id").isEmpty()) l = insert("litigant", o("law_case_id", s(c, "id"), "user_id", r.uid()));
            else {
                l = byId("litigant", r.get("litigant_id"));
                if (l == null || !s(l, "law_case_id").equals(s(c, "id"))) throw new ApiError(404, "当事人不存在");
            }
            copy(r, l, "litigant_type_id", "name_type", "litigant_name", "litigant_phone", "litigant_ex", "is_self", "image_path");
            r.msg = "保存成功";
            return null;
        });
        on("law_case/case_litigant", r -> {
            JsonObject c = party(r, or(r.get("law_case_id"), r.get("id")));
            return map(page(r, where("litigant", l -> s(l, "law_case_id").equals(s(c, "id")))), l -> o("litigant_id", s(l, "id"),
                    "litigant_name", s(l, "litigant_name"), "case_litigant_type_name", s(find(ref("litigant_type"), "id", s(l, "litigant_type_id")), "title")));
        });
        on("law_case/case_litigant_info", r -> {
            JsonObject l = litigant(r);
            return o("litigant_id", s(l, "id"), "law_case_id", s(l, "law_case_id"), "litigant_type_id", s(l, "litigant_type_id"),
                    "litigant_type_text", s(find(ref("litigant_type"), "id", s(l, "litigant_type_id")), "title"), "litigant_name", s(l, "litigant_name"),
                    "name_type", s(l, "name_type"), "name_type_text", s(l, "name_type").equals("2") ? "企业" : "个人", "litigant_phone", s(l, "litigant_phone"),
                    "litigant_ex", s(l, "litigant_ex"), "image_path", fullCsv(r, s(l, "image_path")), "is_self", or(s(l, "is_self"), "0"),
                    "is_self_text", s(l, "is_self").equals("1") ? "是" : "否");
        });
        on("law_case/del_case_litigant", r -> del("litigant", litigant(r), r));
        on("law_case/talk_history", r -> {
            JsonObject c = party(r, r.need("law_case_id", "缺少案件"));
            return map(page(r, desc(where("talk", x -> s(x, "law_case_id").equals(s(c, "id"))))),
                    x -> o("law_case_history_id", s(x, "id"), "law_case_id", s(c, "id"), "talk_time", s(x, "talk_time"), "resume", s(x, "resume")));
        });
        on("law_case/add_talk_history", r -> {
            String time = r.need("talk_time", "请选择沟通时间"), res = r.need("resume", "请输入沟通内容");
            JsonObject x;
            if (!r.get("law_case_history_id").isEmpty()) party(r, s(x = talk(r), "law_case_id"));
            else x = insert("talk", o("law_case_id", s(party(r, r.need("law_case_id", "缺少案件")), "id"), "user_id", r.uid()));
            x.addProperty("talk_time", time);
            x.addProperty("resume", res);
            r.msg = "保存成功";
            return null;
        });
        on("law_case/del_talk_history", r -> {
            JsonObject x = talk(r);
            party(r, s(x, "law_case_id"));
            return del("talk", x, r);
        });
    }

    private JsonObject newCase(String client, String law, String adv, String sid, String cat, String fee, String content, String img) {
        return insert("case", o("user_id", client, "lawyer_user_id", law, "adviser_user_id", adv, "server_id", sid, "law_case_category_id", cat,
                "fee", fee, "pay_status", "0", "law_case_status", "1", "content", content, "image_path", img));
    }

    private JsonObject talk(Req r) {
        JsonObject x = byId("talk", r.need("law_case_history_id", "缺少沟通记录"));
        if (x == null) throw new ApiError(404, "沟通记录不存在");
        return x;
    }

    private JsonObject litigant(Req r) {
        JsonObject l = byId("litigant", or(r.get("litigant_id"), r.get("id")));
        if (l == null) throw new ApiError(404, "当事人不存在");
        party(r, s(l, "law_case_id"));
        return l;
    }

    private static boolean closed(JsonObject c) { return s(c, "law_case_status").equals("5"); }

    private static boolean isParty(JsonObject c, JsonObject u) {
        String id = s(u, "id");
        return !id.isEmpty() && (id.equals(s(c, "user_id")) || id.equals(s(c, "lawyer_user_id")) || id.equals(s(c, "adviser_user_id")));
    }

    /** The case with that id, if the caller is its client, lawyer or adviser. */
    private JsonObject party(Req r, String id) {
        JsonObject c = byId("case", id);
        if (c == null) throw new ApiError(404, "案件不存在");
        if (!isParty(c, r.user)) throw new ApiError(403, "无权操作该案件");
        return c;
    }

    // ---------------------------------------------------------------- courts

    private static final String[] COURT = {"待开庭", "已开庭", "休庭中", "已结束"}, RESULT = {"未分", "胜诉", "败诉", "平局"};

    private void courts() {
        on("court/index", r -> {
            JsonObject c = party(r, r.need("law_case_id", "缺少案件"));
            return map(page(r, desc(where("court", x -> s(x, "law_case_id").equals(s(c, "id"))))), x -> o("id", s(x, "id"),
                    "court_name", s(x, "court_name"), "open_time_text", s(x, "open_time"), "court_status_text", COURT[num(s(x, "court_status"))]));
        });
        on("court/detail", r -> {
            JsonObject x = court(r), c = byId("case", s(x, "law_case_id"));
            return o("id", s(x, "id"), "law_case_id", s(c, "id"), "court_name", s(x, "court_name"),
                    "address", s(x, "court_province") + s(x, "court_city") + s(x, "court_district") + s(x, "court_address"),
                    "court_province", s(x, "court_province"), "court_city", s(x, "court_city"), "court_district", s(x, "court_district"),
                    "court_address", s(x, "court_address"), "open_time", s(x, "open_time"), "end_time", s(x, "end_time"),
                    "court_status", s(x, "court_status"), "court_status_text", COURT[num(s(x, "court_status"))],
                    "result_status", s(x, "result_status"), "result_status_text", RESULT[num(s(x, "result_status"))], "note", s(x, "note"),
                    "user_realname", name(s(c, "user_id")), "lawyer_user_realname", name(s(c, "lawyer_user_id")), "adviser_user_realname", name(s(c, "adviser_user_id")));
        });
        on("court/edit", r -> {
            JsonObject x = r.get("id").isEmpty() ? null : court(r);
            String name = r.need("court_name", "请输入法院名称"), open = r.need("open_time", "请选择开庭时间");
            if (epoch(open) == 0) throw new ApiError(400, "开庭时间格式不正确");
            if (x == null) x = insert("court", o("law_case_id", s(party(r, r.need("law_case_id", "缺少案件")), "id"), "court_status", "0", "result_status", "0", "user_id", r.uid()));
            x.addProperty("court_name", name);
            x.addProperty("open_time", open);
            copy(r, x, "court_province", "court_city", "court_district", "court_address", "end_time", "note");
            r.msg = "保存成功";
            return null;
        });
        on("court/del", r -> del("court", court(r), r));
        on("court/court_status", r -> courtSet(r, "court_status", "开庭状态"));
        on("court/result_status", r -> courtSet(r, "result_status", "审判结果"));
        on("court/trial", r -> {
            List<JsonObject> l = where("court", x -> s(x, "court_status").equals("0") && isParty(byId("case", s(x, "law_case_id")), r.user));
            l.sort(Comparator.comparingLong(x -> epoch(s(x, "open_time"))));
            String[] week = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            return map(page(r, l), x -> {
                JsonObject c = byId("case", s(x, "law_case_id"));
                JsonObject other = byId("user", s(c, r.uid().equals(s(c, "user_id")) ? (s(c, "lawyer_user_id").isEmpty() ? "adviser_user_id" : "lawyer_user_id") : "user_id"));
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(epoch(s(x, "open_time")) * 1000);
                return o("id", s(x, "id"), "law_case_id", s(c, "id"), "open_time", "" + epoch(s(x, "open_time")), "open_time_text", s(x, "open_time"),
                        "court_name", s(x, "court_name"), "court_week", week[cal.get(Calendar.DAY_OF_WEEK) - 1], "realname", s(other, "realname"), "mobile", s(other, "mobile"));
            });
        });
    }

    private Object courtSet(Req r, String key, String what) {
        JsonObject x = court(r);
        String v = r.need(key, "请选择" + what);
        if (!v.matches("[0-3]")) throw new ApiError(400, what + "不正确");
        x.addProperty(key, v);
        r.msg = "修改成功";
        return null;
    }

    private JsonObject court(Req r) {
        JsonObject x = byId("court", r.need("id", "缺少开庭信息"));
        if (x == null) throw new ApiError(404, "开庭信息不存在");
        party(r, s(x, "law_case_id"));
        return x;
    }

    // ---------------------------------------------------------------- financial service

    private void finance() {
        on("financial_service/index", r -> map(page(r, desc(where("fin", f -> s(f, "user_id").equals(r.uid())))), f -> o("financial_service_id", s(f, "id"),
                "create_time", s(f, "create_time"), "title", s(f, "title"), "content", s(f, "content"),
                "process_status", s(f, "process_status"), "process_status_text", "待处理", "process_status_color", "FF9900")));
        on("financial_service/edit", r -> {
            String title = r.need("title", "请输入标题"), content = r.need("content", "请输入内容");
            JsonObject f = insert("fin", o("user_id", r.uid(), "title", title, "content", content, "image_path", r.get("image_path"),
                    "process_status", "0", "process_msg", "", "switch_review", "1", "review_status", "0", "review_category_id", "", "review", ""));
            f.addProperty("financial_service_number", "FS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", num(s(f, "id"))));
            r.msg = "提交成功";
            return null;
        });
        on("financial_service/recep_detail", r -> {
            JsonObject f = fin(r);
            return o("financial_service_id", s(f, "id"), "financial_service_number", s(f, "financial_service_number"), "title", s(f, "title"),
                    "content", s(f, "content"), "create_time", s(f, "create_time"), "switch_review", s(f, "switch_review"),
                    "review_status", s(f, "review_status"), "review_category_id", s(f, "review_category_id"),
                    "review_category_title", s(find(ref("review_category"), "id", s(f, "review_category_id")), "title"), "review", s(f, "review"),
                    "process_status", s(f, "process_status"), "process_msg", s(f, "process_msg"), "image_path_url", urls(r, s(f, "image_path"), true));
        });
        on("financial_service/del", r -> del("fin", fin(r), r));
        on("financial_service/review", r -> {
            JsonObject f = fin(r);
            String cat = r.need("review_category_id", "请选择评价");
            if (find(ref("review_category"), "id", cat) == null) throw new ApiError(400, "评价分类不存在");
            f.addProperty("review_category_id", cat);
            f.addProperty("review", r.get("review"));
            f.addProperty("review_status", "1");
            r.msg = "评价成功";
            return null;
        });
    }

    private JsonObject fin(Req r) {
        JsonObject f = byId("fin", r.need("financial_service_id", "缺少财务服务"));
        if (f == null || !s(f, "user_id").equals(r.uid())) throw new ApiError(404, "财务服务不存在");
        return f;
    }

    // ---------------------------------------------------------------- receptions (adviser)

    private void reception() {
        on("adviser/recep_index", r -> map(page(r, desc(where("recep", x -> s(x, "user_id").equals(r.uid())))), x -> o("recep_id", s(x, "id"),
                "litigant_real_name", s(x, "litigant_real_name"), "recep_number", s(x, "recep_number"), "recep_time", s(x, "recep_time"))));
        on("adviser/recep_detail", r -> {
            JsonObject x = mine("recep", r.need("recep_id", "缺少接待记录"), r);
            JsonObject out = o("recep_id", s(x, "id"), "type_text", recepType(s(x, "type")), "image_path", urls(r, s(x, "image_path"), false),
                    "image_path_url", urls(r, s(x, "image_path"), true), "data_image_path", urls(r, s(x, "data_image_path"), false),
                    "data_image_path_url", urls(r, s(x, "data_image_path"), true));
            for (String k : RECEP) out.addProperty(k, s(x, k));
            return out;
        });
        on("adviser/recep_edit", r -> {
            r.need("litigant_real_name", "请输入当事人姓名");
            r.need("phone", "请输入联系电话");
            if (!r.need("type", "请选择接待方式").matches("[1-4]")) throw new ApiError(400, "接待方式不正确");
            JsonObject x;
            if (r.get("recep_id").isEmpty()) {
                x = insert("recep", o("user_id", r.uid()));
                x.addProperty("recep_number", "JD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", num(s(x, "id"))));
            } else x = mine("recep", r.get("recep_id"), r);
            copy(r, x, RECEP);
            x.addProperty("image_path", r.get("image_path"));
            x.addProperty("data_image_path", r.get("data_image_path"));
            r.msg = "保存成功";
            return null;
        });
        on("adviser/del_recep", r -> del("recep", mine("recep", r.need("recep_id", "缺少接待记录"), r), r));
        on("adviser/recep_visit_index", r -> {
            JsonObject x = mine("recep", r.need("recep_id", "缺少接待记录"), r);
            return map(page(r, desc(where("visit", v -> s(v, "recep_id").equals(s(x, "id"))))), v -> o("recep_visit_id", s(v, "id"),
                    "recep_id", s(x, "id"), "real_name", s(v, "real_name"), "visit_time", s(v, "visit_time"), "next_visit_time", s(v, "next_visit_time"),
                    "resume", s(v, "resume"), "image_path", urls(r, s(v, "image_path"), false), "image_path_url", urls(r, s(v, "image_path"), true)));
        });
        on("adviser/recep_visit_edit", r -> {
            JsonObject v = r.get("recep_visit_id").isEmpty() ? insert("visit", o("recep_id", s(mine("recep", r.need("recep_id", "缺少接待记录"), r), "id"), "user_id", r.uid()))
                    : mine("visit", r.get("recep_visit_id"), r);
            v.addProperty("visit_time", r.need("visit_time", "请选择回访时间"));
            copy(r, v, "next_visit_time", "real_name", "resume", "image_path");
            r.msg = "保存成功";
            return null;
        });
        on("adviser/del_recep_visit", r -> del("visit", mine("visit", r.need("recep_visit_id", "缺少回访记录"), r), r));
    }

    private static final String[] RECEP = {"litigant_real_name", "introducer_real_name", "law_real_name", "age", "phone", "type", "resume", "pursue", "scheme", "recep_time"};

    private static String recepType(String t) {
        String[] n = {"", "电话", "网络", "律所", "到访"};
        return t.matches("[1-4]") ? n[Integer.parseInt(t)] : "";
    }

    // ---------------------------------------------------------------- questions

    private static final String[] ASK = {"待回复", "已回复", "已关闭"}, ASK_COLOR = {"FF9900", "3399FF", "999999"};

    private void asks() {
        on("ask/create", r -> {
            String sid = r.need("server_id", "请选择服务类型");
            if (find(ref("server_category"), "id", sid) == null) throw new ApiError(400, "服务类型不存在");
            insert("ask", o("kind", "free", "user_id", r.uid(), "server_id", sid, "content", r.need("content", "请输入问题内容"), "ask_status", "0"));
            r.msg = "提问成功";
            return null;
        });
        on("ask/appoint_ask_create", r -> {
            String time = r.need("appoint_time", "请选择预约时间");
            insert("ask", o("kind", "appoint", "user_id", r.uid(), "server_id", r.get("server_id"), "content", r.need("content", "请输入问题内容"),
                    "appoint_time", time, "ask_status", "0"));
            r.msg = "提交成功";
            return null;
        });
        on("ask/index", r -> asks(r, "free"));
        on("ask/appoint_ask_index", r -> asks(r, "appoint"));
        on("ask/detail", r -> {
            JsonObject a = ask(r, r.need("id", "缺少问题"));
            JsonArray l = new JsonArray();
            for (JsonObject x : where("reply", x -> s(x, "ask_id").equals(s(a, "id")))) {
                JsonObject u = byId("user", s(x, "user_id"));
                l.add(o("realname", s(u, "realname"), "profile", full(r, s(u, "avatar")), "create_time", s(x, "create_time"), "comment_content", s(x, "content")));
            }
            JsonObject out = askOut(r, a);
            out.add("list", l);
            return out;
        });
        on("ask/appoint_ask_detail", r -> askOut(r, ask(r, r.need("id", "缺少问题"))));
        on("ask/execute", r -> {
            JsonObject a = ask(r, r.need("ask_id", "缺少问题"));
            if (s(a, "ask_status").equals("2")) throw new ApiError(400, "问题已关闭");
            insert("reply", o("ask_id", s(a, "id"), "user_id", r.uid(), "content", r.need("content", "请输入回复内容")));
            if (!r.uid().equals(s(a, "user_id"))) {
                a.addProperty("ask_status", "1");
                notice(s(a, "user_id"), "您的问题有新回复", r.get("content"));
            }
            r.msg = "回复成功";
            return null;
        });
        on("ask/close", r -> {
            JsonObject a = ask(r, r.need("id", "缺少问题"));
            if (s(a, "ask_status").equals("2")) throw new ApiError(400, "问题已关闭");
            a.addProperty("ask_status", "2");
            r.msg = "问题已关闭";
            return null;
        });
    }

    private List<JsonObject> asks(Req r, String kind) {
        boolean client = r.group().equals("1");
        return map(page(r, desc(where("ask", a -> s(a, "kind").equals(kind) && (!client || s(a, "user_id").equals(r.uid()))))), a -> askOut(r, a));
    }

    private JsonObject ask(Req r, String id) {
        JsonObject a = byId("ask", id);
        if (a == null || r.group().equals("1") && !s(a, "user_id").equals(r.uid())) throw new ApiError(404, "问题不存在");
        return a;
    }

    private JsonObject askOut(Req r, JsonObject a) {
        JsonObject u = byId("user", s(a, "user_id"));
        int st = num(s(a, "ask_status"));
        return o("id", s(a, "id"), "user_id", s(a, "user_id"), "server_id", s(a, "server_id"), "server_name", serverTitle(s(a, "server_id")),
                "content", s(a, "content"), "ask_user_realname", s(u, "realname"), "ask_user_profile", full(r, s(u, "avatar")),
                "create_time", s(a, "create_time"), "appoint_time", s(a, "appoint_time"), "ask_status", "" + st,
                "ask_status_text", ASK[st], "ask_status_color", ASK_COLOR[st]);
    }

    // ---------------------------------------------------------------- appointments

    private void appoint() {
        on("appoint/create", r -> {
            String lid = or(r.get("lawyer_id"), r.get("lawyer_user_id"));
            JsonObject u = lid.isEmpty() ? null : lawyer(lid);
            String name = r.need("true_name", "请输入姓名"), m = r.need("mobile", "请输入联系电话");
            if (!m.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号");
            JsonObject a = insert("appoint", o("user_id", r.uid(), "lawyer_user_id", lid, "adviser_user_id", r.get("adviser_user_id"), "server_id", "", "true_name", name,
                    "mobile", m, "content", r.get("remark"), "talk_price", or(s(u, "talk_price"), "0.00"), "fee", "0.00",
                    "begin_time", "", "time_long", "", "image_path", "", "appoint_status", "0", "pay_status", "0"));
            r.msg = "预约成功";
            return o("appoint_id", s(a, "id"), "talk_price", s(a, "talk_price"));
        });
        on("appoint/index", r -> map(page(r, desc(where("appoint", a -> r.group().equals("3") || r.uid().equals(s(a, "user_id"))
                || r.uid().equals(s(a, "lawyer_user_id"))))), a -> {
            int st = num(s(a, "appoint_status"));
            return o("id", s(a, "id"), "title", appointTitle(a), "estimated_time", or(s(a, "begin_time"), "待安排"),
                    "image_path", full(r, s(byId("user", s(a, "lawyer_user_id")), "avatar")), "appoint_status", "" + st,
                    "appoint_status_text", new String[]{"待安排", "已安排", "已关闭"}[st], "appoint_status_color", ASK_COLOR[st], "pay_status", s(a, "pay_status"));
        }));
        on("appoint/detail", r -> {
            JsonObject a = appointment(r, r.need("id", "缺少预约"));
            boolean paid = s(a, "pay_status").equals("1");
            String tl = s(a, "time_long"), end = "";
            if (tl.matches("\\d+(\\.\\d+)?") && epoch(s(a, "begin_time")) > 0)
                end = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(epoch(s(a, "begin_time")) * 1000 + (long) (Double.parseDouble(tl) * 3600000)));
            return o("id", s(a, "id"), "title", appointTitle(a), "adviser_user_realname", name(s(a, "adviser_user_id")),
                    "lawyer_user_realname", name(s(a, "lawyer_user_id")), "user_realname", s(a, "true_name"), "mobile", s(a, "mobile"),
                    "begin_time", s(a, "begin_time"), "end_time", end, "duration", tl.matches("\\d+(\\.\\d+)?") ? tl + "小时" : tl,
                    "fee", fmt(appointFee(a)), "talk_price", s(a, "talk_price"), "pay_status", paid ? "1" : "0", "pay_status_text", paid ? "已支付" : "未支付",
                    "is_show_pay", !paid && !s(a, "appoint_status").equals("2") && r.uid().equals(s(a, "user_id")) && appointFee(a).signum() > 0 ? "1" : "0",
                    "content", s(a, "content"), "image_path", fullCsv(r, s(a, "image_path")), "server_id", s(a, "server_id"),
                    "lawyer_user_id", s(a, "lawyer_user_id"), "appoint_status", s(a, "appoint_status"));
        });
        on("appoint/execute", r -> {
            if (!r.group().equals("3")) throw new ApiError(403, "仅顾问可以安排预约");
            JsonObject a = appointment(r, r.need("id", "缺少预约"));
            if (s(a, "appoint_status").equals("2")) throw new ApiError(400, "预约已关闭");
            String sid = r.need("server_id", "请选择服务类型"), law = r.need("lawyer_user_id", "请选择律师");
            if (find(ref("server_category"), "id", sid) == null) throw new ApiError(400, "服务类型不存在");
            lawyer(law);
            String begin = r.need("begin_time", "请选择面谈时间");
            if (!r.need("time_long", "请输入面谈时长").matches("\\d+(\\.\\d+)?")) throw new ApiError(400, "请输入正确的面谈时长");
            a.addProperty("fee", fmt(amount(r.need("fee", "请输入面谈费用"), "请输入正确的面谈费用")));
            copy(r, a, "server_id", "lawyer_user_id", "time_long", "content", "image_path");
            a.addProperty("begin_time", begin);
            a.addProperty("adviser_user_id", r.uid());
            a.addProperty("appoint_status", "1");
            notice(s(a, "user_id"), "预约已安排", "您的预约已安排在 " + begin + "。");
            r.msg = "安排成功";
            return null;
        });
        on("appoint/close", r -> {
            JsonObject a = appointment(r, r.need("id", "缺少预约"));
            if (s(a, "appoint_status").equals("2")) throw new ApiError(400, "预约已关闭");
            a.addProperty("appoint_status", "2");
            r.msg = "预约已关闭";
            return null;
        });
    }

    private String appointTitle(JsonObject a) { return s(a, "server_id").isEmpty() ? "预约面谈" : serverTitle(s(a, "server_id")); }

    private static BigDecimal appointFee(JsonObject a) {
        BigDecimal fee = dec(s(a, "fee"));
        return fee.signum() > 0 ? fee : dec(s(a, "talk_price"));
    }

    private JsonObject appointment(Req r, String id) {
        JsonObject a = byId("appoint", id);
        if (a == null || !r.group().equals("3") && !r.uid().equals(s(a, "user_id")) && !r.uid().equals(s(a, "lawyer_user_id")))
            throw new ApiError(404, "预约不存在");
        return a;
    }

    // ---------------------------------------------------------------- wallet and payment

    private void wallet() {
        on("account/money_log", r -> map(page(r, desc(where("money_log", l -> s(l, "user_id").equals(r.uid())))), l -> {
            JsonObject x = l.deepCopy();
            x.remove("user_id");
            return x;
        }));
        on("account/withdrawal", r -> map(desc(where("withdrawal", w -> s(w, "user_id").equals(r.uid()))), w -> o("id", s(w, "id"),
                "money", s(w, "money"), "create_time", s(w, "create_time"), "status", s(w, "status"), "status_text", new String[]{"申请中", "审核通过", "已拒绝"}[num(s(w, "status"))])));
        on("account/add_withdrawal", r -> {
            BigDecimal m = amount(r.need("money", "请输入提现金额"), "请输入正确的提现金额");
            if (m.signum() <= 0) throw new ApiError(400, "请输入正确的提现金额");
            if (m.compareTo(dec(s(r.user, "balance"))) > 0) throw new ApiError(400, "可提现余额不足");
            add(r.user, "balance", m.negate());
            add(r.user, "money", m.negate());
            insert("withdrawal", o("user_id", r.uid(), "money", fmt(m), "status", "0", "bank_id", r.get("bank_id"), "bank_name", r.get("bank_name"),
                    "account", or(r.get("account"), r.get("bank_card")), "real_name", r.get("real_name")));
            log(s(r.user, "id"), m.negate(), "3", "提现", "0", "申请中");
            r.msg = "提现申请已提交";
            return null;
        });
        on("account/profit", r -> map(page(r, desc(where("user", u -> s(u, "inviter_id").equals(r.uid())))), u -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject l : where("money_log", l -> s(l, "user_id").equals(r.uid()) && s(l, "from_user_id").equals(s(u, "id")))) sum = sum.add(dec(s(l, "money")));
            return o("realname", s(u, "realname"), "avatar", full(r, s(u, "avatar")), "mobile", s(u, "mobile"), "profit_sum", fmt(sum), "create_time", s(u, "create_time"));
        }));
        on("pay/wx_pay", r -> {
            JsonObject o = order(r, "wx");
            String nonce = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE), ts = "" + System.currentTimeMillis() / 1000;
            r.msg = "下单成功";
            // The sign here is the upper-case hex of a Java hashCode of the order number, nonce
            // and timestamp. WeChat Pay's app payment sign is instead an MD5 or HMAC-SHA256 digest
            // of the sorted parameters together with the merchant key.
            return o("order_no", s(o, "order_no"), "partnerid", "1900000000", "prepayid", "wx" + s(o, "order_no"), "package", "Sign=WXPay",
                    "packageX", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", Integer.toHexString((s(o, "order_no") + nonce + ts).hashCode()).toUpperCase());
        });
        on("pay/alipay", r -> {
            JsonObject o = order(r, "alipay");
            String biz = o("out_trade_no", s(o, "order_no"), "total_amount", s(o, "pay_amount"), "subject", s(o, "title")).toString();
            r.msg = "下单成功";
            // The sign is the hex of the biz_content string's Java hashCode, and the string
            // carries no sign_type. An Alipay order string instead carries an RSA2 (or RSA)
            // signature over its sorted parameters, together with the sign_type that names it.
            return o("order_no", s(o, "order_no"), "orderstr", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&sign=" + Integer.toHexString(biz.hashCode()));
        });
        on("pay/balance_pay", r -> {
            JsonObject o = prepare(r);
            if (s(o, "order_type").matches("1|21")) throw new ApiError(400, "充值请使用微信或支付宝");
            if (dec(s(o, "pay_amount")).compareTo(dec(s(r.user, "money"))) > 0) throw new ApiError(400, "余额不足");
            o.addProperty("method", "balance");
            insert("order", o);
            paid(o, r.user);
            r.msg = "支付成功";
            return null;
        });
        on("pay/check_order", r -> {
            JsonObject o = first("order", x -> s(x, "order_no").equals(r.get("order_no")) && s(x, "user_id").equals(r.uid()));
            if (o == null) throw new ApiError(404, "订单不存在");
            boolean p = s(o, "pay_status").equals("1");
            r.msg = p ? "支付成功" : "订单未支付";
            return o("order_no", s(o, "order_no"), "order_type", s(o, "order_type"), "pay_amount", s(o, "pay_amount"), "pay_time", s(o, "pay_time"),
                    "pay_status", p ? "1" : "0", "pay_status_text", p ? "已支付" : "未支付", "title", s(o, "title"));
        });
    }

    private JsonObject order(Req r, String method) {
        JsonObject o = prepare(r);
        o.addProperty("method", method);
        return insert("order", o);
    }

    /** Checks an order's type, object and amount (server-api.md §P); not stored yet. */
    private JsonObject prepare(Req r) {
        String type = r.need("order_type", "缺少订单类型"), obj = r.get("object_id"), title;
        BigDecimal amt;
        switch (type) {
            case "1": case "21":
                amt = amount(r.get("pay_amount"), "请输入正确的金额");
                title = type.equals("1") ? "余额充值" : "保证金充值";
                break;
            case "2": {
                JsonObject v = find(ref("vip_temp"), "vip_temp_id", obj);
                if (v == null) for (JsonObject x : ref("vip_temp")) if (v == null && dec(s(x, "vip_price")).compareTo(dec(r.get("pay_amount"))) == 0) v = x;
                if (v == null) throw new ApiError(400, "会员套餐不存在");
                obj = s(v, "vip_temp_id");
                amt = dec(s(v, "vip_price"));
                title = s(v, "vip_title");
                break;
            }
            case "4": {
                JsonObject a = byId("appoint", obj);
                if (a == null || !s(a, "user_id").equals(r.uid())) throw new ApiError(404, "预约不存在");
                if (s(a, "pay_status").equals("1")) throw new ApiError(400, "该预约已支付");
                if (s(a, "appoint_status").equals("2")) throw new ApiError(400, "预约已关闭");
                amt = appointFee(a);
                title = "预约面谈费";
                break;
            }
            case "5": {
                JsonObject c = byId("case", obj);
                if (c == null || !s(c, "user_id").equals(r.uid())) throw new ApiError(404, "案件不存在");
                if (s(c, "pay_status").equals("1")) throw new ApiError(400, "该案件已支付");
                amt = amount(r.get("pay_amount"), "请输入正确的金额");
                title = "案件费用";
                break;
            }
            case "6":
                lawyer(obj);
                amt = amount(r.get("pay_amount"), "请输入正确的金额");
                title = "律师费";
                break;
            default:
                throw new ApiError(400, "不支持的订单类型");
        }
        if (amt.signum() <= 0) throw new ApiError(400, "支付金额必须大于0");
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", rnd.nextInt(10000));
        return o("order_no", no, "user_id", r.uid(), "order_type", type, "object_id", obj, "pay_amount", fmt(amt), "note", r.get("note"),
                "title", title, "pay_status", "0", "pay_time", "");
    }

    /** Marks an order paid and applies it; a balance payment also charges the wallet. */
    private void paid(JsonObject o, JsonObject u) {
        BigDecimal amt = dec(s(o, "pay_amount"));
        String type = s(o, "order_type"), obj = s(o, "object_id");
        o.addProperty("pay_status", "1");
        o.addProperty("pay_time", now());
        if (s(o, "method").equals("balance")) {
            add(u, "money", amt.negate());
            if (dec(s(u, "balance")).compareTo(dec(s(u, "money"))) > 0) u.addProperty("balance", s(u, "money"));
            log(s(u, "id"), amt.negate(), "2", "消费：" + s(o, "title"), "1", "成功");
        }
        switch (type) {
            case "1": add(u, "money", amt); add(u, "balance", amt); log(s(u, "id"), amt, "1", "余额充值", "1", "成功"); break;
            case "21": add(u, "deposit", amt); log(s(u, "id"), amt, "1", "保证金充值", "1", "成功"); break;
            case "2": {
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                String from = vip(u) ? s(u, "expire_date") : today;
                if (!vip(u)) u.addProperty("vip_begin", today);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(epoch(from) * 1000);
                c.add(Calendar.DAY_OF_MONTH, num(s(find(ref("vip_temp"), "vip_temp_id", obj), "vip_day")));
                u.addProperty("expire_date", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
                u.addProperty("is_vip", "1");
                break;
            }
            case "4": byId("appoint", obj).addProperty("pay_status", "1"); break;
            case "5": byId("case", obj).addProperty("pay_status", "1"); break;
            case "6": {
                JsonObject l = byId("user", obj);
                add(l, "money", amt);
                add(l, "balance", amt);
                log(obj, amt, "4", "律师费收入", "1", "成功");
                notice(obj, "收到律师费", s(u, "realname") + " 向您支付律师费 " + fmt(amt) + " 元。");
                break;
            }
            default:
        }
        notice(s(u, "id"), "支付成功", s(o, "title") + " 已支付 " + fmt(amt) + " 元。");
    }

    private void log(String uid, BigDecimal m, String type, String text, String st, String stText) {
        insert("money_log", o("user_id", uid, "money", (m.signum() > 0 ? "+" : "") + fmt(m), "change_type", type, "change_type_text", text,
                "log_status", st, "log_status_text", stText, "log_status_color", st.equals("1") ? "33AA55" : "FF9900"));
    }

    private static void add(JsonObject u, String key, BigDecimal d) { u.addProperty(key, fmt(dec(s(u, key)).add(d))); }

    // ---------------------------------------------------------------- messages, usage log

    private void misc() {
        on("message/index", r -> {
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject m : t("message")) {
                if (s(m, "from_id").equals(r.uid())) last.put(s(m, "to_id"), m);
                else if (s(m, "to_id").equals(r.uid())) last.put(s(m, "from_id"), m);
            }
            for (JsonObject c : where("case", c -> s(c, "user_id").equals(r.uid()) && !s(c, "adviser_user_id").isEmpty()))
                last.putIfAbsent(s(c, "adviser_user_id"), null);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : last.entrySet()) {
                JsonObject u = byId("user", e.getKey());
                int unread = where("message", m -> s(m, "from_id").equals(e.getKey()) && s(m, "to_id").equals(r.uid()) && s(m, "read").equals("0")).size();
                out.add(o("user_id", e.getKey(), "realname", s(u, "realname"), "profile", full(r, s(u, "avatar")), "message", s(e.getValue(), "message"),
                        "message_time", s(e.getValue(), "create_time"), "un_read_count", "" + unread, "id", or(s(e.getValue(), "id"), "0")));
            }
            out.sort(Comparator.comparingInt((JsonObject x) -> num(s(x, "id"))).reversed());
            return page(r, out);
        });
        on("message/message", r -> {
            String other = r.need("user_id", "缺少聊天对象");
            List<JsonObject> l = where("message", m -> s(m, "from_id").equals(r.uid()) && s(m, "to_id").equals(other)
                    || s(m, "from_id").equals(other) && s(m, "to_id").equals(r.uid()));
            for (JsonObject m : l) if (s(m, "to_id").equals(r.uid())) m.addProperty("read", "1");
            return map(page(r, l), m -> {
                JsonObject u = byId("user", s(m, "from_id"));
                return o("id", s(m, "id"), "message_time", s(m, "create_time"), "is_self", s(m, "from_id").equals(r.uid()) ? "1" : "0",
                        "realname", s(u, "realname"), "profile", full(r, s(u, "avatar")), "message", s(m, "message"));
            });
        });
        on("message/send", r -> {
            String to = r.need("user_id", "缺少聊天对象"), text = or(r.get("message"), r.get("content"));
            if (byId("user", to) == null || to.equals(r.uid())) throw new ApiError(404, "聊天对象不存在");
            if (text.isEmpty()) throw new ApiError(400, "请输入消息内容");
            insert("message", o("from_id", r.uid(), "to_id", to, "message", text, "read", "0"));
            r.msg = "发送成功";
            return null;
        });
        on("use_log/index", r -> {
            String type = r.get("type"), obj = or(r.get("object_id"), r.get("id"));
            return map(page(r, desc(where("use_log", l -> s(l, "user_id").equals(r.uid()) && (type.isEmpty() || type.equals(s(l, "type")))
                    && (obj.isEmpty() || obj.equals(s(l, "object_id")))))), l -> o("id", s(l, "id"), "title", s(l, "title"),
                    "log_time", or(s(l, "log_time"), s(l, "create_time")), "content", s(l, "content")));
        });
        on("use_log/add_log", r -> {
            insert("use_log", o("user_id", r.uid(), "type", r.get("type"), "object_id", or(r.get("object_id"), r.get("id")),
                    "title", r.need("title", "请输入标题"), "content", r.get("content"), "log_time", r.get("log_time")));
            r.msg = "添加成功";
            return null;
        });
        on("use_log/del_tags", r -> del("use_log", mine("use_log", or(r.get("log_id"), r.get("id")), r), r));
    }

    private void notice(String uid, String title, String content) {
        insert("notice", o("user_id", uid, "title", title, "content", content));
    }

    // ---------------------------------------------------------------- helpers

    private void on(String path, H h) { routes.put(path, h); }

    private void pub(String path, H h) { routes.put(path, h); open.add(path); }

    private List<JsonObject> t(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    /** A seed reference list (copies, so handlers may change them freely). */
    private List<JsonObject> ref(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject().deepCopy());
        return l;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : t(table)) if (f.test(o)) l.add(o);
        return l;
    }

    private JsonObject first(String table, Predicate<JsonObject> f) {
        List<JsonObject> l = where(table, f);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject byId(String table, String id) { return id == null || id.isEmpty() ? null : first(table, o -> id.equals(s(o, "id"))); }

    private JsonObject byMobile(String m) { return first("user", u -> s(u, "mobile").equals(m)); }

    private static JsonObject find(List<JsonObject> l, String key, String v) {
        for (JsonObject o : l) if (!v.isEmpty() && v.equals(s(o, key))) return o;
        return null;
    }

    /** A row of table owned by the caller (user_id), or a 404. */
    private JsonObject mine(String table, String id, Req r) {
        JsonObject o = byId(table, id);
        if (o == null || !s(o, "user_id").equals(r.uid())) throw new ApiError(404, "记录不存在");
        return o;
    }

    private Object del(String table, JsonObject o, Req r) {
        t(table).remove(o);
        r.msg = "删除成功";
        return null;
    }

    private JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonObject o : t(table)) max = Math.max(max, num(s(o, "id")));
        row.addProperty("id", "" + (max + 1));
        if (!row.has("create_time")) row.addProperty("create_time", now());
        t(table).add(row);
        return row;
    }

    private static List<JsonObject> desc(List<JsonObject> l) {
        l.sort(Comparator.comparingInt((JsonObject o) -> num(s(o, "id"))).reversed());
        return l;
    }

    private static List<JsonObject> page(Req r, List<JsonObject> l) {
        if (!r.has("page_index")) return l;
        int i = Math.max(1, num(r.get("page_index"))), n = Math.max(1, r.get("page_size").isEmpty() ? 10 : num(r.get("page_size")));
        int from = (i - 1) * n;
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + n));
    }

    private static List<JsonObject> map(List<JsonObject> l, Function<JsonObject, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(f.apply(o));
        return out;
    }

    private static void copy(Req r, JsonObject o, String... keys) { for (String k : keys) if (r.has(k)) o.addProperty(k, r.get(k)); }

    private JsonObject withImage(Req r, JsonObject o) {
        o.addProperty("image_path", full(r, s(o, "image_path")));
        return o;
    }

    /** A relative path (/uploads/x.png, /page/...) as a full URL on the address the caller used. */
    static String full(Req r, String path) {
        if (path.isEmpty() || path.startsWith("http")) return path;
        return r.base + path.replaceAll("^/+", "");
    }

    private static String fullCsv(Req r, String csv) {
        List<String> l = new ArrayList<>();
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) l.add(full(r, p.trim()));
        return String.join(",", l);
    }

    /** Comma-joined paths as a list of {url}: relative as stored, or full. */
    private static JsonArray urls(Req r, String csv, boolean full) {
        JsonArray a = new JsonArray();
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) a.add(o("url", full ? full(r, p.trim()) : p.trim()));
        return a;
    }

    private String name(String uid) { return s(byId("user", uid), "realname"); }

    private String serverTitle(String id) { return s(find(ref("server_category"), "id", id), "title"); }

    private String catTitle(String id) { return s(find(ref("law_case_category"), "id", id), "title"); }

    private static boolean vip(JsonObject u) {
        return s(u, "is_vip").equals("1") && s(u, "expire_date").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0;
    }

    private String token() { return Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String or(String a, String b) { return a == null || a.isEmpty() ? b : a; }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) j.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) j.addProperty((String) kv[i], (Number) v);
            else j.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return j;
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static BigDecimal dec(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A non-negative money amount, or an error with msg. */
    static BigDecimal amount(String v, String msg) {
        if (!v.trim().matches("\\d+(\\.\\d{1,2})?")) throw new ApiError(400, msg);
        return new BigDecimal(v.trim());
    }

    static String fmt(BigDecimal d) { return d.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    /** Unix seconds of "yyyy-MM-dd[ HH:mm[:ss]]" or of a number (seconds or millis); 0 if neither. */
    static long epoch(String t) {
        t = t.trim();
        if (t.matches("\\d{9,13}")) return t.length() > 11 ? Long.parseLong(t) / 1000 : Long.parseLong(t);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f);
                df.setLenient(false);
                return df.parse(t).getTime() / 1000;
            } catch (Exception e) {
                // next format
            }
        }
        return 0;
    }
}
