/*
 * Starts the record server, runs two script iterations, stops the server even if they throw, then
 * asserts from its log that all twelve answers had status 200 and that profile and logout pages
 * came twice each.
 */
import com.sun.net.httpserver.HttpServer;
import java.util.List;

public class ScriptTest {

    public static void main(String[] args) throws Exception {
        HttpServer server = MedicalRecordServer.start();
        try {
            RunScript.main(new String[] {"2"});
        } finally {
            server.stop(0);
        }
        List<String> answered = MedicalRecordServer.answered;
        assert answered.size() == 12 && answered.stream().allMatch(entry -> entry.startsWith("200 ")) : answered;
        assert answered.stream().filter(entry -> entry.endsWith("Profile of patient@mail.example")).count() == 2 : answered;
        assert answered.stream().filter(entry -> entry.endsWith("Logged out")).count() == 2 : answered;
    }
}
