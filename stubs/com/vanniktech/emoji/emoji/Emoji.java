/*
 * Stand-in for the emoji library's Emoji, which no reachable registry serves: one emoji and its
 * text.
 */
package com.vanniktech.emoji.emoji;

public class Emoji {
	private final String unicode;

	public Emoji(String unicode) {
		this.unicode = unicode;
	}

	public String getUnicode() {
		return unicode;
	}
}
