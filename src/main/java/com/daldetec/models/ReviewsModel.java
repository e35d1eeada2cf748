/*
 * Serializable holder for one review: user name, rating text, rating and user image, all Strings
 * set and read through plain accessors.
 */
package com.daldetec.models;

public class ReviewsModel extends GaddiCareMasterModel {
	private static final long serialVersionUID = 6104048947898684570L;

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	private String UserName;
	
	public String getRatingText() {
		return RatingText;
	}

	public void setRatingText(String ratingText) {
		RatingText = ratingText;
	}

	private String RatingText;
	
	public String getRated() {
		return Rated;
	}

	public void setRated(String rated) {
		Rated = rated;
	}

	/**
	 * Kept as a String, so numeric use needs parsing by the caller.
	 */
	private String Rated;
	
	public String getUserImage() {
		return UserImage;
	}

	public void setUserImage(String userImage) {
		UserImage = userImage;
	}

	private String UserImage;
}
