/*
 * Encrypts and decrypts UTF-8 text with Triple DES in CBC mode with PKCS5 padding, using a fixed
 * key and IV, and carries ciphertext as Base64. encode and decode build the same key and IV, so
 * text encoded by one decodes with the other.
 */
package app.vsg3.com.vsgsdk.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class VsgThreeDES {
    private static final String secretKey = "PLACEHOLDER_3DES_KEY_24B";
    private static final String iv = "01234567";
    private static final String encoding = "utf-8";

    /**
     * Key bytes come from getBytes() in the platform charset, and DESedeKeySpec takes their first
     * 24 bytes; any crypto failure is thrown to the caller. Base64.DEFAULT breaks long output into
     * lines and ends it with a newline.
     */
    public static String encode(String plainText) throws Exception {
        DESedeKeySpec keySpec = new DESedeKeySpec(VsgThreeDES.secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(keySpec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(VsgThreeDES.iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        return Base64.encodeToString(encryptData, Base64.DEFAULT);
    }
    /**
     * Unlike encode, catches every failure and returns the empty string, so bad input cannot be
     * told apart from an empty plaintext; DEFAULT decoding accepts the line breaks that encode
     * adds.
     */
    public static String decode(String encryptText){
        String result="";
        try {
            DESedeKeySpec keySpec = new DESedeKeySpec(VsgThreeDES.secretKey.getBytes());
            SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
            SecretKey deskey = keyfactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec ips = new IvParameterSpec(VsgThreeDES.iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
            //用密钥解密Base64编码的密文
            byte[] clearByte  = cipher.doFinal(Base64.decode(encryptText,Base64.DEFAULT));
            result = new String(clearByte , encoding);
        } catch (Exception e){
        }
        return result;
    }
}
