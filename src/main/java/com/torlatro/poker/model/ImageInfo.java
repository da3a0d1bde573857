/*
 * Describes an image with a numeric type, full and thumbnail URLs, pixel width and height, and an
 * MD5 string. Values are stored as given, and width and height stay 0 until set. Nothing here
 * checks the MD5 against any content.
 */
package com.torlatro.poker.model;

import java.io.Serializable;

public class ImageInfo implements Serializable {
	private int type;
	private String url;
	private String thumbUrl;
	private int width;
	private int height;
	private String md5;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getMd5() {
		return md5;
	}
}
