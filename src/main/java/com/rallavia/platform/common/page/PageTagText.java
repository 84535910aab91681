/*
 * Renders a JSP pagination bar for the Page stored under the attribute name page, then writes the
 * JavaScript that drives it. doStartTag first writes a summary, a page-size input,
 * first/previous/next/last links and a page select. It then writes the jumpPage and resetPageNo
 * functions that those controls call. Every link and the select call jumpPage, which reads the
 * page-size input, writes the chosen number into the form's pageNo field and submits the form
 * named by formId, so the tag must sit inside that form.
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
 *在页面中以如下方式使用：<my:pageText formId="searchForm"/>
 *你必须给分页表般在ID为searchForm的FORM中，标签会自动设置pageNo参数
 *
 *在页面指定的FORM中增加以下两个参数值以才可以调用.jsp?page.pageNo=1
 *
 */
public class PageTagText extends TagSupport {

	private static final long serialVersionUID = 7618396969949325098L;

    /**
     * 要定位的FORM ID属性值
     */
    private String formId="document.forms[0]";

    /**
     * Turns the plain id into a JavaScript lookup, e.g. searchForm becomes
     * document.getElementById('searchForm'); without this call the script uses the page's first
     * form.
     */
    public void setFormId(String formId)
    {
        this.formId="document.getElementById('"+formId+"')";
    }

    public int doStartTag() throws JspException {
    	// findAttribute searches page, request, session and application scope; if the attribute is
    	// missing, page is null and printNavigation throws on its first getter.
    	Page page = (Page)pageContext.findAttribute("page");
		printNavigation(page);
        printTurnPageJavaScript();
        // EVAL_BODY_INCLUDE lets any body of the tag render after the bar and the script.
        return TagSupport.EVAL_BODY_INCLUDE;
	}

    /**
     * 打印导航页面
     * @param page
     */
	private void printNavigation(Page page) {

		StringBuffer html_body = new StringBuffer();
		// The page.pageSize input is the field jumpPage validates and submits, so a changed size
		// takes effect on the next jump.
		html_body.append("<div id=\"turn-page\" style=\"font-size:12px;margin-left:10px;\">")
				 .append("总计").append("<span id=\"totalRecords\">")
				.append(page.getTotalCount()).append("</span>个记录，分为")
				.append("<span id=\"totalPages\">").append(page.getTotalPages())
				.append("</span>页。当前第").append("<span id=\"pageCurrent\">").append(page.getPageNo())
				.append("</span>页，每页")
				.append("<input type=\"text\" size=\"2\" id=\"pageSize\" name=\"page.pageSize\" value=\"")
				.append(page.getPageSize()).append("\"/>条");

		html_body.append("<span id=\"page-link\">");
		// With no previous page, the first and previous labels are plain text rather than links;
		// next and last follow the same rule below.
		if(!page.isHasPre()){
			html_body.append("第一页");
			html_body.append("&nbsp;");
			html_body.append("上一页");
		}else
		{
			html_body.append(getHref(1, "第一页"));
			html_body.append("&nbsp;");
			html_body.append(getHref(page.getPrePage(), "上一页"));
		}

		html_body.append("&nbsp;");
		if(!page.isHasNext()){
			html_body.append("下一页");
			html_body.append("&nbsp;");
			html_body.append("最末页");

		}else{
			html_body.append(getHref(page.getNextPage(), "下一页"));
			html_body.append("&nbsp;");
			html_body.append(getHref(page.getTotalPages(), "最末页"));
		}
		html_body.append("转到");
		html_body.append(getJumpControl(page));
		html_body.append("</span>");
		pageContextWrite(html_body.toString());
	}

	/**
	 * 分页超链接相关
	 * @param pageNo 第几页
	 * @param pageText 显示文字
	 * @return
	 */
	private String getHref(long pageNo, String pageText){
		StringBuffer buf = new StringBuffer();
		buf.append("<a href=\"#\"");
		// The handler returns false so the browser does not follow the # href, e.g. pageNo 4
		// yields onclick="jumpPage(4);return false;".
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
    	buffer.append("\n<script type='text/javascript'>\n");
    	// The regex accepts only positive integers without a leading zero: 20 passes, while 0, 020
    	// or an empty box shows the alert and stops the submit.
    	buffer.append("function jumpPage(pageNo){\n")
    		.append("   var form = ")
    		.append(formId)
    		.append(";\n")
    		.append("   var pageSize = form[\"page.pageSize\"].value;\n")
    		.append("   var reg = /^([1-9][0-9]*)$/;\n\n")
    		.append("   if(!reg.test(pageSize)){\n")
    		.append("      alert(\"请输入正整数的每页记录条数 ！\");\n")
    		.append("      return false;\n")
    		.append("   }\n\n")
    		.append("   form[\"pageNo\"].value = pageNo;\n")
    		.append("   form.submit();\n")
    		.append("}\n\n");

    	// Sets the pageNo field back to 1 without submitting the form.
    	buffer.append("function resetPageNo(){\n")
    		.append("   var form = ")
    		.append(formId)
    		.append(";\n")
    		.append("   form[\"pageNo\"].value = 1;\n")
    		.append("}\n");
    	buffer.append("</script>\n");


        pageContextWrite(buffer.toString());
    }

    /**
     * 获取页码切换的"选择标签"
     * @param page
     * @return
     */
    private String getJumpControl(Page page) {

    	int turnPage = page.getPageNo();

    	StringBuffer buf = new StringBuffer();
    	// The select's id pageNo is what form["pageNo"] finds in jumpPage, while its name
    	// page.pageNo is the parameter that is submitted.
    	buf.append("<select id=\"pageNo\" name=\"")
    		.append("page.pageNo\" onChange=\"javascript:jumpPage(this.value)\">");

    	long totalPages = page.getTotalPages();
    	// Options run from 1 to totalPages with the current page selected, e.g. page 3 of 5 gives
    	// five options with 3 marked; zero pages gives an empty select.
    	for(int i=1; i<=totalPages; i++) {
    		buf.append("<option value='").append(i);
    		if(turnPage==i) {
    			buf.append("' selected");
    		}else{
    			buf.append("'");
    		}
    		buf.append(">").append(i).append("</option>");
    	}
    	buf.append("</select>");
    	return buf.toString();

    }

	/**
	 * 直接输出内容的简便函数.
	 */
	private void pageContextWrite(String html)
	{
		try {
			// The writer is flushed after each write, and an IOException is rethrown as a
			// RuntimeException carrying only a fixed message.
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
