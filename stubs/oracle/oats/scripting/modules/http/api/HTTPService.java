// Stand-in for the scripting host's HTTP service; sends requests with the JDK.
package oracle.oats.scripting.modules.http.api;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.*;
import java.util.*;
import java.util.regex.*;

public class HTTPService {

    public enum Source { Html }

    public enum EncodeOptions { None }

    public record Param(String encoded) {
    }

    // {{NAME,recorded}}: NAME's solved value, else the recorded one
    private static final Pattern VARIABLE = Pattern.compile("\\{\\{(.+?),(.*?)\\}\\}");

    private final Map<String, String> variables = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private String lastResponse;

    public void setUserAgent(String userAgent) {
        headers.put("User-Agent", userAgent);
    }

    public void setAcceptLanguage(String acceptLanguage) {
        headers.put("Accept-Language", acceptLanguage);
    }

    public void get(int recId, String url, Object... fixed) throws Exception {
        post(recId, url, null, null);
    }

    /**
     * This stub's post ignores the query argument and every trailing argument, and get ignores all
     * but its URL; the scripting host's HTTP service applies the query and request headers passed
     * in these arguments.
     */
    public void post(int recId, String url, Object query, String postdata, Object... fixed) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        headers.forEach(connection::setRequestProperty);
        if (postdata != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(postdata.getBytes(UTF_8));
        }
        int status = connection.getResponseCode();
        if (status >= 400) {
            throw new Exception(url + " answered " + status);
        }
        lastResponse = new String(connection.getInputStream().readAllBytes(), UTF_8);
    }

    public Param param(String name, String value) {
        value = VARIABLE.matcher(value).replaceAll(match -> Matcher.quoteReplacement(variables.getOrDefault(match.group(1), match.group(2))));
        return new Param(URLEncoder.encode(name, UTF_8) + "=" + URLEncoder.encode(value, UTF_8));
    }

    public String postdata(Param[] params) {
        return String.join("&", Arrays.stream(params).map(Param::encoded).toList());
    }

    public void solve(String name, String pattern, String errorMessage, boolean optional, Object... fixed) throws Exception {
        Matcher matcher = Pattern.compile(pattern).matcher(lastResponse);
        if (matcher.find()) {
            variables.put(name, matcher.group(1));
        } else if (!optional) {
            throw new Exception("Could not solve " + name + ": " + errorMessage);
        }
    }
}
