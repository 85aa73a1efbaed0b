package com.zenratix.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * SSL pins for NetWorkManager, taken from the server certificate that CertManager keeps in MMKV
 * ("cert_pem"). The pin is the Base64 SHA-256 of the certificate's public key, as OkHttp's
 * CertificatePinner expects after "sha256/". No stored certificate gives "", which leaves pinning
 * off.
 */
public class SSLPinManager {
    private static final String MMKV_KEY_CERT_STRING = "cert_pem";
    private static SSLPinManager instance;

    private SSLPinManager() {
    }

    public static synchronized SSLPinManager getInstance(Context context) {
        if (instance == null) {
            instance = new SSLPinManager();
        }
        return instance;
    }

    /**
     * @return 逗号分隔的 SSL Pin，没有证书时为空串
     */
    public String getSSLPin() {
        String certPem = MMKV.defaultMMKV().decodeString(MMKV_KEY_CERT_STRING, null);
        if (certPem == null || certPem.trim().isEmpty()) {
            return "";
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) factory.generateCertificate(
                    new ByteArrayInputStream(certPem.getBytes(StandardCharsets.UTF_8)));
            byte[] sha256 = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
            return Base64.encode(sha256);
        } catch (Exception e) {
            LogUtils.error("SSLPinManager", "证书解析失败: " + e.getMessage());
            return "";
        }
    }
}
