/*
 * Holds typed references to the creation-record screen's views: the back and clear buttons, the
 * list and a RelativeLayout. A subclass supplies them through the constructor, and the fields are
 * final once set.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCreationRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. The view arguments
   * must arrive in this exact order.
   */
  public ActivityCreationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView ivBack, ImageView ivClear, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.rvList = rvList;
  }
}
