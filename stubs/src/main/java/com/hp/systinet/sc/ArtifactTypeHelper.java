package com.hp.systinet.sc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's artifact type hierarchy, set in its configuration as each type's
 * parent type; a root type has no entry of its own.
 */
public class ArtifactTypeHelper {

    private Map<String, String> parentTypes = new HashMap<String, String>();

    public void setParentTypes(Map<String, String> parentTypes) {
        this.parentTypes = parentTypes;
    }

    /**
     * All ancestors, nearest first; includeSelf puts the type itself in front.
     */
    public List<String> getArtifactTypeParents(String artifactType, boolean includeSelf) {
        List<String> parents = new ArrayList<String>();
        if (includeSelf) {
            parents.add(artifactType);
        }
        for (String parent = parentTypes.get(artifactType); parent != null; parent = parentTypes.get(parent)) {
            parents.add(parent);
        }
        return parents;
    }

    /**
     * All descendants at any depth; includeSelf puts the type itself in front.
     */
    public List<String> getArtifactTypeChildren(String artifactType, boolean includeSelf) {
        List<String> children = new ArrayList<String>();
        if (includeSelf) {
            children.add(artifactType);
        }
        for (Map.Entry<String, String> typeParent : parentTypes.entrySet()) {
            if (artifactType.equals(typeParent.getValue())) {
                children.addAll(getArtifactTypeChildren(typeParent.getKey(), true));
            }
        }
        return children;
    }
}
