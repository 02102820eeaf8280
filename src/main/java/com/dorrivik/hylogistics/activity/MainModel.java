/*
 * Empty model for the main screen; it adds nothing to its contract.
 */
package com.dorrivik.hylogistics.activity;

public class MainModel implements MainContract.Model {
}
