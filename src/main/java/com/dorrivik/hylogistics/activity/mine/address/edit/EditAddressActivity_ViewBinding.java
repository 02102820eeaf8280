/*
 * Connects EditAddressActivity's eight view fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root, and the two-argument constructor does every lookup. Each lookup throws if the id
 * is not found under the root or the view has another type, so the layout must contain all eight
 * ids. unbind clears the same eight fields.
 */
package com.dorrivik.hylogistics.activity.mine.address.edit;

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

/**
 * Binds the annotated views of EditAddressActivity by id and clears them again on unbind.
 */
public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    // target is kept so that unbind knows which activity's fields to clear.
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.linearAddress = Utils.findRequiredViewAsType(source, R.id.linearAddress, "field 'linearAddress'", LinearLayout.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.ivDefault, "field 'ivDefault'", ImageView.class);
    target.linearDefault = Utils.findRequiredViewAsType(source, R.id.linearDefault, "field 'linearDefault'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind on the same binding throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so the binding keeps no reference to the
    // activity afterwards.
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.linearAddress = null;
    target.etDetailAddress = null;
    target.ivDefault = null;
    target.linearDefault = null;
    target.tvSave = null;
  }
}
