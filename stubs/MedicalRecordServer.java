// Stand-in for the medical record application at localhost:7011.
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.*;
import java.net.*;
import java.util.*;

public class MedicalRecordServer {

    static final List<String> answered = new ArrayList<>();
    static final Set<String> viewStates = new HashSet<>();

    public static void main(String[] args) throws Exception {
        start();
    }

    public static HttpServer start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 7011), 0);
        server.createContext("/medrec/", MedicalRecordServer::answer);
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange) throws java.io.IOException {
        List<String> form = Arrays.stream(new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&"))
                .map(field -> URLDecoder.decode(field, UTF_8)).toList();
        String path = exchange.getRequestURI().getPath();
        boolean post = exchange.getRequestMethod().equals("POST");
        int status = 200;
        String page = "Medical Record home";
        if (post && !viewStates.removeAll(form)) {
            status = 403;
        } else if (path.endsWith("/loginPatient.action") && post) {
            status = form.contains("j_id_id3:usernameInput=patient@mail.example")
                    && form.contains("j_id_id3:passwordInput=weblogic") ? 200 : 401;
        } else if (path.endsWith("/viewRecordSummary.action") && form.contains("j_id_id3:j_id_id7=Profile")) {
            page = "Profile of patient@mail.example";
        } else if (path.endsWith("/viewPatient.action") && form.contains("j_id_id3:j_id_id8=Logout")) {
            page = "Logged out";
        }
        answered.add(status + " " + path + " " + page);
        // each page issues its own view state
        String viewState = UUID.randomUUID().toString();
        viewStates.add("javax.faces.ViewState=" + viewState);
        page += "<input id=\"javax.faces.ViewState\" value=\"" + viewState + "\" autocomplete=\"off\" />";
        exchange.sendResponseHeaders(status, 0);
        exchange.getResponseBody().write(page.getBytes(UTF_8));
        exchange.close();
    }
}
