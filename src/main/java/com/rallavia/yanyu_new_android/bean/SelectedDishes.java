/*
 * One dish or set meal the customer has picked. The constructor fixes what the item is and what it
 * costs. Quantity, the orderable limit, the focus type, the focus and the chosen spec index have
 * setters, so the ordering screen can change them in place.
 */
package com.rallavia.yanyu_new_android.bean;

/**
 * 已点菜品：类型（200套餐，201菜品）、名称、编号、单价、数量、实付单价、单位、规格、菜品分类类型，
 * 可点数量及点菜焦点
 */
public class SelectedDishes {

	/**
	 * This is the kind code: 200 for a set meal and 201 for a single dish, as the class note
	 * gives.
	 */
	private long typeId;
	private String itemTitle;
	private long itemId;
	private float price;
	private int num;
	/**
	 * This is the unit price actually charged, kept apart from the list price in price.
	 */
	private float payment;
	private String unit;
	private String norm;
	private int dishesTypeId;
	private int effectiveNum;
	private int focusType;
	private FocusChoose focusChoose;
	/**
	 * It is boxed so that null can mean no specification index has been chosen, unlike the int
	 * fields, which default to 0.
	 */
	private Integer normIndex;

	public SelectedDishes(long typeId, String itemTitle, long itemId, float price, int num, float payment,
			String unit, String norm, int dishesTypeId) {
		this.typeId = typeId;
		this.itemTitle = itemTitle;
		this.itemId = itemId;
		this.price = price;
		this.num = num;
		this.payment = payment;
		this.unit = unit;
		this.norm = norm;
		this.dishesTypeId = dishesTypeId;
	}

	public long getTypeId() {
		return typeId;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public long getItemId() {
		return itemId;
	}

	public float getPrice() {
		return price;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public float getPayment() {
		return payment;
	}

	public String getUnit() {
		return unit;
	}

	public String getNorm() {
		return norm;
	}

	public int getDishesTypeId() {
		return dishesTypeId;
	}

	public int getEffectiveNum() {
		return effectiveNum;
	}

	public void setEffectiveNum(int effectiveNum) {
		this.effectiveNum = effectiveNum;
	}

	public int getFocusType() {
		return focusType;
	}

	public void setFocusType(int focusType) {
		this.focusType = focusType;
	}

	public FocusChoose getFocusChoose() {
		return focusChoose;
	}

	public void setFocusChoose(FocusChoose focusChoose) {
		this.focusChoose = focusChoose;
	}

	public Integer getNormIndex() {
		return normIndex;
	}

	public void setNormIndex(Integer normIndex) {
		this.normIndex = normIndex;
	}
}
