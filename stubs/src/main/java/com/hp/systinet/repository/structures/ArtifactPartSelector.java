package com.hp.systinet.repository.structures;

/**
 * Stand-in for the repository's choice of which parts of an artifact to load.
 */
public enum ArtifactPartSelector {
    NAME_DESCRIPTION
}
