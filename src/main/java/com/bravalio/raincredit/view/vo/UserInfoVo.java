/*
 * Collects what a user submits when completing their personal profile: identity, two references,
 * bank account, income, identity-card image file ids, employer and home details. Every field has a
 * plain getter and setter that store and return the value unchanged, with no validation or
 * conversion, so the object only carries data between layers. Apart from userId and the six card
 * file ids, which are long, every field is a String, so unset Strings read as null and unset longs
 * as 0. Province, city and district ids are therefore held as text exactly as received.
 */
package com.bravalio.raincredit.view.vo;

/**
 * 完善个人信息时需要的vo类
 */
public class UserInfoVo {

    //用户登陆标示
    private long userId;
    //用户中文名字
    private String name;
    //身份证号
    private String nationalId;
    //参考人
    private String directReferenceName;
    /**
     * Phone of the direct reference, kept as a String, so any leading zeros or separators stay as
     * given.
     */
    private String directReferencePhone;

    //参考人--
    private String otherReferenceName;
    /**
     * Phone of the other reference, stored as a String like the direct reference's phone.
     */
    private String otherReferencePhone;
    /**
     * The relation and its Desc field are two separate Strings; nothing in this class ties one to
     * the other or checks that they agree.
     */
    private String otherReferenceRelation;
    private String otherReferenceRelationDesc;

    //银行信息
    private String bankAddress;
    private String bankBranch;
    /**
     * The bank card number is a String and is returned exactly as set, with no format or length
     * check.
     */
    private String bankCardNumber;
    /**
     * Bank province, city and district ids are separate Strings; nothing here checks that they
     * agree with each other or with bankAddress.
     */
    private String bankCityId;
    private String bankDistrictId;
    private String bankName;
    private String bankProvinceId;

    //收入来源相关
    private String bankstatementStatus;
    /**
     * A status held as a String; the values it may take are not fixed anywhere in this class.
     */
    private String callRecordStatus;
    /**
     * As in LoanAmountVo, page is a free String with no default other than null.
     */
    private String page;
    /**
     * The pay date is kept as a String, so no date parsing or range check happens when it is set.
     */
    private String paydate;
    private String position;
    private String socialSecurityStatus;
    /**
     * The range is held as one String rather than as two dates, so its start and end are neither
     * split nor compared here.
     */
    private String validDateRange;

    //证件02文件存储唯一id
    private long cardBackBigFileId;
    /**
     * Each card image has a big and a thumbnail file id held as primitive longs, so an id that was
     * never set reads as 0 and cannot be told apart from an explicit 0.
     */
    private long cardBackThumbnailFileId;
    private long cardFrontBigFileId;
    private long cardFrontThumbnailFileId;
    /**
     * The card-with-head pair uses the same big and thumbnail split as the front and back pairs.
     */
    private long cardWithHeadBigFileId;
    private long cardWithHeadThumbnailFileId;

    //公司信息
    private String company;
    private String companyAddress;
    private String companyCityId;
    private String companyDistrictId;
    private String companyDoorNumber;
    /**
     * The company phone, area code, extension, mobile and type are five independent Strings;
     * nothing here assembles them into one number or checks them against companyPhoneType.
     */
    private String companyPhone;
    private String companyPhoneAreaCode;
    private String companyPhoneExtNumber;
    private String companyPhoneMobile;
    private String companyPhoneType;
    private String companyProvinceId;

    /**
     * These hold the address and region ids of the direct reference; its name and phone sit in the
     * earlier reference block, so the reference's data is split across two groups of fields.
     */
    private String directReferenceAddress;
    private String directReferenceCityId;
    private String directReferenceDistrictId;
    private String directReferenceDoorNumber;
    private String directReferenceProvinceId;
    /**
     * The relation and its Desc are separate Strings, the same pairing used for
     * otherReferenceRelation, housingSituation and incomeSource.
     */
    private String directReferenceRelation;
    private String directReferenceRelationDesc;


    //个人信息
    private String homeAddress;
    private String homeCityId;
    private String homeDistrictId;
    private String homeProvinceId;
    /**
     * The housing situation is a String, paired with housingSituationDesc as separate free text.
     */
    private String housingSituation;
    private String housingSituationDesc;
    /**
     * The door number is held apart from homeAddress, just as the company and direct reference
     * door numbers are held apart from their addresses.
     */
    private String liveDoorNumber;
    /**
     * This address is separate from homeAddress and the home region ids; no code here links the
     * two.
     */
    private String censusAddress;

    //收入
    private String incomeCash;
    /**
     * incomeCash and incomeDdi are both Strings, so no numeric check or sum happens in this class.
     */
    private String incomeDdi;
    /**
     * The income source and its Desc are stored independently; setting one leaves the other
     * untouched.
     */
    private String incomeSource;
    private String incomeSourceDesc;



