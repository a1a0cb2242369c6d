package com.welberen.commont.utils;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 音视频通话的测试签名
 * The signature is made on the device with a key of this app's own. It is meant for the test
 * video service, which does not check it; a real service needs a signature made by its server.
 */
public class GenerateTestUserSig {

    //签名有效期：7天（秒）
    private static final long EXPIRE_TIME = 7 * 24 * 60 * 60;

    //测试用签名密钥（不是正式密钥）
    private static final String SECRET_KEY = "dispatch-test-signing-key";

    /**
     * 生成用户签名
     * Base64 of {"user_id", "time", "expire", "sig"}, where sig is the Base64 HMAC-SHA256 of the
     * user id, time and expiry. Gives "" if signing fails.
     */
    public static String genTestUserSig(String userId) {
        long time = System.currentTimeMillis() / 1000;
        String content = userId + "\n" + time + "\n" + EXPIRE_TIME;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            JSONObject json = new JSONObject();
            json.put("user_id", userId);
            json.put("time", time);
            json.put("expire", EXPIRE_TIME);
            json.put("sig", sig);
            return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (GeneralSecurityException | JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
