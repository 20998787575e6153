package com.rennebex.lovesecreatediary;

import android.view.View;

// this Interface  use for MY own defined Listeners
public interface OnTClickLIstner {
    /**
     * Click callback that also receives a string and the item's position.
     */
    void onClick(View v, String s, int position);
}
