/*
 * Stand-in for the emoji library's OnEmojiBackspaceClickListener, which no reachable registry serves.
 */
package com.vanniktech.emoji.listeners;

import android.view.View;

public interface OnEmojiBackspaceClickListener {
	void onEmojiBackspaceClicked(View v);
}
