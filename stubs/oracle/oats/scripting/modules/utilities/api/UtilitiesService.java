// Stand-in for the scripting host's utilities service.
package oracle.oats.scripting.modules.utilities.api;

public class UtilitiesService {
}
