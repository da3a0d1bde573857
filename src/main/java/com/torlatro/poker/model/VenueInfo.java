/*
 * Describes a venue with province, city and district ids, a type, address, capacity, name,
 * coordinates and phone. All values are stored as given with no checks. Ids, type and capacity
 * default to 0 and coordinates to 0.0 until set.
 */
package com.torlatro.poker.model;

import java.io.Serializable;

public class VenueInfo implements Serializable {
	private int provinceId;
	private int cityId;
	private int districtId;
	private int venueType;
	private String venueAddress;
	/**
	 * Capacity is an int with no lower bound, so negative values are stored as given.
	 */
	private int capacity;
	private String venueName;
	/**
	 * Latitude and longitude are plain doubles; nothing here checks their ranges.
	 */
	private double latitude;
	private double longitude;
	private String venuePhone;

	public int getProvinceId() {
		return provinceId;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setVenueAddress(String venueAddress) {
		this.venueAddress = venueAddress;
	}

	public int getCityId() {
		return cityId;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}

	public int getDistrictId() {
		return districtId;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public void setVenuePhone(String venuePhone) {
		this.venuePhone = venuePhone;
	}

	public int getVenueType() {
		return venueType;
	}

	public void setVenueType(int venueType) {
		this.venueType = venueType;
	}

	public int getCapacity() {
		return capacity;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getVenueAddress() {
		return venueAddress;
	}

	public String getVenueName() {
		return venueName;
	}

	public String getVenuePhone() {
		return venuePhone;
	}
}
