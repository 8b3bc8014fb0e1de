/*
 * Request body that carries a country code, a phone number and a country, optionally with two OTP
 * delivery fields, each mapped to its JSON key by Gson.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddNumberRequest {
	@Expose
	@SerializedName("cCode")
	private String cCode;

	@Expose
	@SerializedName("phnNo")
	private String phnNo;

	@Expose
	@SerializedName("country")
	private String country;
	
	@Expose
	@SerializedName("otpVia")
	private String otpVia;
	
	@Expose
	@SerializedName("sendOtpVia")
	private String sendOtpVia;

	/**
	 * Leaves otpVia and sendOtpVia null. Gson omits null fields by default, so the JSON then
	 * contains only cCode, phnNo and country.
	 */
	public AddNumberRequest(String cCode, String phnNo, String country) {
		this.cCode = cCode;
		this.phnNo = phnNo;
		this.country = country;
	}

	/**
	 * Sets all five fields, so both OTP keys appear in the JSON whenever these strings are
	 * non-null.
	 */
	public AddNumberRequest(String cCode, String phnNo, String country, String otpVia, String sendOtpVia) {
		this.cCode = cCode;
		this.phnNo = phnNo;
		this.country = country;
		this.otpVia = otpVia;
		this.sendOtpVia = sendOtpVia;
	}

	public String getCountry() {
		return country;
	}

	public String getOtpVia() {
		return otpVia;
	}

	public String getPhnNo() {
		return phnNo;
	}

	public String getSendOtpVia() {
		return sendOtpVia;
	}

	public String getcCode() {
		return cCode;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setOtpVia(String otpVia) {
		this.otpVia = otpVia;
	}

	public void setPhnNo(String phnNo) {
		this.phnNo = phnNo;
	}

	public void setSendOtpVia(String sendOtpVia) {
		this.sendOtpVia = sendOtpVia;
	}

	public void setcCode(String cCode) {
		this.cCode = cCode;
	}
}
