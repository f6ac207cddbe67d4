/*
 * Static data binding adapters that apply custom layout attributes to views: text, visibility,
 * images, tints, listeners, error messages and enabled state. No state is kept between calls, so
 * each adapter writes its arguments straight onto the view it is given and a rebind simply repeats
 * that work. Some attribute names are declared by more than one method with different parameter
 * types (visibleShow, errorMessage, enabled), and the binding compiler picks the one matching the
 * bound value and view types. The android:checked adapters for ContactSwitch work as a set for
 * two-way binding: setChecked writes the value, setCheckedAttrChanged reports changes, and
 * getChecked reads it back.
 */
package app.binding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseMethod;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.model.ContactUiModel;
import com.mj.callapp.ui.view.ContactSwitch;

import androidx.annotation.StringRes;
import timber.log.Timber;

public class BindingAdapters {


    @BindingAdapter("setColor")
    public static void setProgressColor(View view, String color) {
        // Both casts assume a RatingBar whose progress drawable is a LayerDrawable with layers 0
        // to 2; any other view or drawable makes this throw before a colour is applied.
        LayerDrawable stars = (LayerDrawable) ((RatingBar) view).getProgressDrawable();
        // Layer 2 takes the bound colour while layers 0 and 1 are greyed. The color string must
        // parse with Color.parseColor, e.g. "#FFC107", or an IllegalArgumentException is thrown.
        stars.getDrawable(2).setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
    }

