/*
 * Renders each of the four pagination tags against a mock page context and checks fragments of the
 * HTML they write. render puts a Page in request scope under the name page, runs doStartTag and
 * returns what reached the response. Each test then looks for the expected counts, jumpPage links
 * and controls. With 57 rows at page 2 the figures are 6 pages (57 / 10 rounded up), previous 1,
 * next 3 and last 6. A 5-row single page must produce no anchors at all.
 */
package com.rallavia.platform.common.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class PageTagTest {

	/** Runs the tag with the page in request scope and returns the HTML it wrote. */
	static String render(TagSupport tag, int pageNo, int totalCount) throws Exception {
		// The total row count goes first and the page size second. With 10 per page, 57 rows give
		// the 6 pages the tests expect.
		Page page = new Page(totalCount, 10);
		page.setPageNo(pageNo);
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setAttribute("page", page);
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The response is set to UTF-8 so that the Chinese labels written by the tags come back
		// intact from getContentAsString.
		response.setCharacterEncoding("UTF-8");
		tag.setPageContext(new MockPageContext(new MockServletContext(), request, response));
		// Every tag must return EVAL_BODY_INCLUDE; the HTML is read straight after doStartTag,
		// with no doEndTag call.
		assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
		return response.getContentAsString();
	}

	/**
	 * Each fragment is checked on its own, and a failure message carries the whole rendered HTML
	 * so the mismatch can be seen.
	 */
	private static void assertHas(String html, String... parts) {
		for (String part : parts) {
			assertTrue(part + " missing in " + html, html.contains(part));
		}
	}

	@Test
	public void textTagWritesCountsLinksSelectAndScript() throws Exception {
		PageTagText tag = new PageTagText();
		// Only this tag gets a form id, and its script is expected to look the form up by that id.
		// The Text2 test sets none and expects document.forms[0] instead.
		tag.setFormId("searchForm");
		// At page 2 of 6, first and previous both jump to 1, next to 3 and last to 6. The page
		// select marks option 2 as selected, and the page-size value is 10.
		assertHas(render(tag, 2, 57), "<span id=\"totalRecords\">57</span>", "<span id=\"totalPages\">6</span>",
				"<span id=\"pageCurrent\">2</span>", "value=\"10\"", "jumpPage(1);return false;\">第一页</a>",
				"jumpPage(1);return false;\">上一页</a>", "jumpPage(3);return false;\">下一页</a>",
				"jumpPage(6);return false;\">最末页</a>", "<option value='2' selected>2</option><option value='3'>",
				"var form = document.getElementById('searchForm');");
	}

	@Test
	public void text2TagWritesSummaryAndPreviousNext() throws Exception {
		// The summary line carries the total, current/total pages and the page size in one
		// sentence; only previous and next links are expected.
		assertHas(render(new PageTagText2(), 2, 57), "共57条纪录，当前第2/6页，每页10条纪录",
				"jumpPage(1);return false;\">上一页</a>", "jumpPage(3);return false;\">下一页</a>",
				"var form = document.forms[0];");
	}

	@Test
	public void gifTagWritesImageLinksPositionAndGoButton() throws Exception {
		// The gif variant shows the position as 2/6 and has a pageNo input bound to page.pageNo.
		// Its go button calls jumpPage(-1) instead of a fixed page number.
		assertHas(render(new PageTagImageGif(), 2, 57),
				"jumpPage(1);return false;\"><img src='images/page/gif/first_page_have.gif'",
				"jumpPage(1);return false;\"><img src='images/page/gif/previous_page_have.gif'",
				"<strong class=\"orareg\">2/6</strong>",
				"jumpPage(3);return false;\"><img src='images/page/gif/next_page_have.gif'",
				"jumpPage(6);return false;\"><img src='images/page/gif/last_page_have.gif'",
				"id=\"pageNo\" name=\"page.pageNo\" value=\"2\"", "onclick=\"jumpPage(-1)\"");
	}

	@Test
	public void jpgTagWritesImageLinksAndPageSelect() throws Exception {
		// The jpg variant labels each select option as page/total, such as 3/6, instead of a bare
		// number.
		assertHas(render(new PageTagImageJpg(), 2, 57),
				"jumpPage(1);return false;\"><img src='images/page/jpg/first_page_have.jpg'",
				"<option value='2' selected>2/6</option><option value='3'>3/6</option>",
				"jumpPage(6);return false;\"><img src='images/page/jpg/last_page_have.jpg'");
	}

	@Test
	public void aSinglePageWritesNoLinks() throws Exception {
		// On page 1 of 5 rows there is one page, so every tag must write no anchor. Each must
		// still show the next control, as plain text or as the next_page_no image.
		for (TagSupport tag : new TagSupport[] { new PageTagText(), new PageTagText2(), new PageTagImageGif(),
				new PageTagImageJpg() }) {
			String html = render(tag, 1, 5);
			assertFalse(html, html.contains("<a "));
			assertTrue(html, html.contains("下一页") || html.contains("next_page_no."));
		}
	}
}
