package com.mj.callapp.ui.gui.signin;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class ClickableLinkTextView extends AppCompatTextView {

    public ClickableLinkTextView(Context context) {
        super(context);
    }

    public ClickableLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Aktiviert die automatischen Links
     * @param text Text
     * @param type Type
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Set on every call so links in each new text stay clickable.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Text is parsed as HTML, so characters like < or & in plain text are read as markup; a
        // null text clears the view.
        super.setText(text == null ? null : Html.fromHtml(text.toString()), type);
    }

}
