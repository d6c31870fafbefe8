/*
 * Builds AppCompat alert dialogs styled like Material alert dialogs. The constructor resolves a
 * theme overlay, reads the dialog style's background insets and colors, and prepares a
 * MaterialShapeDrawable. create() then installs that drawable, inset, as the window background and
 * attaches OutsideTouchDismissListener, so that touches in the inset margin count as outside the
 * dialog. Some setter overrides declare this class as their return type, so chains through them
 * keep setCancelButton and setConfirmButton available.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.rennonix.android.R;
import com.rennonix.commonui.ClickListenerAdapter;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class MaterialStyledAlertDialogBuilder extends AlertDialog.Builder {
    public final Rect backgroundInsets;
    public final MaterialShapeDrawable materialBackground;

    /**
     * Static because it runs inside the super(...) argument list, before the instance exists. It
     * wraps the caller's context in the Material alert dialog style overlay, and then in a
     * ContextThemeWrapper when materialAlertDialogTheme names a theme. An unresolved attribute
     * leaves theme at zero and skips that wrap.
     */
    private static Context createOverlayContext(Context context) {
        int theme;
        TypedValue typedValueA = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        if (typedValueA == null) {
            theme = 0;
        } else {
            theme = typedValueA.data;
        }
        Context contextCreateOverlayContext = MaterialThemeOverlay.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        if (theme != 0) {
            contextCreateOverlayContext = new ContextThemeWrapper(contextCreateOverlayContext, theme);
        }
        return contextCreateOverlayContext;
    }

    /**
     * Picks the theme id passed to AlertDialog.Builder. A nonzero i is used as given; zero falls
     * back to the caller context's materialAlertDialogTheme, or stays zero when that attribute is
     * unresolved.
     */
    private static int resolveThemeResId(Context context, int i) {
        if (i == 0) {
            TypedValue typedValueA2 = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
            if (typedValueA2 == null) {
                return 0;
            }
            return typedValueA2.data;
        }
        return i;
    }

    public MaterialStyledAlertDialogBuilder(Context context, int i) {
        super(createOverlayContext(context), resolveThemeResId(context, i));
        int surfaceColor;
        int dimensionPixelSize;
        // getContext() returns the builder's themed context, so the attributes below are read from
        // the overlay theme rather than from the caller's.
        Context context2 = getContext();
        Resources.Theme theme2 = context2.getTheme();
        TypedArray typedArrayObtainStyledAttributes = ThemeEnforcement.obtainStyledAttributes(context2, null, com.google.android.material.R.styleable.MaterialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Style indices 1, 2, 3 and 4 hold start, top, end and bottom; the mtrl dimens are the
        // fallbacks.
        int dimensionPixelSize2 = typedArrayObtainStyledAttributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundInsetStart, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize3 = typedArrayObtainStyledAttributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundInsetTop, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize4 = typedArrayObtainStyledAttributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundInsetEnd, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize5 = typedArrayObtainStyledAttributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundInsetBottom, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled once the four insets are read; the array must not be touched after this.
        typedArrayObtainStyledAttributes.recycle();
        // In right-to-left layouts the start and end insets swap sides.
        if (context2.getResources().getConfiguration().getLayoutDirection() == 1) {
            dimensionPixelSize = dimensionPixelSize2;
            dimensionPixelSize2 = dimensionPixelSize4;
        } else {
            dimensionPixelSize = dimensionPixelSize4;
        }
        // With a start inset of 24 and an end inset of 16 pixels, a left-to-right layout gives
        // Rect(24, top, 16, bottom) and a right-to-left layout gives Rect(16, top, 24, bottom).
        this.backgroundInsets = new Rect(dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize, dimensionPixelSize5);
        // Throws when the theme defines no colorSurface, and names this class in the error. A
        // nonzero resourceId means the attribute points at a color resource, which ContextCompat
        // resolves; otherwise data holds the color inline.
        TypedValue typedValueC = MaterialAttributes.resolveTypedValueOrThrow(context2, R.attr.colorSurface, MaterialStyledAlertDialogBuilder.class.getCanonicalName());
        int colorResId = typedValueC.resourceId;
        if (colorResId != 0) {
            surfaceColor = ContextCompat.getColor(context2, colorResId);
        } else {
            surfaceColor = typedValueC.data;
        }
        TypedArray colorArray = context2.obtainStyledAttributes(null, com.google.android.material.R.styleable.MaterialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // The style's background tint overrides the surface color when the style sets it.
        int color = colorArray.getColor(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundTint, surfaceColor);
        colorArray.recycle();
        MaterialShapeDrawable background = new MaterialShapeDrawable(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Prepares the drawable to shade its fill by elevation; create() later supplies that
        // elevation from the decor view.
        background.initializeElevationOverlay(context2);
        background.setFillColor(ColorStateList.valueOf(color));
        TypedValue typedValue = new TypedValue();
        theme2.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
        float fDimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
        // Type 5 is TypedValue.TYPE_DIMENSION. The platform dialogCornerRadius replaces all four
        // corner sizes only when it resolves to a dimension of zero or more; otherwise the style's
        // own shape stays.
        if (typedValue.type == 5 && fDimension >= 0.0f) {
            ShapeAppearanceModel.Builder shapeBuilder = background.getShapeAppearanceModel().toBuilder();
            shapeBuilder.setAllCornerSizes(fDimension);
            background.setShapeAppearanceModel(shapeBuilder.build());
        }
        this.materialBackground = background;
    }

    @Override
    public final AlertDialog create() {
        // super.create() builds the dialog and its window, and only then can the window's
        // background and the decor view's touch listener be replaced.
        AlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable background = this.materialBackground;
        if (background != null) {
            background.setElevation(ViewCompat.getElevation(decorView));
        }
        Rect rect = this.backgroundInsets;
        // The inset drawable leaves a transparent margin inside the window, around the visible
        // dialog surface.
        window.setBackgroundDrawable(new InsetDrawable(background, rect.left, rect.top, rect.right, rect.bottom));
        // Passing the same insets lets the listener locate the content area inside the decor view.
        decorView.setOnTouchListener(new OutsideTouchDismissListener(dialog, rect));
        return dialog;
    }

    @Override
    public final AlertDialog.Builder setTitle(CharSequence charSequence) {
        // AlertDialog.Builder setters return the builder itself, so the downcast succeeds. This
        // override still declares the base type, so chains through it lose the added methods.
        return (MaterialStyledAlertDialogBuilder) super.setTitle(charSequence);
    }

    @Override
    public final MaterialStyledAlertDialogBuilder setTitle(int i) {
        return (MaterialStyledAlertDialogBuilder) super.setTitle(i);
    }

    @Override
    public final MaterialStyledAlertDialogBuilder setMessage(int i) {
        return (MaterialStyledAlertDialogBuilder) super.setMessage(i);
    }

    @Override
    public final AlertDialog.Builder setView(View view) {
        return (MaterialStyledAlertDialogBuilder) super.setView(view);
    }

    @Override
    public final AlertDialog.Builder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (MaterialStyledAlertDialogBuilder) super.setNegativeButton(i, onClickListener);
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (MaterialStyledAlertDialogBuilder) super.setPositiveButton(i, onClickListener);
    }

    public final MaterialStyledAlertDialogBuilder setCancelButton() {
        // Uses the fixed confirm_upload_cancel_button label. The null listener leaves the click to
        // AlertDialog's own handling, which dismisses the dialog.
        return (MaterialStyledAlertDialogBuilder) super.setNegativeButton(R.string.confirm_upload_cancel_button, null);
    }

    public final MaterialStyledAlertDialogBuilder setConfirmButton(int i, ClickListenerAdapter clickListenerAdapter) {
        // The ClickListenerAdapter is passed as the DialogInterface.OnClickListener, so it must
        // implement that interface.
        return (MaterialStyledAlertDialogBuilder) super.setPositiveButton(i, clickListenerAdapter);
    }
}
