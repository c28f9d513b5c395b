package com.printer;

/**
 * Printer layer constants.
 */
public class VAR {
	
	/// \brief How the printer is reached
	public enum TransType {
		TRANS_USB,
		TRANS_WIFI,
		TRANS_BT
	}
	
	/// \brief Printer kinds; the ordinal is the printer ID (0 ~ 2) that queryStatus returns
	public enum PrinterType {
		PT_THERMAL,
		PT_DOT9,
		PT_DOT24
	}
}
