/*
 * A mutable bean for one listing that has no constructor and no checks: id is an int that stays 0
 * until set, and every other field is a String that stays null until set. Callers parse numbers,
 * coordinates and dates themselves, so a malformed value only fails where it is used.
 */
package com.melravex.hometownoffer.model;

/**
 * One deal or event as the list screens parse it from the backend; the detail screens read it back
 * by its position in the list.
 */
public class Deal_Detail {

	/**
	 * The backend key. UseDeal_Page appends it to the deals/use-deal request, so a deal whose id
	 * was never set asks for id 0.
	 */
	int id;
	String cmpny_name;
	String deal_code;
	String description;
	String disclaimer;
	/**
	 * Kept as text, not as a number, so comparing or sorting by distance needs a parse first.
	 */
	String distance;
	String enddate;
	String startDate;
	String logo;
	String title;
	String url;
	/**
	 * Latitude and longitude are strings here, while GetLocationPage works with doubles, so a map
	 * or distance use has to convert them.
	 */
	String latitude;
	String longitude;
	String phone_num;
	String email_Id;
	/**
	 * UseDeal_Page passes this through Html.fromHtml, so it may hold markup such as line breaks.
	 */
	String companyAddress;
	String featured;
	String venue;
	String admission;
	String notes;
	String timeStrt;
	String timeend;
	String city;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCmpny_name() {
		return cmpny_name;
	}

	public void setCmpny_name(String cmpny_name) {
		this.cmpny_name = cmpny_name;
	}

	public String getDeal_code() {
		return deal_code;
	}

	public void setDeal_code(String deal_code) {
		this.deal_code = deal_code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * UseDeal_Page shows this value after the word "Ends" and does not reformat it.
	 */
	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getPhone_num() {
		return phone_num;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public String getEmail_Id() {
		return email_Id;
	}

	public void setEmail_Id(String email_Id) {
		this.email_Id = email_Id;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getFeatured() {
		return featured;
	}

	public void setFeatured(String featured) {
		this.featured = featured;
	}

	public String getVenue() {
		return venue;
	}

	public void setVenue(String venue) {
		this.venue = venue;
	}

	public String getAdmission() {
		return admission;
	}

	public void setAdmission(String admission) {
		this.admission = admission;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * Start and end times are separate strings; any display that joins them does so outside this
	 * class.
	 */
	public String getTimeStrt() {
		return timeStrt;
	}

	public void setTimeStrt(String timeStrt) {
		this.timeStrt = timeStrt;
	}

	public String getTimeend() {
		return timeend;
	}

	public void setTimeend(String timeend) {
		this.timeend = timeend;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
