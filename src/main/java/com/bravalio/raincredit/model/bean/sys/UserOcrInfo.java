/*
 * Holds a user's details as OCR returned them, per the class comment: text fields such as name,
 * address and dates, plus two long file ids for pictures. Every value is stored exactly as given,
 * with no parsing or validation. It is Serializable but declares no serialVersionUID, so the
 * default is computed from the class shape, and adding or removing fields breaks reading instances
 * serialized earlier.
 */
package com.bravalio.raincredit.model.bean.sys;

import java.io.Serializable;

/**
 * UserOcrInfo
 * OCR返回的用户
 */
public class UserOcrInfo implements Serializable{

    private String address;
    /**
     * The file ids are long primitives, so an id that was never set reads as 0, not null.
     */
    private long bigPictureFileId;
    private String bornDate;
    /**
     * Kept as a String rather than a boolean; this class does not restrict which values it may
     * hold.
     */
    private String hasOcr;
    private String name;
    private String nationalId;
    private String signCorporation;
    private long thumbnailPicturesFileId;
    /**
     * The accessors repeat this field's spelling (getVaildDate, setVaildDate), so renaming the
     * field renames them as well.
     */
    private String vaildDate;

    public UserOcrInfo() {
    }


    public String getAddress() {
        return address;
    }

    public long getBigPictureFileId() {
        return bigPictureFileId;
    }

    public String getBornDate() {
        return bornDate;
    }

    public String getHasOcr() {
        return hasOcr;
    }

    public String getName() {
        return name;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getSignCorporation() {
        return signCorporation;
    }

    public long getThumbnailPicturesFileId() {
        return thumbnailPicturesFileId;
    }

    public String getVaildDate() {
        return vaildDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBigPictureFileId(long bigPictureFileId) {
        this.bigPictureFileId = bigPictureFileId;
    }

    public void setBornDate(String bornDate) {
        this.bornDate = bornDate;
    }

    public void setHasOcr(String hasOcr) {
        this.hasOcr = hasOcr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setSignCorporation(String signCorporation) {
        this.signCorporation = signCorporation;
    }

    public void setThumbnailPicturesFileId(long thumbnailPicturesFileId) {
        this.thumbnailPicturesFileId = thumbnailPicturesFileId;
    }

    public void setVaildDate(String vaildDate) {
        this.vaildDate = vaildDate;
    }
}
