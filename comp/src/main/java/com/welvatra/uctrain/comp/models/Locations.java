/*
 * Holds one location result: address, city name, area, a longitude/latitude string and a Baidu
 * GeoPoint. NearSalesView reads the city name and area to look up the area code and shows the
 * address.
 */
package com.welvatra.uctrain.comp.models;

import com.baidu.mapapi.GeoPoint;

public class Locations {
	private String address;//地址
	private String cityname;//城市名字
	private String area;//地区
	private String lnglat;//经纬度 
	private GeoPoint geoPoint;
	public String getAddress() {
		return address;
	}
	
	public String getArea() {
		return area;
	}
	
	public String getCityname() {
		return cityname;
	}
	
	public GeoPoint getGeoPoint() {
		return geoPoint;
	}
	
	public String getLnglat() {
		return lnglat;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setArea(String area) {
		this.area = area;
	}
	
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
	
	public void setGeoPoint(GeoPoint geoPoint) {
		this.geoPoint = geoPoint;
	}
	
	public void setLnglat(String lnglat) {
		this.lnglat = lnglat;
	}
	
	
}
