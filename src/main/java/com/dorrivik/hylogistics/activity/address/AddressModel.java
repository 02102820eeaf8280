/*
 * Empty model for the address picker, adding nothing to the base model.
 */
package com.dorrivik.hylogistics.activity.address;

public class AddressModel implements AddressContract.Model {
}
