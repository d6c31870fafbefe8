/*
 * Subclasses d_2 without adding any fields or methods of its own.
 */
package app.material.fab;

import com.google.android.material.floatingactionbutton.d_2;

public final class CustomFloatingActionButton extends d_2 {
}
