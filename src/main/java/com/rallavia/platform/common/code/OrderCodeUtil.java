/*
 * Hands out numbered codes for orders, trades, passwords and accounts. For each request it builds
 * a FileEveryDaySerialNumber and returns that object's getSerialNumber result, with caller text in
 * front for some methods. The only inputs are a width constant and a file name chosen per kind and
 * per prefix/type combination, so different prefixes use different files. Every method is static
 * synchronized on this class, so within one JVM at most one code is produced at a time.
 */
package com.rallavia.platform.common.code;

public class OrderCodeUtil {
  public static int ORDER_WIDTH = 10;
  public static int TRADE_WIDTH = 6;
  public static int PASSWORD_WIDTH = 5;
  public static int ACCOUNT_WIDTH = 8;

  public static String ORDER = "ORDER_";
  public static String TRADE = "TRADE_";
  public static String PASSWORD = "PASSWORD_";
  public static String ACCOUNT = "ACCOUNT_";

  /**
   * 一个以10位数字为主的订单编号串
   */
  public static synchronized String order() {
    SerialNumber serial = new FileEveryDaySerialNumber(ORDER_WIDTH,
        ORDER + "SerialNumber.dat");
    String order = serial.getSerialNumber();
    return order;
  }

  /**
   * 一个以10位数字为主的订单编号串
   */
  public static synchronized String order(String prefix) {
    SerialNumber serial = new FileEveryDaySerialNumber(ORDER_WIDTH, ORDER
        + prefix + "SerialNumber.dat");
    // order("WX") uses the file name "ORDER_WXSerialNumber.dat" and returns "WX" followed by the
    // serial. A null prefix becomes the text "null" in both places.
    String order = prefix + serial.getSerialNumber();
    return order;
  }

  /**
   * 一个以10位数字为主的订单编号串
   */
  public static synchronized String order(String prefix,String type) {
    SerialNumber serial = new FileEveryDaySerialNumber(ORDER_WIDTH, ORDER
        + prefix + type + "SerialNumber.dat");
    // prefix and type are joined directly, so ("A","BC") and ("AB","C") share one file name and
    // produce the same leading text.
    String order = prefix + type +serial.getSerialNumber();
    return order;
  }
  
  /**
   * 一个以6位数字为主的订单编号串
   */
  public static synchronized String trade() {
    SerialNumber serial = new FileEveryDaySerialNumber(TRADE_WIDTH,
        TRADE + "SerialNumber.dat");
    String trade = serial.getSerialNumber();
    return trade;
  }
  /**
   * 一个以6位数字为主的订单编号串
   */
  public static synchronized String trade(String prefix) {
    SerialNumber serial = new FileEveryDaySerialNumber(TRADE_WIDTH,
        TRADE + prefix + "SerialNumber.dat");
    String order = prefix + serial.getSerialNumber();
    return order;
  }
  
  /**
   * 一个以6位数字为主的订单编号串
   */
  public static synchronized String trade(String prefix,String type) {
    SerialNumber serial = new FileEveryDaySerialNumber(TRADE_WIDTH,
        TRADE + prefix + type + "SerialNumber.dat");
    String order = prefix + type + serial.getSerialNumber();
    return order;
  }
  
  /**
   * 一个以5位数字为主的密码编码
   */
  public static synchronized String password() {
    SerialNumber serial = new FileEveryDaySerialNumber(PASSWORD_WIDTH,
        PASSWORD + "SerialNumber.dat");
    String trade = serial.getSerialNumber();
    return trade;
  }


  /**
   * 一个以8位数字为主的用户编号串
   */
  public static synchronized String account() {
    SerialNumber serial = new FileEveryDaySerialNumber(ACCOUNT_WIDTH,
        ACCOUNT + "SerialNumber.dat");
    String trade = serial.getSerialNumber();
    return trade;
  }
}
