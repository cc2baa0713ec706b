/*
 * Carries a decoded ShoeDynamicMessage as a Result, passing 23 to the Result constructor. That is
 * the same value as the 0x17 message id set by GetShoesDynamicMessageRequest.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.LenovoShoe.ShoeDynamicMessage;
import com.lenovo.sgd.shoes.Result;

public class GetShoeDynamicMsgResult extends Result {
	private ShoeDynamicMessage info = null;

	public GetShoeDynamicMsgResult(ShoeDynamicMessage info) {
		super(23);
		this.info = info;
	}

	public ShoeDynamicMessage getInfo() {
		return info;
	}

	public void setInfo(ShoeDynamicMessage info) {
		this.info = info;
	}
}
