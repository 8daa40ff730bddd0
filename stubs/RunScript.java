// Stand-in for the scripting host: fills the script's services and runs its iterations.
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.utilities.api.UtilitiesService;

public class RunScript {

    public static void main(String[] args) throws Exception {
        script vuser = new script();
        vuser.http = new HTTPService();
        vuser.utilities = new UtilitiesService();
        vuser.initialize();
        int iterations = args.length > 0 ? Integer.parseInt(args[0]) : 1;
        for (int i = 0; i < iterations; i++) {
            vuser.run();
        }
        vuser.finish();
    }
}
