/*
 * JSP tag that reads the Page stored under the attribute name page and writes a pager of GIF
 * icons, the current page over the total, a page-number box and a go button, then a jumpPage
 * script. Every link and the button call jumpPage, which puts the target page into the pageNo
 * field of the configured form and submits it.
 */
package com.rallavia.platform.common.page;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * Title: 分页插件图片（gif）
 * </p>
 * 
 */
public class PageTagImageGif extends TagSupport {
	private static final String FIRST_PAGE_KEY_HAVE_NOT = "<img src='images/page/gif/first_page_no.gif' border='0' hspace='5'>";

	private static final String PRE_PAGE_KEY_HAVE_NOT = "<img src='images/page/gif/previous_page_no.gif' border='0' hspace='5'>";

	private static final String LAST_PAGE_KEY_HAVE_NOT = "<img src='images/page/gif/last_page_no.gif' border='0' hspace='5'>";

	private static final String NEXT_PAGE_KEY_HAVE_NOT = "<img src='images/page/gif/next_page_no.gif' border='0' hspace='5'>";

	private static final String FIRST_PAGE_KEY_HAVE = "<img src='images/page/gif/first_page_have.gif' border='0' hspace='5'>";

	private static final String PRE_PAGE_KEY_HAVE = "<img src='images/page/gif/previous_page_have.gif' border='0' hspace='5'>";

	private static final String LAST_PAGE_KEY_HAVE = "<img src='images/page/gif/last_page_have.gif' border='0' hspace='5'>";

	private static final String NEXT_PAGE_KEY_HAVE = "<img src='images/page/gif/next_page_have.gif' border='0' hspace='5'>";

	private static final String BTN_GO = "<img src='images/page/gif/btn_go.gif' border='0' hspace='5' style=\"cursor:pointer\" onclick=\"jumpPage(-1)\"/>";

	/**
	 * JavaScript expression for the form the script submits; the default is the first form on the
	 * page.
	 */
	private String formId = "document.forms[0]";

	public void setFormId(String formId) {
		// Wraps the given id in getElementById, so formId "queryForm" yields
		// document.getElementById('queryForm').
		this.formId = "document.getElementById('" + formId + "')";
	}

	public int doStartTag() throws JspException {
		// findAttribute searches page, request, session and application scopes; a Page must be
		// found there, since printNavigation reads it without a null check.
		Page page = (Page) this.pageContext.findAttribute("page");
		printNavigation(page);
		printTurnPageJavaScript();
		// Navigation and script are written before the tag body, which is then included in the
		// output.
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

		// On the first page the first and previous icons are plain images without links; the same
		// holds for next and last on the final page.
		if (page.isHasPre()) {
			html_body.append(getHref(1, FIRST_PAGE_KEY_HAVE));

			html_body.append(getHref(page.getPrePage(), PRE_PAGE_KEY_HAVE));

		} else {
			html_body.append(FIRST_PAGE_KEY_HAVE_NOT);
			html_body.append(PRE_PAGE_KEY_HAVE_NOT);
		}

		html_body.append("<strong class=\"orareg\">");
		// For example page 3 of 10 prints 3/10.
		html_body.append(page.getPageNo()).append("/").append(page.getTotalPages());
		html_body.append("</strong>");

		if (page.isHasNext()) {
			html_body.append(getHref(page.getNextPage(), NEXT_PAGE_KEY_HAVE));

			html_body.append(getHref(page.getTotalPages(), LAST_PAGE_KEY_HAVE));

		} else {
			html_body.append(NEXT_PAGE_KEY_HAVE_NOT);
			html_body.append(LAST_PAGE_KEY_HAVE_NOT);
		}

		html_body.append("<input type=\"text\" size=\"2\" id=\"pageNo\" name=\"page.pageNo\" value=\"")
				 .append(page.getPageNo()).append("\" class=\"page_number\"/>");
				 
		// The go button calls jumpPage(-1), which tells the script to read the number typed into
		// the text box instead.
		html_body.append(BTN_GO);

		pageContextWrite(html_body.toString());
	}

	/**
	 * 显示页码跳转下拉框
	 * 
	 * @param page
	 *            分页对象
	 */
	@SuppressWarnings("unused")
	private String getJumpControl(Page page) {
		// Builds a drop-down with one option per page labelled like 2/5, preselecting the current
		// page; choosing one calls jumpPage with that page number.
		int turnPage = page.getPageNo();
		StringBuffer buf = new StringBuffer();
		buf.append("<select id=\"pageNo\" name=\"")
				.append("page.pageNo\" onChange=\"javascript:jumpPage(this.value)\">");
		long totalPages = page.getTotalPages();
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
		// Returning false in onclick keeps the browser from following the # link.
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
		// The script checks input only for -1: the typed value must match a positive integer such
		// as 12, so 0, 012 or 2a raise an alert and nothing is submitted.
		buffer.append("\n<script type='text/javascript'>\n")
			  .append("function jumpPage(pageNo) {\n")
			  .append("var form = ").append(this.formId).append(";\n")
			  .append("if(pageNo == -1){\n")
			  .append("pageNo = form[\"pageNo\"].value;\n")
			  .append("var reg = /^([1-9][0-9]*)$/;\n")
			  .append("if(!reg.test(pageNo)){\n")
			  .append("alert(\"请输入正整数的页码 ！\");\n")
			  .append("return false;\n")
			  .append("}\n}\n")
			  .append("form[\"pageNo\"].value = pageNo;\n").append("form.submit();\n")
			  .append("}\n").append("</script>\n");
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
			// Flushes after each fragment; an IOException is rethrown as an unchecked
			// RuntimeException with a fixed message.
			out.flush();
		} catch (IOException e) {
			throw new RuntimeException("pageContext write.io exception");
		}
	}
}
