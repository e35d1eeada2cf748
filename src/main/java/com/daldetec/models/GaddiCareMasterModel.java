package com.daldetec.models;

import java.io.Serializable;

/**
 * This class is the base class for all the model classes.
 */
public class GaddiCareMasterModel implements Serializable {

	/**
	 * Subclasses inherit Serializable and declare their own serialVersionUID where needed.
	 */
	private static final long serialVersionUID = 6608693830502035009L;

}
