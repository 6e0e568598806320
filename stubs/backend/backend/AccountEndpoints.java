/*
 * Part of the stand-in for the app's REST backend (see BackendServer): accounts. Sign-in by
 * password or by verification code, registration, verification codes, password change and reset,
 * the signed-in user's information and its update. Users and tokens live in BackendServer.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Serves account requests from state held in BackendServer. register adds the account routes and,
 * through settings, the settings routes. Each handler reads its parameters from the Call, updates
 * users, tokens, codes or named tables, then returns JSON, returns null or throws ApiError, and
 * some replies that carry only a message come as an ApiError with code 200. sendCode stores a
 * verification code for each phone and checkCode removes it once it matches, so each code works
 * once. Both sign-ins end in BackendServer.signIn.
 */
public final class AccountEndpoints {
    /** Envelope codes the app's login handles (PersonalPresent.loginV5). */
    static final int WRONG_PASSWORD = 12005;
    static final int NO_SUCH_USER = 20001;

    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    public static void register(BackendServer b) {
        settings(b);
        // sign-in: the old, V2 and V5 forms
        b.on("POST", "api/app/cus/login", c -> passwordLogin(c, c.require("userName"), c.require("passWord")));
        b.on("POST", "v2/user/manage/login", c -> passwordLogin(c, c.require("phone"), c.require("passWord")));
        b.on("POST", "v5/user/userLogin/login", c -> {
            String phone = c.require("phoneNumber");
            // type 2: password, type 1: verification code (LoginActivity.loginWay)
            if (c.intParam("type", 2) == 1) return codeLogin(c, phone, c.require("code"));
            return passwordLogin(c, phone, c.require("passWord"));
        });

        // verification codes (sent by text message on the real server; kept here for the check)
        for (String path : new String[]{"api/app/cus/login/code", "api/app/cus/reset/code",
                "v2/user/manage/register/code", "v2/user/manage/retrieve/password/code"}) {
            b.on("GET", path, c -> sendCode(c, c.require("phone", "phoneNumber")));
        }
        b.on("POST", "v5/user/verificationCode/checkUserByPhone", c -> sendCode(c, c.require("phoneNumber", "phone")));

        // registration
        b.on("POST", "api/app/cus/register", c -> registerUser(c, c.require("userName"), c.require("passWord"), c.require("code")));
        b.on("POST", "v2/user/manage/register", c -> registerUser(c, c.require("phone", "userName", "phoneNumber"), c.require("passWord"), c.require("code")));
        b.on("POST", "v5/user/register/userRegister", c -> registerUser(c, c.require("phoneNumber"), c.require("passWord"), c.require("code")));

        // forgotten password: a code sent to the phone
        b.on("POST", "api/app/cus/return/password", c -> resetPassword(c, c.require("phone"), c.require("code"), c.require("newPassword")));
        b.on("POST", "v2/user/manage/via/code/update/password", c -> resetPassword(c, c.require("phone", "phoneNumber"), c.require("code"), c.require("newPassword", "passWord")));
        b.on("POST", "v5/user/userPassword/forgetPwd", c -> resetPassword(c, c.require("phoneNumber"), c.require("code"), c.require("passWord")));

        // password change of the signed-in user
        b.on("POST", "api/app/cus/update/password", c -> changePassword(c).toJson(c.backend));
        b.on("POST", "v2/user/manage/update/password", c -> {
            changePassword(c);
            throw new ApiError(200, "修改成功", "修改成功");
        });
        b.on("POST", "v5/user/userPassword/resetPwd", c -> {
            changePassword(c);
            return null;
        });

        // the signed-in user
        for (String path : new String[]{"v5/user/otherOperating/queryUserInfo", "api/app/infomation/persional",
                "v2/user/manage/view/personal/information", "api/app/personal/person/getUserInfomation"}) {
            b.on("GET", path, c -> c.user().toJson(c.backend));
        }
        b.on("POST", "v5/user/userInfo/updateUserInfoByIn", c -> {
            BackendServer.User user = c.user();
            user.nickName = c.param("nickName", user.nickName);
            user.headPortrait = c.param("headPortrait", user.headPortrait);
            // the app names an uploaded picture by its id: the head is that picture's address on this server
            if (c.backend.files.containsKey(user.headPortrait + ".jpg")) user.headPortrait = c.backend.url() + "/files/" + user.headPortrait + ".jpg";
            if (c.param("selfSignature") != null) user.selfSignature = c.param("selfSignature");
            user.userSex = c.intParam("userSex", user.userSex);
            user.userBirthday = c.param("userBirthday", user.userBirthday);
            user.userArea = c.param("userArea", user.userArea);
            return null;
        });
    }

