package mentions;

import android.view.View;
import android.widget.AdapterView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.linkedin.android.spyglass.ui.RichEditorView;

import ne.MentionSuggestion;
import oe.SuggestionsAdapter;

public final class MentionItemClickListener implements AdapterView.OnItemClickListener {
    public final RichEditorView richEditorView;

    public MentionItemClickListener(RichEditorView richEditorView) {
        this.richEditorView = richEditorView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(
            AdapterView

                    adapterView, View view, int position, long id) {
        RichEditorView richEditorView = this.richEditorView;
        // The cast assumes every adapter item is a MentionSuggestion; any other type throws
        // ClassCastException.
        MentionSuggestion mentionSuggestion = (MentionSuggestion) richEditorView.p.getItem(position);
        MentionsEditText mentionsEditText = richEditorView.c;
        // With no edit text, the click does nothing and the suggestions stay listed.
        if (mentionsEditText != null) {
            mentionsEditText.e(mentionSuggestion);
            SuggestionsAdapter suggestionsAdapter = richEditorView.p;
            suggestionsAdapter.p.clear();
            // Notify after clearing so the attached list redraws empty rather than showing stale
            // rows.
            suggestionsAdapter.notifyDataSetChanged();
        }
    }
}
