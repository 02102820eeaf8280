/*
 * Connects the seven @BindView fields of PayActivity to views found by id under a root view, and
 * clears them again on unbind. Each lookup uses Butter Knife's required lookup, which fails if the
 * id is missing or the view has another type.
 */
package com.dorrivik.hylogistics.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hylogistics.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Without a given root the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    target.linearWx = Utils.findRequiredViewAsType(source, R.id.linearWx, "field 'linearWx'", LinearLayout.class);
    target.linearZfb = Utils.findRequiredViewAsType(source, R.id.linearZfb, "field 'linearZfb'", LinearLayout.class);
    target.linearRest = Utils.findRequiredViewAsType(source, R.id.linearRest, "field 'linearRest'", LinearLayout.class);
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.ivZfb, "field 'ivZfb'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.ivWx, "field 'ivWx'", ImageView.class);
    target.ivRest = Utils.findRequiredViewAsType(source, R.id.ivRest, "field 'ivRest'", ImageView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearWx = null;
    target.linearZfb = null;
    target.linearRest = null;
    target.ivZfb = null;
    target.ivWx = null;
    target.ivRest = null;
    target.tvSure = null;
  }
}
