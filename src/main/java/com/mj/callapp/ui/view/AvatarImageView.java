/*
 * Draws a round avatar that, on each frame, shows one of four things: a check mark when checked, a
 * loaded bitmap, initials on a colored circle, or a gradient circle with an optional placeholder
 * drawable. Attributes and the check icon are read once in init, and the setters update the fields
 * and paints that onDraw later reads. An avatar URI is decoded right away for android.resource
 * URIs, and otherwise through a Glide request that runs on the io scheduler and is delivered on
 * the main thread. That request's subscription sits in a CompositeDisposable, which is cleared
 * when a new URI arrives and on detach. The checked flag is exposed through Checkable and the
 * drawable state.
 */
package com.mj.callapp.ui.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralretra.mobile.R;
import com.mj.callapp.ResourceIds;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;

import phone.LogFormattingKt;
import timber.log.Timber;

public class AvatarImageView extends AppCompatImageView implements Checkable
{
    /**
     * Merged into the drawable state while checked, so state-list backgrounds or tints can react
     * to state_checked.
     */
    private static final int[] CheckedStateSet = {android.R.attr.state_checked};
    /**
     * The initials text size is this fraction of the content height; for example, 100px of content
     * gives 40px text.
     */
    private static final float INITIALS_FONT_RATIO = 0.4f;
    @ColorInt
    private int anonymousBgEnd;
    private Drawable anonymousImage;
    @ColorInt
    private int anonymousBgStart;
    private Bitmap avatar;
    @Dimension
    private int avatarFrameWidth;
    @ColorInt
    private int avatarFrameColor;
    private boolean avatarIndicator;
    @ColorRes
    private int avatarInitialsBgColorRes = android.R.color.black;
    private int avatarInitialsBgAlpha = 255;
    /**
     * An empty string means "no initials": onDraw compares against "" to fall back to the
     * anonymous rendering, so init and setAvatarInitials never store null here.
     */
    private String initials = "";
    private TextPaint textPaint = new TextPaint();
    private float textWidth;
    /**
     * Line height (bottom minus top) and descent of the current font metrics, used to centre the
     * initials vertically.
     */
    private float textHeight;
    private float textDescent;
    private Paint linePaint = new Paint();
    private Paint initialsBgPaint = new Paint();
    private Paint anonymousBgPaint = new Paint();
    private Paint framePaint = new Paint();
    /**
     * When false, drawImageAvatar ignores avatarFrameWidth and fills the whole content box.
     */
    private boolean hasFrame;
    /**
     * Cached by onDraw before any draw helper runs; the helpers read these fields, so they give
     * correct offsets only when called from onDraw.
     */
    private int paddingLeft;
    private int paddingTop;
    private Bitmap checkedIcon;
    private boolean checked = false;
    /**
     * Reused across frames to avoid allocating while drawing. onDraw sets it in content
     * coordinates for the check icon, and drawImageAvatar overwrites it with padded coordinates.
     */
    private RectF drawFillRect = new RectF();
    /**
     * Holds the pending remote avatar load. Clearing it keeps a late result from replacing a newer
     * avatar or touching a detached view.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Data-binding hook: the bound listener computes the alpha from the view, and the value goes
     * through the normal setter.
     */
    @BindingAdapter("avatarInitialsBgAlpha")
    public static void avatarInitialsBgAlpha(AvatarImageView imageView, AvatarImageView.AvatarInitialsBgAlphaListener listener)
    {
        imageView.setAvatarInitialsBgAlpha(listener.getAvatarInitialsBgAlpha(imageView));
    }

    /**
     * Data-binding hook: the listener supplies a color resource id, which drawInitialsAvatar
     * resolves when it draws.
     */
    @BindingAdapter("avatarInitialsBgColorRes")
    public static void avatarInitialsBgColorRes(AvatarImageView imageView, AvatarImageView.AvatarInitialsBgColorResListener listener)
    {
        imageView.setAvatarInitialsBgColorRes(listener.avatarInitialsBgColorRes(imageView));
    }

