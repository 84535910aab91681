/*
 * Declares the accessors a result code exposes, including a detail variant taking string
 * arguments.
 */
package com.rallavia.platform.common.enums;

public interface BaseResultCode {
    String getCode();

    String getMsg();

    String getName();

    String getDetail();

    String getDetail(String[] args);

}
