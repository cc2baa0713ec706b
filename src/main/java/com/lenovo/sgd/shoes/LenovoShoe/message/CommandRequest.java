/*
 * Builds a command request with message ID 25 and the caller's one-byte request ID in frame[3];
 * toString adds no label of its own.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

public class CommandRequest extends MessageBase{
    public CommandRequest(byte requestID){
        super(2);

        setMessageId(25); //0x19

        setRequestID(requestID);
    }

    private void setRequestID(byte requestID){
        frame[3] = requestID;
    }

    @Override
    public String toString(){
        return super.toString();
    }
}
