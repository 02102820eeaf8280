/*
 * Builds a BaseRequestBean for each call, names the server command "addUserAddress" or
 * "editUserAddress", serialises it with the gson field inherited through BaseModel, and sends it
 * through the shared getBaseRemote endpoint. The map step returns the reply unchanged, and the
 * RxSchedulers.io_main transformer is applied before the Observable goes back to the presenter.
 */
package com.dorrivik.hylogistics.activity.mine.address.edit;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class EditAddressModel implements EditAddressContract.Model {
    @Override
    public Observable<BaseBeanResult> addAddress(String uid, String userPhone, String userName, String city, String address, String isDefault) {
        BaseRequestBean baseBean = new BaseRequestBean();
        baseBean.setCmd("addUserAddress");
        baseBean.setUid(uid);
        baseBean.setUserPhone(userPhone);
        baseBean.setUserName(userName);
        baseBean.setCity(city);
        baseBean.setAddress(address);
        baseBean.setIsdefault(isDefault);
        // Only the fields set above are filled; the add request carries no address id.
        String gsonData = gson.toJson(baseBean);

        return Api.getInstance().service.getBaseRemote(gsonData)
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {

                    @Override
                    public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                })
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    @Override
    public Observable<BaseBeanResult> editAddress(String uid, String addressId, String userPhone, String userName, String city, String address, String isDefault) {
        BaseRequestBean baseBean = new BaseRequestBean();
        // Same request as adding, plus the address id that picks which stored entry the server
        // changes.
        baseBean.setCmd("editUserAddress");
        baseBean.setUid(uid);
        baseBean.setAddressId(addressId);
        baseBean.setUserPhone(userPhone);
        baseBean.setUserName(userName);
        baseBean.setCity(city);
        baseBean.setAddress(address);
        baseBean.setIsdefault(isDefault);
        String gsonData = gson.toJson(baseBean);

        return Api.getInstance().service.getBaseRemote(gsonData)
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {

                    @Override
                    public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                })
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
