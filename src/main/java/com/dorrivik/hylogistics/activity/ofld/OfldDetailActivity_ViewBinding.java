/*
 * Binds the detail screen's view fields to views found by id in a layout and later releases them.
 * A constructor looks up each required view, casts it to its declared type and stores it in a
 * field of the target activity. unbind then clears every one of those fields and the stored
 * target. The two calls must come in that order, and unbind may run only once: a second call finds
 * no target and throws.
 */
package com.dorrivik.hylogistics.activity.ofld;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.dorrivik.hylogistics.R;

public class OfldDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to tell whether the bindings are still
   * live.
   */
  private OfldDetailActivity target;

  @UiThread
  public OfldDetailActivity_ViewBinding(OfldDetailActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window. The activity's content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for each id, so a narrower root limits the lookups to that
   * subtree.
   */
  @UiThread
  public OfldDetailActivity_ViewBinding(OfldDetailActivity target, View source) {
    // Stored first so that unbind can later reach the same activity and detect a second call.
    this.target = target;

    // Each lookup is required. The library throws IllegalStateException, naming the field from the
    // quoted description, if the id is missing under source or the view is not of the given class.
    // A layout change that drops or retypes one of these views therefore fails here, at bind time.
    target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tvRestTime, "field 'tvRestTime'", TextView.class);
    target.tvPriceText = Utils.findRequiredViewAsType(source, R.id.tvPriceText, "field 'tvPriceText'", TextView.class);
    target.tvFeeTop = Utils.findRequiredViewAsType(source, R.id.tvFeeTop, "field 'tvFeeTop'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    // The only field bound to the third-party CountdownView type rather than a platform widget.
    // Its layout element must be that class or a subclass for the cast to succeed.
    target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", CountdownView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentPrice, "field 'tvCurrentPrice'", TextView.class);
    target.tvMinePrice = Utils.findRequiredViewAsType(source, R.id.tvMinePrice, "field 'tvMinePrice'", TextView.class);
    target.tvStartPos = Utils.findRequiredViewAsType(source, R.id.tvStartPos, "field 'tvStartPos'", TextView.class);
    target.tvEndPos = Utils.findRequiredViewAsType(source, R.id.tvEndPos, "field 'tvEndPos'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.tvCarUserType = Utils.findRequiredViewAsType(source, R.id.tvCarUserType, "field 'tvCarUserType'", TextView.class);
    target.tvCarFee = Utils.findRequiredViewAsType(source, R.id.tvCarFee, "field 'tvCarFee'", TextView.class);
    target.tvCarLength = Utils.findRequiredViewAsType(source, R.id.tvCarLength, "field 'tvCarLength'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tvOtherInfo, "field 'tvOtherInfo'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tvPublishTime, "field 'tvPublishTime'", TextView.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tvCompleteTime, "field 'tvCompleteTime'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvSeller = Utils.findRequiredViewAsType(source, R.id.tvSeller, "field 'tvSeller'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // The field and id keep the spelling tvBidCompelteTime, and the layout id, the field and the
    // quoted name must match exactly for this lookup to bind.
    target.tvBidCompelteTime = Utils.findRequiredViewAsType(source, R.id.tvBidCompelteTime, "field 'tvBidCompelteTime'", TextView.class);
    target.tvBidPrice = Utils.findRequiredViewAsType(source, R.id.tvBidPrice, "field 'tvBidPrice'", TextView.class);
    target.tvBidCar = Utils.findRequiredViewAsType(source, R.id.tvBidCar, "field 'tvBidCar'", TextView.class);
    target.tvMyBidPrice = Utils.findRequiredViewAsType(source, R.id.tvMyBidPrice, "field 'tvMyBidPrice'", TextView.class);
    // Containers such as this one are bound as LinearLayout, so the layout must declare them as
    // that class or a subclass.
    target.linearBidSuccess = Utils.findRequiredViewAsType(source, R.id.linearBidSuccess, "field 'linearBidSuccess'", LinearLayout.class);
    target.linearOverInfo = Utils.findRequiredViewAsType(source, R.id.linearOverInfo, "field 'linearOverInfo'", LinearLayout.class);
    target.linearSuccessInfo = Utils.findRequiredViewAsType(source, R.id.linearSuccessInfo, "field 'linearSuccessInfo'", LinearLayout.class);
    target.linearMyBidding = Utils.findRequiredViewAsType(source, R.id.linearMyBidding, "field 'linearMyBidding'", LinearLayout.class);
    target.linearTop = Utils.findRequiredViewAsType(source, R.id.linearTop, "field 'linearTop'", LinearLayout.class);
    target.tvOfldStatus = Utils.findRequiredViewAsType(source, R.id.tvOfldStatus, "field 'tvOfldStatus'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tvDealTime, "field 'tvDealTime'", TextView.class);
    target.linearDeal = Utils.findRequiredViewAsType(source, R.id.linearDeal, "field 'linearDeal'", LinearLayout.class);
    target.linearOrder = Utils.findRequiredViewAsType(source, R.id.linearOrder, "field 'linearOrder'", LinearLayout.class);
    target.linearDriver = Utils.findRequiredViewAsType(source, R.id.linearDriver, "field 'linearDriver'", LinearLayout.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvDriverNum = Utils.findRequiredViewAsType(source, R.id.tvDriverNum, "field 'tvDriverNum'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvCarNum, "field 'tvCarNum'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
  }

  /**
   * Subclasses that override this must call through, as the annotation requires, or the fields
   * bound here stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    OfldDetailActivity target = this.target;
    // After the first unbind the target is null, so a repeated call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself stops referencing the activity; the local
    // copy is still used below.
    this.target = null;

    // Each field set in the constructor is reset to null, so the activity stops referencing these
    // views. Code reading them after this point gets null.
    target.tvRestTime = null;
    target.tvPriceText = null;
    target.tvFeeTop = null;
    target.tvStartTime = null;
    target.countView = null;
    target.tvCurrentPrice = null;
    target.tvMinePrice = null;
    target.tvStartPos = null;
    target.tvEndPos = null;
    target.tvGoodsType = null;
    target.tvGoodsInfo = null;
    target.tvCarUserType = null;
    target.tvCarFee = null;
    target.tvCarLength = null;
    target.tvCarType = null;
    target.tvTime = null;
    target.tvOtherInfo = null;
    target.tvPublishTime = null;
    target.tvCompleteTime = null;
    target.tvFee = null;
    target.tvSeller = null;
    target.tvPhone = null;
    target.tvBidCompelteTime = null;
    target.tvBidPrice = null;
    target.tvBidCar = null;
    target.tvMyBidPrice = null;
    target.linearBidSuccess = null;
    target.linearOverInfo = null;
    target.linearSuccessInfo = null;
    target.linearMyBidding = null;
    target.linearTop = null;
    target.tvOfldStatus = null;
    target.tvDealTime = null;
    target.linearDeal = null;
    target.linearOrder = null;
    target.linearDriver = null;
    target.tvDriverName = null;
    target.tvDriverNum = null;
    target.tvCarNum = null;
    target.tvCarInfo = null;
    target.tvOrderNum = null;
    target.tvOrderStatus = null;
  }
}
