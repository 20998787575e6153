/*
 * Stand-in for the emoji library's EmojiPopup, which no reachable registry serves: a popup of a
 * few emoji at the bottom of the root view, and a backspace key. A tapped emoji replaces the
 * field's selection. The soft keyboard is not watched, so the keyboard listeners are not called.
 */
package com.vanniktech.emoji;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;
import com.vanniktech.emoji.listeners.OnEmojiClickedListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener;

public final class EmojiPopup {
	private static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE22", "\uD83D\uDC4D", "\u2764"};

	private final EmojiEditText editText;
	private final Builder builder;
	private final PopupWindow popup;

	private EmojiPopup(Builder builder, EmojiEditText editText) {
		this.editText = editText;
		this.builder = builder;
		LinearLayout row = new LinearLayout(builder.rootView.getContext());
		row.setBackgroundColor(Color.WHITE);
		for (String text : EMOJI) {
			row.addView(key(text, new Emoji(text)));
		}
		row.addView(key("\u232B", null));
		popup = new PopupWindow(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (builder.dismissListener != null) {
					builder.dismissListener.onEmojiPopupDismiss();
				}
			}
		});
	}

	private TextView key(String text, final Emoji emoji) {
		TextView key = new TextView(builder.rootView.getContext());
		key.setText(text);
		key.setTextSize(28);
		key.setTextColor(Color.BLACK);
		key.setPadding(16, 16, 16, 16);
		key.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Editable field = editText.getText();
				int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
				int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
				if (emoji != null) {
					field.replace(start, end, emoji.getUnicode());
					if (builder.clickedListener != null) {
						builder.clickedListener.onEmojiClicked(emoji);
					}
				} else {
					// Deletes the selection, or the one code point before the cursor, straight
					// from the Editable; the library instead sends a delete key event to the
					// field, so key listeners on the field see nothing here.
					if (start == end && start > 0) {
						start = Character.offsetByCodePoints(field, start, -1);
					}
					field.delete(start, end);
					if (builder.backspaceListener != null) {
						builder.backspaceListener.onEmojiBackspaceClicked(v);
					}
				}
			}
		});
		return key;
	}

	public void toggle() {
		if (isShowing()) {
			dismiss();
		} else {
			popup.showAtLocation(builder.rootView, Gravity.BOTTOM, 0, 0);
			if (builder.shownListener != null) {
				builder.shownListener.onEmojiPopupShown();
			}
		}
	}

	public boolean isShowing() {
		return popup.isShowing();
	}

	public void dismiss() {
		popup.dismiss();
	}

	public static final class Builder {
		private final View rootView;
		private OnEmojiBackspaceClickListener backspaceListener;
		private OnEmojiClickedListener clickedListener;
		private OnEmojiPopupShownListener shownListener;
		private OnEmojiPopupDismissListener dismissListener;

		private Builder(View rootView) {
			this.rootView = rootView;
		}

		public static Builder fromRootView(View rootView) {
			return new Builder(rootView);
		}

		public Builder setOnEmojiBackspaceClickListener(OnEmojiBackspaceClickListener listener) {
			backspaceListener = listener;
			return this;
		}

		public Builder setOnEmojiClickedListener(OnEmojiClickedListener listener) {
			clickedListener = listener;
			return this;
		}

		public Builder setOnEmojiPopupShownListener(OnEmojiPopupShownListener listener) {
			shownListener = listener;
			return this;
		}

		public Builder setOnEmojiPopupDismissListener(OnEmojiPopupDismissListener listener) {
			dismissListener = listener;
			return this;
		}

		public Builder setOnSoftKeyboardOpenListener(OnSoftKeyboardOpenListener listener) {
			return this;
		}

		public Builder setOnSoftKeyboardCloseListener(OnSoftKeyboardCloseListener listener) {
			return this;
		}

		public EmojiPopup build(EmojiEditText editText) {
			return new EmojiPopup(this, editText);
		}
	}
}
