/*
 * Holds one marketing item as five strings that are set once in the constructor and only read
 * through getters. Nothing checks them, so any of them may be null.
 */
package com.db.photo.dragonball.model;

public class Marketing {
	private String title;
	private String imageUrl;
	private String description;
	private String actionLink;
	private String buttonName;
	public Marketing(String title, String imageUrl, String description, String actionLink, String buttonName) {
		super();
		this.title = title;
		this.imageUrl = imageUrl;
		this.description = description;
		this.actionLink = actionLink;
		this.buttonName = buttonName;
	}
	public String getTitle() {
		return title;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getDescription() {
		return description;
	}
	public String getActionLink() {
		return actionLink;
	}
	public String getButtonName() {
		return buttonName;
	}
	
	
}
