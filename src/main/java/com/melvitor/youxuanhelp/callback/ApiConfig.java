/*
 * Builds the endpoint addresses the app calls from two base addresses, one for account and
 * employee endpoints and one for business endpoints, and offers a helper that opens an HTTPS
 * connection trusting a certificate bundled in the app's assets. Each constant is a string
 * concatenation evaluated once when the class loads. A constant ending in "?" leaves room for a
 * query string, and one ending in "/" leaves room for a path segment.
 */
package com.melvitor.youxuanhelp.callback;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * 配置api请求的url和https的请求相关
 */
public class ApiConfig {

    /**
     * These two fields are not final, but the URL constants below are computed once at class
     * initialization. Reassigning them later does not change those constants. The system
     * properties businessUrl and userUrl, when set before this class loads, point the app at
     * another backend.
     */
    public static String businessUrl = System.getProperty("businessUrl", "https://api.example/business/");
    public static String userUrl = System.getProperty("userUrl", "https://api.example/user/");

    /**
     * UserManager.login sends its credentials to this address as a JSON body.
     */
    public static final String LOGIN_URL
            = userUrl + "accounts/login?";

    public static final String CHECK_NUM_URL
            = userUrl + "accounts/actions/getCheckNum?";

    public static final String CHECK_IN_URL
            = userUrl + "accounts/actions/checkIn?";

    public static final String MODIFY_PWD_URL
            = userUrl + "accounts/pwd/actions/modify?";

    public static final String LOGOUT_URL
            = userUrl + "accounts/actions/logout?";

    /**
     * EMPLOYEES_URL and EMPLOYEES_BASE_URL hold the same string.
     */
    public static final String EMPLOYEES_URL
            = userUrl + "employees/";

    public static final String EMPLOYEES_BASE_URL
            = userUrl+"employees/";


    /**
     * This constant has no trailing separator, and UserManager.requestUserInfo uses it unchanged.
     */
    public static final String EMP_INFO_URL = userUrl + "employees/emp_info";

    /**
     * This prefix is private, so it is only reachable through the public constants built from it.
     */
    private static final String OPERATION_URL
            = businessUrl + "operation/";

    public static final String CONTENTS_ALL_URL
            = OPERATION_URL + "contents/all?";

    public static final String REMINDERS_COUNT_URL
            = OPERATION_URL + "reminders/count?";

    public static final String REMINDERS_FINISH_URL
            = OPERATION_URL + "reminders/finish?";

    public static final String REMINDERS_URL
            = OPERATION_URL + "reminders?";

    public static final String REMINDER_URL
            = OPERATION_URL + "reminders/";

    public static final String REMINDERS_TOPICS_URL
            = OPERATION_URL + "reminders/topics?";

    public static final String BILLBOARD_LEASES_URL
            = OPERATION_URL + "billboards/app/leases?";

    /**
     * The followed-record addresses are built on businessUrl directly, not on OPERATION_URL.
     */
    public static final String BILLBOARD_FOLLOWED_RECORDS_URL
            = businessUrl + "app/billboard/followed/records?";

    public static final String BILLBOARD_FOLLOWED_RECORD_URL
            = businessUrl + "app/billboard/followed/records/";

    public static final String MERCHANTS_APP_URL
            = OPERATION_URL + "merchants/app?";

    public static final String MERCHANTS_RECORD_URL
            = businessUrl + "merchants/records/";

    public static final String MERCHANTS_RECORDS_URL
            = businessUrl + "merchants/records?";

    /**
     * This prefix is private and shared by the property endpoints below.
     */
    private static final String PROPERTY_URL
            = businessUrl + "property/app/";

    public static final String SIGN_URL
            = PROPERTY_URL + "sign?";

    public static final String TASK_URL
            = PROPERTY_URL + "task?";

    /**
     * SIGN_ALT_URL and SIGN_URL produce the same string.
     */
    public static final String SIGN_ALT_URL
            = PROPERTY_URL + "sign?";

    public static final String REPORT_UNSOLVED_URL
            = PROPERTY_URL + "report/unsolved?";

    public static final String REPORT_SOLVED_URL
            = PROPERTY_URL + "report/solved?";

    public static final String REPORT_URL
            = PROPERTY_URL + "report?";

    /**
     * This address has no trailing "?" or "/".
     */
    public static final String REPORT_EQUIPMENT_URL
            = PROPERTY_URL + "report/equipment";

    /**
     * 使用assets中的证书发起https请求
     */
    public static void requestWithCertificate(Context context, String url) {
        // Any failure in this method, such as a missing asset, an unparsable certificate, a
        // non-HTTPS address or a network error, is caught below and only printed. The caller gets
        // no result or error signal.
        try {
            //获取SSLContext实例
            SSLContext sslContext = SSLContext.getInstance("TLS");
            //InputStream为证书文件输入流
            InputStream inputStream = context.getAssets().open("www.yikanghuiyuan.com.pfx");
            // The asset stream is parsed as a single X.509 certificate.
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate certificate = certificateFactory.generateCertificate(inputStream);
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // Loading with a null stream creates an empty keystore. Without this call,
            // setCertificateEntry throws because the store is not initialized.
            keyStore.load(null, null);
            // The certificate is stored as a trusted entry under the alias "trust". It is the only
            // entry in the store.
            keyStore.setCertificateEntry("trust", certificate);
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, null);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust managers built from this store accept server chains that lead to the bundled
            // certificate.
            trustManagerFactory.init(keyStore);
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
            // This replaces the process-wide default socket factory. Every HttpsURLConnection
            // opened afterwards uses it, not only the one opened below.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

            URL sslUrl = new URL(url);
            // The cast throws ClassCastException for a non-HTTPS address, and the catch below
            // handles it.
            HttpsURLConnection conn = (HttpsURLConnection) sslUrl.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.connect();
            // The response is decoded with the platform's default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer buffer = new StringBuffer();
            String line = null;
            // readLine strips line terminators, so the lines are joined without newlines.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
