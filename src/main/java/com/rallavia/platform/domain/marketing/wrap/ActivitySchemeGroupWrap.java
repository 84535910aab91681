/*
 * A serializable holder for one activity scheme group: its id, its name, the owning user id, and
 * the rows that belong to the group.
 */
package com.rallavia.platform.domain.marketing.wrap;

import com.rallavia.platform.domain.marketing.entity.ActivitySchemeGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个活动方案组：组 id、组名、用户和组内各行（schemaGroup 初始为空列表，可直接添加）
 */
public class ActivitySchemeGroupWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long groupId;
	private String groupName;
	private Long userId;
	/**
	 * The list starts as an empty ArrayList, so callers can add rows through getSchemaGroup
	 * without a null check. The getter returns this same list, not a copy.
	 */
	private List<ActivitySchemeGroup> schemaGroup = new ArrayList<ActivitySchemeGroup>();

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public List<ActivitySchemeGroup> getSchemaGroup() {
		return schemaGroup;
	}

	/**
	 * This replaces the list by reference. Passing null brings back the null case that the initial
	 * empty list avoids.
	 */
	public void setSchemaGroup(List<ActivitySchemeGroup> schemaGroup) {
		this.schemaGroup = schemaGroup;
	}
}
