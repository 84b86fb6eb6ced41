/*
 * Jackson data holder for one load promo record. Each field carries a bare @JsonProperty, so
 * Jackson binds it under its own field name, such as Amount or Code_Dial, even though the fields
 * are private. The public getters give read-only access once the object has been filled.
 */
package com.jh30.jhloadfinal.Model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LoadPromosJSON {

    @JsonProperty
    private int Amount;
    @JsonProperty
    private String Category;
    @JsonProperty
    private String Code;
    @JsonProperty
    private String Code_Dial;
    @JsonProperty
    private String Code_Number;
    @JsonProperty
    private String Date;
    @JsonProperty
    private String Details;
    @JsonProperty
    private String Duration;
    /**
     * Whole-number record id, read back through getID.
     */
    @JsonProperty
    private int ID;
    @JsonProperty
    private String Name;
    @JsonProperty
    private String Reference_Link;
    @JsonProperty
    private String Status;

    public int getAmount() {
        return Amount;
    }

    public String getCategory() {
        return Category;
    }

    public String getCode() {
        return Code;
    }

    public String getCode_Dial() {
        return Code_Dial;
    }

    public String getCode_Number() {
        return Code_Number;
    }

    public String getDate() {
        return Date;
    }

    public String getDetails() {
        return Details;
    }

    public String getDuration() {
        return Duration;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getReference_Link() {
        return Reference_Link;
    }

    public String getStatus() {
        return Status;
    }

}
