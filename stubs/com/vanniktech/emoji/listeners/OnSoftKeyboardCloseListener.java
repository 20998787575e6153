/*
 * Stand-in for the emoji library's OnSoftKeyboardCloseListener, which no reachable registry serves.
 */
package com.vanniktech.emoji.listeners;

public interface OnSoftKeyboardCloseListener {
	void onKeyboardClose();
}