    public String getBankAddress() {
        return bankAddress;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    /**
     * Returns the card number exactly as stored, including any spaces the caller left in it, since
     * no trimming is done.
     */
    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankCityId() {
        return bankCityId;
    }

    public String getBankDistrictId() {
        return bankDistrictId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankProvinceId() {
        return bankProvinceId;
    }

    public String getBankstatementStatus() {
        return bankstatementStatus;
    }

    /**
     * Returns 0 when the id was never set, because the field is a primitive long.
     */
    public long getCardBackBigFileId() {
        return cardBackBigFileId;
    }

    public long getCardBackThumbnailFileId() {
        return cardBackThumbnailFileId;
    }

    public long getCardFrontBigFileId() {
        return cardFrontBigFileId;
    }

    public long getCardFrontThumbnailFileId() {
        return cardFrontThumbnailFileId;
    }

    public long getCardWithHeadBigFileId() {
        return cardWithHeadBigFileId;
    }

    public long getCardWithHeadThumbnailFileId() {
        return cardWithHeadThumbnailFileId;
    }

    public String getCensusAddress() {
        return censusAddress;
    }

    public String getCallRecordStatus() {
        return callRecordStatus;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyCityId() {
        return companyCityId;
    }

    public String getCompanyDistrictId() {
        return companyDistrictId;
    }

    public String getCompanyDoorNumber() {
        return companyDoorNumber;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCompanyPhoneAreaCode() {
        return companyPhoneAreaCode;
    }

    public String getCompanyPhoneExtNumber() {
        return companyPhoneExtNumber;
    }

    public String getCompanyPhoneMobile() {
        return companyPhoneMobile;
    }

    public String getCompanyPhoneType() {
        return companyPhoneType;
    }

    public String getCompanyProvinceId() {
        return companyProvinceId;
    }

    public String getDirectReferenceAddress() {
        return directReferenceAddress;
    }

    public String getDirectReferenceCityId() {
        return directReferenceCityId;
    }

    public String getDirectReferenceDistrictId() {
        return directReferenceDistrictId;
    }

    public String getDirectReferenceDoorNumber() {
        return directReferenceDoorNumber;
    }

    public String getDirectReferenceName() {
        return directReferenceName;
    }

    public String getDirectReferencePhone() {
        return directReferencePhone;
    }

    public String getDirectReferenceProvinceId() {
        return directReferenceProvinceId;
    }

    public String getDirectReferenceRelation() {
        return directReferenceRelation;
    }

    public String getDirectReferenceRelationDesc() {
        return directReferenceRelationDesc;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getHomeCityId() {
        return homeCityId;
    }

    public String getHomeDistrictId() {
        return homeDistrictId;
    }

    public String getHomeProvinceId() {
        return homeProvinceId;
    }

    public String getHousingSituation() {
        return housingSituation;
    }

    public String getHousingSituationDesc() {
        return housingSituationDesc;
    }

    public String getIncomeCash() {
        return incomeCash;
    }

    public String getIncomeDdi() {
        return incomeDdi;
    }

    public String getIncomeSource() {
        return incomeSource;
    }

    public String getIncomeSourceDesc() {
        return incomeSourceDesc;
    }

    public String getLiveDoorNumber() {
        return liveDoorNumber;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the id number as the caller set it; this class does no length or checksum check.
     */
    public String getNationalId() {
        return nationalId;
    }

    public String getOtherReferenceName() {
        return otherReferenceName;
    }

    public String getOtherReferencePhone() {
        return otherReferencePhone;
    }

    public String getOtherReferenceRelation() {
        return otherReferenceRelation;
    }

    public String getOtherReferenceRelationDesc() {
        return otherReferenceRelationDesc;
    }

    public String getPage() {
        return page;
    }

    public String getPaydate() {
        return paydate;
    }

    public String getPosition() {
        return position;
    }

    public String getSocialSecurityStatus() {
        return socialSecurityStatus;
    }

    /**
     * Returns 0 if setUserId was never called.
     */
    public long getUserId() {
        return userId;
    }

    public String getValidDateRange() {
        return validDateRange;
    }

    /**
     * Each setter touches only its own field, so fields can be filled in any order and overwritten
     * later without affecting one another.
     */
    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    /**
     * Stores the reference passed in; null is accepted and is later returned by getBankCardNumber.
     */
    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setBankCityId(String bankCityId) {
        this.bankCityId = bankCityId;
    }

    public void setBankDistrictId(String bankDistrictId) {
        this.bankDistrictId = bankDistrictId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankProvinceId(String bankProvinceId) {
        this.bankProvinceId = bankProvinceId;
    }

    public void setBankstatementStatus(String bankstatementStatus) {
        this.bankstatementStatus = bankstatementStatus;
    }

    /**
     * Accepts any long, including 0 or a negative value, with no check.
     */
    public void setCardBackBigFileId(long cardBackBigFileId) {
        this.cardBackBigFileId = cardBackBigFileId;
    }

    public void setCardBackThumbnailFileId(long cardBackThumbnailFileId) {
        this.cardBackThumbnailFileId = cardBackThumbnailFileId;
    }

    public void setCardFrontBigFileId(long cardFrontBigFileId) {
        this.cardFrontBigFileId = cardFrontBigFileId;
    }

    public void setCardFrontThumbnailFileId(long cardFrontThumbnailFileId) {
        this.cardFrontThumbnailFileId = cardFrontThumbnailFileId;
    }

    public void setCardWithHeadBigFileId(long cardWithHeadBigFileId) {
        this.cardWithHeadBigFileId = cardWithHeadBigFileId;
    }

    public void setCardWithHeadThumbnailFileId(long cardWithHeadThumbnailFileId) {
        this.cardWithHeadThumbnailFileId = cardWithHeadThumbnailFileId;
    }

    public void setCensusAddress(String censusAddress) {
        this.censusAddress = censusAddress;
    }

    public void setCallRecordStatus(String callRecordStatus) {
        this.callRecordStatus = callRecordStatus;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyCityId(String companyCityId) {
        this.companyCityId = companyCityId;
    }

    public void setCompanyDistrictId(String companyDistrictId) {
        this.companyDistrictId = companyDistrictId;
    }

    public void setCompanyDoorNumber(String companyDoorNumber) {
        this.companyDoorNumber = companyDoorNumber;
    }

    /**
     * Stores only the main phone string; the area code, extension and type must be set through
     * their own setters.
     */
    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setCompanyPhoneAreaCode(String companyPhoneAreaCode) {
        this.companyPhoneAreaCode = companyPhoneAreaCode;
    }

    public void setCompanyPhoneExtNumber(String companyPhoneExtNumber) {
        this.companyPhoneExtNumber = companyPhoneExtNumber;
    }

    public void setCompanyPhoneMobile(String companyPhoneMobile) {
        this.companyPhoneMobile = companyPhoneMobile;
    }

    public void setCompanyPhoneType(String companyPhoneType) {
        this.companyPhoneType = companyPhoneType;
    }

    public void setCompanyProvinceId(String companyProvinceId) {
        this.companyProvinceId = companyProvinceId;
    }

    public void setDirectReferenceAddress(String directReferenceAddress) {
        this.directReferenceAddress = directReferenceAddress;
    }

    public void setDirectReferenceCityId(String directReferenceCityId) {
        this.directReferenceCityId = directReferenceCityId;
    }

    public void setDirectReferenceDistrictId(String directReferenceDistrictId) {
        this.directReferenceDistrictId = directReferenceDistrictId;
    }

    public void setDirectReferenceDoorNumber(String directReferenceDoorNumber) {
        this.directReferenceDoorNumber = directReferenceDoorNumber;
    }

    public void setDirectReferenceName(String directReferenceName) {
        this.directReferenceName = directReferenceName;
    }

    public void setDirectReferencePhone(String directReferencePhone) {
        this.directReferencePhone = directReferencePhone;
    }

    public void setDirectReferenceProvinceId(String directReferenceProvinceId) {
        this.directReferenceProvinceId = directReferenceProvinceId;
    }

    public void setDirectReferenceRelation(String directReferenceRelation) {
        this.directReferenceRelation = directReferenceRelation;
    }

    public void setDirectReferenceRelationDesc(String directReferenceRelationDesc) {
        this.directReferenceRelationDesc = directReferenceRelationDesc;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setHomeCityId(String homeCityId) {
        this.homeCityId = homeCityId;
    }

    public void setHomeDistrictId(String homeDistrictId) {
        this.homeDistrictId = homeDistrictId;
    }

    public void setHomeProvinceId(String homeProvinceId) {
        this.homeProvinceId = homeProvinceId;
    }

    public void setHousingSituation(String housingSituation) {
        this.housingSituation = housingSituation;
    }

    public void setHousingSituationDesc(String housingSituationDesc) {
        this.housingSituationDesc = housingSituationDesc;
    }

    public void setIncomeCash(String incomeCash) {
        this.incomeCash = incomeCash;
    }

    public void setIncomeDdi(String incomeDdi) {
        this.incomeDdi = incomeDdi;
    }

    public void setIncomeSource(String incomeSource) {
        this.incomeSource = incomeSource;
    }

    public void setIncomeSourceDesc(String incomeSourceDesc) {
        this.incomeSourceDesc = incomeSourceDesc;
    }

    public void setLiveDoorNumber(String liveDoorNumber) {
        this.liveDoorNumber = liveDoorNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the value unchanged, with no trim, format or null check.
     */
    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setOtherReferenceName(String otherReferenceName) {
        this.otherReferenceName = otherReferenceName;
    }

    public void setOtherReferencePhone(String otherReferencePhone) {
        this.otherReferencePhone = otherReferencePhone;
    }

    public void setOtherReferenceRelation(String otherReferenceRelation) {
        this.otherReferenceRelation = otherReferenceRelation;
    }

    public void setOtherReferenceRelationDesc(String otherReferenceRelationDesc) {
        this.otherReferenceRelationDesc = otherReferenceRelationDesc;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * No date parsing happens here: any string, even one that is not a date, is stored as given.
     */
    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSocialSecurityStatus(String socialSecurityStatus) {
        this.socialSecurityStatus = socialSecurityStatus;
    }

    /**
     * Any long is accepted, including 0, which also stands for a never-set id.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * The whole range is stored as a single String; it is not split into start and end here.
     */
    public void setValidDateRange(String validDateRange) {
        this.validDateRange = validDateRange;
    }
}