    @BindingAdapter("htmlText")
    public static void setHtmlText(TextView view, String text) {
        // fromHtml turns the markup into styled spans, and LinkMovementMethod is what makes link
        // spans in that text respond to taps.
        view.setText(Html.fromHtml(text));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @BindingAdapter("onLongClick")
    public static void setOnLongClick(View view, View.OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
    }

    @BindingAdapter("moreLessImage")
    public static void setMoreLessImage(ImageView view, boolean isTextShown) {
        if (isTextShown) {
            view.setImageResource(R.drawable.ic_expand_more_black_24dp);
        } else {
            view.setImageResource(R.drawable.ic_expand_less_black_24dp);
        }
    }

    @BindingAdapter("nestedScrollingEnabled")
    public static void setNestedScrollingEnabled(RecyclerView view, boolean scrollingStatus) {
        view.setNestedScrollingEnabled(scrollingStatus);
    }

    @BindingAdapter("spinnerAdapter")
    public static void setSpinnerAdapter(Spinner spinner, ArrayAdapter<?> adapter) {
        spinner.setAdapter(adapter);
    }

    @BindingAdapter("textWatcher")
    public static void addTextWatcher(EditText view, TextWatcher textWatcher) {
        // addTextChangedListener adds rather than replaces, so binding a different watcher later
        // leaves the earlier one attached and both receive every edit.
        view.addTextChangedListener(textWatcher);
    }

    @BindingAdapter({"firstText", "secondText"})
    public static void setFirstAndSecondText(TextView view, String firstText, String secondText) {
        // When one part is null or empty the other is shown alone, without the separator; when
        // both are, firstText is shown as is, which may be null.
        if (secondText == null || secondText.isEmpty()) {
            view.setText(firstText);
        } else if (firstText == null || firstText.isEmpty()) {
            view.setText(secondText);
        } else {
            String allText = firstText + " | " + secondText;
            // The combined text is measured now with the view's paint, but the width comparison is
            // posted because before the first layout pass getMeasuredWidth() can still be 0.
            float textlength = view.getPaint().measureText(allText);
            view.post(
                () -> {
                    // For example, if the combined text measures 180 px and the view is 150 px
                    // wide, the parts go on two lines; at 120 px they stay on one.
                    if (textlength > view.getMeasuredWidth()) {
                        view.setText(firstText + "\n" + secondText);
                    } else {
                        view.setText(allText);
                    }
                }
            );

        }
    }

    @BindingAdapter("setTypeface")
    public static void setTypefaceFromAsset(CollapsingToolbarLayout view, String path) {
        // path is relative to the app's assets folder, and a missing font makes createFromAsset
        // throw. One typeface object serves both the expanded and the collapsed title.
        Typeface tf = Typeface.createFromAsset(view.getContext().getAssets(), path);
        view.setExpandedTitleTypeface(tf);
        view.setCollapsedTitleTypeface(tf);
    }

    @BindingAdapter("visibleShow")
    public static void setVisibleIfNotEmpty(View view, String text) {
        // INVISIBLE hides the view but keeps its layout space; a null text throws
        // NullPointerException.
        view.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    @BindingAdapter("visibleShow")
    public static void setVisibleIfTrue(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("visibleShowWithGone")
    public static void setVisibleOrGone(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    @BindingAdapter("selected")
    public static void setSelectedStyle(CheckBox view, boolean isSelected) {
        Timber.d("setselected" + isSelected);
        if (isSelected) {
            view.setTextColor(view.getResources().getColor(R.color.white));
            view.setBackgroundResource(R.drawable.accent_bg_round_corners);
        } else {
            view.setTextColor(view.getResources().getColor(R.color.black));
            view.setBackgroundResource(R.drawable.white_bg_round_corners);
        }
    }

    @BindingAdapter("textSelected")
    public static void setTextSelected(AppCompatTextView view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    /**
     * Registers toBool as the opposite conversion for two-way binding. The Boolean is unboxed on
     * return, so a null argument throws NullPointerException.
     */
    @InverseMethod("toBool")
    public static boolean convertToBool(Boolean isVisible) {
        return isVisible;
    }

    /**
     * Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap, so a 24 by 24 vector
     * gives a 24 by 24 bitmap. A drawable with no intrinsic size reports -1, and createBitmap
     * throws IllegalArgumentException for a width or height below 1.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        Canvas canvas = new Canvas();
        bitmap = Bitmap.createBitmap(
            drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        canvas.setBitmap(bitmap);
        drawable.draw(canvas);

        return bitmap;
    }

    @BindingAdapter("onCheckedChangeListener")
    public static void setOnCheckedChange(CompoundButton view,
                                          final CompoundButton.OnCheckedChangeListener listener) {
        view.setOnCheckedChangeListener(listener);
    }

    /**
     * Called by the binding after the listener installed by setCheckedAttrChanged fires, to copy
     * the switch's current state into the bound property.
     */
    @InverseBindingAdapter(attribute = "android:checked")
    public static boolean getChecked(ContactSwitch view) {
        Log.d("ContactSwitch", "binUtils getChecked " + view.isChecked());
        return view.isChecked();
    }

    @InverseBindingAdapter(attribute = "android:text")
    public static String getText(EditText view) {
        String obj = view.getText().toString();
        if (!view.hasFocus()) {
            view.setSelection(obj.length());
        }
        return obj;
    }

    @BindingAdapter("hideIfEmptyText")
    public static void setHideIfEmpty(TextView view, boolean hide) {
        // With hide false the visibility is left untouched; with hide true it depends on the text
        // the view holds when this adapter runs.
        if (hide) {
            view.setVisibility(view.getText().length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @BindingAdapter(value = {"onLongClickListener", "secondParameterOfListener"},
        requireAll = true)
    public static void setLongClickWithModel(View view,
                                             LongClickListener listener,
                                             ContactUiModel contactUiModel) {

        // requireAll makes the adapter apply only when both attributes are set. The model is
        // captured at bind time, and the listener's boolean becomes the long-click result, with
        // true consuming the event.
        view.setOnLongClickListener(v -> listener.onLongClick(view, contactUiModel));
    }

    @BindingAdapter(value = {"onLongClickWithPositionListener", "onLongClickWithPositionParameter"},
        requireAll = true)
    public static void setLongClickWithPosition(View view,
                                             LongClickWithPositionListener listener,
                                             Integer position) {

        // The position is captured when bound; if items move without a rebind, the listener still
        // receives the old position.
        view.setOnLongClickListener(v -> listener.onLongClick(view, position));
    }

    @BindingAdapter({"imageBitmap"})
    public static void setImageBitmapOrDefault(ImageView view, Bitmap bitmapImage) {

        if (bitmapImage != null) {
            view.setImageBitmap(bitmapImage);
        } else {
            // A null bitmap falls back to a fixed drawable id given as a number, decoded again on
            // each such bind, with a gradient circle set as the background. The non-null branch
            // does not reset the background, so a circle set earlier stays.
            view.setImageBitmap(BitmapFactory.decodeResource(view.getResources(), 2131230845));
            view.setBackground(
                ContextCompat.getDrawable(view.getContext(),
                    R.drawable.gradient_circle));
        }
    }

    @BindingAdapter({"imageParalaxBitmap"})
    public static void setImageUriOrDefault(ImageView view, Uri imageUri) {

        // The Uri.EMPTY test compares references, so only that shared instance takes the fallback.
        // Unlike imageBitmap, this fallback sets no background.
        if (imageUri != null && imageUri != Uri.EMPTY) {
            view.setImageURI(imageUri);
        } else {
            view.setImageBitmap(BitmapFactory.decodeResource(view.getResources(), 2131230845));
        }
    }

    @BindingAdapter({"pluralString", "zeroString", "count"})
    public static void setPluralText(View view, Integer pluralId, Integer zeroStringId, Integer count) {

        // A count of 0 uses the separate zero string. Any other count selects a plural form and
        // also fills its first format argument, so count 3 yields the form for 3 with 3 inserted.
        // A null count throws on unboxing, and the view must be a TextView.
        String text = count == 0
            ? view.getResources().getString(zeroStringId)
            : view.getResources().getQuantityString(pluralId, count, count);

        ((TextView) view).setText(text);
    }

    @BindingAdapter("active")
    public static void setActiveTint(ImageView view, boolean isActive) {
        if (isActive) {
            // MULTIPLY tints the image already set on the view; with no image, getDrawable()
            // returns null and this call throws NullPointerException.
            view.getDrawable().setColorFilter(view.getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        } else {
            view.getDrawable().setColorFilter(view.getResources().getColor(R.color.nonactive_grey), PorterDuff.Mode.MULTIPLY);
        }
    }

    @BindingAdapter("checked")
    public static void setCheckedBackground(ImageView view, boolean isChecked) {
        if (isChecked) {
            view.setBackgroundResource(R.drawable.icon_background_selected);
        } else {
            view.setBackgroundResource(R.drawable.icon_background_unselected);
        }
    }

    @BindingAdapter(value = {"onTouchListener"})
    public static void setOnTouch(View view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
    }

    /**
     * The listener is always set first. Only when guardedClick is true is the view passed on to
     * clickguard.ClickGuard.guard.
     */
    @BindingAdapter(value = {"android:onClick", "guardedClick"})
    public static void setOnClick(final View view, final View.OnClickListener listener,
                                  boolean guardedClick) {
        view.setOnClickListener(listener);

        if (guardedClick) {
            clickguard.ClickGuard.guard(view);
        }
    }

    @BindingAdapter("adapter")
    public static void setAdapter(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        view.setAdapter(adapter);
    }

    @BindingAdapter(value = {"android:checkedAttrChanged"})
    public static void setCheckedAttrChanged(ContactSwitch contactSwitch, final InverseBindingListener listener) {
        Log.d("ContactSwitch", "binUtils setCheckedAttrChanged");

        // The data binding runtime supplies the listener, and calling onChange() on each checked
        // change makes it call getChecked and store the new value in the bound property.
        contactSwitch
            .setOnCheckedChangeListener(
                (cs1, b) -> {
                    listener.onChange();
                    Log.d("ContactSwitch", "binUtils setCheckedAttrChanged onChange: " + b);
                });
    }

    @BindingAdapter(value = {"android:checked"})
    public static void setChecked(ContactSwitch contactSwitch, Boolean mChecked) {
        contactSwitch.setChecked(mChecked);
    }

    @BindingAdapter("onFocusChange")
    public static void setOnFocusChange(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    @BindingAdapter("onEditorAction")
    public static void setOnEditorAction(TextView view, TextView.OnEditorActionListener listener) {
        view.setOnEditorActionListener(listener);
    }

    @BindingAdapter(value = {"enabled"})
    public static void setEnabledState(View view, boolean state) {
        view.setEnabled(state);
    }

    /** While loading, every leaf view of the content is disabled; afterwards enabled again. */
    @BindingAdapter(value = {"loading"})
    public static void setLoading(View view, boolean loading) {
        setEnabledRecursive(view, !loading);
    }

    /**
     * Walks the view tree depth first and toggles only views that are not ViewGroups, so the
     * groups keep their own enabled state. For example, a layout holding a Button and a frame with
     * an EditText changes just the Button and the EditText. A null view ends that branch.
     */
    private static void setEnabledRecursive(View view, boolean state) {

        if (view == null) {return;}

        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int index = 0; index < parent.getChildCount(); index++) {
                View child = parent.getChildAt(index);
                setEnabledRecursive(child, state);
            }
        } else {
            view.setEnabled(state);
        }

    }

    @BindingAdapter(value = {"enabled"})
    public static void setEnabledForAllChildren(RecyclerView view, boolean state) {
        // Only layout positions 0 to 99 are tried, and findViewHolderForLayoutPosition returns
        // null where no holder is laid out, so off-screen items and those past 99 are skipped.
        // Holders bound after this call are untouched, and the RecyclerView itself is not toggled.
        for (int i = 0; i < 100; i++) {
            RecyclerView.ViewHolder holder = view.findViewHolderForLayoutPosition(i);

            if (holder != null) {
                setEnabledRecursive(holder.itemView, state);
            }
        }
    }

    @BindingAdapter("errorMessage")
    public static void setErrorRes(TextInputLayout textInputLayout, @StringRes int stringId) {
        // A 0 id means no message, and because setError is then not called, an error shown earlier
        // stays visible.
        if (stringId != 0) {
            textInputLayout.setError(textInputLayout.getContext().getString(stringId));
        }
    }

    @BindingAdapter("errorMessage")
    public static void setErrorFromLiveData(TextInputLayout textInputLayout, MutableLiveData<Integer> stringId) {
        Timber.d("validateEmailScreen() BindingUtils int " + stringId);
        // The current value is unboxed, so a LiveData that holds no value yet throws
        // NullPointerException here.
        int stringRes = stringId.getValue();
        if (stringRes != 0) {
            textInputLayout.setError(textInputLayout.getContext().getString(stringRes));
        }
    }

    @BindingAdapter("errorMessage")
    public static void setErrorText(TextInputLayout textInputLayout, String error) {
        // A null string clears the error shown on the layout.
        textInputLayout.setError(error);
    }

    /**
     * Receives the long-pressed view and the bound model; returning true consumes the long press.
     */
    public interface LongClickListener {
        boolean onLongClick(View v, ContactUiModel contactUiModel);
    }

    public interface LongClickWithPositionListener {
        boolean onLongClick(View v, Integer position);
    }
}
