package config;

/**
 * The host of the template editor fragments (EditTemplateFieldActivityData); the fragments keep it
 * in a static field.
 */
public interface ConfigStore {
}
