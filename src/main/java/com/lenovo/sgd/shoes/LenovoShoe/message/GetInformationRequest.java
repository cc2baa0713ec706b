/*
 * Builds the get-information request, message ID 3, with the chosen LOCATION's ordinal in
 * frame[3]; setLocation is public, so the target can be changed after construction.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;

public class GetInformationRequest extends MessageBase{
	
	public GetInformationRequest(Constants.LOCATION location){
		super(2);
		
		setMessageId(3);
		setLocation(location);
	}
	
	public void setLocation(Constants.LOCATION location){
		frame[3] = (byte)location.ordinal();
	}
	
	@Override
	public String toString(){
		return "[GetInformationRequest]: " + super.toString();
	}	
}
