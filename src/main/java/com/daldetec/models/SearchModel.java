/*
 * Carries a search term and a count, both kept as strings on top of GaddiCareMasterModel, each
 * read and written through its own getter and setter.
 */
package com.daldetec.models;

public class SearchModel extends GaddiCareMasterModel {
	private static final long serialVersionUID = 6104048947898684570L;

	public String getSearch_term() {
		return search_term;
	}

	public void setSearch_term(String search_term) {
		this.search_term = search_term;
	}

	/**
	 * Held as text; Insert_Search parses it.
	 */
	public String getSearch_count() {
		return search_count;
	}

	public void setSearch_count(String search_count) {
		this.search_count = search_count;
	}

	private String search_term;
	private String search_count;
}
