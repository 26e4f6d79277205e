/*
 * Abstract binding for the layout screen that only holds view references. The constructor receives
 * every view and stores each one in a final field, so the references stay fixed for the life of
 * the binding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout screen: the electronic photo (id ivImage), the 8-up sheet llFormat (id
 * llElectric) with its slots ivFormat1..8 (ids ivImage1..8), and the top bar rootLayout (id event1).
 */
public abstract class ActivityComposeTypeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivElectric;
    @NonNull
    public final ImageView ivFormat1, ivFormat2, ivFormat3, ivFormat4, ivFormat5, ivFormat6, ivFormat7, ivFormat8;
    @NonNull
    public final LinearLayout llFormat;
    @NonNull
    public final ImageView tvElectric;
    @NonNull
    public final ImageView tvFormat;
    @NonNull
    public final ImageView tvSave;

    /**
     * The views arrive in field order after the three ViewDataBinding arguments. If a caller swaps
     * two views of the same type, such as ivFormat3 and ivFormat4, the code still compiles but
     * binds the wrong slot.
     */
    public ActivityComposeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout, ImageView ivBack, ImageView ivElectric
            , ImageView ivFormat1, ImageView ivFormat2, ImageView ivFormat3, ImageView ivFormat4
            , ImageView ivFormat5, ImageView ivFormat6, ImageView ivFormat7, ImageView ivFormat8
            , LinearLayout llFormat, ImageView tvElectric, ImageView tvFormat, ImageView tvSave) {
        // _localFieldCount goes to ViewDataBinding, which sizes its observable-field slots from
        // it; the super call must come first, as Java requires.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.ivElectric = ivElectric;
        this.ivFormat1 = ivFormat1;
        this.ivFormat2 = ivFormat2;
        this.ivFormat3 = ivFormat3;
        this.ivFormat4 = ivFormat4;
        this.ivFormat5 = ivFormat5;
        this.ivFormat6 = ivFormat6;
        this.ivFormat7 = ivFormat7;
        this.ivFormat8 = ivFormat8;
        this.llFormat = llFormat;
        this.tvElectric = tvElectric;
        this.tvFormat = tvFormat;
        this.tvSave = tvSave;
    }
}
