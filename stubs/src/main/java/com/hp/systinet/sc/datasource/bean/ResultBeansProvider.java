package com.hp.systinet.sc.datasource.bean;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the report framework's source of the beans that make a report's rows.
 */
public interface ResultBeansProvider<T> {

    List<T> getResultBeans(Map<String, Object> params);

    Class<T> getBeanClass();

    String getBeanIdName();
}
