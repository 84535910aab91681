/*
 * Pairs one CommodityCategory with two lists, of CommodityView and of MealView entries, in one
 * serializable bean. All three fields start null and are only filled through the setters.
 */
package com.rallavia.platform.domain.store.wrap;

import com.rallavia.platform.domain.marketing.view.MealView;
import com.rallavia.platform.domain.store.entity.CommodityCategory;
import com.rallavia.platform.domain.store.view.CommodityView;

import java.io.Serializable;
import java.util.List;

public class CommodityViewWrap implements Serializable {
	 private CommodityCategory category;

	 /**
	  * The getters return this same list object, not a copy, so changes a caller makes to it show
	  * through the wrapper.
	  */
	 private List<CommodityView>  commodityViews;
	 
	 private List<MealView> mealViews;

		 
		public List<MealView> getMealViews() {
			return mealViews;
		}

		public void setMealViews(List<MealView> mealViews) {
			this.mealViews = mealViews;
		}

		public List<CommodityView> getCommodityViews() {
			return commodityViews;
		}

		public void setCommodityViews(List<CommodityView> commodityViews) {
			this.commodityViews = commodityViews;
		}

		public CommodityCategory getCategory() {
			return category;
		}

		public void setCategory(CommodityCategory category) {
			this.category = category;
		}
	 
	 
}
