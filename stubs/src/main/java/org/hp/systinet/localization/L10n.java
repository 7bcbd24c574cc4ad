package org.hp.systinet.localization;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the host platform's localized message: a bundle key and the arguments put into
 * the bundle's text.
 */
public abstract class L10n implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String key;
    private final Object[] arguments;

    protected L10n(String key) {
        this(key, new Object[0]);
    }

    protected L10n(String key, Object... arguments) {
        this.key = key;
        this.arguments = arguments;
    }

    protected abstract ResourceBundle getBundle(Locale locale) throws MissingResourceException;

    /**
     * The bundle's text for the key, with the arguments put in by MessageFormat.
     */
    public String getText(Locale locale) {
        return new MessageFormat(getBundle(locale).getString(key), locale).format(arguments);
    }
}
