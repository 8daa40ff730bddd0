/*
 * Replays a recorded browser session against a locally hosted web application, one pass per
 * iteration: home page, login page, login, login result, profile, logout. initialize sets
 * browser-like headers, run sends each request inside a named step, and finish does nothing. State
 * passes between requests through the script variable MyVar_ViewState. After each page that holds
 * a form, the hidden JSF view-state value is captured from the response, and the next form post
 * sends it back.
 */
import oracle.oats.scripting.modules.basic.api.IteratingVUserScript;
import oracle.oats.scripting.modules.basic.api.ScriptService;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.utilities.api.UtilitiesService;

public class script extends IteratingVUserScript {

    @ScriptService UtilitiesService utilities;
    @ScriptService HTTPService http;
    @Override
    public void initialize() throws Exception {

        // HTTP Settings
        http.setUserAgent("Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.0; WOW64; Trident/4.0; SLCC1; .NET CLR 2.0.50727; .NET CLR 1.1.4322; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");
        // Set once in initialize, so every request this virtual user sends in run carries these
        // headers.
        http.setAcceptLanguage("en-us");

    }

    /**
     * Steps run in a fixed order because steps 3 to 6 each send the view state solved from the
     * response before them.
     */
    public void run() throws Exception {

        // STEP 1: BrowseHomeMedRec
        beginStep("[1] Oracle WebLogic Server - Medical Record Sample Application", 0);
        http.get(7, "http://localhost:7011/medrec/index.action", null, null, true, "UTF8", "UTF8");

        endStep();

        // STEP 2: BrowseLoginPage
        beginStep("[2] Oracle WebLogic Server - Medical Record Sample Application", 4029);
        http.get(11, "http://localhost:7011/medrec/loginPatient.action", null, null, true, "UTF8", "UTF8");

        // Dynamic: MyVar_ViewState
        http.solve("MyVar_ViewState", "id=\"javax\\.faces\\.ViewState\" value=\"(.+?)\" autocomplete=\"off\" />", "", false, HTTPService.Source.Html, 0, HTTPService.EncodeOptions.None);
        // From here on, MyVar_ViewState holds the view state of the login page, which the post in
        // step 3 needs.
        endStep();

        // STEP 3: Login
        beginStep("[3] Oracle WebLogic Server - Medical Record Sample Application", 17258);
        // The {{MyVar_ViewState,...}} token is replaced with the value most recently captured by
        // solve before the form is sent.
        http.post(15, "http://localhost:7011/medrec/loginPatient.action", null, http.postdata(new HTTPService.Param[] { http.param("j_id_id3", "j_id_id3"), http.param("j_id_id3:usernameInput", "patient@mail.example"), http.param("j_id_id3:passwordInput", "weblogic"), http.param("j_id_id3:j_id_id19", "Submit"), http.param("javax.faces.ViewState", "{{MyVar_ViewState,5543073521674880127:-1010958916263511605}}"), }), null, true, "UTF8", "UTF8");
        // The escaped dots match literal dots, and the lazy (.+?) stops at the first closing
        // quote. Solving again overwrites the previous value, so each later post sends the state
        // of the page just returned.
        http.solve("MyVar_ViewState", "id=\"javax\\.faces\\.ViewState\" value=\"(.+?)\" autocomplete=\"off\" />", "", false, HTTPService.Source.Html, 0, HTTPService.EncodeOptions.None);
        endStep();

        // STEP 4: ViewLoginResult
        beginStep("[4] Oracle WebLogic Server - Medical Record Sample Application", 2259);
        // Posts the login-result form with its form id, the captured view state and the submitting
        // control.
        http.post(19, "http://localhost:7011/medrec/patient/viewLoginResult.action", null, http.postdata(new HTTPService.Param[] { http.param("j_id_id9", "j_id_id9"), http.param("javax.faces.ViewState", "{{MyVar_ViewState,5543073521674880127:-4678759601409353693}}"), http.param("j_id_id9:j_id_id10", "j_id_id9:j_id_id10"), }), null, true, "UTF8", "UTF8");
        http.solve("MyVar_ViewState", "id=\"javax\\.faces\\.ViewState\" value=\"(.+?)\" autocomplete=\"off\" />", "", false, HTTPService.Source.Html, 0, HTTPService.EncodeOptions.None);
        endStep();

        // STEP 5: ViewProfile
        beginStep("[5] Oracle WebLogic Server - Medical Record Sample Application", 1799);
        // The Profile button value in the form is what selects this navigation.
        http.post(23, "http://localhost:7011/medrec/patient/viewRecordSummary.action", null, http.postdata(new HTTPService.Param[] { http.param("j_id_id3", "j_id_id3"), http.param("j_id_id3:j_id_id7", "Profile"), http.param("javax.faces.ViewState", "{{MyVar_ViewState,5543073521674880127:1169746943095084423}}"), }), null, true, "UTF8", "UTF8");
        http.solve("MyVar_ViewState", "id=\"javax\\.faces\\.ViewState\" value=\"(.+?)\" autocomplete=\"off\" />", "", false, HTTPService.Source.Html, 0, HTTPService.EncodeOptions.None);
        endStep();

        // STEP 6: Logout
        beginStep("[6] Oracle WebLogic Server - Medical Record Sample Application", 1988);
        // Nothing is solved after logout because no later request needs a view state.
        http.post(27, "http://localhost:7011/medrec/patient/viewPatient.action", null, http.postdata(new HTTPService.Param[] { http.param("j_id_id3", "j_id_id3"), http.param("j_id_id3:j_id_id8", "Logout"), http.param("javax.faces.ViewState", "{{MyVar_ViewState,5543073521674880127:5310826972377202942}}"), }), null, true, "UTF8", "UTF8");

        endStep();
    }
    /**
     * Empty, so nothing is released when the virtual user ends.
     */
    @Override
    public void finish()throws Exception {
    }

}
