// Stand-in for the scripting host's mark on the fields that it fills with its services.
package oracle.oats.scripting.modules.basic.api;

public @interface ScriptService {
}
