/*
 * Builds a request with no payload that passes 0x01 to MessageBase and sets message id 0x17.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

public class GetShoesDynamicMessageRequest extends MessageBase {
	/**
	 * 无参数，用来获取鞋子的实时状态（亮灯状态，保存运动数据的模式）
	 * 
	 */
	public GetShoesDynamicMessageRequest() {
		super(0x01);
		this.setMessageId(0x17);
	}

}
