package com.rallavia.appmanagement.domain.wrap;

/**
 * 实体筛选条件
 *
 */
public class FilterWrap {

}
