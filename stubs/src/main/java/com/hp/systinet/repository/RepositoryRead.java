package com.hp.systinet.repository;

import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.structures.ArtifactPartSelector;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's repository: artifacts kept in memory by UUID.
 */
public class RepositoryRead {

    private final Map<Uuid, ArtifactBase> artifacts = new HashMap<Uuid, ArtifactBase>();

    public void storeArtifact(Uuid uuid, ArtifactBase artifact) {
        artifacts.put(uuid, artifact);
    }

    /**
     * Null for an unknown UUID. Artifacts are held whole in memory, so the selector loads every
     * part.
     */
    public ArtifactBase getArtifact(Uuid uuid, ArtifactPartSelector selector) {
        return artifacts.get(uuid);
    }
}
