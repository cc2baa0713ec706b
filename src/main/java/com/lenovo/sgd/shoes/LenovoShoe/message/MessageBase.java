package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Arrays;
import java.util.Locale;

/**
 * This is base message class, it's also define little endian data get/set method.
 * The message frame format:
 *  
 * --Begin (little endian)
 * Message length (uint16_t), unit: byte.
 * Message id (uint8_t)
 * Message context
 * --End
 * 
 */
public class MessageBase {
	public static final int	MAX_PACKET_SIZE = 19;

	// Message frame max size. unit: byte
	public static final int MTU_SIZE = 65535;

	protected int write_length = 0;
	protected int read_length = 0;

	protected byte[] frame = null;

	protected MessageQueue task = null;

	/**
	 * Constructor.
	 */
	public MessageBase(int length) {

		// The length is capped at MTU_SIZE (65535) so it always fits the two-byte length field at
		// bytes 0 and 1.
		length = Math.min(MTU_SIZE, length);

		write_length = 0;
		read_length = 0;

		// The length counts the id byte and the payload, so the frame adds 2 bytes for the length
		// field. For example, length 3 gives a 5-byte frame: bytes 0-1 hold the length, byte 2 the
		// id, and bytes 3-4 the payload.
		frame = new byte[length + 2];

		// The frame stores its own length, and the MessageBase(MessageBase) constructor sizes its
		// copy from this field.
		this.setMessageLength(length);
		this.task = new MessageQueue();
	}

	/**
	 * Constructor.
	 */
	public MessageBase(byte[] frame) {
		// Only this.frame.length bytes are copied, so a source longer than MTU_SIZE + 2 is cut
		// off. The length written by this() is replaced by the source's own bytes 0-1.
		this(frame.length - 2);
		System.arraycopy(frame, 0, this.frame, 0, this.frame.length);
	}

	/**
	 * Constructor.
	 */
	public MessageBase(MessageBase msg) {
		// The size comes from the other message's length field, not from its array length. The
		// copy stops at the shorter array, so any remaining bytes stay zero.
		this(msg.getMessageLength());
		System.arraycopy(msg.getFrame(), 0, this.frame, 0, Math.min(this.frame.length, msg.getFrame().length));
	}

	/**
	 * Set long value to frame. Little endian format.
	 */
	protected void setEightByteValue(int offset, long value) {
		// The least significant byte goes first (little endian).
		frame[offset] = (byte) value;
		frame[offset+1] = (byte) (value >> 8);
		frame[offset+2] = (byte) (value >> (16));
		frame[offset+3] = (byte) (value >> (24));

		frame[offset+4] = (byte) (value >> (32));
		frame[offset+5] = (byte) (value >> (40));
		frame[offset+6] = (byte) (value >> (48));
		frame[offset+7] = (byte) (value >> (56));
	}

	/**
	 * Get long value from frame. Little endian format.
	 */
	protected long getEightByteValue(int offset) {
		// Java bytes are signed, so each byte is masked after shifting to keep sign extension out
		// of the higher bits. The long literal 0xff000000L keeps bit 31 from spreading into bits
		// 32-63.
		return	(frame[offset] & 0xff) | (((frame[offset+1]) << 8) & 0xff00) |
				(((frame[offset+2]) << 16) & 0xff0000) | (((frame[offset+3]) << 24) & 0xff000000L) |
		0xFF00000000l & ((long) (frame[offset+4]) << 32) |
		0xFF0000000000l & ((long) (frame[offset+5]) << 40) |
		0xFF000000000000l & ((long) (frame[offset+6]) << 48) |
		0xFF00000000000000l & ((long) (frame[offset+7]) << 56);
	}

	/**
	 * Set integer value to frame. Little endian format.
	 */
	protected void setFourByteValue(int offset, long value) {
		frame[offset] = (byte) value;
		frame[offset+1] = (byte) (value >> 8);
		frame[offset+2] = (byte) (value >> (16));
		frame[offset+3] = (byte) (value >> (24));
	}

	/**
	 * Get integer value from frame. Little endian format.
	 */
	protected long getFourByteValue(int offset) {
		// Each byte is masked after shifting so its sign bits do not spill into the neighbouring
		// bytes.
		return	(frame[offset] & 0xff) | (((frame[offset+1]) << 8) & 0xff00) |
				(((frame[offset+2]) << 16) & 0xff0000) | (((frame[offset+3]) << 24) & 0xff000000L);
	}

	/**
	 * Set short value to frame. Little endian format.
	 */
	protected void setShort(int offset, short value) {
		frame[offset] = (byte) value;
		frame[offset+1] = (byte) (value >> 8);
	}

