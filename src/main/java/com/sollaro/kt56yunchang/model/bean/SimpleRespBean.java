package com.sollaro.kt56yunchang.model.bean;

public class SimpleRespBean {
	public SimpleExecHavingResult<ObjcBean> resp;
}
