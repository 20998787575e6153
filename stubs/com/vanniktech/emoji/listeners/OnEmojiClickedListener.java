/*
 * Stand-in for the emoji library's OnEmojiClickedListener, which no reachable registry serves.
 */
package com.vanniktech.emoji.listeners;

import com.vanniktech.emoji.emoji.Emoji;

public interface OnEmojiClickedListener {
	void onEmojiClicked(Emoji emoji);
}
