package com.melravex.hometownoffer.model;

/**
 * One subcategory or event type: its id and display name. The spinners show the name, so
 * toString gives it.
 */
public class SubCategoryNmModel {

	String subcatgryNm;
	int subcatgryId;

	public String getSubcatgryNm() {
		return subcatgryNm;
	}

	public void setSubcatgryNm(String subcatgryNm) {
		this.subcatgryNm = subcatgryNm;
	}

	public int getSubcatgryId() {
		return subcatgryId;
	}

	public void setSubcatgryId(int subcatgryId) {
		this.subcatgryId = subcatgryId;
	}

	@Override
	public String toString() {
		return subcatgryNm;
	}

}
