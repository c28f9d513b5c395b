/*
 * Fills the row holder's two text views, tvHint and biaoshi, from the row view by their ids, and
 * clears both references again in unbind.
 */
package com.sollaro.kt56yunchang.widget.Custom_popupWindow;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class PopHint$MyPopHintAdapter$MyViewHolder$$ViewBinder<T extends PopHint.MyPopHintAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the quoted field if the row layout lacks the id,
    // so both tv_hint and biaoshi must exist in item_pophint.
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.biaoshi, "field 'biaoshi'");
    target.biaoshi = finder.castView(view, R.id.biaoshi, "field 'biaoshi'");
  }

  @Override public void unbind(T target) {
    target.tvHint = null;
    target.biaoshi = null;
  }
}
