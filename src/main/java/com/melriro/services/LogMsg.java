/*
 * Holds one crash or error report as eight string fields plus an int id, all filled through
 * setters after the no-argument constructor. Until set, each string is null and id is 0. toString
 * renders all nine fields in a fixed order, and that text is what the crash handler writes to its
 * log file.
 */
package com.melriro.services;

import java.io.Serializable;

public class LogMsg implements Serializable{
	private int id;
	private String summary;//	CharSequence	一句话描述
	private String detail;//	CharSequence	详细错误信息
	private String productCode;
    private String channelCode;
    private String versionCode;
    /**
     * Stored as text; the crash handler fills it with a yyyy-MM-dd-HH-mm-ss stamp, which also
     * names the log file.
     */
    private String time;
    private String phoneModel;
    private String os;

	
	public LogMsg(){
	}


	public String getChannelCode() {
		return channelCode;
	}

	public String getDetail() {
		return detail;
	}

	public int getId() {
		return id;
	}

	public String getOs() {
		return os;
	}




	public String getPhoneModel() {
		return phoneModel;
	}

	public String getProductCode() {
		return productCode;
	}
	
	public String getSummary() {
		return summary;
	}
	
	public String getTime() {
		return time;
	}

	public String getVersionCode() {
		return versionCode;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	

	@Override
	public String toString() {
		// Null fields print as the word null inside the quotes, e.g. summary='null', and the
		// prefix reads AndroidLogMsg rather than the class name.
		return "AndroidLogMsg{" +
				"id=" + id +
				", summary='" + summary + '\'' +
				", detail='" + detail + '\'' +
				", productCode='" + productCode + '\'' +
				", channelCode='" + channelCode + '\'' +
				", versionCode='" + versionCode + '\'' +
				", time='" + time + '\'' +
				", phoneModel='" + phoneModel + '\'' +
				", os='" + os + '\'' +
				'}';
	}
}
