// Stand-in for the scripting host's base class of a script that runs in iterations.
package oracle.oats.scripting.modules.basic.api;

public abstract class IteratingVUserScript {

    public abstract void initialize() throws Exception;

    public abstract void finish() throws Exception;

    public void beginStep(String name, int thinkTime) {
        System.out.println(name);
    }

    public void endStep() {
    }
}
