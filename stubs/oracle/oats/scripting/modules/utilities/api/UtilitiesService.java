// Stand-in for the scripting host's utilities service, of which the script calls nothing.
package oracle.oats.scripting.modules.utilities.api;

public class UtilitiesService {
}
