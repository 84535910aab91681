/*
 * Wraps a single MemberTagSetting so that a tag setting is submitted as one object.
 */
package com.rallavia.platform.domain.member.wrap;

import com.rallavia.platform.domain.member.entity.MemberTagSetting;

import java.io.Serializable;

/**
 * 保存标签设置时提交的内容
 */
public class MemberTagWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; the wrapper adds no checks of its own.
	 */
	private MemberTagSetting memberTagSetting;

	public MemberTagSetting getMemberTagSetting() {
		return memberTagSetting;
	}

	public void setMemberTagSetting(MemberTagSetting memberTagSetting) {
		this.memberTagSetting = memberTagSetting;
	}
}
