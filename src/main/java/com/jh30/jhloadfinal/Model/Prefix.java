/*
 * Jackson pair that maps a number prefix string to its provider name.
 */
package com.jh30.jhloadfinal.Model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Prefix {

    @JsonProperty
    private String Number;
    @JsonProperty
    private String Provider;

    public String getNumber() {
        return Number;
    }

    public String getProvider() {
        return Provider;
    }

}
