package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class UserRoutesTest {

    static ReplacementServer server;
    static String base;

    @BeforeClass
    public static void start() throws Exception {
        server = new ReplacementServer();
        base = server.start() + "/";
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Sends a form POST (or a GET when form is null) and returns the envelope. */
    static JsonObject call(String path, String form, String... session) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (session.length == 2) {
            c.setRequestProperty("uid", session[0]);
            c.setRequestProperty("utk", session[1]);
        }
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return ReplacementServer.GSON.fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    static String ttk(String phone, String mt) throws Exception {
        return call("user/captcha", "ticket=t&rand_str=r&mt=" + mt + "&phone=" + phone)
                .getAsJsonObject("data").get("ttk").getAsString();
    }

    static int code(JsonObject envelope) {
        return envelope.get("code").getAsInt();
    }

    @Test
    public void codeLoginNeedsTheRightCodePhoneTtkAndPurpose() throws Exception {
        assertEquals(1002, code(call("user/captcha", "ticket=&rand_str=r&mt=1&phone=13900000001")));
        String ttk = ttk("13900000001", "1");
        String sms = UserRoutes.lastCode("13900000001");
        assertEquals(1002, code(call("user/login", "code=" + sms + "&ttk=" + ttk + "&phone=13900000002")));
        JsonObject ok = call("user/login", "code=" + sms + "&ttk=" + ttk + "&phone=13900000001");
        assertEquals(0, code(ok));
        assertEquals(1002, code(call("user/login", "code=" + sms + "&ttk=" + ttk + "&phone=13900000001")));
        String bindTtk = ttk("13900000001", "2");
        assertEquals(1002, code(call("user/login", "code=" + UserRoutes.lastCode("13900000001") + "&ttk=" + bindTtk + "&phone=13900000001")));

        String uid = ok.getAsJsonObject("data").get("uid").getAsString();
        String utk = ok.getAsJsonObject("data").get("utk").getAsString();
        assertEquals(1001, code(call("user/info", null)));
        assertEquals(1001, code(call("user/info", null, uid, "wrong")));
        assertEquals("13900000001", call("user/info", null, uid, utk).getAsJsonObject("data").get("phone").getAsString());
    }

    @Test
    public void weChatLoginKeepsOneUserPerAccount() throws Exception {
        assertEquals(1002, code(call("user/wx_login", "code=")));
        String first = call("user/wx_login", "code=abc").getAsJsonObject("data").get("uid").getAsString();
        assertEquals(first, call("user/wx_login", "code=abc").getAsJsonObject("data").get("uid").getAsString());
    }

    @Test
    public void bindingAndCancellationRules() throws Exception {
        String uid = server.users.userForWeChat("wx_rules");
        String utk = server.users.signIn(uid);
        String ttk = ttk("13900000009", "2");
        assertEquals(1002, code(call("user/bind_phone", "code=000000x&ttk=" + ttk + "&phone=13900000009", uid, utk)));
        assertEquals(0, code(call("user/bind_phone", "code=" + UserRoutes.lastCode("13900000009") + "&ttk=" + ttk + "&phone=13900000009", uid, utk)));
        String again = ttk("13900000009", "2");
        assertEquals(1003, code(call("user/bind_phone", "code=" + UserRoutes.lastCode("13900000009") + "&ttk=" + again + "&phone=13900000009", uid, utk)));

        long dropTime = call("user/drop", "", uid, utk).getAsJsonObject("data").get("drop_time").getAsLong();
        assertEquals(System.currentTimeMillis() / 1000 + UserRoutes.DROP_WAIT_SECONDS, dropTime, 2);
        assertEquals(0, call("user/cancel_drop", "", uid, utk).getAsJsonObject("data").get("drop_time").getAsLong());
        server.users.get(uid).addProperty("drop_time", System.currentTimeMillis() / 1000 - 1);
        assertEquals(1004, code(call("user/cancel_drop", "", uid, utk)));
    }
}
