/*
 * Carries one abnormal report: park, type, level, time, content, handling view, time and user,
 * status, image URLs or a Base64 image, and abnormal code, name and id. It extends BaseReq, so
 * each instance also gets the logged-in userId and userType, and it implements Parcelable. Only
 * the fields declared here go into the Parcel. When an instance is rebuilt, the BaseReq
 * initializers run again and take userId and userType from whatever login is current at that
 * moment.
 */
package com.drarivan.operation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExceptionBean extends BaseReq implements Parcelable {
    /**
     * abnormalType : 1-1
     * abnormalLevel : 1
     * abnormalContent :
     * handleView :
     * handleTime :
     * status :
     * parkId : 4021
     * abnormalCode : 1-1-3
     * abnormalName : 方框
     * abnormalId : 36
     */

    public String parkName;
    public String abnormalType;
    public int abnormalLevel;
    public String abnormalTime;
    public String abnormalContent;
    public String handleView;
    public String handleTime;
    /**
     * Boxed so it can be null, which plain int cannot be.
     */
    public Integer status;
    public List<String> imgUrl;
    public String imgBase64;
    public String parkId;
    public String abnormalCode;
    public String abnormalName;
    public String abnormalId;
    public String handleUser;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.parkName);
        dest.writeString(this.abnormalType);
        dest.writeInt(this.abnormalLevel);
        dest.writeString(this.abnormalTime);
        dest.writeString(this.abnormalContent);
        dest.writeString(this.handleView);
        dest.writeString(this.handleTime);
        // writeValue stores a type tag with the value, so a null status survives the round trip,
        // which writeInt could not do.
        dest.writeValue(this.status);
        // writeStringList also records a null list, and createStringArrayList below reads that
        // back as null.
        dest.writeStringList(this.imgUrl);
        dest.writeString(this.imgBase64);
        dest.writeString(this.parkId);
        dest.writeString(this.abnormalCode);
        dest.writeString(this.abnormalName);
        dest.writeString(this.abnormalId);
        dest.writeString(this.handleUser);
    }

    public ExceptionBean() {
    }

    /**
     * Reads values in writeToParcel's order; the BaseReq fields were never written, so nothing is
     * read for them.
     */
    protected ExceptionBean(Parcel in) {
        this.parkName = in.readString();
        this.abnormalType = in.readString();
        this.abnormalLevel = in.readInt();
        this.abnormalTime = in.readString();
        this.abnormalContent = in.readString();
        this.handleView = in.readString();
        this.handleTime = in.readString();
        // readValue returns Object, hence the cast; a status written as null comes back as null.
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imgUrl = in.createStringArrayList();
        this.imgBase64 = in.readString();
        this.parkId = in.readString();
        this.abnormalCode = in.readString();
        this.abnormalName = in.readString();
        this.abnormalId = in.readString();
        this.handleUser = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild ExceptionBean objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ExceptionBean> CREATOR = new Parcelable.Creator<ExceptionBean>() {
        @Override
        public ExceptionBean createFromParcel(Parcel source) {
            return new ExceptionBean(source);
        }

        @Override
        public ExceptionBean[] newArray(int size) {
            return new ExceptionBean[size];
        }
    };
}
