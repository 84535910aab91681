/*
 * Holds eight distinct int constants, 0 to 7, that name handler actions such as auto focus, decode
 * success or failure, and quit.
 */
package com.google.zxing;

/**
 * @Description: handler动作枚举
 * @ClassName: HandlerAction
 */
public class HandlerAction {

    public final static int AUTO_FOCUS = 0;
    public final static int RESTART_PREVIEW = 1;
    public final static int DECODE_SUCCEEDED = 2;
    public final static int DECODE_FAILED = 3;
    public final static int RETURN_SCAN_RESULT = 4;
    public final static int LAUNCH_PRODUCT_QUERY = 5;
    public final static int DECODE = 6;
    public final static int QUIT = 7;

}
