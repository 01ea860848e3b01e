/*
 * Holds one main category's id and display name together with the sub-category entries that
 * CategoryPage shows once that category is chosen.
 */
package com.melravex.hometownoffer.model;

import java.util.ArrayList;

public class MainCategoryModel {

	String mainCatgryName;
	int mainCatgryId;
	/**
	 * The parser fills this with a list whose first entry is the "All subcategories" placeholder
	 * with id 0.
	 */
	ArrayList<SubCategoryNmModel> subModel;

	public ArrayList<SubCategoryNmModel> getSubModel() {
		return subModel;
	}

	public void setSubModel(ArrayList<SubCategoryNmModel> subModel) {
		this.subModel = subModel;
	}

	public String getMainCatgryName() {
		return mainCatgryName;
	}

	public void setMainCatgryName(String mainCatgryName) {
		this.mainCatgryName = mainCatgryName;
	}

	public int getMainCatgryId() {
		return mainCatgryId;
	}

	public void setMainCatgryId(int mainCatgryId) {
		this.mainCatgryId = mainCatgryId;
	}

}
