package com.hp.systinet.repository.sdm;

/**
 * Stand-in for the repository's artifact, holding only its description.
 */
public class ArtifactBase {

    private final String description;

    public ArtifactBase(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
