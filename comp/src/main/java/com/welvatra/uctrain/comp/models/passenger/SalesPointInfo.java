/*
 * Row model whose field names match the sales_point columns that it is filled from.
 */
package com.welvatra.uctrain.comp.models.passenger;

/**
 * 售票点,字段名即数据库列名与NearSalesView的fromKeys
 */
public class SalesPointInfo {
	private String name;
	private String address;
	private String phone;
}
