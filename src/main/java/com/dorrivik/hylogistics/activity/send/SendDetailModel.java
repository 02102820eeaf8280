/*
 * Empty model; adds nothing beyond the contract's base model interface.
 */
package com.dorrivik.hylogistics.activity.send;

public class SendDetailModel implements SendDetailContract.Model {
}
