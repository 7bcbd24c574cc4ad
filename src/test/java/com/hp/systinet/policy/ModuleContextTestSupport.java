package com.hp.systinet.policy;

import com.systinet.policy.validation.AssertionResult;
import com.systinet.policy.validation.dbreport.DbReportingDao;
import com.systinet.policy.validation.dbreport.persistence.mapping.ErrorAssertions;
import com.systinet.policy.validation.dbreport.persistence.mapping.Resources;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationExecution;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationResult;

import java.sql.Clob;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialClob;

import org.junit.After;
import org.junit.Before;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Loads the module's context beside the server's stand-in context, as the server does, and
 * fills the stand-in reporting database with rows made by the tests.
 */
public abstract class ModuleContextTestSupport {

    protected ClassPathXmlApplicationContext context;
    protected DbReportingDao dao;
    protected Resources document;

    @Before
    public void loadContexts() {
        context = new ClassPathXmlApplicationContext("server-context.xml", "policy-compliance-context.xml");
        dao = context.getBean("dbReportingDao", DbReportingDao.class);
        document = resource(1, "orders.wsdl");
    }

    @After
    public void closeContexts() {
        context.close();
    }

    protected <T> T bean(String name, Class<T> type) {
        return context.getBean(name, type);
    }

    /** A stored resource whose UUID is "uuid-" and its id. */
    protected Resources resource(long id, String name) {
        Resources resource = new Resources(id, "uuid-" + id, name, "/resources/" + id);
        dao.storeResource(resource);
        return resource;
    }

    /** A result of the execution that names itself, over the given technical policies. */
    protected static ValidationResult result(ValidationExecution execution, long id, int resultCode, Resources... tps) {
        ValidationResult result = new ValidationResult(id);
        result.setResultId(id);
        result.setResultCode(resultCode);
        StringBuilder tpIds = new StringBuilder();
        for (Resources tp : tps) {
            tpIds.append(tp.getId()).append(',');
        }
        result.setTpIds(tpIds.toString());
        result.setUuid("result-" + id);
        result.setLifecycleUuid("lifecycle-" + id);
        execution.addValidationResult(result);
        return result;
    }

    /** Stores the execution with the results added to it so far. */
    protected void store(ValidationExecution execution) {
        for (ValidationResult result : execution.getValidationResults()) {
            result.setSource(document);
        }
        dao.storeValidationExecution(execution);
    }

    /** A stored error assertion of the result, on the given technical policy and document. */
    protected ErrorAssertions errorAssertion(long id, ValidationResult result, Resources tp, Resources definition,
            AssertionResult status, Resources errorDocument) {
        ErrorAssertions assertion = new ErrorAssertions(id, result.getValidationExecution().getId(), result.getId());
        assertion.setName(definition.getResourceName());
        assertion.setAssertionResult(status);
        assertion.setTpId(tp.getId());
        assertion.setTpResource(tp);
        assertion.setAssertionDefId(definition.getId());
        assertion.setAssertionDefResource(definition);
        assertion.setErrorDocumentResource(errorDocument);
        assertion.setErrorHint(clob("hint " + id));
        dao.storeErrorAssertions(assertion);
        return assertion;
    }

    protected static Clob clob(String text) {
        try {
            return new SerialClob(text.toCharArray());
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
