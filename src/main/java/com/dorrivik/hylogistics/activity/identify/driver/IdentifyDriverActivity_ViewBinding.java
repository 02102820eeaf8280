/*
 * Connects each view field of IdentifyDriverActivity to the view with the matching id, and
 * releases those references again. A constructor looks up all nineteen views under a root view and
 * writes them into the activity's package-visible fields. unbind later sets every field to null
 * and may be called only once per binding.
 */
package com.dorrivik.hylogistics.activity.identify.driver;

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
 * Keeps the bound activity until unbind, which also uses it to detect a second call.
 */
public class IdentifyDriverActivity_ViewBinding implements Unbinder {
  private IdentifyDriverActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public IdentifyDriverActivity_ViewBinding(IdentifyDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing view, or one of the wrong type, makes ButterKnife throw
   * with the quoted field name.
   */
  @UiThread
  public IdentifyDriverActivity_ViewBinding(IdentifyDriverActivity target, View source) {
    this.target = target;

    target.tvDriverInfo = Utils.findRequiredViewAsType(source, R.id.tvDriverInfo, "field 'tvDriverInfo'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etIdentifyNum = Utils.findRequiredViewAsType(source, R.id.etIdentifyNum, "field 'etIdentifyNum'", EditText.class);
    target.ivLicenceImg = Utils.findRequiredViewAsType(source, R.id.ivLicenceImg, "field 'ivLicenceImg'", ImageView.class);
    target.ivDriverImg = Utils.findRequiredViewAsType(source, R.id.ivDriverImg, "field 'ivDriverImg'", ImageView.class);
    target.ivCarCard = Utils.findRequiredViewAsType(source, R.id.ivCarCard, "field 'ivCarCard'", ImageView.class);
    target.linearLicencePhoto = Utils.findRequiredViewAsType(source, R.id.linearLicencePhoto, "field 'linearLicencePhoto'", LinearLayout.class);
    target.linearCarCard = Utils.findRequiredViewAsType(source, R.id.linearCarCard, "field 'linearCarCard'", LinearLayout.class);
    target.linearDriverPhoto = Utils.findRequiredViewAsType(source, R.id.linearDriverPhoto, "field 'linearDriverPhoto'", LinearLayout.class);
    // These two containers stay plain Views because the activity only toggles their visibility.
    target.includeDriver = Utils.findRequiredView(source, R.id.includeDriver, "field 'includeDriver'");
    target.includeCarInfo = Utils.findRequiredView(source, R.id.includeCarInfo, "field 'includeCarInfo'");
    target.tvCarCardType = Utils.findRequiredViewAsType(source, R.id.tvCarCardType, "field 'tvCarCardType'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvCarLength = Utils.findRequiredViewAsType(source, R.id.tvCarLength, "field 'tvCarLength'", TextView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.etCarNum, "field 'etCarNum'", EditText.class);
    target.etCarWeight = Utils.findRequiredViewAsType(source, R.id.etCarWeight, "field 'etCarWeight'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    IdentifyDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later unbind fails even though the activity
    // object still exists.
    this.target = null;

    target.tvDriverInfo = null;
    target.tvCarInfo = null;
    target.tvNext = null;
    target.etRealName = null;
    target.etIdentifyNum = null;
    target.ivLicenceImg = null;
    target.ivDriverImg = null;
    target.ivCarCard = null;
    target.linearLicencePhoto = null;
    target.linearCarCard = null;
    target.linearDriverPhoto = null;
    target.includeDriver = null;
    target.includeCarInfo = null;
    target.tvCarCardType = null;
    target.tvCarType = null;
    target.tvCarLength = null;
    target.etCarNum = null;
    target.etCarWeight = null;
    target.tvSubmit = null;
  }
}