    /**
     * Every constructor ends in init, so attributes, the check icon and the paints are ready
     * before the first draw.
     */
    public AvatarImageView(Context context)
    {
        super(context);
        init(null, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @Override
    public boolean isChecked()
    {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace)
    {
        // Reserves one extra slot so state_checked can be merged without overflowing the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked())
            mergeDrawableStates(drawableState, AvatarImageView.CheckedStateSet);

        return drawableState;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Disposes any in-flight Glide load so its success callback never sets a bitmap on a view
        // that has left the window.
        disposables.clear();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Content size excludes padding; for example, a width of 120 with 10px padding on each
        // side gives 100.
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        // Inset by the frame width in content coordinates, with no padding offset;
        // drawCheckedAvatar scales the check icon into it. With content of 100 and a frame of 4,
        // the rect is 4,4,96,96.
        drawFillRect.set(avatarFrameWidth,
            avatarFrameWidth,
            contentWidth - avatarFrameWidth,
            contentHeight - avatarFrameWidth);

        // Circles use min(cX, cY) as their radius, so they fit inside views that are not square.
        float cX = contentWidth / 2.0f;
        float cY = contentHeight / 2.0f;

        // Priority order: checked state hides everything else, then a loaded bitmap, then
        // non-empty initials, then the anonymous gradient.
        if (checked)
            drawCheckedAvatar(canvas, cX, cY);
        else if (avatar != null)
            drawImageAvatar(canvas, contentWidth, contentHeight);
        else if (!"".equals(initials))
            drawInitialsAvatar(canvas, cX, cY);
        else
            drawAnonymous(canvas, cX, cY);

        if (!isEnabled())
        {
            // translucent white overlay for the disabled state
            float finalCX = paddingLeft + cX;
            // cX and cY are relative to the content box, so padding is added back to get canvas
            // coordinates.
            float finalCY = paddingTop + cY;

            // Reuses initialsBgPaint and leaves this color on it; drawCheckedAvatar and
            // drawInitialsAvatar both set the color again before they draw.
            initialsBgPaint.setColor(Color.parseColor("#99ffffff"));
            canvas.drawCircle(finalCX, finalCY, Math.min(cY, cX), initialsBgPaint);
        }

        if (avatarIndicator)
        {
            // The drawable is looked up on every draw and placed in the bottom-right 30% of the
            // content box; content of 100x100 gives bounds 70,70,100,100.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.remote_contact_indicator);
            drawable.setBounds(Math.round(contentWidth * 0.7f), Math.round(0.7f * contentHeight), Math.round(contentWidth),
                Math.round(contentHeight));
            drawable.draw(canvas);
        }
    }



    @Override
    public void setChecked(boolean checked)
    {
        // Acts only on a real change: it refreshes the drawable state so the checked state shows,
        // and announces the content change for accessibility.
        if (this.checked != checked)
        {
            this.checked = checked;
            refreshDrawableState();

            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public void toggle()
    {
        setChecked(!checked);
    }

    private void drawAnonymous(Canvas canvas, float cX, float cY)
    {
        // Builds a new vertical gradient each draw, from the top to the measured height, mirrored
        // past those ends. The colors come straight from anonymousBgStart and anonymousBgEnd.
        anonymousBgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredHeight(),
            anonymousBgStart, anonymousBgEnd, Shader.TileMode.MIRROR));
        canvas.drawCircle(paddingLeft + cX, paddingTop + cY, Math.min(cY, cX), anonymousBgPaint);

        if (anonymousImage != null)
        {
            // The placeholder is stretched over the whole content box, on top of the gradient
            // circle.
            anonymousImage.setBounds(
                paddingLeft,
                paddingTop,
                (int) (paddingLeft + (cX * 2)),
                (int) (paddingTop + (cY * 2))
            );
            anonymousImage.draw(canvas);
        }
    }

    private void drawCheckedAvatar(Canvas canvas, float cX, float cY)
    {
        float finalCX = paddingLeft + cX;
        float finalCY = paddingTop + cY;

        initialsBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_bg));
        canvas.drawCircle(finalCX, finalCY, Math.min(cY, cX), initialsBgPaint);

        // The pre-rasterized check bitmap is scaled into the inset drawFillRect, drawn with no
        // paint.
        canvas.drawBitmap(checkedIcon, null, drawFillRect, null);
    }

    private void drawImageAvatar(Canvas canvas, float contentWidth, float contentHeight)
    {
        int frameWidth = avatarFrameWidth;
        if (hasFrame)
        {
            // The frame is a filled circle whose radius is half the content width. The bitmap is
            // then drawn inset by the frame width, leaving a ring; with content of 100 and a frame
            // of 4, the bitmap fills padding+4 to padding+96.
            canvas.drawCircle(paddingLeft + contentWidth / 2.0f, paddingTop + contentHeight / 2.0f, contentWidth / 2.0f, framePaint);
        }
        else
        {
            frameWidth = 0;
        }

        drawFillRect.set(paddingLeft + frameWidth, paddingTop + frameWidth, paddingLeft + contentWidth - frameWidth,
            paddingTop + contentHeight - frameWidth);
        // Filtering and dithering smooth the scaled bitmap; this paint is allocated on each draw.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(avatar, null, drawFillRect, paint);
    }

