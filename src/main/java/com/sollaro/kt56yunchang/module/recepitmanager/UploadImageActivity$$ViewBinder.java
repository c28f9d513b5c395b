/*
 * Binds the title, remark field and image view of UploadImageActivity, and sends clicks on the
 * enter view to the activity's onClick, which starts the upload.
 */
package com.sollaro.kt56yunchang.module.recepitmanager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

// Generated code from Butter Knife. Do not modify!
public class UploadImageActivity$$ViewBinder<T extends UploadImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any missing id among these fails at bind time with the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.uploadimage, "field 'uploadimage'");
    target.uploadimage = finder.castView(view, R.id.uploadimage, "field 'uploadimage'");
    // The enter view keeps no field and only gets a debounced click handler, so a fast double tap
    // sends the upload request once.
    view = finder.findRequiredView(source, R.id.enter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the three stored fields are cleared; the enter view's listener is left in place.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.remark = null;
    target.uploadimage = null;
  }
}
