package com.velsavex.statistics.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's app_data: Base64 of a 16-byte IV followed by the AES/CBC/PKCS5 cipher text, with the
 * key the server shares.
 */
public class EncryptUtil {
    private static final String AES_KEY = "yzQcoeQioKnd5025";

    public static String aesDecrypt(String data) throws Exception {
        // The first 16 decoded bytes are the IV, the rest the cipher text.
        byte[] all = Base64.decode(data, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is 16 UTF-8 bytes, which makes this AES-128.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(all, 0, 16)));
        // Example: 48 decoded bytes give a 16-byte IV and 32 bytes of cipher text; fewer than 16
        // make the length negative and doFinal throws.
        return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }
}
