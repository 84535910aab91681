/*
 * Collects the data shown for one store into a single serializable bean: the Store itself, its
 * map, tags, hours, environment, business, pictures, score, features, coupons, activity message,
 * service settings and several Integer flags. Every field starts null, and each accessor only
 * stores or returns the reference, with no copying, checks or defaults. Callers therefore fill the
 * parts they need and must null-check what they read. Some data is held twice in different shapes,
 * a single value beside a list, so the filling and reading code must agree on which one is used.
 */
package com.rallavia.platform.domain.store.wrap;

import com.rallavia.platform.domain.marketing.entity.Activity;
import com.rallavia.platform.domain.marketing.entity.ActivityMessage;
import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.platform.domain.sns.entity.StoreScore;
import com.rallavia.platform.domain.store.entity.BusinessHours;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.StoreBusiness;
import com.rallavia.platform.domain.store.entity.StoreBusinessHours;
import com.rallavia.platform.domain.store.entity.StoreEnvironment;
import com.rallavia.platform.domain.store.entity.StoreFeature;
import com.rallavia.platform.domain.store.entity.StoreMap;
import com.rallavia.platform.domain.store.entity.StorePicture;
import com.rallavia.platform.domain.store.entity.StoreService;
import com.rallavia.platform.domain.store.entity.StoreTags;
import com.rallavia.platform.domain.store.view.StoreView;

import java.io.Serializable;
import java.util.List;

public class StoreWrap  implements Serializable{
	
	/**
	 *门店基础信息
	 */
	private Store store;
	/**
	 * 门店地图包含经纬度
	 */
	private StoreMap storeMap;
	/**
	 * 门店主营标签
	 */
	private List<StoreTags> storeTags;
	/**
	 * 门店营业时间
	 */
	private BusinessHours businessHours;
	/**
	 * 门店浏览信息
	 */
	private StoreView storeView;
	/**
	 * 门店环境信息
	 */
	private List<StoreEnvironment> storeEnvironments;
	/**
	 * 门店经营信息
	 */
	private StoreBusiness storeBusiness;
	/**
	 * 门店logo
	 */
	private StorePicture storePictureLogo;
	/**
	 * 门店默认图
	 */
	private StorePicture storePictureDefault;
	/**
	 * 门店其他图
	 */
	private List<StorePicture> storePictures;
	/**
	 * 门店营业时间
	 */
	private List<BusinessHours> businessHourss;
	
	/**
	 * 门店环境信息
	 */
	private StoreEnvironment storeEnvironment;
	
	/**
	 * Comes from the sns package rather than store, and stays null until setStoreScore is called.
	 */
	private StoreScore storeScore;
	/**
	 * 门店等位排号服务，
	 */
	private Integer isLineup;
	/**
	 * 是否收藏
	 */
	private Integer isCollect;
	
	/**
	 * A list of StoreFeature entries, held and returned by reference like the other lists here.
	 */
	private List<StoreFeature>  storeFeatures;
	
	/**
	 * The deprecation marker sits on a private field, so it only affects code in this class.
	 * getActivities and setActivities carry no marker and compile without warnings.
	 */
	@Deprecated
	private List<Activity> activities;
	
	/**
	 * A list of CouponNew entries from the marketing package, null until set.
	 */
	private List<CouponNew> couponNews;
	
	/**
	 * A single ActivityMessage, not a list, kept apart from the activities list above.
	 */
	private ActivityMessage activityMessage;
	/**
	 * 是否预订 
	 * @0否，1是
	 */
	@Deprecated
	private Integer isBooking;
	/**
	 * 是否预定包厢及开通外卖
	 */
	private StoreService storeService;
	
	/**
	 * The accessors do nothing beyond storing and returning the field, so a null set here is read
	 * back as null.
	 */
	public ActivityMessage getActivityMessage() {
		return activityMessage;
	}

	public void setActivityMessage(ActivityMessage activityMessage) {
		this.activityMessage = activityMessage;
	}

	public List<CouponNew> getCouponNews() {
		return couponNews;
	}

	public void setCouponNews(List<CouponNew> couponNews) {
		this.couponNews = couponNews;
	}

	public List<Activity> getActivities() {
		return activities;
	}

	public void setActivities(List<Activity> activities) {
		this.activities = activities;
	}

	/**
	 * The flag is an Integer rather than an int, so an unset flag reads as null, and unboxing it
	 * into an int throws NullPointerException.
	 */
	public Integer getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(Integer isCollect) {
		this.isCollect = isCollect;
	}

	public List<StoreFeature> getStoreFeatures() {
		return storeFeatures;
	}

	public void setStoreFeatures(List<StoreFeature> storeFeatures) {
		this.storeFeatures = storeFeatures;
	}

	public StorePicture getStorePictureDefault() {
		return storePictureDefault;
	}

