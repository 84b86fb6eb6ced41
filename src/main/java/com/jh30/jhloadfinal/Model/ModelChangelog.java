/*
 * Jackson data holder for one changelog entry. Its private fields are bound by their own names
 * through @JsonProperty and read back through getters for the date, description, link and name.
 */
package com.jh30.jhloadfinal.Model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ModelChangelog {

    @JsonProperty
    private String changelogDate;
    @JsonProperty
    private String changelogDescription;
    @JsonProperty
    private int changelogID;
    @JsonProperty
    private String changelogLink;
    @JsonProperty
    private String changelogName;

    public String getChangelogDate() {
        return changelogDate;
    }

    public String getChangelogDescription() {
        return changelogDescription;
    }

    public String getChangelogLink() {
        return changelogLink;
    }

    public String getChangelogName() {
        return changelogName;
    }
}
