package com.talrafen.estore.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideosPostJson {
	

	@Expose
	private int count;

	@Expose
	private int offset;
	@Expose
	@SerializedName("Platform")	
	private String platform;

	public VideosPostJson() {
		super();
		// With no arguments, asks for everything from the start: count Integer.MAX_VALUE and
		// offset 0.
		this.count = Integer.MAX_VALUE;
		this.offset = 0;
	}

	/**
	 * Platform stays null here.
	 */
	public VideosPostJson(int count, int offset) {
		super();
		this.count = count;
		this.offset = offset;
	}

	public VideosPostJson(int count, int offset, String platform) {
		this(count,offset);
		this.platform = platform;
	}


	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @return the offset
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * @param offset the offset to set
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * @return the platform
	 */
	public String getPlatform() {
		return platform;
	}

	/**
	 * @param platform the platform to set
	 */
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	
	
}
