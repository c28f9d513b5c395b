package com.printer;

/**
 * Last error code of the printer layer, 0 while none was recorded.
 */
public class ErrorState {
	private static int code = 0;
	
	public static int getCode(){
		return code;
	}
	
	public static void setCode(int errorCode){
		code = errorCode;
	}
}
