/*
 * Empty model for the welcome screen that only fulfils its contract.
 */
package com.dorrivik.hylogistics.activity.welcome;

public class WelcomeModel implements WelcomeContract.Model {
}
