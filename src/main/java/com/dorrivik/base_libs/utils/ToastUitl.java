/*
 * Shows a message as a short-duration Android toast, used by the base screens' showShortToast.
 */
package com.dorrivik.base_libs.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast helper.
 */
public class ToastUitl {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
