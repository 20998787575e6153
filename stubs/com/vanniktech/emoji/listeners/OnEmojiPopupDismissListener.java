/*
 * Stand-in for the emoji library's OnEmojiPopupDismissListener, which no reachable registry serves.
 */
package com.vanniktech.emoji.listeners;

public interface OnEmojiPopupDismissListener {
	void onEmojiPopupDismiss();
}
