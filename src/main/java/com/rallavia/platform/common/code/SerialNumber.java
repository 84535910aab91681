/*
 * Template for code generators: getSerialNumber runs the subclass's process under the instance
 * lock and returns the string it produces.
 */
package com.rallavia.platform.common.code;

/**
 * 编号生成抽象类
 */
abstract class SerialNumber {

  public synchronized String getSerialNumber() {
    String result = process();
    return result;
  }

  /**
   * 子类实现编号的生成算法
   */
  protected abstract String process();
}