    /** The account settings: phone number, real name, bindings, closing the account. */
    static void settings(BackendServer b) {
        // a new phone number (phoneNumber, the code sent to it) in place of the old (oldPhoneNumber)
        b.on("POST", "v5/user/userBinding/updPhone", c -> {
            BackendServer.User user = c.user();
            String phone = c.require("phoneNumber");
            if (!user.phone.equals(c.require("oldPhoneNumber"))) throw new ApiError(400, "原手机号不正确");
            if (c.backend.users.containsKey(phone)) throw new ApiError(400, "该手机号已注册");
            checkCode(c, phone, c.require("code"));
            for (com.google.gson.JsonElement e : c.backend.table("wechat")) {
                if (user.phone.equals(BackendServer.str(e.getAsJsonObject(), "phone"))) e.getAsJsonObject().addProperty("phone", phone);
            }
            c.backend.users.remove(user.phone);
            user.phone = phone;
            c.backend.users.put(phone, user);
            return null;
        });
        // real-name authentication (name, idNum: 17 digits and a digit or X, mobile), kept as "realName:<userId>"
        b.on("POST", "v5/user/userAuth/realNameAuth", c -> {
            BackendServer.User user = c.user();
            String name = c.require("name");
            String idNum = c.require("idNum");
            if (!idNum.matches("\\d{17}[\\dXx]")) throw new ApiError(400, "身份证号格式不正确");
            JsonObject auth = new JsonObject();
            auth.addProperty("name", name);
            auth.addProperty("idNum", idNum);
            auth.addProperty("mobile", c.param("mobile", user.phone));
            c.backend.table("realName:" + user.userId).add(auth);
            return null;
        });
        // the account closed: the user and the sign-in are gone
        b.on("GET", "v5/user/register/cancelAccount", c -> {
            BackendServer.User user = c.user();
            c.backend.users.remove(user.phone);
            c.backend.tokens.remove(user.token);
            return null;
        });
        // bindings: WeChat, the WeChat account (the key WeChat's side gives for the code, "wechatCodes")
        // bound to the user's phone as the WeChat sign-in binds it ("wechat": thirdPrimarykey, phone); the
        // cloud ledger ("bindings:<userId>" holds "yzb"); unBundle lets one go (thirdType 1 WeChat, 2 the ledger)
        b.on("GET", "v5/user/userBinding/bindingWeChar", c -> {
            BackendServer.User user = c.user();
            String code = c.require("code");
            if (wechatBound(c.backend, user)) throw new ApiError(400, "已绑定");
            String key = null;
            com.google.gson.JsonArray codes = c.backend.table("wechatCodes");
            synchronized (codes) {
                for (com.google.gson.JsonElement e : codes) {
                    if (code.equals(BackendServer.str(e.getAsJsonObject(), "code"))) {
                        key = BackendServer.str(e.getAsJsonObject(), "thirdPrimarykey");
                        codes.remove(e);
                        break;
                    }
                }
            }
            if (key == null) throw new ApiError(400, "微信授权码无效");
            for (com.google.gson.JsonElement e : c.backend.table("wechat")) {
                if (key.equals(BackendServer.str(e.getAsJsonObject(), "thirdPrimarykey"))) throw new ApiError(400, "该微信已绑定其他账号");
            }
            JsonObject bound = new JsonObject();
            bound.addProperty("thirdPrimarykey", key);
            bound.addProperty("phone", user.phone);
            c.backend.table("wechat").add(bound);
            return null;
        });
        b.on("GET", "v5/user/userBinding/bindingYzb", c -> {
            com.google.gson.JsonArray bindings = c.backend.table("bindings:" + c.user().userId);
            if (bindings.contains(new com.google.gson.JsonPrimitive("yzb"))) throw new ApiError(400, "已绑定");
            bindings.add("yzb");
            return null;
        });
        b.on("GET", "v5/user/userBinding/unBundle", c -> {
            BackendServer.User user = c.user();
            int type = c.intParam("thirdType", 0);
            boolean gone = false;
            if (type == 1) {
                com.google.gson.JsonArray wechat = c.backend.table("wechat");
                for (int i = wechat.size() - 1; i >= 0; i--) {
                    if (user.phone.equals(BackendServer.str(wechat.get(i).getAsJsonObject(), "phone"))) gone = wechat.remove(i) != null;
                }
            } else if (type == 2) {
                gone = c.backend.table("bindings:" + user.userId).remove(new com.google.gson.JsonPrimitive("yzb"));
            } else {
                throw new ApiError(400, "缺少参数 thirdType");
            }
            if (!gone) throw new ApiError(400, "尚未绑定");
            return null;
        });
    }

