/*
 * Holds the constant FLAG_NONE of 0; class initialization also calls Uri.parse twice and discards
 * both results.
 */
package net.oblafen;

import android.net.Uri;

public abstract class UriConstants {
    public static final int FLAG_NONE;
    
    static {
        FLAG_NONE = 0;
        Uri.parse("*");
        Uri.parse("");
    }
}