    private void drawInitialsAvatar(Canvas canvas, float cX, float cY)
    {
        float finalCX = paddingLeft + cX;
        float finalCY = paddingTop + cY;

        initialsBgPaint.setStyle(Paint.Style.FILL);
        initialsBgPaint.setColor(ContextCompat.getColor(getContext(), avatarInitialsBgColorRes));
        // setColor overwrites alpha, so the configured alpha must be applied after it.
        initialsBgPaint.setAlpha(avatarInitialsBgAlpha);
        initialsBgPaint.setAntiAlias(true);
        canvas.drawCircle(finalCX, finalCY, Math.min(cY, cX), initialsBgPaint);

        // The size comes from the content height; for example, cY of 50 gives 100 * 0.4 = 40px
        // text.
        textPaint.setTextSize((cY * 2) * INITIALS_FONT_RATIO);
        // Remeasures after the size change, because textHeight and textDescent depend on it.
        invalidateTextPaintAndMeasurements();
        // The text is centred horizontally by Paint.Align.CENTER; the baseline is the centre plus
        // half the line height minus the descent.
        canvas.drawText(
            initials,
            finalCX,
            finalCY + (textHeight / 2) - textDescent,
            textPaint
        );
    }

    /**
     * The value is stored as a color int that goes straight into the gradient shader. Nothing is
     * redrawn here; it takes effect on the next draw.
     */
    public void setAvatarAnonymousBackgroundEnd(int colorResId)
    {
        anonymousBgEnd = colorResId;
        invalidateTextPaintAndMeasurements();
    }

    public void setAvatarAnonymousBackgroundStart(int colorResId)
    {
        anonymousBgStart = colorResId;
        invalidateTextPaintAndMeasurements();
    }

    /**
     * Updates the paint at once and redraws; invalidateTextPaintAndMeasurements also sets this
     * color on framePaint again later.
     */
    public void setAvatarFrameColor(int avatarFrameColor)
    {
        this.avatarFrameColor = avatarFrameColor;
        framePaint.setColor(avatarFrameColor);

        invalidate();
    }

    /**
     * No invalidate here; the indicator shows or hides on the next draw.
     */
    public void setAvatarIndicator(boolean avatarStatus)
    {
        this.avatarIndicator = avatarStatus;
    }

    /**
     * Null keeps the previous initials instead of clearing them; an empty string is needed to
     * switch back to the anonymous rendering.
     */
    public void setAvatarInitials(@Nullable String initials)
    {
        if (initials != null)
        {
            this.initials = initials;
        }
        invalidateTextPaintAndMeasurements();
        invalidate();
    }

    public void setAvatarInitialsBgAlpha(int avatarInitialsBgAlpha)
    {
        this.avatarInitialsBgAlpha = avatarInitialsBgAlpha;
        invalidateTextPaintAndMeasurements();
    }

    public void setAvatarInitialsBgColorRes(int avatarInitialsBgColorRes)
    {
        this.avatarInitialsBgColorRes = avatarInitialsBgColorRes;
        invalidateTextPaintAndMeasurements();
    }

    /**
     * A null string becomes a null Uri, which clears the avatar.
     */
    public void setAvatarUri(@Nullable String avatarUri)
    {
        setAvatarUri(avatarUri != null ? Uri.parse(avatarUri) : null);
    }

    public void setAvatarUri(@Nullable Uri avatarUri)
    {
        // The pending load and the current bitmap are dropped first, so an old image is not shown
        // while the new one loads or after the load fails.
        disposables.clear();
        avatar = null;
        invalidate();
        if (avatarUri == null || Uri.EMPTY.equals(avatarUri))
        {
            return;
        }
        else if ("android.resource".equals(avatarUri.getScheme()))
        {
            // Resource URIs are decoded on the calling thread; a null result leaves the view on
            // initials or anonymous.
            avatar = getBitmapFromUri(getContext(), avatarUri);

            invalidate();
            return;

        }

        // Other URIs load through Glide on the io scheduler, with the result set on the main
        // thread. On error the failure is logged and avatar stays null.
        disposables.add(singleAvatarBitmapFromUri(avatarUri).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(bitmap ->
                {
                    avatar = bitmap;
                    invalidate();
                }, e -> Timber.e("error while loading avatar: %s", LogFormattingKt.INSTANCE.describeThrowable(e))
            ));
    }

    public void setHasFrame(boolean hasFrame)
    {
        this.hasFrame = hasFrame;
        invalidate();
    }

