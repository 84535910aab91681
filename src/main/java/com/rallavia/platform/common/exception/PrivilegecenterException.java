/*
 * Unchecked exception that carries either the usual message and cause, or a Code value.
 */
package com.rallavia.platform.common.exception;

import com.rallavia.platform.common.result.Code;

public class PrivilegecenterException extends RuntimeException {
    private Code code;

    public PrivilegecenterException() {
        super();
    }

    public PrivilegecenterException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public PrivilegecenterException(String message, Throwable cause) {
        super(message, cause);
    }

    public PrivilegecenterException(String message) {


        super(message);
    }

    public PrivilegecenterException(Throwable cause) {
        super(cause);
    }

    /**
     * Only this constructor sets code at creation, and with it the message and cause stay null;
     * the other constructors leave code null until setCode is called.
     */
    public PrivilegecenterException(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }
}
