package tw.com.branenor.commons.base;

/**
 * Marks a type whose values have a translated text.
 */
public interface Translatable {
}
