/*
 * Serializable holder for a header, a body text and an image value.
 */
package com.daldetec.models;

public class LoginScreenModel extends GaddiCareMasterModel {

	private static final long serialVersionUID = 6608693830502035009L;
	
	
	private  String mText;
	private  String mTextHeader;
	public String getText() {
		return mText;
	}

	public void setText(String mText) {
		this.mText = mText;
	}

	public String getmTextHeader() {
		return mTextHeader;
	}

	public void setmTextHeader(String mTextHeader) {
		this.mTextHeader = mTextHeader;
	}

	/**
	 * A boxed Integer that is null until set; assigning it to an int unboxes it and throws
	 * NullPointerException when null.
	 */
	public Integer getImage() {
		return mImage;
	}

	public void setImage(Integer mImage) {
		this.mImage = mImage;
	}

	private   Integer mImage;

}
