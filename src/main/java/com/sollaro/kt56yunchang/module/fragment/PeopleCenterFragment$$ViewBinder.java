/*
 * Looks up each view the people-centre fragment needs by resource id, casts it to the type of the
 * matching field and stores it on the fragment. It also sends clicks on the logout row to the
 * fragment's loginOut method. bind must run before the fragment touches any of these fields.
 * unbind clears them so the fragment stops holding views once they are torn down.
 */
package com.sollaro.kt56yunchang.module.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;

public class PeopleCenterFragment$$ViewBinder<T extends PeopleCenterFragment> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the inflated layout, so every id listed here must exist in that layout. The one local
        // view is reused for each lookup.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        // castView casts to the field's declared type, such as MyTitleLayout, TextView or
        // CircleImageView. A layout whose widget type differs from the field fails here rather
        // than later.
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'loginOut'");
        target.loginOut = finder.castView(view, R.id.login_out, "field 'loginOut'");
        // DebouncingOnClickListener drops a repeat click that arrives before the earlier one has
        // been handled, so a quick double tap calls loginOut once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.loginOut();
            }
        });
        view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_authentication, "field 'tvAuthentication'");
        target.tvAuthentication = finder.castView(view, R.id.tv_authentication, "field 'tvAuthentication'");
        view = finder.findRequiredView(source, R.id.tv_init_short_order_code, "field 'tvInitShortOrderCode'");
        target.tvInitShortOrderCode = finder.castView(view, R.id.tv_init_short_order_code, "field 'tvInitShortOrderCode'");
        view = finder.findRequiredView(source, R.id.reset_password, "field 'resetPassword'");
        target.resetPassword = finder.castView(view, R.id.reset_password, "field 'resetPassword'");
        view = finder.findRequiredView(source, R.id.revise_site, "field 'reviseSite'");
        target.reviseSite = finder.castView(view, R.id.revise_site, "field 'reviseSite'");
        view = finder.findRequiredView(source, R.id.tv_set_lableprinter, "field 'tvSetLableprinter'");
        target.tvSetLableprinter = finder.castView(view, R.id.tv_set_lableprinter, "field 'tvSetLableprinter'");
        view = finder.findRequiredView(source, R.id.mail, "field 'mail'");
        target.mail = finder.castView(view, R.id.mail, "field 'mail'");
        view = finder.findRequiredView(source, R.id.tv_check_version, "field 'tvCheckVersion'");
        target.tvCheckVersion = finder.castView(view, R.id.tv_check_version, "field 'tvCheckVersion'");
        view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'");
        target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
        view = finder.findRequiredView(source, R.id.tv_call_service_center, "field 'tvCallServiceCenter'");
        target.tvCallServiceCenter = finder.castView(view, R.id.tv_call_service_center, "field 'tvCallServiceCenter'");
    }

    /**
     * Nulls the same thirteen fields that bind set. The click listener stays attached to the view
     * itself.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.loginOut = null;
        target.imgHead = null;
        target.tvUsername = null;
        target.tvAuthentication = null;
        target.tvInitShortOrderCode = null;
        target.resetPassword = null;
        target.reviseSite = null;
        target.tvSetLableprinter = null;
        target.mail = null;
        target.tvCheckVersion = null;
        target.tvAbout = null;
        target.tvCallServiceCenter = null;
    }
}
