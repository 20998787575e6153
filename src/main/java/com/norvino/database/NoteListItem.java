/*
 * Holds one note's fields as plain strings for display in the list adapter. One constructor takes
 * the row id, and the other leaves it null until setId is called.
 */
package com.norvino.database;

import android.annotation.TargetApi;

@TargetApi(9)
public class NoteListItem {
	String title;
	String note;
	String date;
	String time;
	/**
	 * Holds the single image string passed to the constructor, not a list.
	 */
	String imagelist;
	String color;
	String size;
	String style;
	String id;


	public NoteListItem(String id,String title, String note,String date,String time,String image,String color, String size,String style) 
	{
		this.id=id;
		this.title=title;
		this.note=note;
		this.date=date;
		this.time=time;
		this.imagelist=image;
		this.color = color; 
		this.size= size;
		this.style= style;
	}

	
	/**
	 * Without an id, getId returns null until setId runs.
	 */
	public NoteListItem(String title, String note,String date,String time,String image,String color, String size,String style) 
	{
		this.title=title;
		this.note=note;
		this.date=date;
		this.time=time;
		this.imagelist=image;
		this.color = color; 
		this.size= size;
		this.style= style;
	}
	
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getNote()
	{
		return note;
	}
	
	public String getDate()
	{
		return date;
	}
	
	public String getTime()
	{
		return time;
	}
	public String getcolor()
	{
		return color;
	}
	public String getsize()
	{
		return size;
	}
	
	public String getstyle()
	{
		return style;
	}
	
	public String getImagelist()
	{
		return imagelist;
	}
	
	/**
	 * Replaces the title; apart from setId this is the only setter, so every other field keeps its
	 * constructor value.
	 */
	public void setName(String title) {
		this.title = title;
	}
	

}
