/*
 * Serializable holder for five ticker Strings: id, title, details, image and status, set and read
 * through plain accessors.
 */
package com.daldetec.models;

/**
 * No serialVersionUID is declared, so one is computed from the class shape; adding or renaming a
 * member stops earlier serialized tickers from reading back.
 */
public class TickerModel extends GaddiCareMasterModel {

	private  String TickerDetails;
	public String getTickerDetails() {
		return TickerDetails;
	}
	public void setTickerDetails(String tickerDetails) {
		TickerDetails = tickerDetails;
	}

	
	public String getTickerTitle() {
		return TickerTitle;
	}
	public void setTickerTitle(String tickerTitle) {
		TickerTitle = tickerTitle;
	}
	
	public String getTickerID() {
		return TickerID;
	}
	public void setTickerID(String tickerID) {
		TickerID = tickerID;
	}
	private  String TickerTitle;
	private  String TickerID;

	public String getTicker_image() {
		return ticker_image;
	}
	public void setTicker_image(String ticker_image) {
		this.ticker_image = ticker_image;
	}

	private  String ticker_image;

	public String getTicker_status() {
		return ticker_status;
	}
	public void setTicker_status(String ticker_status) {
		this.ticker_status = ticker_status;
	}

	private  String ticker_status;
}
