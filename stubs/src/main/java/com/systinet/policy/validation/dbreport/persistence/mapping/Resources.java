package com.systinet.policy.validation.dbreport.persistence.mapping;

/**
 * Stand-in for the reporting database's mapped row of a repository resource: a policy, an
 * assertion definition or a validated document.
 */
public class Resources {

    private final Long id;
    private final String resourceUuid;
    private final String resourceName;
    private final String resourceUrl;

    public Resources(Long id, String resourceUuid, String resourceName, String resourceUrl) {
        this.id = id;
        this.resourceUuid = resourceUuid;
        this.resourceName = resourceName;
        this.resourceUrl = resourceUrl;
    }

    public Long getId() {
        return id;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
