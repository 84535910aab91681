package com.rallavia.yanyu_new_android.util.http;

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

    /**
     * These public fields are not final. Reassigning URL later does not update the values derived
     * from BASIC_URL at class load.
     */
    public static String URL_AD = BASIC_URL;//广告
    /**
     * The trailing slash means appended paths take no leading slash.
     */
    public static final String PIC_URL_OFFLINE = "https://file.app.example/";


}