	public void setStorePictureDefault(StorePicture storePictureDefault) {
		this.storePictureDefault = storePictureDefault;
	}

	public List<StorePicture> getStorePictures() {
		return storePictures;
	}

	public void setStorePictures(List<StorePicture> storePictures) {
		this.storePictures = storePictures;
	}

	/**
	 * Like the other flags, this Integer has no default and reads null until setIsBookingDinner is
	 * called.
	 */
	private Integer isBookingDinner;
	/**
	 * 是否预定包厢 0代表不可以预订包厢  1代表可以预订包厢
	 */
	private Integer isBookingTable;
	
	/**
	 * 是否开通扫码点餐
	 */
	private Integer isScanning;
	
	/**
	 * 距离参数所用，
	 */
	private Integer distance;

    /**
     * Hours as StoreBusinessHours entries, a third shape beside businessHours and businessHourss.
     * The class does not keep the three in step.
     */
    private List<StoreBusinessHours> storeBusinessHours;

	/**
	 * Returns the single BusinessHours value. The list form in businessHourss is separate, and
	 * setting one never changes the other.
	 */
	public BusinessHours getBusinessHours() {
		return businessHours;
	}

	public void setBusinessHours(BusinessHours businessHours) {
		this.businessHours = businessHours;
	}

	public StoreView getStoreView() {
		return storeView;
	}

	public void setStoreView(StoreView storeView) {
		this.storeView = storeView;
	}

	public StoreScore getStoreScore() {
		return storeScore;
	}

	public void setStoreScore(StoreScore storeScore) {
		this.storeScore = storeScore;
	}

	public StoreBusiness getStoreBusiness() {
		return storeBusiness;
	}

	public void setStoreBusiness(StoreBusiness storeBusiness) {
		this.storeBusiness = storeBusiness;
	}

	public List<StoreEnvironment> getStoreEnvironments() {
		return storeEnvironments;
	}

	public void setStoreEnvironments(List<StoreEnvironment> storeEnvironments) {
		this.storeEnvironments = storeEnvironments;
	}

	/**
	 * Returns the single StoreEnvironment. The storeEnvironments list is held separately and is
	 * not derived from this value.
	 */
	public StoreEnvironment getStoreEnvironment() {
		return storeEnvironment;
	}

	public void setStoreEnvironment(StoreEnvironment storeEnvironment) {
		this.storeEnvironment = storeEnvironment;
	}

	public Integer getIsLineup() {
		return isLineup;
	}

	public void setIsLineup(Integer isLineup) {
		this.isLineup = isLineup;
	}

	/**
	 * These accessors are not marked deprecated themselves, so reading or writing isBooking
	 * through them raises no warning.
	 */
	public Integer getIsBooking() {
		return isBooking;
	}

	public void setIsBooking(Integer isBooking) {
		this.isBooking = isBooking;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	public StoreMap getStoreMap() {
		return storeMap;
	}

	public void setStoreMap(StoreMap storeMap) {
		this.storeMap = storeMap;
	}

	public StorePicture getStorePictureLogo() {
		return storePictureLogo;
	}

	public void setStorePictureLogo(StorePicture storePictureLogo) {
		this.storePictureLogo = storePictureLogo;
	}

	public List<BusinessHours> getBusinessHourss() {
		return businessHourss;
	}

	public void setBusinessHourss(List<BusinessHours> businessHourss) {
		this.businessHourss = businessHourss;
	}

	public List<StoreTags> getStoreTags() {
		return storeTags;
	}

	public void setStoreTags(List<StoreTags> storeTags) {
		this.storeTags = storeTags;
	}

	public StoreService getStoreService() {
		return storeService;
	}

	public void setStoreService(StoreService storeService) {
		this.storeService = storeService;
	}

	public Integer getIsBookingDinner() {
		return isBookingDinner;
	}

	public void setIsBookingDinner(Integer isBookingDinner) {
		this.isBookingDinner = isBookingDinner;
	}

	public Integer getIsBookingTable() {
		return isBookingTable;
	}

	public void setIsBookingTable(Integer isBookingTable) {
		this.isBookingTable = isBookingTable;
	}

	public Integer getIsScanning() {
		return isScanning;
	}

	public void setIsScanning(Integer isScanning) {
		this.isScanning = isScanning;
	}

	/**
	 * The class does no rounding or unit conversion and keeps exactly the Integer that setDistance
	 * receives.
	 */
	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public List<StoreBusinessHours> getStoreBusinessHours() {
		return storeBusinessHours;
	}

	/**
	 * Replaces the list reference outright, so later edits to the passed list also show through
	 * the getter.
	 */
	public void setStoreBusinessHours(List<StoreBusinessHours> storeBusinessHours) {
		this.storeBusinessHours = storeBusinessHours;
	}
}
