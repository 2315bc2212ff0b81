package com.example.vorlspritverbaruch;

import android.content.Context;
import android.widget.Toast;

/**
 * Small helpers shared by the screens: private files, toasts and number input.
 */
public class Basis {

    /**
     * Whether the app's private file of that name exists, as openFileInput would open it.
     */
    public static boolean FileExists( Context context, String filename) {
        return context.getFileStreamPath( filename).exists();
    }

    public static void showToast( Context context, String text) {
        Toast.makeText( context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The number in the text, or Double.NaN when it is none. A decimal comma, as DecimalFormat
     * writes it in a German locale, reads as a point.
     */
    public static double getDoubleNumber( String text) {
        try {
            return Double.parseDouble( text.replace( ',', '.'));
        } catch ( NumberFormatException e) {
            return Double.NaN;
        }
    }
}
