/*
 * Public, unvalidated fields; position starts at 0, isCheck false, strings null.
 */
package com.sollaro.kt56yunchang.model.bean;

public class ArriveSietName {

    public String consigneeArea;

    public String consigneeSiteName;

    public String consigneeSitePhone;

    public String ids;

    public int position;


    public boolean isCheck;

    public String name;
}
