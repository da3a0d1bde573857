/*
 * Serializable record of an item with id, level, name, count, icon URL, expiry time, price,
 * discount, rank, stock and limit. Identity is the id alone: equals and hashCode ignore every
 * other field, so items from separate fetches compare equal when their ids match.
 */
package com.torlatro.poker.model;

import java.io.Serializable;

public class ItemInfo implements Serializable {
	private int id;
	private int level;
	private String name;
	private int count;
	private String iconUrl;
	private long expireTime;
	private int price;
	private int discount;
	private int rank;
	private int stock;
	private int limit;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getPrice() {
		return price;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Equal only to another object of exactly this class with the same id. A subclass instance
	 * never matches because getClass is compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ItemInfo itemInfo = (ItemInfo) o;

		return id == itemInfo.id;
	}

	public int getDiscount() {
		return discount;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getLevel() {
		return level;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getRank() {
		return rank;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * Returns the id itself, which keeps it consistent with equals. For example, two items with id
	 * 5 but different counts collide, and a HashSet keeps just one of them.
	 */
	@Override
	public int hashCode() {
		return id;
	}

	public int getStock() {
		return stock;
	}

	public int getLimit() {
		return limit;
	}
}
