/*
 * Stand-in for the emoji library's OnEmojiPopupShownListener, which no reachable registry serves.
 */
package com.vanniktech.emoji.listeners;

public interface OnEmojiPopupShownListener {
	void onEmojiPopupShown();
}
