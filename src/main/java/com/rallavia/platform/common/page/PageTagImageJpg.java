/*
 * JSP tag that reads the Page stored under the attribute name page and writes first, previous,
 * next and last JPG links around a drop-down of all pages, separated by non-breaking spaces, then
 * a jumpPage script. Picking a page or clicking a link calls jumpPage, which writes the page into
 * the pageNo field of the configured form and submits it.
 */
package com.rallavia.platform.common.page;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * Title: 分页插件图片（jpg）
 * </p>
 * 
 */
public class PageTagImageJpg extends TagSupport {

	private static final long serialVersionUID = -6975820028496857934L;

	private static final String FIRST_PAGE_KEY_HAVE_NOT = "<img src='images/page/jpg/first_page_no.jpg' border='0'>";

	private static final String PRE_PAGE_KEY_HAVE_NOT = "<img src='images/page/jpg/previous_page_no.jpg' border='0'>";

	private static final String LAST_PAGE_KEY_HAVE_NOT = "<img src='images/page/jpg/last_page_no.jpg' border='0'>";

	private static final String NEXT_PAGE_KEY_HAVE_NOT = "<img src='images/page/jpg/next_page_no.jpg' border='0'>";

	private static final String FIRST_PAGE_KEY_HAVE = "<img src='images/page/jpg/first_page_have.jpg' border='0'>";

	private static final String PRE_PAGE_KEY_HAVE = "<img src='images/page/jpg/previous_page_have.jpg' border='0'>";

	private static final String LAST_PAGE_KEY_HAVE = "<img src='images/page/jpg/last_page_have.jpg' border='0'>";

	private static final String NEXT_PAGE_KEY_HAVE = "<img src='images/page/jpg/next_page_have.jpg' border='0'>";

	/**
	 * JavaScript expression for the target form; the default is the first form on the page, and
	 * setFormId replaces it with a getElementById lookup.
	 */
	private String formId = "document.forms[0]";

	public void setFormId(String formId) {
		this.formId = "document.getElementById('" + formId + "')";
	}

	public int doStartTag() throws JspException {
		// findAttribute searches page, request, session and application scopes in turn; a Page
		// must be found, since it is used without a null check.
		Page page = (Page) this.pageContext.findAttribute("page");
		printNavigation(page);
		printTurnPageJavaScript();
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	/**
	 * 显示分页链接
	 * 
	 * @param page
	 *            分页对象
	 */
	private void printNavigation(Page page) {

		StringBuffer html_body = new StringBuffer();

		// Without a previous page the first and previous icons are written as plain images with no
		// link.
		if (page.isHasPre()) {
			html_body.append(getHref(1, FIRST_PAGE_KEY_HAVE));
			html_body.append("&nbsp;");
			html_body.append(getHref(page.getPrePage(), PRE_PAGE_KEY_HAVE));
		} else {
			html_body.append(FIRST_PAGE_KEY_HAVE_NOT);
			html_body.append("&nbsp;");
			html_body.append(PRE_PAGE_KEY_HAVE_NOT);
		}

		html_body.append("&nbsp;");
		html_body.append(getJumpControl(page));
		html_body.append("&nbsp;");

		// Likewise next and last become links only when a next page exists; the last link jumps to
		// getTotalPages.
		if (page.isHasNext()) {
			html_body.append(getHref(page.getNextPage(), NEXT_PAGE_KEY_HAVE));
			html_body.append("&nbsp;");
			html_body.append(getHref(page.getTotalPages(), LAST_PAGE_KEY_HAVE));
		} else {
			html_body.append(NEXT_PAGE_KEY_HAVE_NOT);
			html_body.append("&nbsp;");
			html_body.append(LAST_PAGE_KEY_HAVE_NOT);
		}
		pageContextWrite(html_body.toString());
	}

	/**
	 * 显示页码跳转下拉框
	 * 
	 * @param page
	 *            分页对象
	 */
	private String getJumpControl(Page page) {
		int turnPage = page.getPageNo();

		StringBuffer buf = new StringBuffer();
		buf.append("<select id=\"pageNo\" name=\"")
				 .append("page.pageNo\" onChange=\"javascript:jumpPage(this.value)\">");

		long totalPages = page.getTotalPages();

		// One option per page from 1 to totalPages with the current page selected; for page 2 of 3
		// the options read 1/3, 2/3 (selected), 3/3, and with zero pages the list is empty.
		for (int i = 1; i <= totalPages; i++) {
			buf.append("<option value='").append(i);
			if (turnPage == i) {
				buf.append("' selected");
			} else {
				buf.append("'");
			}
			buf.append(">").append(i).append("/").append(totalPages).append("</option>");
		}

		buf.append("</select>");

		return buf.toString();
	}

	/**
	 * 生成页面跳转链接
	 * 
	 * @param pageNo
	 *            页码
	 * @param pageText
	 *            链接显示
	 */
	private String getHref(long pageNo, String pageText) {
		StringBuffer buf = new StringBuffer();
		buf.append("<a href=\"#\"");
		// Returning false stops the browser from following the # link after jumpPage runs.
		buf.append(" onclick=\"jumpPage(").append(pageNo).append(");return false;\">");
		buf.append(pageText);
		buf.append("</a>");

		return buf.toString();
	}

	/**
	 * 打印页面跳转JS方法
	 * 
	 */
	private void printTurnPageJavaScript() {
		StringBuffer buffer = new StringBuffer();
		// A drop-down choice passes a page number directly, so the positive-integer check, which
		// runs only for -1, is skipped; the select itself is the pageNo field that takes the value
		// before the form is submitted.
		buffer.append("<script type='text/javascript'>\n")
			  .append("function jumpPage(pageNo) {\n")
			  .append("var form = ").append(this.formId).append(";\n")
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
	 * 页面输出
	 * 
	 * @param html
	 *            页面内容
	 */
	private void pageContextWrite(String html) {
		try {
			Writer out = this.pageContext.getOut();
			out.write(html);
			// Flushes after each write; an IOException is rethrown as an unchecked
			// RuntimeException with a fixed message.
			out.flush();
		} catch (IOException e) {
			throw new RuntimeException("pageContext write.io exception");
		}
	}
}
