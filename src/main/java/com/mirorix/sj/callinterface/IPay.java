package com.mirorix.sj.callinterface;

import com.mirorix.sj.bean.SJPayParams;

/**
 * A channel's pay plugin.
 */
public interface IPay {

	void pay(SJPayParams params);

	/**
	 * Lets a caller ask about an optional method by name before calling it.
	 */
	boolean isSupportMethod(String methodName);
}
