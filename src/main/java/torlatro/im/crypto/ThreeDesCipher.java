/*
 * Encrypts and decrypts byte arrays with Triple DES, ECB mode and PKCS5 padding, deriving the key
 * from the fixed passphrase on every call. Any failure is logged through ImLog and shows up as a
 * null return instead of an exception, so callers must check for null.
 */
package torlatro.im.crypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import torlatro.im.log.ImLog;

public class ThreeDesCipher {
	private static final String PASSPHRASE = "REPLACE_WITH_24BYTE_KEY!";

	/** 三重DES加密 
	 */
	public byte[] encrypt(byte[] plainText) {
		byte[] encryptedText = null;
		try {
			// DESedeKeySpec uses the first 24 bytes of the UTF-8 passphrase and throws when given
			// fewer.
			DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(PASSPHRASE.getBytes("UTF-8"));

			SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey secretKey =secretKeyFactory.generateSecret(deSedeKeySpec);
			
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			// PKCS5 padding rounds the output up to the next multiple of 8 bytes, e.g. 13 bytes
			// become 16 and 16 bytes become 24.
			encryptedText= cipher.doFinal(plainText);
						
		} catch (Exception e) {
		   ImLog.log("ThreeDES2", e.getMessage());
		}
		return encryptedText;
	}

	/** 三重DES解密 
	 */
	public byte[] decrypt(byte[] cipherText) {
		byte[] clearText = null;
		try {
			DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(PASSPHRASE.getBytes("UTF-8"));

			SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey secretKey =secretKeyFactory.generateSecret(deSedeKeySpec);
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			
			// Input whose length is not a multiple of 8, or that has bad padding, makes doFinal
			// throw, and the method returns null.
			clearText = cipher.doFinal(cipherText);
		} catch (Exception e) {
			ImLog.log("ThreeDES2", e.getMessage());
		}
		return clearText;
	}


}
