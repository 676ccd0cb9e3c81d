/*
 * Holds one command mapping: the trigger, the target command, an optional message and permission,
 * and a price. "NULL" marks an absent field.
 */
package com.zentabex.customcommands;

public class FromTo {
	public String from;
	public String to;
	public String completeMessage;
	public String permission;
	public int price;

	public FromTo(String from, String to, String completeMessage,
			String permission, int price) {
		// The trigger is stored in upper case so that matching ignores case.
		this.from = from.toUpperCase();
		this.to = to;
		// "null" written in any case is stored as "NULL", because the listener compares against
		// that exact sentinel.
		if (!completeMessage.toUpperCase().equals("NULL")) {
			this.completeMessage = completeMessage;
		} else {
			this.completeMessage = "NULL";
		}
		if (!permission.toUpperCase().equals("NULL")) {
			this.permission = permission;
		} else {
			this.permission = "NULL";
		}
		this.price = price;
	}

}
