/*
 * Holds one link between a meal and a picture: mealId and pictureId are the keys, and picture
 * keeps the picture text itself beside them. All three fields are nullable and stored as given,
 * with no checks.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 套餐的图片
 */
public class MealPicture extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long mealId;
	private Long pictureId;
	private String picture;

	public Long getMealId() {
		return mealId;
	}

	public void setMealId(Long mealId) {
		this.mealId = mealId;
	}

	public Long getPictureId() {
		return pictureId;
	}

	public void setPictureId(Long pictureId) {
		this.pictureId = pictureId;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
