/*
 * AddOrder payload with an extra memberId field.
 */
package com.pritera.yunweishang.model;

public class AddProxyOrder extends AddOrder {

	public String memberId;
}