    private Single<Bitmap> singleAvatarBitmapFromUri(Uri avatarUri)
    {
        // Calls Glide's blocking submit().get(), so this must run off the main thread, which
        // subscribeOn(io) ensures. The result is circle-cropped and cached on disk.
        return Single.create(emitter ->
        {
            try
            {
                emitter.onSuccess(Glide
                    .with(getContext())
                    .asBitmap()
                    .load(avatarUri)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.circleCropTransform())
                    .submit()
                    .get());
            }
            catch (Exception e)
            {
                Timber.w("lading avatar bitmap failed");
                // tryOnError keeps an error that arrives after disposal from being reported as
                // undeliverable.
                emitter.tryOnError(e);
            }

        });
    }

    /**
     * Content, file, android.resource and res URIs are opened through the ContentResolver; any
     * other URI string is decoded as a file path.
     */
    private static Bitmap getBitmapFromUri(final Context context, final Uri uri)
    {
        InputStream in = null;
        if ((ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) ||
            (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())
            || "res".equals(uri.getScheme()))
        {

            try
            {
                in = context.getContentResolver().openInputStream(uri);
                Bitmap decode = BitmapFactory.decodeStream(in);
                if (decode == null)
                {
                    // not decodable as a stream: treat the last path segment as a resource id
                    int id = Integer.valueOf(uri.getLastPathSegment());
                    // A non-numeric last segment throws NumberFormatException, which the catch
                    // below turns into a null result.
                    return getBitmap(context.getResources(), id);
                }
                return decode;
            }
            catch (Exception e)
            {
                Timber.w(e, "Unable to open content: %s", uri);
                return null;
            }
            finally
            {
                // The finally block closes the stream on every path, including the early returns
                // above.
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {
                        Timber.w(e, "Unable to close content: %s", uri);
                    }
                }
            }
        }

        // The whole URI string is used as the file path, so this works for plain paths without a
        // scheme.
        return BitmapFactory.decodeFile(uri.toString());
    }

    /**
     * Rasterizes a drawable at its intrinsic size. Bitmap.createBitmap throws for a width or
     * height that is not positive, such as a drawable with no intrinsic size.
     */
    private static Bitmap getBitmap(Resources res, int drawableId)
    {
        Drawable d = res.getDrawable(drawableId);

        Canvas canvas = new Canvas();
        Bitmap bm = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bm);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);

        return bm;

    }

    /**
     * Same rasterizing done through ContextCompat so vector drawables load; used once for the
     * check icon.
     */
    private Bitmap getBitmapFromVectorResource(@DrawableRes int resId)
    {
        Drawable d = ContextCompat.getDrawable(getContext(), resId);
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        d.setBounds(0, 0, c.getWidth(), c.getHeight());
        d.draw(c);
        return b;
    }

    private void init(AttributeSet attrs, int defStyle)
    {
        final TypedArray a = getContext().obtainStyledAttributes(
            attrs, ResourceIds.Styleable.AvatarImageView, defStyle, 0);
        initials = a.getString(6);
        if (initials == null)
            initials = "";

        if (a.hasValue(2))
        {
            anonymousImage = a.getDrawable(2);
            if (anonymousImage != null)
                anonymousImage.setCallback(this);
        }

        if (a.hasValue(1))
        {
            anonymousBgStart = a.getColor(1, -1);
        }

        if (a.hasValue(0))
        {
            anonymousBgEnd = a.getColor(0, -1);
        }

        final float density = getResources().getDisplayMetrics().density;
        // The frame width defaults to 2dp in pixels; at density 3 that is 6px.
        avatarFrameWidth = a.getDimensionPixelSize(4, (int) (density * 2.0f));

        // The TypedArray must be recycled, and only after all reads.
        a.recycle();

        // The check icon is rasterized once here, not in onDraw.
        checkedIcon = getBitmapFromVectorResource(R.drawable.ic_check_accent_color_24dp);

        // Paints are configured before the first measurement, so the metrics reflect the typeface.
        initPaints();
        invalidateTextPaintAndMeasurements();
    }

    private void initPaints()
    {
        // Set up the default paints
        anonymousBgPaint.setStyle(Paint.Style.FILL);

        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/museo_sans_regular.otf"));

        linePaint.setColor(textPaint.getColor());
        linePaint.setStyle(Paint.Style.FILL);

        framePaint.setAntiAlias(true);
        framePaint.setColor(avatarFrameColor);
        framePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private void invalidateTextPaintAndMeasurements()
    {
        // Measures with the paint's current size, so callers must set the text size first, as
        // drawInitialsAvatar does.
        textWidth = textPaint.measureText(initials);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = fm.bottom - fm.top;
        textDescent = fm.descent;

        textPaint.setColor(Color.WHITE);
        linePaint.setColor(textPaint.getColor());

        // This also reapplies the color from setAvatarFrameColor to framePaint.
        framePaint.setColor(avatarFrameColor);
    }

    /**
     * Supplies a color resource id for the initials background from the bound view.
     */
    public interface AvatarInitialsBgColorResListener
    {
        @ColorRes
        int avatarInitialsBgColorRes(View view);
    }

    /**
     * Supplies a 0–255 alpha for the initials background from the bound view.
     */
    public interface AvatarInitialsBgAlphaListener
    {
        int getAvatarInitialsBgAlpha(View view);
    }
}
