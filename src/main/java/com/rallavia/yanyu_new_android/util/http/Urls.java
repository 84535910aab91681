/*
 * Holds the server base addresses the app calls, as public static strings. A static initializer
 * runs once when the class loads and can swap the API base for an "api.url" value, rewriting the
 * about, help, pay and ad URLs together. PIC_URL_OFFLINE and app_environment are never overridden.
 */
package com.rallavia.yanyu_new_android.util.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * URL地址集合类
 */
public class Urls {


    private static final String BASIC_URL = "https://api.app.example";
    private static final String BASIC_PAY_URL = "https://api.app.example";

    //标识当前发布环境
    public static String app_environment = "生产环境";


    public static String URL_ABOUT = BASIC_URL + "/about";
    public static String URL_HELP = BASIC_URL + "/help";

    /**
     * 生产环境
     */
    public static String URL = BASIC_URL;
    public static String URL_PAY = BASIC_PAY_URL + "/alipay";

    public static String URL_AD = BASIC_URL;//广告
    public static final String PIC_URL_OFFLINE = "https://file.app.example/";

    /**
     * 接口服务器地址的设置：类路径上 urls.properties 的 api.url，系统属性 api.url 优先；都没有时用上面的地址
     */
    static {
        Properties properties = new Properties();
        try {
            // A missing resource leaves properties empty, so only the system property can then
            // override.
            InputStream in = Urls.class.getResourceAsStream("/urls.properties");
            if (in != null) {
                properties.load(in);
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The derived URLs are rebuilt from the override, so the pay address follows api.url
        // rather than BASIC_PAY_URL.
        String url = System.getProperty("api.url", properties.getProperty("api.url"));
        if (url != null) {
            URL = url;
            URL_ABOUT = url + "/about";
            URL_HELP = url + "/help";
            URL_PAY = url + "/alipay";
            URL_AD = url;
        }
    }
}
