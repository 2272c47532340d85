/*
 * Encrypts and decrypts strings with RSA, using the public key held in VsgApp.appKey. Both entry
 * points decode that Base64 X.509 key through getPublicKeyFromX509 and run RSA/ECB/PKCS1Padding
 * one block at a time. Ciphertext goes in and out as NO_WRAP Base64. Any failure is printed and
 * turned into a null return rather than thrown.
 */
package app.vsg3.com.vsgsdk.util;

import android.util.Base64;

import app.vsg3.com.vsgsdk.bean.VsgApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class VsgRsa {
    private static final String ALGORITHM = "RSA";
    /**
     * Copied once when the class is initialised, so VsgApp.appKey must already hold the key before
     * VsgRsa is first used; later changes to appKey are not seen here.
     */
    private static final String RSA_PUBLIC_KEY = VsgApp.appKey;

    /**
     * Decodes the key without line wrapping, wraps the bytes as an X.509 key spec and lets the
     * KeyFactory for the given algorithm build the key; malformed Base64 or key bytes throw.
     */
    private static PublicKey getPublicKeyFromX509(String algorithm, String base64Key) throws NoSuchAlgorithmException, Exception {
        byte[] decodedKey = Base64.decode(base64Key, Base64.NO_WRAP);
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);

        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(x509);
    }

    public static  String encryptByPublic(String content) {
      try{
          // 加载 X509 格式公钥串（base64 编码的 RSA 公钥字符串）
          PublicKey publicKey = getPublicKeyFromX509(ALGORITHM, RSA_PUBLIC_KEY);
          // 便于调用 doFinal 进行一步加密或解密操作
          Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
          // 加密模式
          cipher.init(Cipher.ENCRYPT_MODE, publicKey);
          byte[] b = content.getBytes("UTF-8");
          int inputLen = b.length;

          int offSet = 0;
          int i = 0;
          // 最大加密大小
          int MAX_ENCRYPT_BLOCK = cipher.getBlockSize();

          // Each chunk's ciphertext gets a slot of this many bytes, and the group count is the
          // ceiling of input length over block size; for example a block size of 117 and output
          // size of 128 split 300 bytes into chunks of 117, 117 and 66 and give a 384-byte result.
          int outputBlockSize = cipher.getOutputSize(b.length);
          int input_group_num = (b.length % MAX_ENCRYPT_BLOCK == 0) ? b.length
                  / MAX_ENCRYPT_BLOCK : b.length / MAX_ENCRYPT_BLOCK + 1;

          byte[] out_b = new byte[input_group_num * outputBlockSize];

          // 对数据分段加密
          while (inputLen - offSet > 0) {

              VsgLog.debug("rsa:"+i+" size:"+MAX_ENCRYPT_BLOCK);
              if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                  cipher.doFinal(b, offSet, MAX_ENCRYPT_BLOCK, out_b, i* outputBlockSize);
              } else {
                  cipher.doFinal(b, offSet, inputLen - offSet, out_b, i* outputBlockSize);
              }
              i++;
              // Recomputed from i rather than incremented, so offSet always marks the start of the
              // next unencrypted chunk.
              offSet = i * MAX_ENCRYPT_BLOCK;
          }

          // 加密后的内容 Base64 编码
          return new String(Base64.encode(out_b, Base64.NO_WRAP));
      }catch (Exception e){
          e.printStackTrace();
      }


        // Reached only after an exception, so callers must handle null.
        return null;
    }

    /**
     * Reverses the Base64 step and decrypts with the same public key, expecting the data to be
     * whole ciphertext blocks laid end to end.
     */
    public static String decryptByPublic(String encryptedData) {

        try{
            // 加载 X509 格式公钥串（base64 编码的 RSA 公钥字符串）
            PublicKey publicKey = getPublicKeyFromX509(ALGORITHM, RSA_PUBLIC_KEY);
            // 便于调用 doFinal 进行一步加密或解密操作
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // 解密模式
            cipher.init(Cipher.DECRYPT_MODE, publicKey);

            // 将加密后的字符串经 Base64 解码为 byte[]
            InputStream ins = new ByteArrayInputStream(Base64.decode(encryptedData, Base64.NO_WRAP));
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            // 将需要解密的内容按128字节拆开解密
            byte[] buf = new byte[128];
            int bufl;

            // read returns up to 128 bytes and -1 at the end, so empty input decrypts to an empty
            // string.
            while ((bufl = ins.read(buf)) != -1) {
                byte[] block = null;

                // doFinal(block) uses the whole array, so a short final read is copied into an
                // array of exactly bufl bytes.
                if (buf.length == bufl) {
                    block = buf;
                } else {
                    block = new byte[bufl];
                    for (int i = 0; i < bufl; i++) {
                        block[i] = buf[i];
                    }
                }

                // Each block is decrypted on its own and its plaintext appended in order.
                writer.write(cipher.doFinal(block));
            }

            // 解密后的数据
            return new String(writer.toByteArray(), "utf-8");

        }catch (Exception e){
            e.printStackTrace();
        }


        return null;
    }


}
