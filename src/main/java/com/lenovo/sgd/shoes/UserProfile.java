/*
 * Carries user data for setUserProfile and moves it across Android Parcels. writeToParcel writes
 * ID, gender ordinal, age, height and weight in that order, and CREATOR reads them back in the
 * same order.
 */
package com.lenovo.sgd.shoes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class UserProfile implements Parcelable {
    private String user_id;
    private Constants.GENDER gender = null;
    private int age;
    private float height;
    private float weight;
    public static final Parcelable.Creator<UserProfile> CREATOR	= new Creator<UserProfile>() {

        @Override
        public UserProfile createFromParcel(Parcel in) {
            // The parcel holds the gender ordinal (MALE 0), while the constructor expects 1 for
            // male, so ordinal 0 becomes 1 → MALE and any other value becomes 0 → FEMALE.
            return new UserProfile(
                    in.readString(),
                    in.readInt() == Constants.GENDER.MALE.ordinal() ? 1 : 0,
                    in.readInt(),
                    in.readFloat(),
                    in.readFloat());
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }

    };

    public UserProfile() {

    }

    /**
     * gender 1 means MALE; any other value, including 0, means FEMALE.
     */
    public UserProfile(String userId, int gender, int age, float height, float weight) {
        this.user_id = userId;
        this.age = age;
        this.height = height;
        this.weight = weight;

        if (gender == 1)
            this.gender = Constants.GENDER.MALE;
        else
            this.gender = Constants.GENDER.FEMALE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(user_id);
        // gender must be set: after the no-argument constructor without setGender it is null and
        // ordinal() throws NullPointerException.
        out.writeInt(gender.ordinal());
        out.writeInt(age);
        out.writeFloat(height);
        out.writeFloat(weight);
    }

    public String getUserId() { return this.user_id;}
    public void setUserId(String userId) { this.user_id = userId;}
    public Constants.GENDER getGender() {return this.gender;}
    public void setGender(Constants.GENDER gender) { this.gender = gender;}
    public int getAge() { return this.age; }
    public void setAge(int age) { this.age = age; }
    public float getHeight() { return this.height;}
    public void setHeight(float height) { this.height = height; }
    public float getWeight() { return this.weight; }
    public void setWeight(float weight) { this.weight = weight; }

    /**
     * Returns null rather than a string when gender is unset; otherwise height and weight print
     * with two decimals.
     */
    public String toString() {
        String s = null;
        if (gender != null)
            s = String.format(Locale.getDefault(), "userID: %1$s \r\nage: %2$d \r\ngender: %3$s \r\nheight: %4$.2f \r\nweight: %5$.2f", user_id, age, gender.toString(), height, weight);
        return s;
    }
}
