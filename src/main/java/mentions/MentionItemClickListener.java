package mentions;

import android.view.View;
import android.widget.AdapterView;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.SuggestionsAdapter;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.linkedin.android.spyglass.ui.RichEditorView;
import com.rennonix.android.R;

public final class MentionItemClickListener implements AdapterView.OnItemClickListener {
    public final RichEditorView richEditorView;

    public MentionItemClickListener(RichEditorView richEditorView) {
        this.richEditorView = richEditorView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(
            AdapterView<?> adapterView, View view, int position, long id) {
        RichEditorView richEditorView = this.richEditorView;
        // The clicked list is the editor's suggestions list, so its adapter is the suggestions
        // adapter. The cast assumes every adapter item is a Mentionable; any other type throws
        // ClassCastException.
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) adapterView.getAdapter();
        Mentionable mentionSuggestion = (Mentionable) suggestionsAdapter.getItem(position);
        MentionsEditText mentionsEditText = richEditorView.findViewById(R.id.text_editor);
        // With no edit text, the click does nothing and the suggestions stay listed.
        if (mentionsEditText != null) {
            mentionsEditText.insertMention(mentionSuggestion);
            // clear() empties the list and notifies, so the attached list redraws empty rather
            // than showing stale rows.
            suggestionsAdapter.clear();
        }
    }
}
