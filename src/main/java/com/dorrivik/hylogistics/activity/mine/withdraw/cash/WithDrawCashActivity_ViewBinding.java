/*
 * Binds WithDrawCashActivity's annotated view fields to views found by id under a root view, and
 * clears them on unbind. Utils.findRequiredViewAsType looks up each id and casts the view to the
 * field's type. The field description is passed for the error when the view is missing or has
 * another type. The target is held until unbind, which nulls every field and can succeed only
 * once.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hylogistics.R;

public class WithDrawCashActivity_ViewBinding implements Unbinder {
  private WithDrawCashActivity target;

  @UiThread
  public WithDrawCashActivity_ViewBinding(WithDrawCashActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawCashActivity_ViewBinding(WithDrawCashActivity target, View source) {
    this.target = target;

    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tvZfb, "field 'tvZfb'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tvBankCard, "field 'tvBankCard'", TextView.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.ivBank, "field 'ivBank'", ImageView.class);
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.ivZfb, "field 'ivZfb'", ImageView.class);
    target.tvWithDraw = Utils.findRequiredViewAsType(source, R.id.tvWithDraw, "field 'tvWithDraw'", TextView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tvRest, "field 'tvRest'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.linearZfb = Utils.findRequiredViewAsType(source, R.id.linearZfb, "field 'linearZfb'", LinearLayout.class);
    target.linearSelectZfb = Utils.findRequiredViewAsType(source, R.id.linearSelectZfb, "field 'linearSelectZfb'", LinearLayout.class);
    target.linearSelectBank = Utils.findRequiredViewAsType(source, R.id.linearSelectBank, "field 'linearSelectBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawCashActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBank = null;
    target.tvZfb = null;
    target.tvBankCard = null;
    target.ivBank = null;
    target.ivZfb = null;
    target.tvWithDraw = null;
    target.tvRest = null;
    target.etMoney = null;
    target.etAccount = null;
    target.etRealName = null;
    target.linearZfb = null;
    target.linearSelectZfb = null;
    target.linearSelectBank = null;
  }
}
