/*
 * Collects the values for a save request to path /userinfo/save/1 on host key "a", built by
 * XydParamsBuilder. The fields form groups: a step number, identity, home address, employer and
 * its phone, income, two references and a bank card, plus a page value that overrides the one in
 * XydBaseParams. Every field is a String with a plain getter and setter. Nothing is validated,
 * trimmed or converted here, and any field a caller never sets stays null.
 */
package com.bravalio.raincredit.net.xutils.request.credit;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "a", path = "/userinfo/save/1", builder = XydParamsBuilder.class)
public class UserInfoSaveParams extends XydBaseParams {
    // param
    private String stepNo;
    /**
     * The identity group starts here with name, national id and a door number. The id is a String,
     * so leading zeros or trailing letters are kept exactly as entered.
     */
    private String name;
    private String nationalId;
    private String liveDoorNumber;
    private String censusAddress;       // 户籍地址
    /**
     * The whole range is held as one string, so splitting it into a start and an end is left to
     * whoever reads the value.
     */
    private String validDateRange;      // 证件有效期
    private String homeAddress;         // 现住址
    /**
     * The district, city and province ids of the home address are set independently. Nothing here
     * checks that the district lies in the city or the city in the province, and the company,
     * reference and bank triples below follow the same rule.
     */
    private String homeDistrictId;      // 现住址区/县
    private String homeCityId;          // 现住址城市
    private String homeProvinceId;      // 现住址省
    private String housingSituation;    // 房屋状况
    /**
     * The employer group has a name, street address and door number, plus a district, city and
     * province triple laid out like the home address fields.
     */
    private String company;
    private String companyAddress;
    private String companyDoorNumber;
    private String companyDistrictId;
    private String companyCityId;
    private String companyProvinceId;
    /**
     * The company phone is split into a number, area code, extension, mobile number and type
     * string. These are separate fields, and nothing here enforces which combination is filled or
     * that they agree.
     */
    private String companyPhone;
    private String companyPhoneAreaCode;
    private String companyPhoneExtNumber;
    private String companyPhoneMobile;      // 手机
    private String companyPhoneType;
    /**
     * Job title and pay date. The pay date is a free-form String, and no date parsing happens
     * here.
     */
    private String position;
    private String paydate;
    /**
     * Income amounts are strings, so 3000 and 3000.00 are stored exactly as typed. The income
     * source is a separate label.
     */
    private String incomeCash;
    private String incomeDdi;
    private String incomeSource;
    /**
     * The direct reference has a name, relation, phone and a full address with its own region
     * triple. The other reference below has only a name, relation and phone.
     */
    private String directReferenceName;
    private String directReferenceRelation;
    private String directReferenceDoorNumber;
    private String directReferenceAddress;
    private String directReferencePhone;
    private String directReferenceDistrictId;
    private String directReferenceCityId;
    private String directReferenceProvinceId;
    /**
     * The second reference has no address or region fields, so only these three values describe
     * it.
     */
    private String otherReferenceName;
    private String otherReferenceRelation;
    private String otherReferencePhone;
    /**
     * The bank group holds the branch location as an address plus region ids, followed by the bank
     * name, card number and branch. The card number is a String, so its digit count and any
     * leading zeros survive as entered, which a numeric type would not preserve.
     */
    private String bankAddress;
    private String bankProvinceId;
    private String bankCityId;
    private String bankDistrictId;
    private String bankName;
    private String bankCardNumber;
    private String bankBranch;
    /**
     * This class keeps its own copy of the page value, and the overridden getPage and setPage
     * below read and write it.
     */
    private String page;

    /**
     * The getters return the stored reference unchanged and give null for a field that was never
     * set. No default value is substituted.
     */
    public String getBankAddress() {
        return bankAddress;
    }

    public String getBankBranch() {
        return bankBranch;
    }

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

    public String getCensusAddress() {
        return censusAddress;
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

    public String getIncomeCash() {
        return incomeCash;
    }

    public String getIncomeDdi() {
        return incomeDdi;
    }

    public String getIncomeSource() {
        return incomeSource;
    }

    public String getLiveDoorNumber() {
        return liveDoorNumber;
    }

    public String getName() {
        return name;
    }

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

    /**
     * Overrides the XydBaseParams accessor to read this class's page field, so it returns the
     * value stored by this class's setPage.
     */
    @Override
    public String getPage() {
        return page;
    }

    public String getPaydate() {
        return paydate;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Returns the step number exactly as it was set, or null if it was never set.
     */
    public String getStepNo() {
        return stepNo;
    }

    public String getValidDateRange() {
        return validDateRange;
    }

    /**
     * Each setter stores its argument directly and accepts null or an empty string. A second call
     * replaces the earlier value.
     */
    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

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

    public void setCensusAddress(String censusAddress) {
        this.censusAddress = censusAddress;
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

    public void setIncomeCash(String incomeCash) {
        this.incomeCash = incomeCash;
    }

    public void setIncomeDdi(String incomeDdi) {
        this.incomeDdi = incomeDdi;
    }

    public void setIncomeSource(String incomeSource) {
        this.incomeSource = incomeSource;
    }

    public void setLiveDoorNumber(String liveDoorNumber) {
        this.liveDoorNumber = liveDoorNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    /**
     * Overrides the XydBaseParams setter and writes to this class's page field, which is the field
     * getPage above reads.
     */
    @Override
    public void setPage(String page) {
        this.page = page;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * The step number is stored as given, with no check that it is numeric or in any range.
     */
    public void setStepNo(String stepNo) {
        this.stepNo = stepNo;
    }

    /**
     * Like the other setters, this one stores the range string without parsing, so a malformed
     * range is kept as is.
     */
    public void setValidDateRange(String validDateRange) {
        this.validDateRange = validDateRange;
    }
}
