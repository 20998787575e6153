/*
 * Stand-in for the emoji library's OnSoftKeyboardOpenListener, which no reachable registry serves.
 */
package com.vanniktech.emoji.listeners;

public interface OnSoftKeyboardOpenListener {
	void onKeyboardOpen(int keyBoardHeight);
}
