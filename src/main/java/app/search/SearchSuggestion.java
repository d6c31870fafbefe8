/*
 * Declares a Parcelable search suggestion that supplies one primary text string.
 */
package app.search;

import android.os.Parcelable;

public interface SearchSuggestion extends Parcelable {
    String getSuggestiblePrimaryText();
}
