/*
 * Supplies localized error messages for the policy code by giving L10n a resource bundle lookup.
 * The static getMessage is a shortcut for the constructor that takes arguments.
 */
package com.hp.systinet.policy;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.hp.systinet.localization.L10n;

/**
 * Localization for localized errors.
 */
public class ScPolicyManagerL10n extends L10n {

   private static final long serialVersionUID = 1L;

   /**
    * The bundle base name is this class's fully qualified name, so its properties files must share
    * the class's package and simple name.
    */
   private static final String BUNDLE_NAME = ScPolicyManagerL10n.class.getName();

   public ScPolicyManagerL10n(String key) {
      super(key);
   }

   public ScPolicyManagerL10n(String key, Object... arguments) {
      super(key, arguments);
   }

   public static ScPolicyManagerL10n getMessage(String key, Object... arguments) {
      return new ScPolicyManagerL10n(key, arguments);
   }

   @Override
   protected ResourceBundle getBundle(Locale locale) throws MissingResourceException {
      return ResourceBundle.getBundle(BUNDLE_NAME, locale);
   }
}
