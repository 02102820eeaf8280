/*
 * Empty model for the send screen; it adds nothing to the contract.
 */
package com.dorrivik.hylogistics.fragment.send;

public class SendModel implements SendContract.Model {
}
