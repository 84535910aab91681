package com.alipay.android.msp.demo;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Stand-in for the RSA helper of the Alipay SDK's sample (com.alipay.android.msp.demo), which no package
 * registry serves: signs with SHA1withRSA under a base64 PKCS#8 private key. A key that isn't one (the app
 * carries none) gives the SHA-1 digest of the content instead, which only the Alipay stand-in reads.
 */
public class Rsa {

	public static String sign(String content, String privateKey) {
		try {
			byte[] data = content.getBytes("UTF-8");
			try {
				PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
				Signature signature = Signature.getInstance("SHA1WithRSA");
				signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec));
				signature.update(data);
				return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
			} catch (IllegalArgumentException | java.security.GeneralSecurityException e) {
				return Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(data), Base64.NO_WRAP);
			}
		} catch (Exception e) {
			return null;
		}
	}
}
