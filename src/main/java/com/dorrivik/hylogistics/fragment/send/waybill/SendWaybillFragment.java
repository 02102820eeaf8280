/*
 * Builds a shipping order on one form screen and submits it through the presenter. Tapping a row
 * either asks the presenter for an option list, or opens the address or goods screen. Option lists
 * come back in the show*Result callbacks, which store the list and open a bottom popup. The
 * address screen answers through onActivityResult and the goods screen through a "goods" event-bus
 * message. Confirmed picks go both into the visible texts and into backing fields and adapters.
 * The send handler reads them back, preferring ids from a prefilled order delivered on the "send"
 * event, and a successful send resets the form.
 */
package com.dorrivik.hylogistics.fragment.send.waybill;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.base_libs.base.BaseFragment;
import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.OnItemClickListener;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.address.AddressActivity;
import com.dorrivik.hylogistics.activity.goods.GoodsParamsActivity;
import com.dorrivik.hylogistics.adapter.SelectCarInfoAdapter;
import com.dorrivik.hylogistics.adapter.SelectGoodsInfoAdapter;
import com.dorrivik.hylogistics.adapter.SelectOtherInfoAdapter;
import com.dorrivik.hylogistics.adapter.SpacesItemDecoration;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.CarTypeList;
import com.dorrivik.hylogistics.bean.City;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.bean.District;
import com.dorrivik.hylogistics.bean.OtherInfo;
import com.dorrivik.hylogistics.bean.Province;
import com.dorrivik.hylogistics.listener.OnSelectListener;
import com.dorrivik.hylogistics.util.Utils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 描述:发运单Fragment
 */
