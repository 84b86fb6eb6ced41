/*
 * Jackson data holder for one open-source license entry. Its fields bind by name through
 * @JsonProperty and are exposed through getters for author, link, name and type.
 */
package com.jh30.jhloadfinal.Model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ModelOpenSource {

    @JsonProperty
    private String licenseAuthor;
    @JsonProperty
    private int licenseID;
    @JsonProperty
    private String licenseLink;
    @JsonProperty
    private String licenseName;
    @JsonProperty
    private String licenseType;

    public String getLicenseAuthor() {
        return licenseAuthor;
    }

    public String getLicenseLink() {
        return licenseLink;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public String getLicenseType() {
        return licenseType;
    }
}
