/*
 * Renders a one-row pagination table for the Page in the page attribute, with a record summary on
 * the left and previous/next links plus a jump box on the right, then writes the jumpPage script.
 * Links pass a concrete page number to jumpPage, while the jump button passes -1, which tells the
 * script to read and validate the typed number instead. jumpPage puts the number into the form's
 * pageNo field and submits the form chosen by formId, so the table must be placed inside that
 * form.
 */
package com.rallavia.platform.common.page;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *页导航链接标签（文本按扭形式的链接）
 *当前第x页  总页数：x
 *
 *在页面中以如下方式使用：
 *
 *<table border="0" cellpadding="0" cellspacing="0" width="100%">
 *<tr><td width="50%">
 *<my:page formId="searchForm"/>
 *</td>  
 *</tr>
 *</table>
 *
 *你必须给分页表格在ID为searchForm的FORM中，标签会自动设置pageNo参数
 *
 */
public class PageTagText2 extends TagSupport {   

	private static final long serialVersionUID = -8277707038141326457L;    
    
    /**
     * 要定位的FORM ID属性值
     */
    private String formId="document.forms[0]";   
    
    /**
     * A plain id such as searchForm becomes document.getElementById('searchForm'); if this is
     * never called, the script targets document.forms[0].
     */
    public void setFormId(String formId)
    {
        this.formId="document.getElementById('"+formId+"')";
    }   
    
    public int doStartTag() throws JspException {    	
    	// A missing page attribute leaves page null, and printNavigation throws on its first
    	// getter.
    	Page page = (Page)pageContext.findAttribute("page");
		printNavigation(page);
        printTurnPageJavaScript();
        return TagSupport.EVAL_BODY_INCLUDE;
	}
	    
    /**
     * 打印导航页面
     * @param page
     */
	private void printNavigation(Page page) {
		
		StringBuffer html_body = new StringBuffer();
		html_body.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">")
				 .append("<tr><td width=\"50%\">");
		// The summary reads e.g. 共45条纪录，当前第2/5页 for 45 records on page 2 of 5; here the page size
		// is shown as text and cannot be edited.
		html_body.append("共").append(page.getTotalCount())
				 .append("条纪录，当前第").append(page.getPageNo())
				.append("/").append(page.getTotalPages())
				 .append("页，每页").append(page.getPageSize())
				 .append("条纪录");
		
		html_body.append("</td><td align=\"right\">");
		if(!page.isHasPre()){
			
			html_body.append("上一页");			
		}else
		{
			html_body.append(getHref(page.getPrePage(), "上一页"));
		}
		
		html_body.append("&nbsp;");
		if(!page.isHasNext()){
			
			html_body.append("下一页");			
		}else{
			html_body.append(getHref(page.getNextPage(), "下一页"));
		}
		html_body.append("转到第");
		// This input is both the box jumpPage(-1) reads through its id and the page.pageNo
		// parameter submitted with the form.
		html_body.append("<input type=\"text\" size=\"2\" id=\"pageNo\" name=\"page.pageNo\" />");
		html_body.append("页");
		html_body.append("<input type=\"button\" name=\"search\" value=\"-> 转\" onclick=\"jumpPage(-1)\"/>");
		html_body.append("</td></tr></table>");
		pageContextWrite(html_body.toString());
	}
	 
	
	
	/**
	 * 分页超链接相关  
	 * @param pageNo 第几页
	 * @param pageText 显示文字
	 * @return
	 */
	private String getHref(int pageNo, String pageText){
		StringBuffer buf = new StringBuffer();
		buf.append("<a href=\"#\"");
		buf.append(" onclick=\"jumpPage(").append(pageNo)
				.append(");return false;\">").append(pageText)
				.append("</a>");
		return buf.toString();
	}
	
    /**
     * 打印导航js函数 
     */
    private void  printTurnPageJavaScript() 
    {
    	StringBuffer buffer= new StringBuffer();
    	// When pageNo is -1, the typed value must be a positive integer without a leading zero: 7
    	// passes, while 0 or 07 shows the alert and stops the submit; link clicks skip this check.
    	buffer.append("<script type='text/javascript'>\n")
    		.append("function jumpPage(pageNo) {\n")
    		.append("var form = ")                
    		.append(formId)   
    		.append(";\n")   
    		.append("if(pageNo == -1){\n")   
    		.append("pageNo = form[\"pageNo\"].value;\n")   
    		.append("var reg = /^([1-9][0-9]*)$/;\n")   
    		.append("if(!reg.test(pageNo)){\n")   
    		.append("alert(\"请输入正整数的页码 ！\");\n")   
    		.append("return false;\n")   
    		.append("}\n}\n")   
    		.append("form[\"pageNo\"].value = pageNo;\n")   
    		.append("form.submit();\n")   
    		.append("}\n")   
    		.append("</script>\n");   
       
        pageContextWrite(buffer.toString());
    }    
			
	/**
	 * 直接输出内容的简便函数.
	 */
	private void pageContextWrite(String html)
	{
		// Each write is flushed at once, and an IOException is rethrown unchecked with a fixed
		// message.
		try {
			Writer out = this.pageContext.getOut();   
			out.write(html);   
			out.flush(); 
		}  
		catch(IOException e)
		{
			throw new RuntimeException("pageContext write.io exception");   
		}
	}
}
