/*
 * Empty model for the gift centre, adding nothing to the base model.
 */
package com.dorrivik.hylogistics.activity.gift;

public class GiftCenterModel implements GiftCenterContract.Model {
}