public class SendWaybillFragment extends BaseFragment<SendWaybillPresenter, SendWaybillModel>
        implements SendWaybillContract.View {
    /**
     * Anchor view that every popup in this fragment is shown against, at the bottom of the screen.
     */
    private LinearLayout linearItem;
    private LinearLayout linearStartPos;    //出发地
    private TextView tvStartPos;
    private EditText etStartDetailPos;
    private LinearLayout linearEndPos;      //到达地
    private TextView tvEndPos;
    private EditText etEndDetailPos;
    private LinearLayout linearCar;         //车型车长
    private TextView tvCarInfo;
    private LinearLayout linearGoods;       //货物信息
    private LinearLayout linearGoodsType;   //货物类型
    private TextView tvGoodsType;
    private TextView tvGoodsInfo;
    private LinearLayout linearTime;        //司机取货时间
    private TextView tvDriverTime;
    private EditText etDriverCash;
    private EditText etPhone;
    private TextView tvOtherInfo;           //其他信息
    private LinearLayout linearOtherInfo;
    private LinearLayout linearDefault;
    private ImageView ivDefault;
    private TextView tvSend;
    //省市区数据
    private List<Province> addressBean;
    //发运单信息
    private DataList bean;


    /**
     * Shared by every popup kind: each init method replaces both, and the show methods check
     * popWindow to decide between opening and dismissing.
     */
    private View popupWindowView;
    private PopupWindow popWindow;//显示选择的popwindow
    /**
     * Option groups from the car response: index 0 is read through the adapter's type list, 1
     * through its length list and 2 through its car-type list.
     */
    private List<DataList> carBean;
    private SelectCarInfoAdapter carAdapter;
    /**
     * Goods types, indexed by the goods adapter's selected position.
     */
    private List<DataList> goodsBean;
    private SelectGoodsInfoAdapter goodsAdapter;
    /**
     * Pickup time slots. The time wheel shows their names in list order, so a wheel position
     * indexes straight back into this list for the slot id.
     */
    private List<DataList> timeBean;
    /**
     * Option groups from the other-info response: index 0, 1 and 2 are read through the adapter's
     * type, pay and remark positions.
     */
    private List<DataList> otherBean;
    private SelectOtherInfoAdapter otherAdapter;
    /**
     * Last chosen address text, written by the address popup and by onActivityResult just before
     * it is shown.
     */
    private String address = "";    //地址
    /**
     * Day label chosen on the time wheel; sent as-is, and "" if the time popup was never
     * confirmed.
     */
    private String day = "";    //司机取货时间
    /**
     * Sent as the last argument of the order, turned into "0" or "1".
     */
    private int flag = 0;    //0 未选中  1 选中
    /**
     * Set from the "goods" event or a prefilled order and sent unchanged; they stay "" until one
     * of those sets them.
     */
    private String goodsWeight = "";//货物重量
    private String goodsbulk = "";  //货物体积
    private String remark = ""; //备注
    /**
     * "0" stands for no option chosen; the other-info confirm and sendResult both return these to
     * "0".
     */
    private String typeId = "0";
    private String payId = "0";
    private String notes = "";
    private String typeText = "";
    private String payText = "";
    private String remarkText = "";
    /**
     * Slot id from timeBean; null until the time popup is confirmed, and sendResult returns it to
     * null.
     */
    private String timeId;
    /**
     * Stored phone read once in initView; a successful send puts it back into the phone field.
     */
    String phone = "";
    /**
     * Three comma-separated fields, type, pay and notes, built either at send time or by the
     * other-info confirm.
     */
    String otherId = "";        //其他信息Id


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_send_waybill;
    }

    @Override
    public void initPresenter() {
        // Links presenter, view and model; the presenter answers through the show*Result methods
        // and sendResult below.
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView(View rootView) {
        linearItem = (LinearLayout) rootView.findViewById(R.id.linearItem);
        linearStartPos = (LinearLayout) rootView.findViewById(R.id.linearStartPos);
        linearEndPos = (LinearLayout) rootView.findViewById(R.id.linearEndPos);
        linearCar = (LinearLayout) rootView.findViewById(R.id.linearCar);
        linearGoods = (LinearLayout) rootView.findViewById(R.id.linearGoods);
        linearTime = (LinearLayout) rootView.findViewById(R.id.linearTime);
        linearGoodsType = (LinearLayout) rootView.findViewById(R.id.linearGoodsType);
        linearOtherInfo = (LinearLayout) rootView.findViewById(R.id.linearOtherInfo);
        linearDefault = (LinearLayout) rootView.findViewById(R.id.linearDefault);

        tvStartPos = (TextView) rootView.findViewById(R.id.tvStartPos);
        tvEndPos = (TextView) rootView.findViewById(R.id.tvEndPos);
        tvCarInfo = (TextView) rootView.findViewById(R.id.tvCarInfo);
        tvGoodsType = (TextView) rootView.findViewById(R.id.tvGoodsType);
        tvGoodsInfo = (TextView) rootView.findViewById(R.id.tvGoodsInfo);
        tvDriverTime = (TextView) rootView.findViewById(R.id.tvDriverTime);
        tvOtherInfo = (TextView) rootView.findViewById(R.id.tvOtherInfo);

        etStartDetailPos = (EditText) rootView.findViewById(R.id.etStartDetailPos);
        etEndDetailPos = (EditText) rootView.findViewById(R.id.etEndDetailPos);
        etDriverCash = (EditText) rootView.findViewById(R.id.etDriverCash);
        etPhone = (EditText) rootView.findViewById(R.id.etPhone);

        // A null or empty stored phone leaves the phone field as the layout defines it.
        phone = PreferencesUtils.getString(getActivity(), "PHONE");
        if (phone != null && !phone.isEmpty()) {
            etPhone.setText(phone);
        }

        tvSend = (TextView) rootView.findViewById(R.id.tvSend);
        ivDefault = (ImageView) rootView.findViewById(R.id.ivDefault);
        // initListener sets listeners on the row views found above, so it must run after them. The
        // province list is loaded before any address popup reads it.
        initListener();
        initAddressData();
        initRxBus();
    }

    /**
     * 设置事件订阅
     */
    private void initRxBus() {
        // The goods screen posts "weight,bulk" as one string, split at the first comma: "12,3.5"
        // gives weight "12" and bulk "3.5", and any later commas stay in bulk. A message with no
        // comma makes indexOf return -1, and substring then throws.
        mRxManager.on("goods", new Action1<String>() {
            @Override
            public void call(String goodsInfo) {
                goodsWeight = goodsInfo.substring(0, goodsInfo.indexOf(","));
                goodsbulk = goodsInfo.substring(goodsInfo.indexOf(",") + 1);
                tvGoodsInfo.setText(goodsWeight + " " + goodsbulk);
            }
        });
        // A "send" message carries an existing order used to prefill the form.
        mRxManager.on("send", new Action1<DataList>() {
            @Override
            public void call(DataList dataList) {
                initData(dataList);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(DataList dataList) {
        try {
            // bean is replaced even when the message is null, which drops any earlier prefilled
            // ids. Each view is only overwritten when its value is non-null, so a missing value
            // keeps what the view shows.
            bean = dataList;
            if (dataList != null) {
                if (dataList.getStartPos() != null) {
                    tvStartPos.setText(dataList.getStartPos());
                }

                if (dataList.getStartPosDetail() != null) {
                    etStartDetailPos.setText(dataList.getStartPosDetail());
                }

                if (dataList.getEndPos() != null) {
                    tvEndPos.setText(dataList.getEndPos());
                }

                if (dataList.getEndPosDetail() != null) {
                    etEndDetailPos.setText(dataList.getEndPosDetail());
                }

                // Joins usage type, length and car type with two spaces, skipping null parts. The
                // car text is set even when all three are null, leaving it empty.
                StringBuilder sb = new StringBuilder();
                if (dataList.getUserCarType() != null) {
                    sb.append(dataList.getUserCarType() +"  ");
                }
                if (dataList.getCarLength() != null) {
                    sb.append(dataList.getCarLength() + "  ");
                }
                if (dataList.getCarType() != null) {
                    sb.append(dataList.getCarType());
                }
                tvCarInfo.setText(sb.toString());
                if (dataList.getGoodsType() != null) {
                    tvGoodsType.setText(dataList.getGoodsType());
                }

                sb = new StringBuilder();
                // Weight and bulk use isEmpty, so empty strings are skipped too. When present,
                // they also replace goodsWeight and goodsbulk, which the send reads.
                if (!TextUtils.isEmpty(dataList.getGoodsWeight())) {
                    goodsWeight = dataList.getGoodsWeight();
                    sb.append(dataList.getGoodsWeight() + "  ");
                }
                if (!TextUtils.isEmpty(dataList.getGoodsbulk())) {
                    goodsbulk = dataList.getGoodsbulk();
                    sb.append(dataList.getGoodsbulk());
                }
                tvGoodsInfo.setText(sb.toString());

                if (dataList.getPhone() != null) {
                    etPhone.setText(dataList.getPhone());
                }
                // Other-info text joins type, pay type and remark with two spaces, skipping nulls.
                sb = new StringBuilder();
                if (dataList.getType() != null) {
                    sb.append(dataList.getType() + "  ");
                }
                if (dataList.getPayType() != null) {
                    sb.append(dataList.getPayType() + "  ");
                }
                if (dataList.getRemark() != null) {
                    sb.append(dataList.getRemark());
                }
                tvOtherInfo.setText(sb.toString());
            }
        } catch (Exception e) {
            // A failure part-way leaves the fields filled so far as they are.
            e.printStackTrace();
        }
    }

    /**
     * 初始化地址
     */
    private void initAddressData() {
        try {
            // Reads province.json from the app assets and parses it with Gson into provinces, each
            // holding cities that hold districts. On IOException addressBean stays null, and the
            // wheel-data builders then fail when they call its size.
            String json = Utils.toString(getActivity().getAssets().open("province.json"));
            Type type = new TypeToken<List<Province>>() {
            }.getType();
            addressBean = new Gson().fromJson(json, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        //切换勾选状态
        linearDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1 and swaps the icon to match.
                if (flag == 0) {
                    flag = 1;
                    ivDefault.setImageResource(R.mipmap.iv_select);
                } else {
                    flag = 0;
                    ivDefault.setImageResource(R.mipmap.iv_noselect);
                }
            }
        });
        //车型车长
        linearCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These four rows only ask the presenter for data; the popup opens later in the
                // matching callback, and only when the result code is "0".
                mPresenter.getCarInfo();
            }
        });
        //货物类型
        linearGoodsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getGoodsType();
            }
        });
        //司机取货时间
        linearTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getTime();
            }
        });
        //其他信息
        linearOtherInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getOtherInfo();
            }
        });
        //出发地
        linearStartPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start and end rows share one screen and differ by request code, 200 for
                // start and 300 for end, which onActivityResult uses to pick the field.
                Intent intent = new Intent(getActivity(), AddressActivity.class);
                intent.putExtra("title", "始发地");
                startActivityForResult(intent, 200);
            }
        });
        //到达地
        linearEndPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddressActivity.class);
                intent.putExtra("title", "到达地");
                startActivityForResult(intent, 300);
            }
        });
        //货物信息
        linearGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a result request; the goods screen answers through the "goods"
                // bus event instead.
                startActivity(GoodsParamsActivity.class);
            }
        });
        //发货
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building the order is printed and the send is dropped with
                // no message.
                try {
                    //获取出发地
                    String startPos = tvStartPos.getText().toString().trim();
                    //获取到达地
                    String endPos = tvEndPos.getText().toString().trim();
                    //获取出发地详细地址
                    String startPosDetail = etStartDetailPos.getText().toString().trim();
                    //获取到达地详细地址
                    String endPosDetail = etEndDetailPos.getText().toString().trim();
                    // Checks run in order, and the first failing one shows its toast and stops the
                    // send.
                    if (TextUtils.isEmpty(startPos)) {
                        showShortToast("请选择出发地");
                    } else if (TextUtils.isEmpty(endPos)) {
                        showShortToast("请选择到达地");
                    } else if (TextUtils.isEmpty(tvCarInfo.getText().toString().trim())) {
                        showShortToast("请选择完整的车长车型");
                    } else {
                        //获取车长车型
                        String carInfoId = "";
                        String carLengthId = "";
                        String carTypeId = "";
                        // Ids from a prefilled bean take priority over the popup selections. The
                        // car popup clears bean's carInfoId when it is confirmed, so a new
                        // selection then falls through to the adapter lists. With neither, the ids
                        // stay empty and the send is refused below.
                        if (bean != null && !TextUtils.isEmpty(bean.getCarInfoId())) {
                            carInfoId = bean.getCarInfoId();
                            carLengthId = bean.getCarLengthId();
                            carTypeId = bean.getCarTypeId();
                        } else if (carAdapter != null) {
                            // Each selected position in the type list indexes group 0 of carBean.
                            // Each new id goes in front, so picks whose ids are "a" then "b" give
                            // "b,a".
                            for (int i = 0; i < carAdapter.getTypeList().size(); i++) {
                                if (i == 0) {
                                    carInfoId = carBean.get(0).getCarTypeList().get(carAdapter.getTypeList().get(i)).getId();
                                } else {
                                    carInfoId = carBean.get(0).getCarTypeList().get(carAdapter.getTypeList().get(i)).getId() + "," + carInfoId;
                                }
                            }
                            carInfoId = carInfoId.substring(0, carInfoId.length());

                            // Lengths are built the same way from group 1.
                            for (int i = 0; i < carAdapter.getLengthList().size(); i++) {
                                if (i == 0) {
                                    carLengthId = carBean.get(1).getCarTypeList().get(carAdapter.getLengthList().get(i)).getId();
                                } else {
                                    carLengthId = carBean.get(1).getCarTypeList().get(carAdapter.getLengthList().get(i)).getId() + "," + carLengthId;
                                }
                            }
                            carLengthId = carLengthId.substring(0, carLengthId.length());

                            // Car types are built the same way from group 2.
                            for (int i = 0; i < carAdapter.getCarTypeList().size(); i++) {
                                if (i == 0) {
                                    carTypeId = carBean.get(2).getCarTypeList().get(carAdapter.getCarTypeList().get(i)).getId();
                                } else {
                                    carTypeId = carBean.get(2).getCarTypeList().get(carAdapter.getCarTypeList().get(i)).getId() + "," + carTypeId;
                                }
                            }
                            carTypeId = carTypeId.substring(0, carTypeId.length());
                        }

                        //获取其他信息
                        if (bean != null && !TextUtils.isEmpty(bean.getOtherId())) {
                            // otherId is always three comma-separated fields, "type,pay,notes". A
                            // prefilled bean supplies its stored otherId plus its remark, empty
                            // when it has none and with commas as spaces, as the last field.
                            // Otherwise the field values are used, and typeId and payId stay "0"
                            // when nothing was picked.
                            otherId = bean.getOtherId() + "," + (bean.getRemark() == null ? "" : bean.getRemark().replace(",", " "));
                        } else {
                            otherId = typeId + "," + payId + "," + notes.replace(",", " ");
                        }

                        //获取是否选择了货物类型
                        if (TextUtils.isEmpty(tvGoodsType.getText().toString().trim())) {
                            showShortToast("请选择货物类型");
                        } else {
                            String goodsTypeId = "";
                            // Same priority as the car ids: a prefilled goodsTypeId wins unless
                            // the goods popup's confirm cleared it. Otherwise the adapter's
                            // selected position indexes goodsBean.
                            if (bean != null && !TextUtils.isEmpty(bean.getGoodsTypeId())) {
                                goodsTypeId = bean.getGoodsTypeId();
                            } else if (goodsAdapter != null) {
                                goodsTypeId = goodsBean.get(goodsAdapter.getSelectPos()).getGoodsTypeId();
                            }

                            //获取司机运费
                            String goodsFee = etDriverCash.getText().toString().trim();
                            // An empty fee is sent as "0".
                            if (TextUtils.isEmpty(goodsFee)) {
                                goodsFee = "0";
                            }
                            //获取联系电话
                            String phone = etPhone.getText().toString().trim();
                            if (TextUtils.isEmpty(phone)) {
                                showShortToast("请输入联系电话");
                            } else if (TextUtils.isEmpty(tvGoodsInfo.getText().toString().trim())) {
                                showShortToast("请输入货物重量或体积");
                            } else {
                                // Send needs the stored IS_IDENTIFY value to equal "1" exactly;
                                // null or any other value shows the verify toast.
                                String identifyType = PreferencesUtils.getString(getActivity(), "IS_IDENTIFY");
                                if (!"1".equals(identifyType)) {
                                    showShortToast("请先认证");
                                } else if (TextUtils.isEmpty(carInfoId) || TextUtils.isEmpty(carLengthId) ||
                                        TextUtils.isEmpty(carTypeId)) {
                                    // Reached when car text is showing but no ids were worked out,
                                    // such as prefilled text without ids and no car popup opened.
                                    showShortToast("请选择完整的车长车型");
                                } else if (TextUtils.isEmpty(goodsTypeId)) {
                                    showShortToast("请选择货物类型");
                                } else {
                                    // User id comes from preferences. day and timeId are sent as
                                    // the time popup left them, "" and null if it was never
                                    // confirmed. The reply arrives in sendResult.
                                    mPresenter.sendWayBill(PreferencesUtils.getString(getActivity(), "USER_ID"), startPos, endPos, startPosDetail,
                                            endPosDetail, carInfoId, carLengthId, carTypeId, otherId, goodsTypeId, goodsWeight, goodsbulk, goodsFee,
                                            day, timeId, phone, flag + "");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //添加显示popwindow
    private void showAddPopupWindow(int type) {
        // A call while a popup is showing only dismisses it, and the next call opens a new one.
        // Type 2 opens the time wheels and any other type the province, city and district wheels.
        // The background dims to 0.8 until the dismiss listener sets 1 again.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            if(type==2){
                initTimePopupWindow();
            }else {
                initAddPopupWindow(type);
            }

            backgroundAlpha(0.8f);
        }
    }

    //添加显示popwindow
    private void initTimePopupWindow() {
        popupWindowView = getActivity().getLayoutInflater().inflate(R.layout.pop_time, null,
                false);
        popWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        // Measured with unspecified sizes so the wrap-content popup has a size before it is shown.
        popupWindowView.measure(0, 0);
        popWindow.showAtLocation(linearItem, Gravity.BOTTOM, 0, 0);

        final WheelView wheelviewDay = (WheelView) popupWindowView.
                findViewById(R.id.wheelviewDay);
        wheelviewDay.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelviewDay.setSkin(WheelView.Skin.Holo);
        wheelviewDay.setWheelSize(3);
        // The day wheel shows the three entries from createDayDatas, and the time wheel shows the
        // slot names from timeBean; three rows are visible on each.
        wheelviewDay.setWheelData(createDayDatas());

        final WheelView wheelviewTime = (WheelView) popupWindowView.
                findViewById(R.id.wheelviewTime);
        wheelviewTime.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelviewTime.setSkin(WheelView.Skin.Holo);
        wheelviewTime.setWheelSize(3);
        wheelviewTime.setWheelData(createTimeDatas());


        ImageView iv_close = (ImageView) popupWindowView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        TextView tvSure = (TextView) popupWindowView.findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The lists are rebuilt at confirm, and the wheel positions index into them.
                    // timeId uses the same position in timeBean, which lines up because
                    // createTimeDatas keeps timeBean's order.
                    day = createDayDatas().get(wheelviewDay.getCurrentPosition());
                    String time = createTimeDatas().get(wheelviewTime.getCurrentPosition());
                    timeId = timeBean.get(wheelviewTime.getCurrentPosition()).getGoodsTypeId();
                    tvDriverTime.setText(day + " " + time);
                    popWindow.dismiss();
            }
        });
        // Touches that no child consumes reach this root view and close the popup; returning false
        // leaves the touch unconsumed.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                    popWindow = null;
                }
                return false;
            }
        });
        // Full window alpha comes back however the popup closes: close icon, confirm or outside
        // touch.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }
    /**
     * One name per slot, in timeBean's order; an empty timeBean gives an empty wheel.
     */
    private List<String> createTimeDatas() {
        List<String> time = new ArrayList<>();
        for (int i = 0; i < timeBean.size(); i++) {
            time.add(timeBean.get(i).getGoodsTypeName());
        }
        return time;
    }

    private List<String> createDayDatas() {
        // Three entries: the any-time option first, then today and tomorrow as two-digit month and
        // day plus a marker. Tomorrow adds 24*60*60*1000 = 86,400,000 ms, which fits in an int.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String now = sdf.format(new Date(System.currentTimeMillis()));
        String tomorow = sdf.format(new Date(System.currentTimeMillis()+24*60*60*1000));
        List<String> day = new ArrayList<>();
        day.add("随时装货");
        day.add(now+"(今天)");
        day.add(tomorow+"(明天)");
        return day;
    }

    //添加显示popwindow
    private void initAddPopupWindow(final int type) {
        // Address popup for type 0, the start field, or type 1, the end field, with five rows
        // visible on each wheel.
        popupWindowView = getActivity().getLayoutInflater().inflate(R.layout.pop_address, null,
                false);
        popWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popupWindowView.measure(0, 0);
        popWindow.showAtLocation(linearItem, Gravity.BOTTOM, 0, 0);

        final WheelView wheelviewProvince = (WheelView) popupWindowView.
                findViewById(R.id.wheelviewProvince);
        wheelviewProvince.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelviewProvince.setSkin(WheelView.Skin.Holo);
        wheelviewProvince.setWheelSize(5);
        wheelviewProvince.setWheelData(createMainDatas());

        final WheelView wheelviewCity = (WheelView) popupWindowView.
                findViewById(R.id.wheelviewCity);
        wheelviewCity.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelviewCity.setSkin(WheelView.Skin.Holo);
        wheelviewCity.setWheelSize(5);
        // The city wheel starts with the cities of the province at the province wheel's selection.
        // join and joinDatas let a province change swap in cities from the province-keyed map.
        wheelviewCity.setWheelData(createSubDatas().get(createMainDatas().get(wheelviewProvince.getSelection())));
        wheelviewProvince.join(wheelviewCity);
        wheelviewProvince.joinDatas(createSubDatas());

        final WheelView wheelviewArea = (WheelView) popupWindowView.
                findViewById(R.id.wheelviewArea);
        wheelviewArea.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelviewArea.setSkin(WheelView.Skin.Holo);
        wheelviewArea.setWheelSize(5);
        // The area wheel is keyed the same way, by the selected city's name.
        wheelviewArea.setWheelData(createChildDatas().get(createSubDatas().get(createMainDatas().
                get(wheelviewProvince.getSelection())).get(wheelviewCity.getSelection())));
        wheelviewCity.join(wheelviewArea);
        wheelviewCity.joinDatas(createChildDatas());


        TextView tvSure = (TextView) popupWindowView.findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel positions become names through freshly built lists and maps, giving
                // "province/city/area". Type 0 fills the start text, 1 the end text, and any other
                // type only stores address.
                String strProvince = createMainDatas().get(wheelviewProvince.getCurrentPosition());
                String strCity = createSubDatas().get(strProvince).get(wheelviewCity.getCurrentPosition());
                String strArea = createChildDatas().get(strCity).get(wheelviewArea.getCurrentPosition());
                address = strProvince + "/" + strCity + "/" + strArea;
                if (type == 0) {
                    tvStartPos.setText(address);
                } else if (type == 1) {
                    tvEndPos.setText(address);
                }
                popWindow.dismiss();
            }
        });
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                    popWindow = null;
                }
                return false;
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Province names in file order, so a wheel position is also an index into addressBean.
     */
    private List<String> createMainDatas() {
        List<String> province = new ArrayList<>();
        for (int i = 0; i < addressBean.size(); i++) {
            province.add(addressBean.get(i).getProvince());
        }
        return province;
    }

    /**
     * Maps each province name to its city names; a repeated province name keeps only the last
     * one's cities.
     */
    private HashMap<String, List<String>> createSubDatas() {
        HashMap<String, List<String>> map = new HashMap<>();
        for (int i = 0; i < addressBean.size(); i++) {
            List<String> city = new ArrayList<>();
            for (int j = 0; j < addressBean.get(i).getCityList().size(); j++) {
                city.add(addressBean.get(i).getCityList().get(j).getCity());
            }
            map.put(addressBean.get(i).getProvince(), city);
        }
        return map;
    }

    /**
     * Keyed by city name alone: a city name found under two provinces keeps the districts of the
     * later one.
     */
    private HashMap<String, List<String>> createChildDatas() {
        HashMap<String, List<String>> map = new HashMap<>();
        for (int i = 0; i < addressBean.size(); i++) {
            for (int j = 0; j < addressBean.get(i).getCityList().size(); j++) {
                List<String> district = new ArrayList<>();
                for (int k = 0; k < addressBean.get(i).getCityList().get(j).getDistrictList().size
                        (); k++) {
                    district.add(addressBean.get(i).getCityList().get(j).getDistrictList().get(k)
                            .getDistrict());
                }
                map.put(addressBean.get(i).getCityList().get(j).getCity(), district);
            }
        }
        return map;
    }

    //显示popwindow
    private void showPopupWindow(int type) {
        // Same open-or-dismiss toggle as showAddPopupWindow, for list popups: 0 for car info, 1
        // for goods type, 3 for other info.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            initPopupWindow(type);
            backgroundAlpha(0.8f);
        }
    }

    //添加显示popwindow
    private void initPopupWindow(final int type) {
        try {
            popupWindowView = getActivity().getLayoutInflater().inflate(R.layout.pop_item_select, null,
                    false);
            // Full-width popup. Soft-input resize lets the window shrink when the keyboard opens,
            // keeping the remark field in view.
            popWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popWindow.setFocusable(true);
            popupWindowView.measure(0, 0);
            popWindow.showAtLocation(linearItem, Gravity.BOTTOM, 0, 0);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            TextView tvTitle = (TextView) popupWindowView.findViewById(R.id.tvTitle);
            TextView tvSure = (TextView) popupWindowView.findViewById(R.id.tvSure);
            final EditText etRemark = (EditText) popupWindowView.findViewById(R.id.etRemark);
            ImageView ivClose = (ImageView) popupWindowView.findViewById(R.id.ivClose);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (type == 0) {
                            // Car confirm needs a pick in each of the three groups, where -1 means
                            // none. A missing one shows its toast and keeps the popup open.
                            if (-1 == carAdapter.getType()) {
                                showShortToast("请选择用车类型");
                                return;
                            } else if (-1 == carAdapter.getLength()) {
                                showShortToast("请选择车长");
                                return;
                            } else if (-1 == carAdapter.getCarType()) {
                                showShortToast("请选择车型");
                                return;
                            }
                            // Clearing the prefilled carInfoId makes the send use these adapter
                            // picks instead.
                            if(bean!=null&&bean.getCarInfoId()!=null){
                                bean.setCarInfoId("");
                            }
                            // Names within a group are joined by commas and groups by "/". Two
                            // types, one length and one car type give "T1,T2/L/C". A "/" is only
                            // added once some text exists.
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < carAdapter.getTypeList().size(); i++) {
                                if (i == 0) {
                                    sb.append(carBean.get(0).getCarTypeList().get
                                            (carAdapter.getTypeList().get(i)).getName());
                                } else {
                                    sb.append("," + carBean.get(0).getCarTypeList().get(carAdapter
                                            .getTypeList().get(i)).getName());
                                }
                            }
                            if(!TextUtils.isEmpty(sb.toString())){
                                sb.append("/");
                            }

                            for (int i = 0; i < carAdapter.getLengthList().size(); i++) {
                                if (i == 0) {
                                    sb.append(carBean.get(1).getCarTypeList().get
                                            (carAdapter.getLengthList().get(i)).getName());
                                } else {
                                    sb.append("," + carBean.get(1).getCarTypeList().get(carAdapter
                                            .getLengthList().get(i)).getName());
                                }
                            }
                            if(!TextUtils.isEmpty(sb.toString())){
                                sb.append("/");
                            }
                            for (int i = 0; i < carAdapter.getCarTypeList().size(); i++) {
                                if (i == 0) {
                                    sb.append(carBean.get(2).getCarTypeList().get
                                            (carAdapter.getCarTypeList().get(i)).getName());
                                } else {
                                    sb.append("," + carBean.get(2).getCarTypeList().get(carAdapter
                                            .getCarTypeList().get(i)).getName());
                                }
                            }
                            tvCarInfo.setText(sb.toString());
                        } else if (type == 1) {
                            // -1 means no goods type is chosen.
                            if (-1 == goodsAdapter.getSelectPos()) {
                                showShortToast("请选择货物类型");
                                return;
                            }else{
                                // Clearing the prefilled goodsTypeId makes the send read
                                // goodsAdapter's selection.
                                if(bean!=null&&bean.getGoodsTypeId()!=null){
                                    bean.setGoodsTypeId("");
                                }
                                tvGoodsType.setText(goodsBean.get(goodsAdapter.getSelectPos()).getGoodsTypeName());
                            }
                        } else if (type == 3) {
                            // Each confirm rebuilds the texts and ids from scratch rather than
                            // merging with earlier picks.
                            typeText = "";
                            payText = "";
                            remarkText = "";
                            remark  ="";
                            // Options left unpicked this time go back to "0", as the texts do.
                            typeId = "0";
                            payId = "0";
                            // notes is the remark field's text; commas in it become spaces in
                            // otherId, because commas separate its three fields.
                            notes = etRemark.getText().toString().trim();
                            if (-1 != otherAdapter.getTypeId()) {
                                typeId = otherBean.get(0).getOtherList().get(otherAdapter.getTypeId()).getId();
                                typeText = otherBean.get(0).getOtherList().get(otherAdapter.getTypeId()).getData();
                            }
                            if (-1 != otherAdapter.getPayId()) {
                                payId = otherBean.get(1).getOtherList().get(otherAdapter.getPayId()).getId();
                                payText =otherBean.get(1).getOtherList().get(otherAdapter.getPayId()).getData();
                            }
                            // remark was just set to "", so the remark option's text is taken
                            // whenever a remark option is picked.
                            if(TextUtils.isEmpty(remark)&&-1 != otherAdapter.getRemarkId()){
                                remark =           otherBean.get(2).getOtherList().get(otherAdapter.getRemarkId()).getData();
                                remarkText = otherBean.get(2).getOtherList().get(otherAdapter.getRemarkId()).getData();
                            }
                            // Clearing the prefilled otherId makes the send build otherId from
                            // typeId, payId and notes.
                            if(bean!=null&&bean.getOtherId()!=null){
                            bean.setOtherId("");
                        }
                            // With typeId "3", payId "1" and notes "a,b", otherId becomes "3,1,a
                            // b". With no notes it ends in a bare comma, "3,1,".
                            if (!notes.isEmpty()) {
                                tvOtherInfo.setText(typeText + " " + payText + "  " + notes);
                                otherId = typeId + "," + payId + "," + notes.replace(","," ");
                            } else {
                                tvOtherInfo.setText(typeText + " " + payText);
                                otherId = typeId + "," + payId + ",";
                            }
                        }
                        // Only reached when no check returned early; an exception above also
                        // leaves the popup open.
                        popWindow.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                }
            });
            RecyclerView recyclerView = (RecyclerView) popupWindowView.findViewById(R.id
                    .recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Each opening makes a new adapter, so earlier picks are not carried over, and the
            // send reads whichever adapter was created last.
            if (type == 0) {
                tvTitle.setText("车型车长");
                carAdapter = new SelectCarInfoAdapter(R.layout.item_select_car, carBean);
                recyclerView.setAdapter(carAdapter);
            } else if (type == 1) {
                tvTitle.setText("货物类型");
                // Goods types show as a four-column grid with spacing 15. Tapping an item stores
                // its position and redraws so the selection shows.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                recyclerView.addItemDecoration(new SpacesItemDecoration(15));
                goodsAdapter = new SelectGoodsInfoAdapter(R.layout.gv_item_goods, goodsBean);
                recyclerView.setAdapter(goodsAdapter);
                recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int
                            position) {
                        goodsAdapter.setSelectPos(position);
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
            } else if (type == 3) {
                // The remark field is shown only in the other-info popup.
                etRemark.setVisibility(View.VISIBLE);
                tvTitle.setText("其他信息");
                otherAdapter = new SelectOtherInfoAdapter(R.layout.item_select_other, otherBean);
                recyclerView.setAdapter(otherAdapter);
                otherAdapter.setOnSelectListener(new OnSelectListener() {
                    @Override
                    public void onSelect(int pos, int position) {
                        // Picking an option appends its text to the remark field, with two spaces
                        // after any existing text: "x" then "y" gives "x  y".
                        String remark = etRemark.getText().toString().trim();
                        if (!TextUtils.isEmpty(remark)) {
                            remark = remark + "  ";
                        }
                        remark += otherBean.get(pos).getOtherList().get(position).getData();
                        etRemark.setText(remark);
                    }
                });
            }
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole host window's alpha: 0.8 dims it behind a popup and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * The loading and error callbacks leave the screen unchanged.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Creates the fragment with no arguments; the form is filled later through views and bus
     * events.
     */
    public static Fragment newInstance() {
        SendWaybillFragment fragment = new SendWaybillFragment();
        return fragment;
    }

    @Override
    public void showCarResult(BaseBeanResult baseBeanResult) {
        // The list is stored before the result code is checked, so a failed response still
        // replaces the previous list. Only "0" opens the popup; any other code shows the server's
        // note.
        carBean = baseBeanResult.getDataList();
        if ("0".equals(baseBeanResult.getResult())) {
            showPopupWindow(0);
        } else {
            showShortToast(baseBeanResult.getResultNote());
        }
    }

    @Override
    public void showGoodsResult(BaseBeanResult baseBeanResult) {
        // Same pattern for goods types, opening list popup 1.
        goodsBean = baseBeanResult.getDataList();
        if ("0".equals(baseBeanResult.getResult())) {
            showPopupWindow(1);
        } else {
            showShortToast(baseBeanResult.getResultNote());
        }
    }

    @Override
    public void showTimeResult(BaseBeanResult baseBeanResult) {
        // Same pattern, but opens through showAddPopupWindow with type 2 to get the wheel popup
        // instead of a list.
        timeBean = baseBeanResult.getDataList();
        if ("0".equals(baseBeanResult.getResult())) {
            showAddPopupWindow(2);
        } else {
            showShortToast(baseBeanResult.getResultNote());
        }
    }

    @Override
    public void showOtherInfo(BaseBeanResult baseBeanResult) {
        // Same pattern for other info, opening list popup 3, the one with the remark field.
        otherBean = baseBeanResult.getDataList();
        if ("0".equals(baseBeanResult.getResult())) {
            showPopupWindow(3);
        } else {
            showShortToast(baseBeanResult.getResultNote());
        }
    }

    @Override
    public void sendResult(BaseBeanResult baseBeanResult) {
        // The server's note is shown for success and failure alike; only result "0" clears the
        // form.
        showShortToast(baseBeanResult.getResultNote());
        if("0".equals(baseBeanResult.getResult())){
            tvStartPos.setText("");
            etStartDetailPos.setText("");
            tvEndPos.setText("");
            etEndDetailPos.setText("");
            tvCarInfo.setText("");
            tvGoodsType.setText("");
            tvGoodsInfo.setText("");
            tvDriverTime.setText("");
            etDriverCash.setText("");
            // The phone field goes back to the stored number rather than to empty.
            etPhone.setText(phone);
            tvOtherInfo.setText("");
            // The values behind the cleared texts go back to their starting values too.
            day = "";
            timeId = null;
            typeId = "0";
            payId = "0";
            notes = "";
            remark = "";
            bean = null;
            // Tells "com" subscribers, with an empty payload, that an order was sent.
            mRxManager.post("com","");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with non-null data counts. Request 200 fills the start field and
        // 300 the end field; both also store the text in address.
        if (requestCode == 200 && resultCode == 200) {
            if (data != null) {
                address = data.getStringExtra("address");
                tvStartPos.setText(address);
            }
        }
        if (requestCode == 300 && resultCode == 200) {
            if (data != null) {
                address = data.getStringExtra("address");
                tvEndPos.setText(address);
            }
        }
    }
}
