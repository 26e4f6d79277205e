package flc.ast;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.base.BaseNoModelActivity;

/**
 * Base of the app's screens: the stark data-binding activity (layout from onCreate(), then
 * initView(), then initData(); clicks to onClickCallback, item clicks to onItemClickCallback).
 */
public abstract class BaseAc<DB extends ViewDataBinding> extends BaseNoModelActivity<DB> {
}
