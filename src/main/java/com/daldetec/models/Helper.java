/*
 * Public-field holder; unlike the models here, it is not Serializable.
 */
package com.daldetec.models;

public class Helper {
	public boolean isSelected;
	public String text;
	public String text_id;
}
