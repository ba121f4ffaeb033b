/*
 * An immutable description of a script to inject: its source text, its ScriptTiming and its origin
 * flag. Nothing here injects it.
 */
package webscript;

/** A JavaScript snippet injected as a document-start script, restricted to the page's origin or not. */
public final class InjectedScript {
    public final String source;
    public final ScriptTiming timing;
    public final boolean originRestricted;

    public InjectedScript(String source, ScriptTiming timing, boolean originRestricted) {
        this.source = source;
        this.timing = timing;
        this.originRestricted = originRestricted;
    }
}
