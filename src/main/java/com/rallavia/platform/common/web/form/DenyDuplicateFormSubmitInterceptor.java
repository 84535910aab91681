/*
 * Rejects form posts whose one-time token is not known, so each form can be submitted only once.
 * Before a handler runs, preHandle reads the _form_uniq_id parameter and asks the injected
 * FormManager whether that token is still valid. A valid token is destroyed at once. An unknown
 * token ends the request with a JSON failure result. Requests without the parameter pass through
 * untouched, and the post and completion hooks only defer to the adapter.
 */
package com.rallavia.platform.common.web.form;

import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.result.Code;
import com.rallavia.platform.common.result.Result;
import com.rallavia.platform.common.web.AjaxUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 
 * 表单重复提交拦截器.
 * 
 * 
 */
public class DenyDuplicateFormSubmitInterceptor extends HandlerInterceptorAdapter {

    @Autowired
    private FormManager formManager;

    private Logger logger = LoggerFactory.getLogger(DenyDuplicateFormSubmitInterceptor.class);

    /**
     * 表单重复提交
     */
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
            throws Exception {
        logger.debug("============>preHandle:");
        Result result = new Result(Code.SUCCESS);
        boolean goon = true;
        // The parameter name must match the hidden field that form pages submit, or every post
        // skips the check.
        String token = request.getParameter("_form_uniq_id");
        logger.debug("============>preHandle:token..{}", token);
        // A request without the token skips the check and keeps goon true, so only forms that
        // carry a token are guarded.
        if (token != null) {
            if (formManager.hasForm(request, token)) {
                // valid form token, consume it so it cannot be submitted again
                logger.debug("============>preHandle:token..{}..ok..", token);
                formManager.destroyToken(request, token);
            } else {
                logger.debug("============>preHandle:token..{}..err", token);
                // An unknown token means the form was already submitted or its token has expired.
                goon = false;
                result.code(Code.WEB_RE_REPEAT);
                // The JSON body has to be written here, because returning false stops Spring from
                // calling the handler, so nothing else would answer the request.
                AjaxUtils.ajax(request, response, JsonUtil.beanToJson(result));
                logger.debug("============>preHandle:token..{}..err..表单重复提交或过期", token);
            }
        }
        logger.debug("{}", goon);
        return goon;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
            ModelAndView modelAndView) throws Exception {
        super.postHandle(request, response, handler, modelAndView);
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
            throws Exception {
        super.afterCompletion(request, response, handler, ex);
    }

}