    /** Whether a WeChat account is bound to the user's phone. */
    static boolean wechatBound(BackendServer backend, BackendServer.User user) {
        for (com.google.gson.JsonElement e : backend.table("wechat")) {
            if (user.phone.equals(BackendServer.str(e.getAsJsonObject(), "phone"))) return true;
        }
        return false;
    }

    static JsonObject passwordLogin(Call c, String phone, String password) throws ApiError {
        BackendServer.User user = c.backend.users.get(phone);
        if (user == null) throw new ApiError(NO_SUCH_USER, "该手机号未注册");
        if (!user.password.equals(password)) {
            user.errorPwdCount++;
            JsonObject data = new JsonObject();
            data.addProperty("errorPwdCount", user.errorPwdCount);
            throw new ApiError(WRONG_PASSWORD, "密码错误", data);
        }
        c.backend.signIn(user);
        return user.toJson(c.backend);
    }

    static JsonObject codeLogin(Call c, String phone, String code) throws ApiError {
        checkCode(c, phone, code);
        BackendServer.User user = c.backend.users.get(phone);
        if (user == null) throw new ApiError(NO_SUCH_USER, "该手机号未注册");
        c.backend.signIn(user);
        return user.toJson(c.backend);
    }

    /**
     * Where a real server would text the code, this one hands it back as the data of a code-200
     * ApiError; %06d pads it, so 42 becomes 000042, and a new code replaces any earlier one for
     * that phone.
     */
    static String sendCode(Call c, String phone) throws ApiError {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.backend.codes.put(phone, code);
        throw new ApiError(200, "验证码已发送", code);
    }

    static void checkCode(Call c, String phone, String code) throws ApiError {
        String sent = c.backend.codes.get(phone);
        if (sent == null || !sent.equals(code)) throw new ApiError(400, "验证码错误");
        c.backend.codes.remove(phone);
    }

    static String registerUser(Call c, String phone, String password, String code) throws ApiError {
        checkCode(c, phone, code);
        if (c.backend.users.containsKey(phone)) throw new ApiError(400, "该手机号已注册");
        c.backend.newUser(phone, password);
        throw new ApiError(200, "注册成功", "注册成功");
    }

    static String resetPassword(Call c, String phone, String code, String password) throws ApiError {
        BackendServer.User user = c.backend.users.get(phone);
        if (user == null) throw new ApiError(NO_SUCH_USER, "该手机号未注册");
        checkCode(c, phone, code);
        String confirm = c.param("retPassword");
        if (confirm != null && !confirm.equals(password)) throw new ApiError(400, "两次输入的密码不一致");
        user.password = password;
        user.errorPwdCount = 0;
        throw new ApiError(200, "修改成功", "修改成功");
    }

    static BackendServer.User changePassword(Call c) throws ApiError {
        BackendServer.User user = c.user();
        String old = c.require("oldPassWord");
        String fresh = c.require("newPassWord");
        String confirm = c.param("retPassWord");
        if (!user.password.equals(old)) throw new ApiError(WRONG_PASSWORD, "原密码错误");
        if (confirm != null && !confirm.equals(fresh)) throw new ApiError(400, "两次输入的密码不一致");
        user.password = fresh;
        return user;
    }
}
