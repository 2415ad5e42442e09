package com.db.photo.dragonball.model;

/**
 * Plain pair of sticker id and size, both public and mutable.
 */
public class Sticker {
	public int stickerId;	//The id of the sticker.
	public int size;		//The size of the sticker.
	public Sticker(int stickerId, int size) {
		super();
		this.stickerId = stickerId;
		this.size = size;
	}
	
	
	
}
