package com.hp.systinet.sc.datasource;

/**
 * Stand-in for the report framework's column of a data source.
 */
public class Column {

    private final String name;

    public Column(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
