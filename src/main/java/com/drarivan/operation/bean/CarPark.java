/*
 * Holds one car park's id, name, check and sign flags, sign position and time, address and
 * coordinates, and implements Parcelable so it can be written into and rebuilt from an Android
 * Parcel.
 */
package com.drarivan.operation.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarPark implements Parcelable {
    /**
     * parkId : 423
     * parkName : 测试停车场
     * isCheck : 0
     * isSign : 0
     * signPosition : 1
     * parkAddress : 停车场地址
     * parkLat : 22.2222
     * parkLng : 116
     */

    public String parkId;
    public String parkName;
    public int isCheck;
    public int isSign;
    public String signPosition;
    public String signTime;
    public String parkAddress;
    public double parkLat;
    public double parkLng;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order, and the Parcel constructor reads them back in exactly
     * this order, so adding or reordering a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.parkId);
        dest.writeString(this.parkName);
        dest.writeInt(this.isCheck);
        dest.writeInt(this.isSign);
        dest.writeString(this.signPosition);
        dest.writeString(this.signTime);
        dest.writeString(this.parkAddress);
        dest.writeDouble(this.parkLat);
        dest.writeDouble(this.parkLng);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public CarPark() {
    }

    /**
     * Rebuilds an instance by reading values in writeToParcel's order; any mismatch shifts every
     * later field.
     */
    protected CarPark(Parcel in) {
        this.parkId = in.readString();
        this.parkName = in.readString();
        this.isCheck = in.readInt();
        this.isSign = in.readInt();
        this.signPosition = in.readString();
        this.signTime = in.readString();
        this.parkAddress = in.readString();
        this.parkLat = in.readDouble();
        this.parkLng = in.readDouble();
    }

    /**
     * Android finds this static CREATOR by name to rebuild CarPark objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<CarPark> CREATOR = new Parcelable.Creator<CarPark>() {
        @Override
        public CarPark createFromParcel(Parcel source) {
            return new CarPark(source);
        }

        @Override
        public CarPark[] newArray(int size) {
            return new CarPark[size];
        }
    };
}
