/*
 * Butter Knife binding that assigns the activity's seven @BindView fields from a view tree and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * it must run after the layout has been set. unbind may be called only once.
 */
package com.dorrivik.hylogistics.activity.identify.shipper;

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

public class IdentifyShipperActivity_ViewBinding implements Unbinder {
  private IdentifyShipperActivity target;

  @UiThread
  public IdentifyShipperActivity_ViewBinding(IdentifyShipperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyShipperActivity_ViewBinding(IdentifyShipperActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, rather than leaving the field null.
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.ivIdentify, "field 'ivIdentify'", ImageView.class);
    target.ivLicenceImg = Utils.findRequiredViewAsType(source, R.id.ivLicenceImg, "field 'ivLicenceImg'", ImageView.class);
    target.linearLicence = Utils.findRequiredViewAsType(source, R.id.linearLicence, "field 'linearLicence'", LinearLayout.class);
    target.linearInentify = Utils.findRequiredViewAsType(source, R.id.linearInentify, "field 'linearInentify'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etIdentifyNum = Utils.findRequiredViewAsType(source, R.id.etIdentifyNum, "field 'etIdentifyNum'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyShipperActivity target = this.target;
    // A second unbind fails here because target was nulled on the first call. The fields are then
    // nulled so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdentify = null;
    target.ivLicenceImg = null;
    target.linearLicence = null;
    target.linearInentify = null;
    target.etUserName = null;
    target.etIdentifyNum = null;
    target.tvSubmit = null;
  }
}
