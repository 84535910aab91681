/*
 * Subclass of UserInfoException that adds no state and can only be created from inside itself.
 */
package com.rallavia.platform.common.exception;

public class MobileExistException extends UserInfoException {

    /**
     * Every constructor is private, so no code outside this class can create an instance; each one
     * only forwards to the matching UserInfoException constructor.
     */
    private MobileExistException() {
    }

    private MobileExistException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    private MobileExistException(String message, Throwable cause) {
        super(message, cause);
    }

    private MobileExistException(String message) {
        super(message);
    }

    private MobileExistException(Throwable cause) {
        super(cause);
    }

}
