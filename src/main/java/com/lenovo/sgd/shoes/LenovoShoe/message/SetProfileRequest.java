package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.UserProfile;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * This class is set profile for user. Format is:
 * 
 * <pre>
 *   byte 3 bit 0:        gender
 *   byte 3 bit 1 ~ 7:    age
 *   byte 4 ~ 5 (13 bit): weight, unit 0.1kg
 *   byte 6:              height, unit cm
 * </pre>
 * 
 */
public class SetProfileRequest extends MessageBase {

	/**
	 * Constructor.
	 */
	public SetProfileRequest() {
		// Length 5 is the id plus payload bytes 3 to 6.
		super(5);

		setMessageId(0x06);
	}

	/**
	 * Constructor.
	 * 
	 * @param profile set profile class.
	 */
	public SetProfileRequest(UserProfile profile) {
		this();

		setProfile(profile);

	}

	@Override
	public String toString() {
		return "[SetProfileRequest]: " + super.toString() 
				+ String.format(Locale.getDefault(), ", gender: %1$s, age: %2$d, height: %3$.2f, weight: %4$.2f", getGender().toString(), getAge(), getHeight(), getWeight());
	}

	/**
	 * Set user profile info.
	 * 
	 * @param profile profile class
	 */
	private void setProfile(UserProfile profile) {
		// The order does not matter: setGender keeps bits 1-7 of byte 3 and setAge keeps bit 0.
		this.setGender(profile.getGender());
		this.setAge(profile.getAge());
		this.setWeight(profile.getWeight());
		this.setHeight(profile.getHeight());
	}

	/**
	 * Set gender.
	 * Current bit 0 of byte 3.
	 * 
	 * @param gender gender.
	 * @see Constants#GENDER
	 */
	private void setGender(Constants.GENDER gender) {
		int value = gender.ordinal();

		frame[3] &= (byte)0xfe;
		// Only bit 0 of the ordinal is stored.
		frame[3] |= (byte) (value & 0x01);
	}

	/**
	 * Get gender.
	 * 
	 * @return gender.
	 * @see Constants#GENDER
	 */
	private Constants.GENDER getGender() {
		return Constants.GENDER.values()[frame[3] & 0x01];
	}

	/**
	 * Set age.
	 * Current 1~7 bit of byte 3.
	 * 
	 * @param age age value.
	 */
	private void setAge(int age) {
		frame[3] &= (byte) (0x01);
		// Age takes bits 1-7, so only 0..127 fit. For example, 30 is stored as 0x3C.
		frame[3] |= (byte) ((age << 1) & 0xfe);
	}

	/**
	 * Get age base info.
	 * 
	 * @return age.
	 */
	private int getAge() {
		// The mask drops the sign bits of the shifted byte, giving 0..127.
		return (frame[3] >>1) & (0x7f);
	}

	/**
	 * Set weight, unit kg.
	 * Stored in 13 bits of byte 4 ~ 5, unit 0.1kg.
	 * 
	 * @param weight set weight.
	 */
	private void setWeight(float weight) {
		// Kilograms become tenths and the fraction is cut off, so 65.57 gives 655 = 0x028F. 13
		// bits allow up to 8191, which is 819.1 kg.
		int value = (int) (10 * weight);

		frame[4] = (byte) (value & 0xff);
		// Only the low 5 bits of byte 5 are OR-ed in; its upper 3 bits are left untouched.
		frame[5] |= (byte) ((value & 0x1f00)>>8);
	}
	
	/**
	 * Get weight, unit kg.
	 * @return weight.
	 */
	private float getWeight() {
		BigDecimal bdWeight = new BigDecimal(((frame[5] << 8) & 0x1F00) | (frame[4] & 0xFF));
		// For example, 655 becomes 65.5.
		return bdWeight.divide(new BigDecimal(10)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * Set Height, unit: m.
	 * Stored in byte 6, unit cm.
	 * 
	 * @param height set height.
	 */
	private void setHeight(float height) {
		// Metres become centimetres, so 1.75 gives 175. Only the low 8 bits are kept, so values
		// above 255 cm wrap.
		int value = (int) (100 * height);

		frame[6] = (byte) (value & 0xff);
	}

	/**
	 * Get height, unit: m.
	 * @return height.
	 */
	private float getHeight() {
		BigDecimal bdHeight = new BigDecimal(frame[6] & 0xFF);
		return bdHeight.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}
}
