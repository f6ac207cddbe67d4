/*
 * An EditText that stays single-line and focusable by touch while keeping the soft keyboard down.
 * During init it tries to switch off show-on-focus through a reflectively found
 * setShowSoftInputOnFocus, and falls back to hiding the keyboard if that method is not found.
 * Focus changes, touches and down-presses outside the view hide the keyboard again. Suggestions
 * are turned off and the width fills the measure spec. Cut and paste are reported to an optional
 * listener after the default handling. Accessibility text changes are reduced to single-character
 * edits, and focus events are not sent.
 */
package com.mj.callapp.ui.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.MotionEventCompat;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KeypadlessKeypad extends AppCompatEditText {

    /**
     * Looked up once when the class loads. It is null when no class between EditText's superclass
     * and Object declares the method, and setSoftInputShownOnFocus then falls back to hiding the
     * keyboard.
     */
    private static final Method showSoftInputOnFocusMethod = findMethod(EditText.class,
            "setShowSoftInputOnFocus", boolean.class);
    /**
     * May stay null; onTextContextMenuItem checks for null before each call.
     */
    private EditTextActionListener editTextActionListener;
    /**
     * Kept so that dispatchTouchEvent can fetch the input method service.
     */
    private Context context;
    // Used to determine if the touch is within the EditText
    private Rect screenBounds = new Rect();

    public KeypadlessKeypad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs after super, so the input type, text and selection already exist when init changes
        // them.
        init();
    }

    public KeypadlessKeypad(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public KeypadlessKeypad(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Searches a method in the superclasses of a class.
     *
     * @param clazz          The class whose superclasses are searched.
     * @param methodName     The name of the method.
     * @param parameterTypes The parameters of the method.
     * @return The method if found, otherwise null.
     */
    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        // The search starts at the superclass, so methods declared on clazz itself are skipped,
        // and Object is never searched. For EditText the first class tried is TextView.
        for (Class<?> c = clazz.getSuperclass(); c != Object.class; c = c.getSuperclass()) {
            try {
                // getDeclaredMethod finds methods of any visibility but only those declared on c,
                // which is why the loop walks upward. The first match wins.
                return c.getDeclaredMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException ex) {
                continue;
            }
        }

        return null;
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method is serving this view.
        if (imm != null && imm.isActive(this)) {
            imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
    }

    /**
     * Invokes a method.
     *
     * @param method   The method to invoke.
     * @param receiver The object on which to invoke the method.
     * @param params   The parameters to pass to the method invocation.
     * @return The returned result, or null if the method has a void return type or an exception occurred.
     */
    public static Object invokeMethod(Method method, Object receiver, Object... params) {
        try {
            return method.invoke(receiver, params);
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ex) {
            // Failures come back as null, the same as a void return, and the only caller ignores
            // the result.
            return null;
        }
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hide the keyboard when a touch starts outside this view
        int action = MotionEventCompat.getActionMasked(event);
        // Raw coordinates are relative to the screen, matching getLocationOnScreen, so both sides
        // of the contains test use the same frame.
        int eventX = (int) event.getRawX();
        int eventY = (int) event.getRawY();

        int eds[] = new int[2];
        getLocationOnScreen(eds);
        screenBounds.left = eds[0];
        screenBounds.top = eds[1];
        screenBounds.right = screenBounds.left + getWidth();
        // Example: a view at screen position (40, 300) that is 200 wide and 60 high gives left 40,
        // right 240, top 300, bottom 360. A down-press at (250, 320) falls outside, so the
        // keyboard is hidden.
        screenBounds.bottom = screenBounds.top + getHeight();

        // Only the first touch of a gesture is tested. A gesture that starts inside never hides
        // the keyboard here.
        if ((action == MotionEvent.ACTION_DOWN) && !screenBounds.contains(eventX, eventY)) { // touched outside
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        // The event is dispatched normally whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(event);
    }

    private void setSoftInputShownOnFocus(boolean show) {
        if (showSoftInputOnFocusMethod != null) {
            // Passes false, boxed into the varargs, to switch off the keyboard on focus.
            invokeMethod(showSoftInputOnFocusMethod, this, show);
        } else {
            hideSoftKeyboard();
        }
    }

    private void init() {
        setSingleLine(true);

        synchronized (this) {
            // The OR keeps the input type bits already set and adds only the no-suggestions flag.
            setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            setFocusableInTouchMode(true);
        }

        setSoftInputShownOnFocus(false);

        // Puts the caret after the current text, or at 0 when the text is empty.
        setSelection(getText().length());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Don't call super here
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Runs on every focus change, whether focus is gained or lost.
        hideSoftKeyboard();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = getMeasuredHeight();

        // Take the full available width, keep the measured height
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }

    private class NoOpActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Default handling runs first, so the listener sees the text after the cut or paste. The
        // return value is still the one from super.
        boolean consumed = super.onTextContextMenuItem(id);

        // Only cut and paste are reported. Other menu ids, such as copy, pass through silently.
        switch (id) {
            case android.R.id.cut:
                if (editTextActionListener != null) {
                    editTextActionListener.onCut();
                }
                break;
            case android.R.id.paste:
                if (editTextActionListener != null) {
                    editTextActionListener.onPaste();
                }
                break;
        }

        return consumed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        // Runs after every touch the view handles, because tapping an EditText can bring the
        // keyboard up.
        hideSoftKeyboard();
        return result;
    }

    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        // Report text changes as single-character edits and drop focus events
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {
            int removed = event.getRemovedCount();
            int added = event.getAddedCount();
            int before = event.getBeforeText().length();
            // Example: "12" becoming "12345" has 3 added and 0 removed, so it is reported as one
            // character added at index 2.
            if (added > removed) {
                event.setRemovedCount(0);
                event.setAddedCount(1);
                event.setFromIndex(before);
            } else if (removed > added) {
                event.setRemovedCount(1);
                event.setAddedCount(0);
                event.setFromIndex(before - 1);
            } else {
                // Equal counts, such as replacing one character with another, send no text-change
                // event.
                return;
            }
        } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
            // Focus events are not sent to accessibility services.
            return;
        }

        // Other event types, and the rewritten text events, go out through the normal path.
        super.sendAccessibilityEventUnchecked(event);
    }

    public void setOnEditTextActionListener(EditTextActionListener editTextActionListener) {
        // Replaces any earlier listener; passing null stops the reports.
        this.editTextActionListener = editTextActionListener;
    }

    public interface EditTextActionListener {

        void onCut();

        void onPaste();

    }

    @Override
    public void setOnLongClickListener(@Nullable View.OnLongClickListener onLongClickListener) {
        super.setOnLongClickListener(onLongClickListener);
    }

}
