/*
 * Stand-in for the emoji library's EmojiEditText, which no reachable registry serves: a plain
 * EditText that EmojiPopup types into.
 */
package com.vanniktech.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEditText extends EditText {

	public EmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
