/*
 * Builds a ValidationResultBeanImpl from a persisted ValidationResult, using the DAO to turn tp
 * ids into uuids and to load the result's error assertions. The assertion beans are created
 * through ErrorAssertionBeanFactory with the bean still under construction. For that reason create
 * must store the ids used for loading before building them. Both Spring-required setters must run
 * before create.
 */
package com.hp.systinet.policy.compliance.common;

import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.util.PropertiesUtil;
import com.systinet.policy.db.DatabaseHelper;
import com.systinet.policy.validation.dbreport.DbReportingDao;
import com.systinet.policy.validation.dbreport.persistence.mapping.ErrorAssertions;
import com.systinet.policy.validation.dbreport.persistence.mapping.Resources;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationResult;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationStackTrace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Required;

/**
 * Creates {@link ValidationResultBean} instances from persisted validation results.
 */
public class ValidationResultBeanFactory {

    private DbReportingDao dbReportingDao;

    private ErrorAssertionBeanFactory errorAssertionBeanFactory;

    @Required
    public void setDbReportingDao(DbReportingDao dbReportingDao) {
        this.dbReportingDao = dbReportingDao;
    }

    @Required
    public void setErrorAssertionBeanFactory(ErrorAssertionBeanFactory errorAssertionBeanFactory) {
        this.errorAssertionBeanFactory = errorAssertionBeanFactory;
    }

    public ValidationResultBean create(ValidationResult validationResult) {
        ValidationResultBeanImpl validationResultBean = new ValidationResultBeanImpl();

        validationResultBean.setId(validationResult.getId());

        List<Long> tpIds = validationResult.getTpIdsAsList();
        // Stores a copy, so the bean does not share the persisted list; the original list is used
        // only for the uuid lookup.
        validationResultBean.setTpIds(new ArrayList<Long>(tpIds));
        // Tp ids for which the DAO returns no uuid get no map entry, so getTpUuid answers null for
        // them.
        validationResultBean.setTpUuidsMap(getTpUuidMap(tpIds));

        validationResultBean.setLast(validationResult.getLast());
        validationResultBean.setResultCode(validationResult.getResultCode());
        validationResultBean.setResultId(validationResult.getResultId());

        // The source resource is read without a null check and must be present.
        Resources source = validationResult.getSource();
        validationResultBean.setSourceUuid(PropertiesUtil.toUuid(source.getResourceUuid()));
        validationResultBean.setSourceName(source.getResourceName());

        validationResultBean.setValidationTime(validationResult.getValidationTime());
        validationResultBean.setUuid(PropertiesUtil.toUuid(validationResult.getUuid()));
        validationResultBean.setLifecycleUuid(PropertiesUtil.toUuid(validationResult.getLifecycleUuid()));

        // The stack trace record is optional; errorStackTrace stays null without it.
        ValidationStackTrace validationStackTrace = validationResult.getValidationStackTrace();
        if (validationStackTrace != null) {
            validationResultBean.setErrorStackTrace(DatabaseHelper.getStringFromClob(
                    validationStackTrace.getErrorStacktrace()));
        }


        // validationExecutionId and resultId must be on the bean before the next call, because
        // getErrorAssertionBeans reads them back from the bean, not from validationResult.
        validationResultBean.setValidationExecutionId(validationResult.getValidationExecution().getId());
        List<ErrorAssertionBean> assertionBeans =
                getErrorAssertionBeans(validationResultBean);
        validationResultBean.setErrorAssertions(assertionBeans);

        return validationResultBean;
    }

    private Map<Long, Uuid> getTpUuidMap(Collection<Long> tpIds) {
        // Null or empty ids skip the DAO and return null, which setTpUuidsMap turns into an empty
        // BiMap.
        if (tpIds == null || tpIds.isEmpty()) return null;

        Map<Long, Uuid> tpUuidMap = new HashMap<Long, Uuid>();
        Map<Long, String> resourceUuids = dbReportingDao.getResourceUuids(tpIds);

        for (Map.Entry<Long, String> resourceUuidEntry : resourceUuids.entrySet()) {
            tpUuidMap.put(resourceUuidEntry.getKey(),
                    PropertiesUtil.toUuid(resourceUuidEntry.getValue()));
        }

        return tpUuidMap;
    }

    private List<ErrorAssertionBean> getErrorAssertionBeans(ValidationResultBean validationResultBean) {

        // Assertions are looked up by the execution id and result id already stored on the bean.
        List<ErrorAssertions> errorAssertions =
                dbReportingDao.getErrorAssertions(validationResultBean.getValidationExecutionId(),
                        validationResultBean.getResultId(), true);

        List<ErrorAssertionBean> assertionBeans =
                new ArrayList<ErrorAssertionBean>();

        // Keeps the DAO's order; an empty DAO result gives an empty list, never null.
        for (ErrorAssertions assertion : errorAssertions) {
            assertionBeans.add(errorAssertionBeanFactory.create(validationResultBean, assertion));
        }
        
        return assertionBeans;
    }
}
