package com.rallavia.platform.common.web.form;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * 表单管理器.
 * 
 * 
 */
public interface FormManager {

    /**
     * 销毁表单token
     * 
     * @param token token
     */
    void destroyToken(HttpServletRequest request, String token);

    /**
     * dump当前表单
     * 
     * @param token token
     */
    String dumpForm(HttpServletRequest request, String token);

    /**
     * 当前表单是否有效
     * 
     * @param token token
     * @return boolean
     */
    boolean hasForm(HttpServletRequest request, String token);

    /**
     * 当前请求是否存在表单
     * 
     * @return boolean
     */
    boolean hasFormToken(HttpServletRequest request);

    /**
     * 创建新表单
     * 
     * @return Form
     */
    Form newForm(HttpServletRequest request);

}
