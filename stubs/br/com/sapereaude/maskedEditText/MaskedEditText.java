/*
 * Stand-in written for this project. Replaces the masked edit-text library's view.
 * The mask comes from the layout attribute "mask": '#' is a digit slot, any other
 * character is shown as it is. Typed (or set) digits fill the slots in order; the
 * text shown is the whole mask with empty slots as spaces, or empty when there
 * are no digits. getRawText() returns the digits alone.
 */
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    private String mask = "";
    private int slots;
    private String raw = "";
    private boolean editing;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!editing) {
                    update(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!editing) {
                    apply(s);
                }
            }
        });
    }

    private void init(AttributeSet attrs) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("mask".equals(attrs.getAttributeName(i))) {
                mask = attrs.getAttributeValue(i);
            }
        }
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) == '#') {
                slots++;
            }
        }
    }

    public String getRawText() {
        return raw;
    }

    // Works out the new digits from the old ones and the replaced range of the shown text.
    private void update(CharSequence s, int start, int before, int count) {
        StringBuilder inserted = new StringBuilder();
        for (int i = start; i < start + count; i++) {
            char c = s.charAt(i);
            // A character lying on an equal mask literal is the mask itself (e.g. shown text set back).
            boolean literal = i < mask.length() && mask.charAt(i) != '#' && mask.charAt(i) == c;
            if (Character.isDigit(c) && !literal) {
                inserted.append(c);
            }
        }
        int kept = 0;
        int removed = 0;
        int filled = 0;
        for (int i = 0; i < mask.length() && filled < raw.length(); i++) {
            if (mask.charAt(i) == '#') {
                if (i < start) {
                    kept++;
                } else if (i < start + before) {
                    removed++;
                }
                filled++;
            }
        }
        String result = raw.substring(0, kept) + inserted + raw.substring(kept + removed);
        raw = result.substring(0, Math.min(result.length(), slots));
    }

    // Replaces the text with the formatted mask and puts the cursor after the last digit.
    private void apply(Editable s) {
        StringBuilder shown = new StringBuilder();
        int cursor = 0;
        int filled = 0;
        if (!raw.isEmpty()) {
            for (int i = 0; i < mask.length(); i++) {
                if (mask.charAt(i) != '#') {
                    shown.append(mask.charAt(i));
                } else if (filled < raw.length()) {
                    shown.append(raw.charAt(filled++));
                    cursor = i + 1;
                } else {
                    shown.append(' ');
                }
            }
        }
        editing = true;
        if (!shown.toString().equals(s.toString())) {
            // The number key listener's filter would drop the mask's literals.
            InputFilter[] filters = s.getFilters();
            s.setFilters(new InputFilter[0]);
            s.replace(0, s.length(), shown);
            s.setFilters(filters);
        }
        Selection.setSelection(s, cursor);
        editing = false;
    }
}
