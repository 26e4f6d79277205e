/*
 * Binds the tone layout's views and passes one click listener to back, save and the three option
 * labels. setClickListener and invalidateAll set dirty bits under the object lock and request a
 * rebind. executeBindings later reads and clears the bits and, if any is set, hands the current
 * listener to the five views. mapBindings fills the slots that the constructor passes to the base
 * class.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Tone screen binding; the five clickable views (back, save and the three option labels) take
 * slots 1 to 5 through layout tags, so the id map starts at 6.
 */
public class ActivityPicToneBindingImpl extends ActivityPicToneBinding {

    /**
     * Holds a slot for each untagged view; for example R.id.sbContrast goes to slot 8, which the
     * constructor casts to SeekBar.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewTouch, 6);
        sViewsWithIds.put(R.id.sbBrightness, 7);
        sViewsWithIds.put(R.id.sbContrast, 8);
        sViewsWithIds.put(R.id.sbSaturation, 9);
    }

    public ActivityPicToneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must exceed the highest slot used, 9, or mapBindings could not store that
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityPicToneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageViewTouch) bindings[6]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (SeekBar) bindings[7]
                , (SeekBar) bindings[8]
                , (SeekBar) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        // Clears the binding tags that mapBindings used to find these views, leaving their tags
        // free for other code.
        this.ivBack.setTag(null);
        this.ivSave.setTag(null);
        this.tvBrightness.setTag(null);
        this.tvContrast.setTag(null);
        this.tvSaturation.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass hands the listener, possibly still null, to
        // the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the click listener, is known; any other id returns false.
        if (1 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 0 marks the listener change; the lock pairs with the read-and-clear in
            // executeBindings so the bit is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, since the count passed up is 0, so nothing here triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // 0x3 tests both bits: 0x1 comes from setClickListener and 0x2 from invalidateAll; with
        // neither set, the views keep their listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(clickListener);
            this.ivSave.setOnClickListener(clickListener);
            this.tvBrightness.setOnClickListener(clickListener);
            this.tvContrast.setOnClickListener(clickListener);
            this.tvSaturation.setOnClickListener(clickListener);
        }
    }

    // bit 0: click listener changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
