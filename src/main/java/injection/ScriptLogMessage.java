/*
 * toString picks the text by selector. 0 reports a document-start script that was not injected,
 * and 1 reports one that was, with its timing.
 */
package injection;

import webscript.InjectedScript;

/** R8-merged lazy log messages about an injected script; the text is built only when logged. */
public final class ScriptLogMessage {
    public final InjectedScript script;
    public final int selector;

    public ScriptLogMessage(InjectedScript script, int selector) {
        this.script = script;
        this.selector = selector;
    }

    @Override
    public String toString() {
        switch (selector) {
            case 0:
                return "Document start scripts are not supported, script not injected: " + script.source;
            case 1:
                return "Injected document start script (" + script.timing + "): " + script.source;
            default:
                // Any selector other than 0 or 1 yields Object's default class-and-hash text.
                return super.toString();
        }
    }
}
