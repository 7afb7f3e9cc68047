/*
 * Holds one user's full personal profile as flat mutable properties: identity and ID validity,
 * home and census addresses, employer, income, bank account and two references, plus userId, page
 * and paydate. Every field except userId is a String, so unset values read back as null while
 * userId reads back 0. No accessor validates, trims or converts anything; each setter stores its
 * argument as given and each getter hands back that same value. Bank, company, home and
 * direct-reference locations each pair free text with separate province, city and district id
 * strings.
 */
package com.bravalio.raincredit.model.bean.credit;

/**
 * 个人信息
 */

public class UserAllInfo {

        /**
         * The bank group pairs name, branch and free-text address with three region id strings,
         * and nothing here checks that those ids agree with each other or with the address.
         */
        private String bankAddress;//开户行地址
        private String bankBranch;//银行分行
        /**
         * Held as a String, so leading zeros and digit runs longer than a long can hold survive
         * unchanged.
         */
        private String bankCardNumber;//银行卡号
        private String bankCityId;//开户行城市
        private String bankDistrictId;//开户行地区
        private String bankName;//银行名
        private String bankProvinceId;//开户行省份
        private String censusAddress;//人口普查地址
        private String company;//公司名
        private String companyAddress;//公司地址
        private String companyCityId;//公司地址城市
        /**
         * Completes the province, city and district id triple for the company, the same layout the
         * bank and home groups use.
         */
        private String companyDistrictId;
        /**
         * A String keeps leading zeros, '+' and separators that a numeric type would lose.
         */
        private String companyPhone;//公司电话
        private String companyProvinceId;//公司地址省份
        /**
         * Only the direct reference has an address, door number and region ids; the other
         * reference below keeps just name, phone and relation.
         */
        private String directReferenceAddress;
        private String directReferenceCityId;//直接参考城市
        /**
         * The district id for the direct reference is read alongside the province and city ids of
         * the same group.
         */
        private String directReferenceDistrictId;
        private String directReferenceDoorNumber;//直接参考门号码
        private String directReferenceName;//直接参考名字
        private String directReferencePhone;//直接参考电话
        private String directReferenceProvinceId;//直接参考省份
        private String directReferenceRelation;//直接参考关系
        /**
         * Home and census addresses are separate strings, and setting one never fills or changes
         * the other.
         */
        private String homeAddress;//家庭地址
        private String homeCityId;//家庭地址城市
        private String homeDistrictId;//家庭地址区域
        private String homeProvinceId;//家庭地址省份
        private String housingSituation;//住房情况
        /**
         * Income values are Strings, so any sum or comparison, such as adding incomeCash to
         * incomeDdi, has to parse them first, and null means never set.
         */
        private String incomeCash;//收入现金
        private String incomeDdi;//收入ddi
        private String incomeSource;//收入来源
        private String name;//姓名
        /**
         * The national id and its validity range are each one String; the range is not split into
         * start and end, and no format is enforced.
         */
        private String nationalId;//身份证号码
        private String otherReferenceName;//其他参考名字
        private String otherReferencePhone;//其他参考电话
        private String otherReferenceRelation;//其他参考关系
        /**
         * Neither page nor paydate carries a check or a default; a field named page of the same
         * type also sits on UserInfoSaveResult next to userId.
         */
        private String page;
        private String paydate;
        private String position;//职位
        /**
         * This is the only primitive field: a new instance reports 0, so an unset id cannot be
         * told apart from an id set to 0.
         */
        private long userId;//用户id
        private String validDateRange;//身份证有效日期


        /**
         * Each getter returns the value last passed to its setter, or null for a String field that
         * was never set.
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

        public String getCompanyPhone() {
            return companyPhone;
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

        /**
         * The home address text and its three region ids are read separately, and no getter builds
         * a combined address.
         */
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
         * Returns a primitive long, so it never yields null.
         */
        public long getUserId() {
            return userId;
        }

        public String getValidDateRange() {
            return validDateRange;
        }

        /**
         * Setters accept null and empty strings and overwrite whatever was stored, so copying
         * fields one by one from a sparse source blanks the values it lacks.
         */
        public void setBankAddress(String bankAddress) {
            this.bankAddress = bankAddress;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        /**
         * Stores the card number text exactly, with no length or digit check.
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

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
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

        /**
         * The door number is stored apart from directReferenceAddress and is not appended to it.
         */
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

        /**
         * Income setters take text as is, so a value like "1,500" keeps its comma, and parsing is
         * left to readers.
         */
        public void setIncomeCash(String incomeCash) {
            this.incomeCash = incomeCash;
        }

        public void setIncomeDdi(String incomeDdi) {
            this.incomeDdi = incomeDdi;
        }

        public void setIncomeSource(String incomeSource) {
            this.incomeSource = incomeSource;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * No check digit or length test is run on the national id.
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
         * Any long is accepted, including 0 and negatives.
         */
        public void setUserId(long userId) {
            this.userId = userId;
        }

        /**
         * Stores the range as one string, and reversed or malformed ranges are kept unchanged.
         */
        public void setValidDateRange(String validDateRange) {
            this.validDateRange = validDateRange;
        }
}
