package com.mirorix.h5pluseproject.model;

/**
 * What the page receives in a callback: a result code and its data.
 */
public class SJResultModel {
	private int code;
	/**
	 * result may be any object. toString prints it through its own toString, or as null.
	 */
	private Object result;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "SJResultModel{code=" + code + ", result=" + result + "}";
	}
}
