/*
 * Extends android-query's fluent helper with image loading that takes a fallback resource, a
 * check-change binder and a strike-through style. Each method acts on the currently selected view
 * and returns this, so calls chain.
 */
package com.sollaro.kt56yunchang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.androidquery.AbstractAQuery;

import java.util.List;

public class AQuery extends AbstractAQuery<AQuery> {

  {
    // android-query 0.25.9 leaves the cache policy unset (null) on a new query until a request
    // resets it, and image() unboxes it: every query starts with the default policy.
    policy(CACHE_DEFAULT);
  }

  public AQuery(Activity act) {
    super(act);
  }

  public AQuery(View view) {
    super(view);
  }

  public AQuery(Activity act, View root) {
    super(act, root);
  }

  public AQuery(Context context) {
    super(context);
  }

  /**
   * Loads with memory and file caching on and target width 0, showing fallbackId if loading fails.
   */
  public AQuery image(final String url, int fallbackId) {
    return super.image(url, true, true, 0, fallbackId);
  }

  /**
   * Views that are not CompoundButtons are left unchanged.
   */
  public AQuery checkChanged(CompoundButton.OnCheckedChangeListener l) {
    if (view instanceof CompoundButton) {
      CompoundButton cb = (CompoundButton) view;
      cb.setOnCheckedChangeListener(l);
    }
    return this;
  }

  /**
   * Loads only the first entry of a pipe-separated list: path "img/" with picList "a.jpg|b.jpg"
   * loads "img/a.jpg"; with no entries, path alone is loaded.
   */
  public AQuery image(final String path, final String picList,
      int fallbackId) {
    List<String> list = ToolString.split(picList, "\\|");
    return image(list.size() > 0 ? (path + list.get(0)) : path, fallbackId);
  }

  @SuppressWarnings("deprecation")
  public AQuery strike() {
    if (view instanceof TextView) {
      TextView txt = (TextView) view;
      // setFlags replaces all paint flags, which clears anti-aliasing, so it is turned back on
      // next.
      txt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      txt.getPaint().setAntiAlias(true);
    }
    return this;
  }
}