	/**
	 * Get short value from frame. Little endian format.
	 */
	protected short getShort(int offset) {
		// The 16 bits are cast to short, so the bytes 0xFF 0xFF read as -1.
		return (short) ((frame[offset] & 0xff) | (((frame[offset+1]) << 8) & 0xff00));
	}

	/**
	 * Set 2 bytes value to frame. Little endian format.
	 */
	protected void setTwoByteValue(int offset, int length) {
		frame[offset] = (byte) length;
		frame[offset+1] = (byte) (length >> 8);
	}

	/**
	 * Get 2 bytes value from frame. Little endian format.
	 */
	protected int getTwoByteValue(int offset) {
		// The result is unsigned, 0..65535. For example, bytes 0x10 0x01 read as 0x0110 = 272.
		return (frame[offset] & 0xff) | (((frame[offset+1]) << 8) & 0xff00);
	}

	/**
	 * Set message id.
	 */
	public void setMessageId(int msgID) {
		// The id is byte 2, right after the two length bytes.
		frame[2] = (byte) msgID;
	}

	/**
	 * Get message id.
	 */
	public int getMessageId() {
		return frame[2] & 0xff;
	}

	/**
	 * Set message length.
	 */
	public void setMessageLength(int length) {
		setTwoByteValue(0, length);
	}

	/**
	 * Get message length.
	 * 
	 * @return message length.
	 */
	public int getMessageLength() {
		return getTwoByteValue(0);
	}

	/**
	 * Get frame.
	 */
	public byte[] getFrame() {
		return frame;
	}

	/**
	 * Check frame is full.
	 */
	public boolean checkEnd() {
		// This is true once write() has filled every byte of the frame, header included.
		return (frame == null) || (write_length == frame.length);
	}

	/**
	 * Fill data to frame, off and len is src array.
	 * 
	 * @param src source array.
	 * @param off offset.
	 * @param len write data length.
	 * @return -1 if error: overflow, else return written length.
	 */
	public int write(byte[] src, int off, int len) {
		int fill_len = -1;

		// The write is all or nothing: a chunk that would overflow the frame copies no bytes and
		// returns -1.
		if (write_length + len <= frame.length) {
			fill_len = len;
			System.arraycopy(src, off, frame, write_length, fill_len);
			write_length += fill_len;
		}

		return fill_len;
	}

	/**
	 * Read data from frame to dst array. The byte before off receives the packet header flag.
	 * 
	 * @param dst destination array.
	 * @param off offset.
	 * @param len read data length.
	 * @return read length.
	 */
	public int read(byte[] dst, int off, int len) {
		// The caller must leave room at dst[off - 1] for the flag, so off must be at least 1.
		int msgID = getMessageId();
		int readLen = 0;

		// The read is clamped to the bytes still unread, so the last chunk may be shorter than
		// len.
		if (frame.length - read_length < len) {
			readLen = frame.length - read_length;
		}
		else {
			readLen = len;
		}
		// Message id 0x01 always carries flag 0x03, whatever its size.
		if (msgID == 0x01) {
			dst[off - 1] = 0x03;
		}
		else {
			if (getMessageLength() <= 17) {	// message has no more than 17 bytes payload
				dst[off - 1] = 0x00;
			}
			else {
				// A multi-packet message is marked 0x40 on its first chunk, 0x80 on a middle
				// chunk, and 0xC0 on the chunk that reaches the end of the frame.
				if (read_length == 0) {
					dst[off - 1] = (byte) 0x40;
				}
				else {
					if (read_length + len < frame.length) {
						dst[off - 1] = (byte) 0x80;
					}
					else {
						dst[off - 1] = (byte) 0xC0;
					}
				}
			}
		}
		System.arraycopy(frame, read_length, dst, off, readLen);
		read_length += readLen;

		return readLen;
	}

	/**
	 * Get remaining unread data length.
	 */
	public int available() {
		return frame.length - read_length;
	}

	@Override
	public boolean equals(Object obj) {
		// Only the frame bytes are compared; the read/write positions and the task are ignored.
		if (!(obj instanceof MessageBase)) {
			return false;
		}

		return Arrays.equals(((MessageBase) obj).getFrame(), getFrame());
	}

	public boolean isReconnect() {
		// Message ids 16 and 35 count as reconnect messages.
		if ((getMessageId() == 16)
		|| (getMessageId() == 35)) {
			return true;
		}

		return false;
	}

	/**
	 * The task is created disabled, so this returns false until getTask().setEnable() is called.
	 */
	public boolean hasTask() {
		return task.hasEnabled();
	}

	public MessageQueue getTask() {
		return task;
	}

	/**
	 * Start run task process.
	 */
	public void start() {
	}

	@Override
	public String toString() {
		return String.format(Locale.getDefault(), "MessageBase length: %1$d, id: %2$d", getMessageLength(), getMessageId());
	}
}
