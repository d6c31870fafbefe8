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
import androidx.core.view.l0_2;
import androidx.core.view.w0_2;

import com.rennonix.android.R;
import com.rennonix.commonui.ClickListenerAdapter;

import dd.j;

import java.util.WeakHashMap;

import kd.f_2;
import kd.i_2;

import m.c_2;

/**
 * Alert dialog builder whose window background is a shape drawable inset by themed margins.
 * Touches outside the content are sent to the dialog.
 */
public final class MaterialStyledAlertDialogBuilder extends AlertDialog.Builder {
    public final Rect backgroundInsets;
    public final f_2 materialBackground;

    public MaterialStyledAlertDialogBuilder(Context context, int i) {
        int theme;
        int themeResId;
        // A value of 0 from materialAlertDialogTheme means no overlay, so no wrapper is added
        // below.
        TypedValue typedValueA = hd.b_2.a(context, R.attr.materialAlertDialogTheme);
        if (typedValueA == null) {
            theme = 0;
        } else {
            theme = typedValueA.data;
        }
        Context contextCreateOverlayContext = qd.a_2.a(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        if (theme != 0) {
            contextCreateOverlayContext = new c_2(contextCreateOverlayContext, theme);
        }
        // An explicit theme argument wins; 0 falls back to the same theme attribute.
        if (i == 0) {
            TypedValue typedValueA2 = hd.b_2.a(context, R.attr.materialAlertDialogTheme);
            if (typedValueA2 == null) {
                themeResId = 0;
            } else {
                themeResId = typedValueA2.data;
            }
        } else {
            themeResId = i;
        }
        // The overlay context and theme must be resolved before super, so the builder is built
        // with them.
        super(contextCreateOverlayContext, themeResId);
        int surfaceColor;
        int dimensionPixelSize;
        Context context2 = getContext();
        Resources.Theme theme2 = context2.getTheme();
        int[] iArr = new int[0];
        j.a(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        j.b(context2, null, mc.a_2.j, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, iArr);
        TypedArray typedArrayObtainStyledAttributes = context2.obtainStyledAttributes(null, mc.a_2.j, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Style indices 2, 3, 1 and 0 hold start, top, end and bottom; the mtrl dimens are the
        // fallbacks.
        int dimensionPixelSize2 = typedArrayObtainStyledAttributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize3 = typedArrayObtainStyledAttributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize4 = typedArrayObtainStyledAttributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize5 = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Each TypedArray is recycled right after its reads; reading it after recycle is not
        // allowed.
        typedArrayObtainStyledAttributes.recycle();
        // In right-to-left layouts the start and end insets swap sides.
        if (context2.getResources().getConfiguration().getLayoutDirection() == 1) {
            dimensionPixelSize = dimensionPixelSize2;
            dimensionPixelSize2 = dimensionPixelSize4;
        } else {
            dimensionPixelSize = dimensionPixelSize4;
        }
        // The Rect takes left, top, right, bottom. In LTR, start 24 and end 16 give left 24 and
        // right 16; in RTL, left 16 and right 24.
        this.backgroundInsets = new Rect(dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize, dimensionPixelSize5);
        TypedValue typedValueC = hd.b_2.c(R.attr.colorSurface, context2, MaterialStyledAlertDialogBuilder.class.getCanonicalName());
        int colorResId = typedValueC.resourceId;
        // colorSurface may point to a color resource or hold a literal color. A nonzero resourceId
        // means it has to be resolved.
        if (colorResId != 0) {
            surfaceColor = d3.a_2.b_2.a(context2, colorResId);
        } else {
            surfaceColor = typedValueC.data;
        }
        TypedArray colorArray = context2.obtainStyledAttributes(null, mc.a_2.j, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Style index 4 overrides the surface color when the style sets it.
        int color = colorArray.getColor(4, surfaceColor);
        colorArray.recycle();
        f_2 background = new f_2(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        background.h(context2);
        background.j(ColorStateList.valueOf(color));
        TypedValue typedValue = new TypedValue();
        theme2.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
        float fDimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
        // Type 5 is TypedValue.TYPE_DIMENSION. Only a dimension of zero or more replaces all four
        // corners; otherwise the shape keeps its own corners.
        if (typedValue.type == 5 && fDimension >= 0.0f) {
            i_2.a_2 shapeBuilder = background.c.a.e();
            shapeBuilder.e = new kd.a_2(fDimension);
            shapeBuilder.f = new kd.a_2(fDimension);
            shapeBuilder.g = new kd.a_2(fDimension);
            shapeBuilder.h = new kd.a_2(fDimension);
            background.setShapeAppearanceModel(shapeBuilder.a());
        }
        this.materialBackground = background;
    }

    @Override
    public final AlertDialog create() {
        AlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        f_2 background = this.materialBackground;
        if (background != null) {
            WeakHashMap<View, w0_2> animatorMap = l0_2.a;
            background.i(l0_2.d_2.i(decorView));
        }
        Rect rect = this.backgroundInsets;
        // The drawable is inset so the visible background sits inside the window by these margins.
        window.setBackgroundDrawable(new InsetDrawable(background, rect.left, rect.top, rect.right, rect.bottom));
        // The listener gets the same insets as the drawable, so its hit box matches the visible
        // background.
        decorView.setOnTouchListener(new OutsideTouchDismissListener(dialog, rect));
        return dialog;
    }

    @Override
    public final AlertDialog.Builder setTitle(CharSequence charSequence) {
        // Overridden only to cast the result to this class; the declared return type stays
        // AlertDialog.Builder.
        return (MaterialStyledAlertDialogBuilder) super.setTitle(charSequence);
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
        // Adds a negative button labelled confirm_upload_cancel_button with no click listener.
        return (MaterialStyledAlertDialogBuilder) super.setNegativeButton(R.string.confirm_upload_cancel_button, null);
    }

    public final MaterialStyledAlertDialogBuilder setConfirmButton(int i, ClickListenerAdapter clickListenerAdapter) {
        // Adds a positive button with the caller's label and adapter.
        return (MaterialStyledAlertDialogBuilder) super.setPositiveButton(i, clickListenerAdapter);
    }
}
