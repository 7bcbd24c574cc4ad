package com.hp.systinet.policy;

import com.hp.systinet.sc.ArtifactTypeHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Stand-in for the server's resolver of the source QNames that assertions apply to, set in its
 * configuration as each artifact type's QName in "{namespace}local" form.
 */
public class AssertionApplicabilityResolver {

    private ArtifactTypeHelper artifactTypeHelper;
    private final Map<String, QName> sourceQNames = new HashMap<String, QName>();

    public void setArtifactTypeHelper(ArtifactTypeHelper artifactTypeHelper) {
        this.artifactTypeHelper = artifactTypeHelper;
    }

    public void setSourceQNames(Map<String, String> sourceQNames) {
        for (Map.Entry<String, String> typeQName : sourceQNames.entrySet()) {
            this.sourceQNames.put(typeQName.getKey(), QName.valueOf(typeQName.getValue()));
        }
    }

    /**
     * The type's QName, with those of all its descendants when includeChildren. Types without a
     * QName add none.
     */
    public Set<QName> getApplicableSourceQNames(String artifactType, boolean includeChildren) {
        List<String> artifactTypes = includeChildren
                ? artifactTypeHelper.getArtifactTypeChildren(artifactType, true)
                : Collections.singletonList(artifactType);
        Set<QName> qnames = new HashSet<QName>();
        for (String type : artifactTypes) {
            QName qname = sourceQNames.get(type);
            if (qname != null) {
                qnames.add(qname);
            }
        }
        return qnames;
    }

    public Set<String> getArtifactTypes(Set<QName> qnames) {
        Set<String> artifactTypes = new HashSet<String>();
        for (Map.Entry<String, QName> typeQName : sourceQNames.entrySet()) {
            if (qnames.contains(typeQName.getValue())) {
                artifactTypes.add(typeQName.getKey());
            }
        }
        return artifactTypes;
    }
}
