package com.dorrivik.hylogistics.activity.mine.withdraw;

/**
 * Empty presenter; it adds no operations of its own.
 */
public class WithDrawPresenter extends WithDrawContract.Presenter {
    //你可以在此直接调用Model中的方法处理业务
}
