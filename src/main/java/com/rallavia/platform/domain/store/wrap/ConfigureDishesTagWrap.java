/*
 * Holds six separate lists of ConfigureItems, one per tag group, in a serializable bean that is
 * filled and read only through plain getters and setters. Each field starts null and nothing
 * checks for null or empty lists, so a caller must set a group before reading it.
 */
package com.rallavia.platform.domain.store.wrap;

import com.rallavia.platform.domain.configure.entity.ConfigureItems;

import java.io.Serializable;
import java.util.List;

public class ConfigureDishesTagWrap  implements Serializable{
	
	/**
	 * Stored and returned exactly as given, like the five groups below.
	 */
	private List<ConfigureItems> caixi;
	//菜品食材
	private List<ConfigureItems> shicai;
	//菜品口味
	private List<ConfigureItems> kouwei;
	//菜品工艺：
	private List<ConfigureItems> gongyi;
	//菜品家常
	private List<ConfigureItems> jiachang;
	//菜品红酒搭配
	private List<ConfigureItems> hongpei;
	/**
	 * Each getter returns the stored list itself rather than a copy, so edits to it change this
	 * object.
	 */
	public List<ConfigureItems> getCaixi() {
		return caixi;
	}
	public void setCaixi(List<ConfigureItems> caixi) {
		this.caixi = caixi;
	}
	public List<ConfigureItems> getShicai() {
		return shicai;
	}
	public void setShicai(List<ConfigureItems> shicai) {
		this.shicai = shicai;
	}
	public List<ConfigureItems> getKouwei() {
		return kouwei;
	}
	public void setKouwei(List<ConfigureItems> kouwei) {
		this.kouwei = kouwei;
	}
	public List<ConfigureItems> getGongyi() {
		return gongyi;
	}
	public void setGongyi(List<ConfigureItems> gongyi) {
		this.gongyi = gongyi;
	}
	public List<ConfigureItems> getJiachang() {
		return jiachang;
	}
	public void setJiachang(List<ConfigureItems> jiachang) {
		this.jiachang = jiachang;
	}
	public List<ConfigureItems> getHongpei() {
		return hongpei;
	}
	public void setHongpei(List<ConfigureItems> hongpei) {
		this.hongpei = hongpei;
	}
	

	
}
