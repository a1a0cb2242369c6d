/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters. Returns
 * null if the MD5 algorithm is unavailable.
 */
package com.welberen.commont.https;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Project MD5
 * @Description md5加密
 */

class MD5 {
    
    /**
     * MD5加密
     *
     * @param info 要加密的信息
     * @return String 加密后的信息
     */
    static String getMD5(String info) throws NoSuchAlgorithmException {
        
        char[] digit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            // getBytes with no charset uses the platform default, so non-ASCII input hashes
            // according to that charset.
            algorithm.update(info.getBytes());
            byte[] messageDigest = algorithm.digest();
            int index = 0;
            char[] str = new char[32];
            for (int i = 0; i < 16; i++) {
                byte b = messageDigest[i];
                // Each byte yields two hex digits. b is sign-extended to int, and the & 0xf masks
                // keep only one nibble, so byte 0xA3 gives 'a' then '3'.
                str[index++] = digit[b >>> 4 & 0xf];
                str[index++] = digit[b & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    
    /**
     * 获取MD5字符串
     */
    private static String getString(byte[] bytes) {
        
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            // toHexString does not pad, so a byte below 0x10 adds one digit: 0x05 gives "5", not
            // "05".
            sb.append(Integer.toHexString((aByte & 0xFF)));
        }
        return sb.toString();
    }
}
