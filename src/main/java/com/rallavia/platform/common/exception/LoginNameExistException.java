/*
 * Subclass of UserInfoException with public constructors that each pass their arguments unchanged
 * to the matching superclass constructor.
 */
package com.rallavia.platform.common.exception;

/** 登录名已存在 */
public class LoginNameExistException extends UserInfoException{
    /**
     * Fixed serialization version; it is public here rather than private, so other code can read
     * it.
     */
    public static final long serialVersionUID = 1L;

    public LoginNameExistException() {
        super();
    }

    public LoginNameExistException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public LoginNameExistException(String message, Throwable cause) {
        super(message, cause);
    }

    public LoginNameExistException(String message) {
        super(message);
    }

    public LoginNameExistException(Throwable cause) {
        super(cause);
    }
}
