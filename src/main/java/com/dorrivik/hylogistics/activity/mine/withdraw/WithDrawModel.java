package com.dorrivik.hylogistics.activity.mine.withdraw;

/**
 * Empty model; it adds nothing to BaseModel.
 */
public class WithDrawModel implements WithDrawContract.Model {
    //在此写与服务器交互的方法
}
