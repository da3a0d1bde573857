/*
 * Holds one contact's name, numeric kind, address, mobile, email, WeChat and QQ handles and a
 * remark as a serializable bean. Setters store values as given with no checks, so strings may be
 * null and kind stays 0 until set.
 */
package com.torlatro.poker.model;

import java.io.Serializable;

public class ContactInfo implements Serializable {
	private String name;
	/**
	 * No kind values are defined or checked here.
	 */
	private int kind;
	private String address;
	private String mobile;
	private String email;
	private String wechat;
	private String qq;
	private String remark;

	public String getName() {
		return name;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMobile() {
		return mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getKind() {
		return kind;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
