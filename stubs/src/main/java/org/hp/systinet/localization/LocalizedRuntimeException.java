package org.hp.systinet.localization;

import java.util.Locale;

/**
 * Stand-in for the host platform's unchecked exception whose message is a localized text.
 */
public class LocalizedRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public LocalizedRuntimeException(L10n message) {
        super(message.getText(Locale.getDefault()));
    }
}
