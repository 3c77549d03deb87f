/*
 * An AppCompatButton that adds nothing of its own beyond the constructor used when inflating
 * layouts.
 */
package com.c.lib.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The engine UI's button.
 */
public class VButton extends AppCompatButton {
    public VButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
