/*
 * Carries a service's id, category, description and image reference as plain strings on top of
 * GaddiCareMasterModel. Values are filled in one setter at a time, and a new instance starts with
 * every field null.
 */
package com.daldetec.models;

public class ServiceModel extends GaddiCareMasterModel {
	private static final long serialVersionUID = 6104048947898684570L;

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public String getService_category() {
		return service_category;
	}

	public void setService_category(String service_category) {
		this.service_category = service_category;
	}

	public void setService_description(String service_description) {
		this.service_description = service_description;
	}

	public String getService_image() {
		return service_image;
	}

	public void setService_image(String service_image) {
		this.service_image = service_image;
	}

	private String service_id;
	private String service_category;
	private String service_description;
	private String service_image;
}
