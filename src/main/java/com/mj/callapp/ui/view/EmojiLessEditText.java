/*
 * An EditText that caps input at 500 characters and rejects any inserted text that holds surrogate
 * or other-symbol characters. Every constructor installs the same two filters, replacing any
 * filters set from XML attributes.
 */
package com.mj.callapp.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiLessEditText extends AppCompatEditText
{
    public EmojiLessEditText(Context context)
    {
        super(context);
        init();
    }

    private void init()
    {
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(500),  new EmojiExcludeFilter() });
    }

    public EmojiLessEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public EmojiLessEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private class EmojiExcludeFilter implements InputFilter
    {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            // Checks only the inserted range. Returning "" drops the whole insertion, so pasted
            // text with a single emoji in it adds nothing; null accepts the source unchanged.
            for (int i = start; i < end; i++)
            {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL)
                {
                    return "";
                }
            }

            return null;
        }
    }
}
