/*
 * Binds the activity's title bar and pull-to-refresh list to their fields by resource id. It
 * throws an exception if either id is missing from the layout.
 */
package com.sollaro.kt56yunchang.module.jieche;

import android.view.View;

import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;

public class JieCheListActivity$$ViewBinder<T extends JieCheListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
        target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    }

    /**
     * Nulls both fields so the activity stops holding the views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.pullRefreshList = null;
    }
}
