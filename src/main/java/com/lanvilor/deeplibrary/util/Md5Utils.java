/*
 * Produces MD5 digests of strings as lowercase hexadecimal, 32 characters for the 16-byte result.
 * md5 encodes the input as UTF-8 and formats through bytesToHex; md5Hex uses the platform default
 * charset and formats inline. On failure md5 falls back to the string's decimal hashCode and
 * md5Hex returns its input unchanged, so callers cannot count on a 32-character result.
 */
package com.lanvilor.deeplibrary.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 作用域：public
     * 功能：生成字符串的md5校验值
     *
     * @param string
     * @return
     */
    public static String md5(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes("UTF-8"));
            byte[] messageDigest = digest.digest();
            return bytesToHex(messageDigest);
        } catch (Exception e) {
            return String.valueOf(string.hashCode());
        }

    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff"; one-digit values such as 0x0a get a leading zero to keep two characters
            // per byte.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }

        return hexString.toString();
    }

    public static String md5Hex (String src) {
        StringBuilder stringBuilder=new StringBuilder("");
        try {
            //拿到一个MD5转换器（如果想要SHA1参数换成”SHA1”）
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //输入的字符串转换成字节数组
            byte[] inputByteArray = src.getBytes();
            //inputByteArray是输入字符串转换得到的字节数组
            messageDigest.update(inputByteArray);
            //转换并返回结果，也是字节数组，包含16个元素
            byte[] resultByteArray = messageDigest.digest();
            //字符数组转换成字符串返回

            for (byte temp : resultByteArray) {
                int temp_int = temp & 0xff;
                String str = Integer.toHexString(temp_int);
                if (str.length() < 2) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(str);
            }
            src = stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return src;
    }
}
